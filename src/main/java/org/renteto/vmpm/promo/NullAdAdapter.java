/*
 * AdMarker implementation with no state or behavior.
 */
package org.renteto.vmpm.promo;

public class NullAdAdapter implements AdMarker {
}
