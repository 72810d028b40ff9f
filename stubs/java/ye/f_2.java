// Replacement for kotlin.coroutines.CoroutineContext (renamed ye.f_2): c = the element for a key, or null.
package ye;

public interface f_2 {
    <E> E c(Object key);
}
