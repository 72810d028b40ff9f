// Replacement for androidx.multidex.MultiDexApplication (the app's Application base); on API 21+ the platform loads every dex itself.
package s1;

import android.app.Application;

public class b_2 extends Application {
}
