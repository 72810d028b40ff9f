// Replacement for a Google Mobile Ads internal shared ad state (renamed app.ads.vz0): y records the names of loaded ads.
package app.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class vz0 {
    /** Names recorded by b. */
    public static final class Names {
        public final List<String> names = new CopyOnWriteArrayList<>();

        public void b(String name) {
            names.add(name);
        }
    }

    public final Names y = new Names();
}
