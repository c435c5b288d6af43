/*
 * Shows a list of HomeContent entries as image-and-title items and reports taps by each entry's id
 * through HomeContentListener. The holder binds its views when created. onBindViewHolder fills
 * them, sets the tap listener and animates each position the first time it appears. Taps call the
 * listener without a null check, so setHomeContentListener must be called before the list can be
 * tapped.
 */
package codes.devslab.voya.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.HomeContent;

import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<HomeContentAdapter.CustomViewHolder> {

    private List<HomeContent> arrayDetails;
    private Context mContext;
    /**
     * The highest position animated so far. Starting at -1 lets position 0 animate on its first
     * bind.
     */
    private int lastPosition = -1;
    private HomeContentListener homeContentListener;

    public HomeContentAdapter(Context context, List<HomeContent> arrayList) {
        this.mContext = context;
        this.arrayDetails = arrayList;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_content, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        HomeContent model = arrayDetails.get(position);
        holder.ivImage.setImageDrawable(model.getImage());
        holder.tvTitle.setText(model.getTitle());
        // The lambda captures this bind's entry, and rebinding a recycled holder replaces the
        // listener, so taps always report the shown entry's id.
        holder.item.setOnClickListener(view -> homeContentListener.onItemClicked(model.getId()));

        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return arrayDetails.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions beyond the highest so far animate. After binding 0 to 3, lastPosition is
        // 3, so rebinding 1 does nothing. Inside the branch the ternary is always true, so
        // R.anim.translate is loaded.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition)
                ? R.anim.translate
                    : R.anim.slide_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CustomViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing on detach stops a running animation from carrying over when the view is
        // recycled for another position.
        holder.clearAnimation();
    }

    public void setHomeContentListener(HomeContentListener homeContentListener) {
        this.homeContentListener = homeContentListener;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.item)
        LinearLayout item;

        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    /**
     * The ids passed to onItemClicked are the HomeContentTypes values given to each HomeContent.
     */
    public interface HomeContentListener {
        void onItemClicked(int id);
    }
}
