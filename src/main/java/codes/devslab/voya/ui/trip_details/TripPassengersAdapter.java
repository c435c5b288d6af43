/*
 * Shows a trip's passengers in a RecyclerView, each row with the passenger's name and avatar and a
 * clickable area that reports the user id to a listener. Rows are bound from the list given at
 * construction, and an entrance animation plays only the first time a position is bound.
 */
package codes.devslab.voya.ui.trip_details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.TripPassenger;
import codes.devslab.voya.data.entity.User;
import codes.devslab.voya.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TripPassengersAdapter extends RecyclerView.Adapter<TripPassengersAdapter.CustomViewHolder> {
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private Context mContext;
    /**
     * Kept by reference, so the caller's later changes show after a notify call.
     */
    private List<TripPassenger> arrayDetails;
    private TripPassengersListener passengersListener;

    TripPassengersAdapter(Context context, List<TripPassenger> arrayList) {
        mContext = context;
        arrayDetails = arrayList;
    }

    @Override
    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the view without layout params, so they are set here
        // to fill the width and wrap the height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passenger, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        User user = arrayDetails.get(position).getUser();

        holder.tvPassengerName.setText(user.getFirst_name() + " " + user.getLast_name());

        // Holders are recycled, so the no-image branch still acts on the image view instead of
        // leaving what the previous passenger in this holder loaded.
        if (user.getImage() != null && !user.getImage().isEmpty()) {
            ImageUtils.loadImageWithGlide(mContext, user.getImage(), R.drawable.ic_user_round, holder.userImageIv, true);
        } else {
            ImageUtils.clearGlideCache(mContext, holder.userImageIv);
        }

        // The listener is read at click time, so it must be set before a row is tapped, not before
        // binding.
        holder.passenger.setOnClickListener(view -> passengersListener.onPassengerClicked(user.getId()));

        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return arrayDetails.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // With lastPosition 3, binding position 2 while scrolling back does nothing; binding 4
        // animates and sets lastPosition to 4.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.translate : R.anim.slide_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CustomViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a running entrance animation when the row leaves the screen, so a recycled view
        // does not carry it on.
        holder.clearAnimation();
    }

    public void setTripPassengersListener(TripPassengersListener tripPassengersListener) {
        passengersListener = tripPassengersListener;
    }


    public interface TripPassengersListener {
        void onPassengerClicked(int id);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_image_iv)
        CircleImageView userImageIv;
        @BindView(R.id.tv_passenger_name)
        TextView tvPassengerName;
        @BindView(R.id.passenger)
        View passenger;

        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}
