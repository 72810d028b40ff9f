// Replacement for a Google Mobile Ads internal native-ad interaction listener (also named app.ads.cs): click, touch and two JSON reports.
package app.ads;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface AdInteractionListener {
    /** Performs the ad's click. */
    void performClick();

    /** Hands a touch on the ad view to the ad. */
    void handleTouch(MotionEvent event);

    /** The ad's interaction state, or null when there is none. */
    JSONObject getStatusJson();

    /** What the ad shows, or null when there is nothing to say. */
    JSONObject getInfoJson();
}
