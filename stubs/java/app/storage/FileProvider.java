// Replacement for Glide's DiskCache.Factory-style file supplier: hands out one file.
package app.storage;

import java.io.File;

public interface FileProvider {
    File getFile();
}
