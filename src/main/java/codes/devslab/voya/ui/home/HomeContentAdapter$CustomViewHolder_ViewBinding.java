/*
 * Binds the three views of one home grid item to its view holder's fields and nulls them on
 * unbind. Lookups search the item's own root view, so each holder gets its own views. No click
 * listeners are set here because the adapter sets them on each bind.
 */
package codes.devslab.voya.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class HomeContentAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private HomeContentAdapter.CustomViewHolder target;

  @UiThread
  public HomeContentAdapter$CustomViewHolder_ViewBinding(HomeContentAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This layout is the view that receives the tap listener in onBindViewHolder.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentAdapter.CustomViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.item = null;
  }
}
