// Stand-in for the User Messaging Platform's ConsentInformation interface and its listeners.
package consent;

import android.app.Activity;

import jb.RequestConfiguration;

public interface ConsentInfo {
    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, RequestConfiguration params, ConsentListener onUpdated, ConsentErrorListener onError);

    /** OnConsentInfoUpdateSuccessListener. */
    interface ConsentListener {
        void onUpdated();
    }

    /** OnConsentInfoUpdateFailureListener. */
    interface ConsentErrorListener {
        void onError(FormError error);
    }

    /** FormError: why a consent update failed. */
    final class FormError {
        public final int errorCode;
        public final String message;

        public FormError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }
    }
}
