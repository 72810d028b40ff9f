// Replacement for Lottie's Keyframe: a start and end value over a frame range; static when the value does not change.
package app.keyframe;

import java.util.Objects;

public class Keyframe<T> {
    public final T startValue;
    public final T endValue;
    public final float startFrame;
    public final Float endFrame;

    public Keyframe(T startValue, T endValue, float startFrame, Float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static here means equal start and end values; Lottie's own Keyframe checks instead that it
     * has no interpolator.
     */
    public boolean isStatic() {
        return Objects.equals(startValue, endValue);
    }
}
