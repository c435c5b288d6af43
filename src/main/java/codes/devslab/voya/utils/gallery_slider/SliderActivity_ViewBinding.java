/*
 * Fills SliderActivity's annotated view fields by ID through ButterKnife, and its Unbinder side
 * clears them again.
 */
package codes.devslab.voya.utils.gallery_slider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codes.devslab.voya.R;
import codes.devslab.voya.utils.gallery_slider.widgets.SliderPager;

public class SliderActivity_ViewBinding implements Unbinder {
    private SliderActivity target;

    @UiThread
    public SliderActivity_ViewBinding(SliderActivity target) {
        // For an activity, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SliderActivity_ViewBinding(SliderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has another type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imagesSlider = Utils.findRequiredViewAsType(source, R.id.sp_slider, "field 'imagesSlider'", SliderPager.class);
        target.rvThumbnails = Utils.findRequiredViewAsType(source, R.id.rv_thumbnails, "field 'rvThumbnails'", RecyclerView.class);
        target.llSlider = Utils.findRequiredView(source, R.id.ll_slider, "field 'llSlider'");
        target.noImages = Utils.findRequiredView(source, R.id.tv_no_images, "field 'noImages'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind sees null and throws.
        SliderActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields means the activity no longer holds these views.
        target.toolbar = null;
        target.imagesSlider = null;
        target.rvThumbnails = null;
        target.llSlider = null;
        target.noImages = null;
    }
}
