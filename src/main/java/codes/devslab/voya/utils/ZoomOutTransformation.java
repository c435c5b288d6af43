package codes.devslab.voya.utils;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutTransformation implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.3f;
    private static final float MIN_SCALE = 0.65f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        // The position is the page's offset in page widths. Pages more than one width away are
        // hidden.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            view.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            // Scale and alpha both fall with distance but stop at their floors. At 0.5, scale is
            // clamped to 0.65 while alpha is 0.5.
            view.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
