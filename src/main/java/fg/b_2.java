/*
 * Runs subclass work in a() under a thread name built once from format and args, then restores the
 * previous name even if a() throws.
 */
package fg;

public abstract class b_2 implements Runnable {
    public final String v;

    public b_2(String format, Object... args) {
        this.v = e_2.j(format, args);
    }

    @Override
    public final void run() {
        String oldThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.v);
        try {
            this.a();
        } finally {
            Thread.currentThread().setName(oldThreadName);
        }
    }

    public abstract void a();
}
