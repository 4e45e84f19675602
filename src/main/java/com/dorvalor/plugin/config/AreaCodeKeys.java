package com.dorvalor.plugin.config;

public interface AreaCodeKeys {

    interface AreaCodeDefaults {
        /** What a missing "area_code" reads as, like an unset area code. */
        int key = -1;
        /** The default area, the code that each new day starts at. */
        int defaultValue = 1;
    }
}
