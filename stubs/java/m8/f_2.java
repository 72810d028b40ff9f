// Stand-in for the Mobile Ads SDK's AdRequest under its shortened name m8.f_2 (as the app-open ad loads it).
package m8;

public class f_2 extends mobileads.AdRequest {
    public f_2(a_2 builder) {
        super(builder);
    }

    /** AdRequest.Builder. */
    public static class a_2 extends mobileads.AdRequest.Builder {
        @Override
        public f_2 build() {
            return new f_2(this);
        }
    }
}
