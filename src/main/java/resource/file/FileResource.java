/*
 * Holds a non-null File as a loaded resource; the reported size is the constant 1, recycle
 * releases nothing, and get returns the same File instance.
 */
package resource.file;

import java.io.File;
import java.util.Objects;

import resource.ResourceHolder;

public final class FileResource implements ResourceHolder {

    public final Object file;

    public FileResource(final File file) {
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public Object get() {
        return file;
    }
}
