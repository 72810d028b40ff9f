// Replacement for Lottie's keyframe animation over several keyframes: the start or end value of the current one.
package app.animation;

import java.util.List;

import app.keyframe.Keyframe;

public class PathAnimation extends KeyframeAnimation {
    public PathAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue() {
        Keyframe keyframe = currentKeyframe();
        if (keyframe == null) return null;
        // Gives a keyframe value as it is, unlike Lottie, which interpolates between the start and
        // end values.
        return progress >= 1f && keyframe.endValue != null ? keyframe.endValue : keyframe.startValue;
    }
}
