/*
 * Shows a gallery of image URLs passed in by open(). onCreate binds the views, then unpacks the
 * list. initGallery builds a thumbnail entry per image and hands both lists, the pager and the
 * thumbnail RecyclerView to GallerySliderHelper. When the list is empty it shows a no-images
 * message instead.
 */
package codes.devslab.voya.utils.gallery_slider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import codes.devslab.voya.R;
import codes.devslab.voya.utils.gallery_slider.widgets.SliderPager;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SliderActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sp_slider)
    SliderPager imagesSlider;
    @BindView(R.id.rv_thumbnails)
    RecyclerView rvThumbnails;
    @BindView(R.id.ll_slider)
    View llSlider;
    @BindView(R.id.tv_no_images)
    View noImages;

    private List<String> sliderImages = new ArrayList<>();
    private List<ThumbnailImages> thumbnailImages = new ArrayList<>();

    /**
     * The list is wrapped with Parceler and put in a Bundle, and that Bundle goes in the Intent;
     * both use the key "images", which onCreate reads back the same way.
     */
    public static void open(Context context, List<String> images) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("images", Parcels.wrap(images));
        Intent intent = new Intent(context, SliderActivity.class);
        intent.putExtra("images", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        // Binding must come before setUpViews, which uses the bound views.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getBundleExtra("images");
        // Without the extra, sliderImages stays an empty list, so initGallery hides the slider and
        // shows the no-images view.
        if (bundle != null)
            sliderImages = Parcels.unwrap(bundle.getParcelable("images"));

        setUpViews();
    }

    private void setUpViews() {
        initToolbar();
        initGallery();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // An empty title keeps the toolbar free of text beside the back icon.
        setTitle("");
        // The back icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void initGallery() {
        // Build the thumbnail list from the slider images, flagging only the first one
        if (!sliderImages.isEmpty())
            thumbnailImages.add(new ThumbnailImages(sliderImages.get(0), true));

        if (sliderImages.size() > 1)
            for (int i = 1; i < sliderImages.size(); i++)
                thumbnailImages.add(new ThumbnailImages(sliderImages.get(i), false));

        // showSlider and hideSlider each make one of llSlider and noImages visible and the other
        // gone.
        if (sliderImages.size() == 0) {
            hideSlider();
        } else {
            showSlider();
            // The thumbnail list is complete before it reaches the builder, and create() is called
            // only after every setter.
            new GallerySliderHelper.Builder(this)
                    .setImagesSlider(imagesSlider)
                    .setSliderImages(sliderImages)
                    .setThumbnailsRecyclerView(rvThumbnails)
                    .setThumbnailImages(thumbnailImages)
                    .create();
        }
    }

    private void showSlider() {
        llSlider.setVisibility(View.VISIBLE);
        noImages.setVisibility(View.GONE);
    }

    private void hideSlider() {
        llSlider.setVisibility(View.GONE);
        noImages.setVisibility(View.VISIBLE);
    }

}
