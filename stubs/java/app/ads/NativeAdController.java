// Replacement for Google Mobile Ads' native ad engine (renamed app.ads.NativeAdController): its asset views, clicks, touches and reports.
package app.ads;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdController {
    private final Map<String, View> assetViews;
    private final View.OnClickListener clickListener;
    private int clickCount;
    private long lastClickUptime = -1;
    private float lastTouchX = Float.NaN;
    private float lastTouchY = Float.NaN;
    private long lastTouchUptime = -1;

    /** assetViews: asset name (NativeAdAssetNames id) to the view showing it; clickListener may be null. */
    public NativeAdController(Map<String, View> assetViews, View.OnClickListener clickListener) {
        this.assetViews = new LinkedHashMap<>(assetViews);
        this.clickListener = clickListener;
    }

    /** The asset views by name, read-only. */
    public Map<String, View> getAssetViews() {
        return Collections.unmodifiableMap(assetViews);
    }

    /** Counts a click on the ad view and hands it to the click listener. */
    public synchronized void onClick(ViewGroup adView) {
        clickCount++;
        lastClickUptime = SystemClock.uptimeMillis();
        if (clickListener != null) {
            clickListener.onClick(adView);
        }
    }

    /** Keeps where and when the last touch on the ad happened; view may be null. */
    public synchronized void onTouch(View view, MotionEvent event) {
        if (event == null) return;
        lastTouchX = event.getRawX();
        lastTouchY = event.getRawY();
        lastTouchUptime = event.getEventTime();
    }

    /** Clicks so far and the last click and touch. */
    public synchronized JSONObject getStatusJson() {
        JSONObject out = new JSONObject();
        try {
            out.put("click_count", clickCount);
            if (lastClickUptime >= 0) out.put("last_click_uptime_ms", lastClickUptime);
            if (lastTouchUptime >= 0) {
                out.put("last_touch_x", (double) lastTouchX);
                out.put("last_touch_y", (double) lastTouchY);
                out.put("last_touch_uptime_ms", lastTouchUptime);
            }
        } catch (JSONException e) {
            return null;
        }
        return out;
    }

    /** The names of the assets whose views are on screen. */
    public synchronized JSONObject getInfoJson() {
        JSONArray shown = new JSONArray();
        for (Map.Entry<String, View> e : assetViews.entrySet()) {
            View v = e.getValue();
            if (v != null && v.isShown()) shown.put(e.getKey());
        }
        JSONObject out = new JSONObject();
        try {
            out.put("shown_assets", shown);
        } catch (JSONException e) {
            return null;
        }
        return out;
    }
}
