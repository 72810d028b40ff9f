// Replacement for Lottie's AnimatableColorValue (renamed p3.a_2): the colour (ARGB int) keyframes of one animatable property.
package p3;

import java.util.List;

/**
 * This only holds keyframes; Lottie's class also builds the keyframe animation.
 */
public class a_2 {
    public final List keyframes;

    public a_2(List keyframes) {
        this.keyframes = keyframes;
    }
}
