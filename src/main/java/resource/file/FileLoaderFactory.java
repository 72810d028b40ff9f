package resource.file;

import java.io.File;

import s5.h_2;
import s5.j_2;

import u5.v_2;

public final class FileLoaderFactory implements j_2 {

    @Override
    public boolean a(final Object file, final h_2 options) {
        return true;
    }

    /**
     * Every input is accepted, and width, height and options are ignored. Input that is not a File
     * fails the cast.
     */
    @Override
    public v_2 b(final Object file, final int width, final int height, final h_2 options) {
        return new FileResource((File) file);
    }
}
