// Replacement for Lottie's keyframe-animation holder interface: a list of keyframes that makes its animation.
package app.session;

import java.util.List;

import app.animation.KeyframeAnimation;

public interface KeyframeAnimatable {
    List getKeyframes();

    boolean isStatic();

    KeyframeAnimation createAnimation();
}
