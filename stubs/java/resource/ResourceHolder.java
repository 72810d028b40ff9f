// Replacement for Glide's Resource<T> (also read as u5.v_2): a loaded value, its class, size and release.
package resource;

public interface ResourceHolder<T> {
    Class getResourceClass();

    T get();

    int getSize();

    void recycle();
}
