package org.renteto.vmpm.promo;

public class PromoConfig {

    public static ParamsProvider receiver;

    public static void setReceiver(ParamsProvider outgoingObject) {
        receiver = outgoingObject;
    }
}
