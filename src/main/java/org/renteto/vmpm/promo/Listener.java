package org.renteto.vmpm.promo;

public interface Listener {
}
