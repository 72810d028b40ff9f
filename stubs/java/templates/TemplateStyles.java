// Replacement for com.google.android.ads.nativetemplates.NativeTemplateStyle (renamed templates.TemplateStyles; no registry serves it): the look applied to a TemplateView.
package templates;

import android.graphics.drawable.ColorDrawable;

public final class TemplateStyles {
    /** the template's main background */
    public ColorDrawable background;

    public TemplateStyles() {
    }
}
