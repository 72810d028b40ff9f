// Replacement for com.google.gson.TypeAdapterFactory under its renamed name cd.a0_2: makes an adapter for a type or null.
package cd;

public interface a0_2 {
    <T> z_2<T> a(k_2 gson, id.a_2<T> typeToken);
}
