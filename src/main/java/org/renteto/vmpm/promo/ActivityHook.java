package org.renteto.vmpm.promo;

public interface ActivityHook extends AdInstance {
}
