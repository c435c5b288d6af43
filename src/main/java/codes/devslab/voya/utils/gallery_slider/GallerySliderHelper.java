/*
 * Ties a pager of images to a horizontal row of thumbnails through one shared list of
 * ThumbnailImages. The Builder collects the views and lists, and create() runs the constructor,
 * which sets everything up once. Paging rewrites each thumbnail's selected flag and redraws the
 * row. Tapping a thumbnail pages the slider, which runs that same re-marking.
 */
package codes.devslab.voya.utils.gallery_slider;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import codes.devslab.voya.R;
import codes.devslab.voya.utils.ImageUtils;
import codes.devslab.voya.utils.UiUtils;
import codes.devslab.voya.utils.ZoomOutTransformation;
import codes.devslab.voya.utils.gallery_slider.widgets.SliderPager;

import java.util.List;

/**
 * Pages the images with the zoom-out transformer and auto-advance, and keeps a row of thumbnails
 * under them: the thumbnail of the shown page is marked, and a tapped thumbnail shows its page.
 */
class GallerySliderHelper {

    /**
     * Reads imagesSlider, thumbnailsRecyclerView and thumbnailImages directly, so each must be set
     * on the Builder before create().
     */
    private GallerySliderHelper(Builder builder) {
        GalleryAdapter galleryAdapter = new GalleryAdapter(builder.context, builder.sliderImages, builder.imagesSlider);
        builder.imagesSlider.setAdapter(galleryAdapter);
        // true draws the pages from last to first.
        builder.imagesSlider.setPageTransformer(true, new ZoomOutTransformation());
        galleryAdapter.setAutoSlideImages();

        ThumbnailsAdapter thumbnailsAdapter = new ThumbnailsAdapter(builder.thumbnailImages, builder.imagesSlider);
        // false gives a horizontal LinearLayoutManager.
        UiUtils.configRecyclerView(builder.context, builder.thumbnailsRecyclerView, false);
        builder.thumbnailsRecyclerView.setAdapter(thumbnailsAdapter);
        // Pages and thumbnails are matched by index, so page i marks thumbnail i. Until the first
        // page change, the flags the caller passed in stand.
        builder.imagesSlider.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // At most one flag ends up true. Paging to 2 of four thumbnails leaves false,
                // false, true, false.
                for (int i = 0; i < builder.thumbnailImages.size(); i++) {
                    builder.thumbnailImages.get(i).setSelected(i == position);
                }
                // The adapter reads these same objects, so a full refresh redraws every alpha from
                // the new flags.
                thumbnailsAdapter.notifyDataSetChanged();
                // Keeps the marked thumbnail in view when the row is wider than the screen.
                builder.thumbnailsRecyclerView.scrollToPosition(position);
            }
        });
    }

    private static class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ThumbnailImages> thumbnails;
        private final SliderPager imagesSlider;

        ThumbnailsAdapter(List<ThumbnailImages> thumbnails, SliderPager imagesSlider) {
            this.thumbnails = thumbnails;
            this.imagesSlider = imagesSlider;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item layout's root must be an ImageView, because onBindViewHolder casts itemView
            // to one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
            // The subclass is empty because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            ImageUtils.loadImageWithGlide(imageView.getContext(), thumbnails.get(position).getImage(), R.color.gray, imageView, true);
            // The marked thumbnail is drawn in full, the others faded.
            imageView.setAlpha(thumbnails.get(position).isSelected() ? 1f : 0.4f);
            // The position is read when the thumbnail is tapped, not when it is bound, so it
            // reflects the row's current place. The smooth scroll fires onPageSelected, which
            // moves the mark here.
            imageView.setOnClickListener(v -> imagesSlider.setCurrentItem(holder.getAdapterPosition(), true));
        }

        @Override
        public int getItemCount() {
            return thumbnails.size();
        }
    }

    static class Builder {
        private Activity context;
        private SliderPager imagesSlider;
        private List<String> sliderImages;
        private RecyclerView thumbnailsRecyclerView;
        private List<ThumbnailImages> thumbnailImages;

        Builder(Activity context) {
            this.context = context;
        }

        Builder setImagesSlider(SliderPager imagesSlider) {
            this.imagesSlider = imagesSlider;
            return this;
        }

        Builder setSliderImages(List<String> sliderImages) {
            this.sliderImages = sliderImages;
            return this;
        }

        Builder setThumbnailsRecyclerView(RecyclerView thumbnailsRecyclerView) {
            this.thumbnailsRecyclerView = thumbnailsRecyclerView;
            return this;
        }

        Builder setThumbnailImages(List<ThumbnailImages> thumbnailImages) {
            this.thumbnailImages = thumbnailImages;
            return this;
        }

        /**
         * Each call builds a new helper and adds another page listener to the same pager.
         */
        GallerySliderHelper create() {
            return new GallerySliderHelper(this);
        }
    }
}
