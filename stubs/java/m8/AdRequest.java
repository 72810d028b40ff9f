// Stand-in for the Mobile Ads SDK's AdRequest under its renamed package m8 (same as mobileads.AdRequest).
package m8;

public class AdRequest extends mobileads.AdRequest {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends mobileads.AdRequest.Builder {
        @Override
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
