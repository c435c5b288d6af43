/*
 * Assigns the six views of one notification row to a CustomViewHolder's fields, and clears them on
 * unbind. The constructor looks up each id under the row's source view. unbind sets the same
 * fields to null and refuses a second call.
 */
package codes.devslab.voya.ui.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationsAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.CustomViewHolder target;

  @UiThread
  public NotificationsAdapter$CustomViewHolder_ViewBinding(NotificationsAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong view type stops binding with an error that names the quoted field.
    // deleteNotificationIv is taken as a plain View, so any view type fits there.
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.user_image_iv, "field 'userImageIv'", CircleImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.reject_btn, "field 'rejectBtn'", Button.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_btn, "field 'acceptBtn'", Button.class);
    target.deleteNotificationIv = Utils.findRequiredView(source, R.id.delete_notification_iv, "field 'deleteNotificationIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.CustomViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageIv = null;
    target.tvText = null;
    target.tvTime = null;
    target.rejectBtn = null;
    target.acceptBtn = null;
    target.deleteNotificationIv = null;
  }
}
