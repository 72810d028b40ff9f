// Replacement for a Firebase/Play dependency module carrying a buffer size (renamed k6.BufferModule).
package k6;

public final class BufferModule {
    public final int size;

    public BufferModule(int size) {
        this.size = size;
    }
}
