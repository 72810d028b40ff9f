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

    public final FrameLayout container;

    public final ImageView icon;

    public final SwitchCompat firstSwitch;

    public final SwitchCompat secondSwitch;

    /**
     * Only the container, icon and switches are kept as fields. Views are stored as passed and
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
        this.container = container;
        this.icon = icon;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }
}
