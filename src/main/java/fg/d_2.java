package fg;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that gives every thread the same name and daemon flag, both fixed at
 * construction, and returns each thread unstarted.
 */
public final class d_2 implements ThreadFactory {
    public final String a;
    public final boolean b;

    public d_2(String name, boolean daemon) {
        this.a = name;
        this.b = daemon;
    }

    @Override
    public final Thread newThread(Runnable command) {
        Thread thread = new Thread(command, this.a);
        thread.setDaemon(this.b);
        return thread;
    }
}
