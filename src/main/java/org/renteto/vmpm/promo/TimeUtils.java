package org.renteto.vmpm.promo;

import java.util.Calendar;

public class TimeUtils {

    public static Calendar now() {
        return Calendar.getInstance();
    }
}
