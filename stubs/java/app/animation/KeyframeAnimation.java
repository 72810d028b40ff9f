// Replacement for Lottie's BaseKeyframeAnimation: walks a list of keyframes by progress (0..1).
package app.animation;

import java.util.List;

import app.keyframe.Keyframe;

public abstract class KeyframeAnimation {
    public final List keyframes;
    public float progress;

    protected KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
    }

    /** The keyframe that the current progress falls in. */
    public Keyframe currentKeyframe() {
        // Picks a keyframe by its share of the list, unlike Lottie, which uses each keyframe's own
        // progress range.
        if (keyframes.isEmpty()) return null;
        int index = Math.min(keyframes.size() - 1, (int) (progress * keyframes.size()));
        return (Keyframe) keyframes.get(index);
    }

    public abstract Object getValue();

    /** The current value as a float (Lottie's FloatKeyframeAnimation.getFloatValue, renamed l). */
    public float l() {
        return ((Number) getValue()).floatValue();
    }
}
