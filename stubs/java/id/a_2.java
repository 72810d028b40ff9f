// Replacement for com.google.gson.reflect.TypeToken under its renamed name id.a_2: field a is the raw type.
package id;

public class a_2<T> {
    public final Class<? super T> a;

    public a_2(Class<? super T> rawType) {
        this.a = rawType;
    }
}
