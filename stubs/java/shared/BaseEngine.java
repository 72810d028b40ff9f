// Replacement for the ads JS helper's sandbox engine: open until closed.
package shared;

public class BaseEngine implements Engine {
    public volatile boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
