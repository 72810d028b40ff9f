// Stand-in for Play In-App Review's review client: names the package and holds the (stand-in) review service.
package review;

import android.content.Context;

import playcore.PlayCoreLogger;
import playcore.ReviewService;

public final class ReviewManagerImpl {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final ReviewService service;

    public ReviewManagerImpl(Context context) {
        this.packageName = context.getPackageName();
        this.service = new ReviewService(context, logger);
    }
}
