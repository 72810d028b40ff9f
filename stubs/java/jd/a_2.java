// Replacement for com.google.gson.stream.JsonReader under its renamed name jd.a_2: the source adapters read from (no member is called).
package jd;

import java.io.Reader;

public class a_2 {
    public final Reader in;

    public a_2(Reader in) {
        this.in = in;
    }
}
