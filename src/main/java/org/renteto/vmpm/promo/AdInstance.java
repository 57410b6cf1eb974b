package org.renteto.vmpm.promo;

public interface AdInstance extends ActivityListener {
}
