// Replacement for Lottie's static keyframe animation: the value of the first keyframe at any progress.
package app.animation;

import java.util.List;

import app.keyframe.Keyframe;

public class PointAnimation extends KeyframeAnimation {
    public PointAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue() {
        return ((Keyframe) keyframes.get(0)).startValue;
    }
}
