// Replacement for Lottie's AnimatableFloatValue (renamed p3.b_2): the float keyframes of one animatable property.
package p3;

import java.util.List;

/**
 * This only holds keyframes; Lottie's class also builds the keyframe animation.
 */
public class b_2 {
    public final List keyframes;

    public b_2(List keyframes) {
        this.keyframes = keyframes;
    }
}
