/*
 * Supplies three slides, each inflated from slides_layout with a Lottie animation, a heading and a
 * description taken from three parallel arrays at the same index. d creates and attaches the view
 * for a position, e matches a view against the object d returned, and a removes it again. b fixes
 * the count at 3.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obnetix.tvremoteforall.R;

public final class SliderAdapter extends r2.a_2 {

    public Context context;
    public String[] slideAnimations = {"lottiefile1.json", "lottiefile2.json", "lottiefile3.json"};
    public int[] headings = {
            R.string.heading_1,
            R.string.heading_2,
            R.string.heading_3};
    public int[] descriptions = {
            R.string.desc1,
            R.string.desc2,
            R.string.desc3};

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int b() {
        // Fixed at 3 to match the length of all three arrays; a larger count would index past
        // their ends.
        return 3;
    }

    @Override
    public boolean e(@NonNull View view, @NonNull Object object) {
        // Identity check against the object d returned; the cast assumes the root of slides_layout
        // is a ConstraintLayout.
        return view == (ConstraintLayout) object;
    }

    @NonNull
    @Override
    public Object d(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.slides_layout, container, false);

        LottieAnimationView sliderAnimation = view.findViewById(R.id.slider_image);
        TextView slideHeading = view.findViewById(R.id.slider_heading);
        TextView slideDescription = view.findViewById(R.id.slider_desc);

        // Position 0 picks lottiefile1.json, heading_1 and desc1; a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        sliderAnimation.setAnimation(slideAnimations[position]);
        slideHeading.setText(headings[position]);
        slideDescription.setText(descriptions[position]);

        // The view is inflated with attach set to false and added here, so it is attached exactly
        // once before being returned.
        container.addView(view);
        return view;
    }

    @Override
    public void a(@NonNull ViewGroup container, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
