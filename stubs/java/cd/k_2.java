// Replacement for com.google.gson.Gson under its renamed name cd.k_2: the context handed to adapter factories (no member is called).
package cd;

public final class k_2 {
}
