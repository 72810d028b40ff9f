package resource.file;

import java.io.File;
import java.util.Objects;

import u5.v_2;

public final class FileResource implements v_2 {

    /**
     * Holds the non-null File itself; no file contents are loaded.
     */
    public final Object file;

    public FileResource(final File file) {
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public int b() {
        // The reported size is always 1, whatever the file length.
        return 1;
    }

    @Override
    public void a() {
        // Do nothing.
    }

    @Override
    public Class c() {
        return file.getClass();
    }

    @Override
    public Object get() {
        return file;
    }
}
