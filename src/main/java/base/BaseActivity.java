package base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import locale.LocaleHelper;

/**
 * The base of every screen: an {@link AppCompatActivity} whose context speaks the language the
 * user chose (file "preferences", key "LanguageCode", default "en"). Screens that pick the
 * locale themselves in their own {@code attachBaseContext} hand a context LocaleHelper already
 * wrapped; that one is kept as it is.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * attachBaseContext runs before onCreate, so every subclass gets the saved language before any
     * resource is loaded.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapSaved(newBase));
    }
}
