// Replacement for play-services-cast's IBundleCallback binder interface (renamed app.cast.i_2): z4 = onBundle.
package app.cast;

import android.os.Bundle;
import android.os.IInterface;

public interface i_2 extends IInterface {
    void z4(Bundle bundle);
}
