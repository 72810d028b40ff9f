// Replacement for kotlin.coroutines.EmptyCoroutineContext (renamed ye.g_2): v is the empty context.
package ye;

public final class g_2 implements f_2 {
    public static final g_2 v = new g_2();

    private g_2() {}

    @Override
    public <E> E c(Object key) {
        return null;
    }
}
