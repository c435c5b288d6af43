/*
 * Turns a list of Notification records into RecyclerView rows and passes taps to a
 * NotificationsListener set by the screen. Each bind fills in the text, the relative time and the
 * sender image, then picks buttons and tap targets by notification type. Requests get accept and
 * reject buttons plus a profile tap, rating prompts reuse the accept button as a rate button, trip
 * edits make the whole row open the trip, and other types show no buttons. Every row has a delete
 * tap. A row slides in when it appears at a position further down than any animated before.
 */
package codes.devslab.voya.ui.notifications;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.Notification;
import codes.devslab.voya.data.enums.NotificationType;
import codes.devslab.voya.utils.CommonUtils;
import codes.devslab.voya.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.CustomViewHolder> {

    /**
     * Stored by reference and swapped whole by replaceData.
     */
    private List<Notification> arrayDetails;
    private Context mContext;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    /**
     * Must be set before any row is tapped, because every click lambda calls it directly.
     */
    private NotificationsListener notificationsListener;


    public NotificationsAdapter(Context mContext, List<Notification> arrayDetails) {
        this.mContext = mContext;
        this.arrayDetails = arrayDetails;
    }

    @Override
    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so the next line sets its layout params by hand:
        // full width, height wrapping the content.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder viewHolder, final int i) {
        final Notification currentDetails = arrayDetails.get(i);
        viewHolder.tvText.setText(currentDetails.getText());
        viewHolder.tvTime.setText(CommonUtils.timeStampToTimesAgo(currentDetails.getCreated_at()));
        // A null or empty image URL calls clearGlideCache on the recycled view instead of loading
        // a picture.
        if (currentDetails.getSenderImage() != null && !currentDetails.getSenderImage().isEmpty()) {
            ImageUtils.loadImageWithGlide(mContext, currentDetails.getSenderImage(), R.drawable.ic_user_round, viewHolder.userImageIv, true);
        } else {
            ImageUtils.clearGlideCache(mContext, viewHolder.userImageIv);
        }

        // A reused row drops the taps an earlier row of another type set; each type sets its own below.
        viewHolder.userImageIv.setOnClickListener(null);
        viewHolder.itemView.setOnClickListener(null);
        // Every branch sets the visibility of both buttons, so a recycled row never keeps the
        // buttons of its previous type.
        if (currentDetails.getNotification_type() == NotificationType.REQUEST) {
            viewHolder.acceptBtn.setVisibility(View.VISIBLE);
            viewHolder.rejectBtn.setVisibility(View.VISIBLE);
            // The text is reset here because RATE rows relabel this same button.
            viewHolder.acceptBtn.setText(mContext.getResources().getString(R.string.accept));
            viewHolder.userImageIv.setOnClickListener(v -> notificationsListener.onProfileClicked(currentDetails.getSenderID()));
            viewHolder.acceptBtn.setOnClickListener(v -> notificationsListener.onAcceptClicked(currentDetails.getTrip_id(), currentDetails.getRequest_id(), currentDetails.getId()));
            viewHolder.rejectBtn.setOnClickListener(v -> notificationsListener.onRejectClicked(currentDetails.getTrip_id(), currentDetails.getRequest_id(), currentDetails.getId()));
        } else if (currentDetails.getNotification_type() == NotificationType.RATE) {
            viewHolder.acceptBtn.setVisibility(View.VISIBLE);
            viewHolder.rejectBtn.setVisibility(View.GONE);
            viewHolder.acceptBtn.setText(mContext.getResources().getString(R.string.rate_driver));
            // The sender's name and image are passed on as the driver's for the rate pop-up.
            viewHolder.acceptBtn.setOnClickListener(v -> notificationsListener.onRateClicked(currentDetails.getTrip_id(), currentDetails.getSenderName(), currentDetails.getSenderImage(), currentDetails.getId()));
        } else if (currentDetails.getNotification_type() == NotificationType.EDIT_TRIP_DETAILS) {
            viewHolder.acceptBtn.setVisibility(View.GONE);
            viewHolder.rejectBtn.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(v -> notificationsListener.onTripClicked(currentDetails.getTrip_id()));
        } else {
            viewHolder.acceptBtn.setVisibility(View.GONE);
            viewHolder.rejectBtn.setVisibility(View.GONE);
        }

        // Delete passes the notification id rather than the row position.
        viewHolder.deleteNotificationIv.setOnClickListener(v -> notificationsListener.onDeleteNotificationClicked(currentDetails.getId()));
        setAnimation(viewHolder.itemView, i);
    }

    /**
     * Swaps the backing list and redraws every row. lastPosition is kept, so only rows past the
     * furthest one already animated slide in.
     */
    public void replaceData(List<Notification> notificationList) {
        this.arrayDetails = notificationList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayDetails.size();
    }


    /**
     * Animates only when i is greater than lastPosition. For example, after rows 0 to 5 were
     * shown, scrolling back to row 3 plays no animation, while row 6 animates and raises
     * lastPosition to 6.
     */
    private void setAnimation(View itemView, int i) {
        if (i > lastPosition) {
            Animation animation;
            if (i > lastPosition)
                animation = AnimationUtils.loadAnimation(mContext, R.anim.translate);
            else
                animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);

            itemView.startAnimation(animation);
            lastPosition = i;
        }
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull CustomViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running animation when the row leaves the screen, so a reattached row is not
        // shown part-way through its slide.
        holder.clearAnimation();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_image_iv)
        CircleImageView userImageIv;

        @BindView(R.id.tv_text)
        TextView tvText;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.reject_btn)
        Button rejectBtn;

        @BindView(R.id.accept_btn)
        Button acceptBtn;

        @BindView(R.id.delete_notification_iv)
        View deleteNotificationIv;


        CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void clearAnimation() {
            itemView.clearAnimation();
        }

    }

    /**
     * Row-tap callbacks. Every id comes straight from the tapped Notification.
     */
    public interface NotificationsListener {
        void onTripClicked(int tripId);

        void onDeleteNotificationClicked(int notificationId);

        void onProfileClicked(int userId);

        void onAcceptClicked(int tripId, int requestId, int notificationId);

        void onRejectClicked(int tripId, int requestId, int notificationId);

        void onRateClicked(int tripId, String driverName, String driverImage, int notificationId);
    }

    public void setNotificationsListener(NotificationsListener notificationsListener) {
        this.notificationsListener = notificationsListener;
    }
}
