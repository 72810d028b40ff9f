// Replacement for Firebase Crashlytics' analytics event logger interface (renamed xa.c2_2): g logs an event bundle.
package xa;

import android.os.Bundle;

public interface c2_2 {
    void g(Bundle bundle);
}
