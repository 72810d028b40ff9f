// Replacement for Lottie's LottieComposition (renamed j3.h_2): only the warning list the keyframe parser writes to.
package j3;

import java.util.LinkedHashSet;
import java.util.Set;

public class h_2 {
    public final Set<String> warnings = new LinkedHashSet<>();

    /** Adds a warning about the animation (addWarning); the same text is kept once. */
    public void a(String warning) {
        android.util.Log.w("LOTTIE", warning);
        warnings.add(warning);
    }
}
