// Replacement for Tink's MonitoringAnnotations/empty monitoring client: the "no listener" value of a primitive set builder.
package app.ads;

public final class Listeners {
    public static final Object NONE = new Object();

    private Listeners() {}
}
