/*
 * Builds and immediately displays a full-window PopupWindow from a layout resource, configured
 * through the nested Builder. The Builder collects the activity, layout, focusability, blur
 * intensity and animation settings, and create() hands them to the private constructor, which
 * copies them and shows the popup at once. On API 21 and later, when not animated, the popup
 * background is a blurred screenshot of the activity's decor view. The popup view is exposed to
 * callers for wiring up its contents, and dismiss() closes the window.
 */
package codes.devslab.voya.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopUpHelper{

    private Activity context;
    private int popUpLayout;
    private View popUpView;
    private PopupWindow popupWindow;
    private boolean isFocusable;
    private int blurIntensity;
    private boolean isAnimated;
    private int animationStyle;

    /**
     * The fields must be copied before show() runs, because show() reads them; creating a helper
     * therefore always displays the popup right away.
     */
    private PopUpHelper(Builder builder) {
        this.context = builder.context;
        this.popUpLayout = builder.popUpLayout;
        this.isFocusable = builder.isFocusable;
        this.blurIntensity = builder.blurIntensity;
        this.isAnimated = builder.isAnimated;
        this.animationStyle = builder.animationStyle;
        show();
    }

    private void show() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate the pop up layout
        popUpView = inflater.inflate(popUpLayout, null);

        Bitmap blurredImage = null;
        // The screenshot and blur happen only on API 21 and later, so on older versions
        // blurredImage stays null and is never used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bitmap bitmap = UiUtils.getBitmapFromView(context.getWindow().getDecorView());
            // BlurImage receives the decor view bitmap, the fixed 0.2f argument and the Builder's
            // blurIntensity, which defaults to 5.
            blurredImage = BlurImage.getBlurredImage(bitmap, 0.2f, blurIntensity);
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(popUpView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        // add focusability to the pop up window
        popupWindow.setFocusable(isFocusable);
        // check if this pop up window should be animated
        if (isAnimated) {
            popupWindow.setAnimationStyle(animationStyle);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // blurred screenshot as background
            popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), blurredImage));
        } else{
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.showAtLocation(popUpView, Gravity.CENTER, 0, 0);
    }

    public View getPopUpView() {
        return popUpView;
    }

    public boolean isPopUpShown() {
        // This is true only after show() has inflated the view and while the window is still
        // showing, so it turns false after dismiss().
        return popUpView != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private Activity context;
        private int popUpLayout;
        private boolean isFocusable = true;
        private int blurIntensity = 5;
        /**
         * With the default of false and no style set, animationStyle stays 0.
         */
        private boolean isAnimated = false; // if this is set to true, make sure to set the animation style
        private int animationStyle;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setPopUpLayout(int popUpLayout) {
            this.popUpLayout = popUpLayout;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            isFocusable = focusable;
            return this;
        }

        public Builder setBlurIntensity(int blurIntensity) {
            this.blurIntensity = blurIntensity;
            return this;
        }

        /**
         * If this is set to true, the background blur cannot be used but it will still work in API < 21
         */
        public Builder setAnimated(boolean animated) {
            isAnimated = animated;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Each call builds a new helper and therefore shows another popup.
         */
        public PopUpHelper create() {
            return new PopUpHelper(this);
        }
    }
}
