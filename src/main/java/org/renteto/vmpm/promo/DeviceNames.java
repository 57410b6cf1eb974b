package org.renteto.vmpm.promo;

final class DeviceNames {

    public static final String[] versionNames = {
            "lollipop",
            "froyo",
            "gingerbread",
            "jelly bean",
            "kitkat",
            "wear",
            "marshmallow",
            "nougat"
    };

    public static final String[] deviceNames = {
            "rex",
            "tex",
            "froyo",
            "google"
    };
}
