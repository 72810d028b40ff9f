// Replacement for com.facebook.internal.ProfileInformationCache under app.auth.ui.ProfileCache: user info by access token.
package app.auth.ui;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileCache {
    public static final ProfileCache INSTANCE = new ProfileCache();
    public static final Map<String, JSONObject> entries = new ConcurrentHashMap<>();

    private ProfileCache() {
    }
}
