// Stand-in for Play In-App Review's ReviewManager: holds the service side and the Handler results are reported on.
package review;

import android.os.Handler;
import android.os.Looper;

public final class ReviewManager {
    public final ReviewManagerImpl impl;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManager(ReviewManagerImpl impl) {
        this.impl = impl;
    }
}
