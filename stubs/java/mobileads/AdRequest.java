// Stand-in for the Mobile Ads SDK's AdRequest (no targeting: nothing is requested from any server).
package mobileads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {}

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
