// Replacement for com.airbnb.lottie.LottieAnimationView (no registry serves it here): an ImageView holding a Lottie animation's composition and its play state.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the animation's JSON (from assets or res/raw) for its size, frame rate and length, and
 * runs its progress from 0 to 1 over that length when played. The frames themselves are not drawn:
 * the view keeps showing its image (android:src), so a screen with a missing or unreadable animation
 * still shows its placeholder (a warning is logged instead of the library's crash).
 */
public class LottieAnimationView extends ImageView {
    private static final String TAG = "LottieAnimationView";

    private String animationName;
    private int animationResId;
    private int compositionWidth;
    private int compositionHeight;
    private float frameRate;
    private float startFrame;
    private float endFrame;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;
    private boolean autoPlay;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("lottie_fileName".equals(name)) {
                    setAnimation(attrs.getAttributeValue(i));
                } else if ("lottie_rawRes".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        setAnimation(res);
                    }
                } else if ("lottie_loop".equals(name)) {
                    loop(attrs.getAttributeBooleanValue(i, false));
                } else if ("lottie_autoPlay".equals(name)) {
                    // Attributes are read in order, so autoPlay only starts an animation that a
                    // later lottie_fileName or lottie_rawRes attribute loads, and it starts during
                    // construction. Lottie plays on attach, whatever the order.
                    autoPlay = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
    }

    /** Loads the animation from the asset file with this name (for example "anim.json"). */
    public void setAnimation(String assetName) {
        animationName = assetName;
        animationResId = 0;
        try (InputStream in = getContext().getAssets().open(assetName)) {
            parse(readAll(in));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Unable to parse composition " + assetName + ": " + e);
            clearComposition();
        }
    }

    /** Loads the animation from a res/raw resource. */
    public void setAnimation(int rawRes) {
        animationResId = rawRes;
        animationName = null;
        try (InputStream in = getResources().openRawResource(rawRes)) {
            parse(readAll(in));
        } catch (IOException | JSONException | RuntimeException e) {
            Log.w(TAG, "Unable to parse composition " + rawRes + ": " + e);
            clearComposition();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        compositionWidth = o.optInt("w");
        compositionHeight = o.optInt("h");
        frameRate = (float) o.optDouble("fr", 0);
        startFrame = (float) o.optDouble("ip", 0);
        endFrame = (float) o.optDouble("op", 0);
        animator.setDuration(getDuration());
        if (autoPlay) {
            playAnimation();
        }
    }

    private void clearComposition() {
        compositionWidth = 0;
        compositionHeight = 0;
        frameRate = 0;
        startFrame = 0;
        endFrame = 0;
        animator.cancel();
        animator.setDuration(0);
    }

    public boolean hasComposition() {
        return frameRate > 0;
    }

    public String getAnimationName() {
        return animationName;
    }

    public int getCompositionWidth() {
        return compositionWidth;
    }

    public int getCompositionHeight() {
        return compositionHeight;
    }

    /** Length in ms: (op - ip) / fr seconds. */
    public long getDuration() {
        if (frameRate <= 0) {
            return 0;
        }
        return (long) ((endFrame - startFrame) / frameRate * 1000f);
    }

    public void playAnimation() {
        if (!hasComposition()) {
            autoPlay = true;
            return;
        }
        animator.start();
    }

    public void resumeAnimation() {
        if (animator.isPaused()) {
            animator.resume();
        } else {
            playAnimation();
        }
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public boolean isAnimating() {
        return animator.isRunning() && !animator.isPaused();
    }

    public void loop(boolean loop) {
        setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public int getRepeatCount() {
        return animator.getRepeatCount();
    }

    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        animator.removeListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
