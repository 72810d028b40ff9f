// Replacement for Google Mobile Ads' default SignalsDefaults entry of the signals map (a graph node).
package app.ads;

public class SignalsDefaults extends GraphNode {
    public static final SignalsDefaults INSTANCE = new SignalsDefaults();

    public SignalsDefaults(Object... inputs) {
        super(inputs);
    }
}
