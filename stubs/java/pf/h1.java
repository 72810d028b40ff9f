// Replacement for kotlinx.coroutines' ThreadLocalEventLoop (renamed pf.h1): a = the holder, a() = the calling thread's event loop, made on first use.
package pf;

public final class h1 {
    public static final h1 a = new h1();

    private static final ThreadLocal<l0_2> LOOPS = ThreadLocal.withInitial(l0_2::new);

    private h1() {
    }

    public static l0_2 a() {
        return LOOPS.get();
    }
}
