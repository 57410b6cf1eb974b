package org.renteto.vmpm.promo;

import android.content.Context;

public interface ContextTask {
    void run(Context context) throws Exception;
}
