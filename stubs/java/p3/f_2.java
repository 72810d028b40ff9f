// Replacement for Lottie's AnimatablePointValue (renamed p3.f_2): the point (PointF) keyframes of one animatable property.
package p3;

import java.util.List;

/**
 * This only holds keyframes; Lottie's class also builds the keyframe animation.
 */
public class f_2 {
    public final List keyframes;

    public f_2(List keyframes) {
        this.keyframes = keyframes;
    }
}
