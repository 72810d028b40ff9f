// Replacement for Glide's ResourceEncoder: writes data to a file and says which form of the resource it keeps.
package loading;

import java.io.File;

public interface Encoder {
    boolean encode(Object data, File file, LoadOptions options);

    EncodeMode getEncodeStrategy(LoadOptions options);
}
