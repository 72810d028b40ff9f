// Replacement for Google Mobile Ads' ad loader component built on an ads component (root, parent, builder, callbacks).
package app.ads;

public class AdLoaderComponentImpl extends AdLoaderComponent {
    public AdLoaderComponentImpl(Object... inputs) {
        super(inputs);
    }
}
