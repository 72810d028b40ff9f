// Replacement for com.google.android.ads.nativetemplates.TemplateView (no registry serves it here): a FrameLayout that shows a native ad's headline, body, icon and call to action.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import templates.TemplateStyles;

public class TemplateView extends FrameLayout {
    private final LinearLayout root;
    private final ImageView iconView;
    private final TextView headlineView;
    private final TextView bodyView;
    private final Button callToActionView;
    private TemplateStyles styles;
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs and defStyleAttr reach only FrameLayout: this stub builds one fixed row of icon,
     * headline, body and button in code, unlike the library's TemplateView, which inflates the
     * small or medium layout named by its templateType attribute.
     */
    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int icon = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        root.addView(iconView, new LinearLayout.LayoutParams(icon, icon));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        headlineView = new TextView(context);
        bodyView = new TextView(context);
        texts.addView(headlineView);
        texts.addView(bodyView);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        callToActionView = new Button(context);
        root.addView(callToActionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setVisibility(View.GONE);
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
        // Only the background is applied here, and only when one is set; the library's
        // TemplateView also applies the style's text colours, typefaces and sizes.
        if (styles != null && styles.background != null) {
            root.setBackground(styles.background);
        }
    }

    public TemplateStyles getStyles() {
        return styles;
    }

    /** Fills the template from the ad's assets; an asset the ad lacks hides its view. */
    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        if (ad == null) {
            root.setVisibility(View.GONE);
            return;
        }
        show(headlineView, ad.getHeadline());
        show(bodyView, ad.getBody());
        show(callToActionView, ad.getCallToAction());
        if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
            iconView.setImageDrawable(ad.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        root.setVisibility(View.VISIBLE);
    }

    private static void show(TextView view, String text) {
        if (text == null || text.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        root.setVisibility(View.GONE);
    }
}
