// Replacement for com.google.gson.TypeAdapter under its renamed name cd.z_2: reads one value from a JSON reader.
package cd;

public abstract class z_2<T> {
    public abstract T a(jd.a_2 in);
}
