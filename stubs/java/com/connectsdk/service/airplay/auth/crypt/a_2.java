// Replacement for an optimiser-merged helper class (outlined string concatenation and one-entry map): only the members the code calls.
package com.connectsdk.service.airplay.auth.crypt;

import java.util.HashMap;

public final class a_2 {
    private a_2() {
    }

    /** a followed by b. */
    public static String b(String a, String b) {
        return a + b;
    }

    /** A new mutable map holding the one entry key = value. */
    public static HashMap<String, String> e(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
