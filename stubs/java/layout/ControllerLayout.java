// Replacement for ViewComponent's ComponentLayout under layout.ControllerLayout: a LinearLayout that makes its controller and holder.
package layout;

import android.content.Context;
import android.view.LayoutInflater;

import android.widget.LinearLayout;

import controller.ControllerComponent;
import controller.LayoutViewHolder;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ControllerLayout extends LinearLayout {
    private ControllerComponent controllerComponent;

    public ControllerLayout(Context context) {
        super(context);
    }

    public abstract ControllerComponent createControllerComponent();

    public abstract LayoutViewHolder onCreateViewHolder(LayoutInflater layoutInflater);

    /** Made on first use and then bound to this layout's holder. */
    public ControllerComponent getControllerComponent() {
        if (controllerComponent == null) {
            controllerComponent = createControllerComponent();
            controllerComponent.attachViewHolder(onCreateViewHolder(LayoutInflater.from(getContext())));
        }
        return controllerComponent;
    }
}
