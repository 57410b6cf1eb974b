/*
 * Exposes a list of PromoCheck objects through getAdapters.
 */
package org.renteto.vmpm.promo;

import java.util.List;

public interface AdProvider {

    List<PromoCheck> getAdapters();

}
