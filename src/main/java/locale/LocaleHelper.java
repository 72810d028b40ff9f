package locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.obnetix.tvremoteforall.R;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import base.ThemeUtil;

/**
 * Puts a context in the app's chosen language.
 *
 * <p>The choice is saved by the language screen in the file "preferences" under "LanguageCode"
 * (a code of {@code R.array.language_codes}, default "en"). Screens wrap their base context in it
 * ({@link #wrapContext}; {@code createContext}, {@code createLocalizedContext} and
 * {@code localizedContext} are the same call under the names some screens use).
 *
 * <p>{@link #setLocale} wraps as well and, when the code is the saved choice, records under the
 * same file what the other screens read: "Locale" = the English name of that language as
 * {@link #getLocaleName} / {@link #getCurrentLanguage} give it for a screen in it (e.g. "Arabic"),
 * so that Home and Premium see their locale is current; "Language" = the display name of
 * {@code R.array.language_array} at the code's index (e.g. "Arabic – عربي"), which the screens
 * compare with to mirror their arrows for right-to-left languages.
 */
public final class LocaleHelper {
    public static final String PREFS = "preferences";
    public static final String KEY_CODE = "LanguageCode";
    public static final String KEY_LANGUAGE = "Language";
    public static final String KEY_LOCALE = "Locale";
    public static final String DEFAULT_CODE = "en";

    /** Contexts this class made, so that a base activity does not wrap them a second time. */
    private static final Map<Context, Boolean> WRAPPED = Collections.synchronizedMap(new WeakHashMap<>());

    private LocaleHelper() {
    }

    /** The saved language code ("en" when none was chosen). */
    public static String getSavedCode(Context context) {
        String code = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CODE, DEFAULT_CODE);
        // An empty saved code counts as none, so callers always get a usable code.
        return code == null || code.isEmpty() ? DEFAULT_CODE : code;
    }

    /** Returns a context whose resources and layout direction follow the language {@code code}. */
    public static Context wrapContext(Context context, String code) {
        Locale locale = toLocale(code);
        // This also sets the process-wide default, so formatting done without a context follows
        // the chosen language.
        Locale.setDefault(locale);
        // This copies the current configuration, so everything except locale, direction and theme
        // stays as the context had it.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // Right-to-left languages such as "ar" flip the layout direction here.
        config.setLayoutDirection(locale);
        ThemeUtil.applyTo(config);
        Context wrapped = context.createConfigurationContext(config);
        WRAPPED.put(wrapped, Boolean.TRUE);
        return wrapped;
    }

    public static Context createContext(Context context, String code) {
        return wrapContext(context, code);
    }

    public static Context createLocalizedContext(Context context, String code) {
        return wrapContext(context, code);
    }

    public static Context localizedContext(Context context, String code) {
        return wrapContext(context, code);
    }

    /** Wraps {@code context} in the saved language, unless this class already wrapped it. */
    public static Context wrapSaved(Context context) {
        // A null context comes back as is instead of throwing.
        if (context == null || WRAPPED.containsKey(context)) {
            return context;
        }
        return wrapContext(context, getSavedCode(context));
    }

    /**
     * Applies the language {@code code}: returns {@code context} wrapped in it and, when
     * {@code code} is the saved choice, records its "Locale" and "Language" names (see the class
     * comment). A screen that falls back to another code does not change what was chosen.
     */
    public static Context setLocale(Context context, String code) {
        if (code == null || code.isEmpty()) {
            code = DEFAULT_CODE;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (code.equals(getSavedCode(context))) {
            String localeName = nameOf(toLocale(code));
            String displayName = displayNameOf(context.getResources(), code);
            // This writes only when either name differs, so calling it on every screen start
            // causes no repeated writes.
            if (!localeName.equals(prefs.getString(KEY_LOCALE, null))
                    || !displayName.equals(prefs.getString(KEY_LANGUAGE, null))) {
                prefs.edit().putString(KEY_LOCALE, localeName).putString(KEY_LANGUAGE, displayName).apply();
            }
        }
        return wrapContext(context, code);
    }

    /** The English name of the language {@code context} shows, e.g. "English" or "Arabic". */
    public static String getLocaleName(Context context) {
        return nameOf(currentLocale(context));
    }

    /** Same as {@link #getLocaleName}. */
    public static String getCurrentLanguage(Context context) {
        return getLocaleName(context);
    }

    /** The display name R.array.language_array gives the code (its English name if unlisted). */
    public static String displayNameOf(Resources resources, String code) {
        String[] names = resources.getStringArray(R.array.language_array);
        String[] codes = resources.getStringArray(R.array.language_codes);
        // The loop stops at the shorter array, so unequal lengths never index out of bounds. A
        // code not found falls back to its English name below.
        for (int i = 0; i < codes.length && i < names.length; i++) {
            if (codes[i].equals(code)) {
                return names[i];
            }
        }
        return nameOf(toLocale(code));
    }

    public static Locale toLocale(String code) {
        // Null or empty become "en", matching getSavedCode.
        return new Locale(code == null || code.isEmpty() ? DEFAULT_CODE : code);
    }

    private static Locale currentLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // This uses the first locale of the configuration's list. An empty list falls back to the
        // JVM default.
        if (!config.getLocales().isEmpty()) {
            return config.getLocales().get(0);
        }
        return Locale.getDefault();
    }

    private static String nameOf(Locale locale) {
        String name = locale.getDisplayLanguage(Locale.ENGLISH);
        // For a code it does not know, getDisplayLanguage can give an empty string. The bare
        // language code is returned then.
        return name == null || name.isEmpty() ? locale.getLanguage() : name;
    }
}
