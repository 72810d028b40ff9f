// Replacement for Lottie's AnimatableIntegerValue (renamed p3.d_2): the integer keyframes of one animatable property.
package p3;

import java.util.List;

/**
 * This only holds keyframes; Lottie's class also builds the keyframe animation.
 */
public class d_2 {
    public final List keyframes;

    public d_2(List keyframes) {
        this.keyframes = keyframes;
    }
}
