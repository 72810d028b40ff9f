// Replacement for Lottie's TrimPathContent (renamed l3.t_2): a = hidden; d, e, f = the start, end and offset animations.
package l3;

import app.animation.KeyframeAnimation;

public class t_2 {
    public boolean a;
    public KeyframeAnimation d;
    public KeyframeAnimation e;
    public KeyframeAnimation f;
}
