package org.renteto.vmpm.promo;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams(ActivityListener binder);
}
