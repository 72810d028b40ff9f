// Replacement for play-services-cast's feature constants (renamed m9.a0_2): b = the device-name feature, e = all features of the cast service.
package m9;

import com.google.android.gms.common.Feature;

public final class a0_2 {
    public static final Feature b = new Feature("client_side_logging", 1L);
    public static final Feature[] e = {b};

    private a0_2() {}
}
