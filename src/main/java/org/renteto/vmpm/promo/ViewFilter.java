package org.renteto.vmpm.promo;

import java.util.List;

public interface ViewFilter {
    boolean filter(NativeAdAdapter ad, List apps);
}
