// Replacement for a Google Mobile Ads internal ad session: its loader and the state that is cleared when it ends.
package app.ads;

import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class AdSession {
    /** Cancels the session's loading. */
    public interface Loader {
        void cancel();
    }

    /** Everything a session holds while it runs. */
    public static final class State {
        public WebView primaryView;
        public WebView secondaryView;
        public WebView tertiaryView;
        public Future<?> loadTimeout;
        public Future<?> retryTask;
        public Object listener;
        public final List<Object> pending = new ArrayList<>();
        public final List<Object> loaded = new ArrayList<>();
        public String requestId;
        public String adUnitId;
        public Long startTime;
        public Integer errorCode;
        public Runnable refreshTask;
        public Object adInfo;
        public Bundle params;
        public Bundle extras;
        public String cookie;
        public String token;
        public Bundle metadata;
    }

    public final Loader loader;
    public final State state = new State();

    public AdSession(Loader loader) {
        this.loader = loader;
    }
}
