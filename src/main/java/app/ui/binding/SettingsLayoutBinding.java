package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout with a container, an icon and two switches.
 */
public final class SettingsLayoutBinding {

    public final RelativeLayout adView;

    public final FrameLayout adView2;

    public final ImageView back;

    public final SwitchCompat vibrateSwitch;

    public final SwitchCompat voiceSwitch;

    /**
     * The ad containers, the back icon and the switches are kept as fields. Views are stored as passed and
     * never checked for null.
     */
    public SettingsLayoutBinding(
        final ConstraintLayout root,
        final RelativeLayout titleContainer,
        final FrameLayout container,
        final ImageView icon,
        final SwitchCompat firstSwitch,
        final SwitchCompat secondSwitch
    ) {
        this.adView = titleContainer;
        this.adView2 = container;
        this.back = icon;
        this.vibrateSwitch = firstSwitch;
        this.voiceSwitch = secondSwitch;
    }
}
