/*
 * Binds each Trip to a row with the driver's photo and name, the route and the date and time; a
 * tap calls the TripsListener with the trip id and whether the logged-in user owns it. replaceData
 * swaps the whole list and redraws every row.
 */
package codes.devslab.voya.ui.shared;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.Trip;
import codes.devslab.voya.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Rows of the find-trip and my-trips lists. A tap reports the trip id and whether the logged-in
 * user drives that trip.
 */
public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.CustomViewHolder> {

    /**
     * Kept by reference: a change made to the caller's list shows only after a notify call such as
     * replaceData's.
     */
    private List<Trip> arrayDetails;
    private Context mContext;
    /**
     * Must be set before the first tap, since the row click handler calls it without a null check.
     */
    private TripsListener tripsListener;

    public TripsAdapter(Context context, List<Trip> arrayList) {
        mContext = context;
        arrayDetails = arrayList;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        Trip trip = arrayDetails.get(position);
        // Every trip must have a user, as getUser() is read here and in the lines below without a
        // check.
        ImageUtils.loadImageWithPicasso(mContext, trip.getUser().getImage(), R.drawable.ic_user_round, holder.userImageIv, true);
        // First and last name are joined with one space.
        holder.driverNameTv.setText(trip.getUser().getFirst_name() + " " + trip.getUser().getLast_name());
        // The route shows as "start - end".
        holder.citiesTv.setText(trip.getStart_city() + " - " + trip.getEnd_city());
        // Two spaces separate date and time.
        holder.dateTv.setText(trip.getDate() + "  " + trip.getTime());
        // Worked out at bind time, so a row reflects the user who was logged in when it was last
        // bound.
        boolean isOwner = trip.getUser().getId() == UserManager.getInstance().getLoggedInUserID();
        holder.itemView.setOnClickListener(view -> tripsListener.onTripClicked(trip.getId(), isOwner));
    }

    @Override
    public int getItemCount() {
        return arrayDetails.size();
    }

    public void replaceData(List<Trip> tripList) {
        arrayDetails = tripList;
        // Every row is redrawn, since old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setTripsListener(TripsListener tripsListener) {
        this.tripsListener = tripsListener;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImageIv;
        TextView driverNameTv;
        TextView citiesTv;
        TextView dateTv;

        CustomViewHolder(View itemView) {
            super(itemView);
            userImageIv = itemView.findViewById(R.id.user_image_iv);
            driverNameTv = itemView.findViewById(R.id.user_name_tv);
            // The route text goes into the view with id from_tv.
            citiesTv = itemView.findViewById(R.id.from_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
        }
    }

    public interface TripsListener {
        void onTripClicked(int tripId, boolean isOwner);
    }
}
