/*
 * Supplies one page per image URL to a SliderPager and can advance the pager on a timer. Each page
 * is inflated from the slider item layout and filled through ImageUtils. The inflated view itself
 * serves as the page key. A Timer thread posts a Runnable to a Handler every two seconds until the
 * pager detaches.
 */
package codes.devslab.voya.utils.gallery_slider;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import codes.devslab.voya.R;
import codes.devslab.voya.utils.ImageUtils;
import codes.devslab.voya.utils.gallery_slider.widgets.SliderPager;

import uk.co.senab.photoview.PhotoView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

class GalleryAdapter extends PagerAdapter {
    private List<String> imageList;
    private Context mContext;

    /**
     * Static, so it is shared by every instance. It is one more than the image count so the wrap
     * in update lands after the last index: with 3 images it is 4.
     */
    private static int NUM_PAGES;
    private static int currentPage;

    private LayoutInflater inflater;
    private SliderPager viewPager;
    private PhotoView imageView;
    private Handler handler;
    private Runnable update;
    private Timer timer;
    private boolean autoSlide = true;

    GalleryAdapter(Context context, List<String> images, SliderPager viewPager) {
        mContext = context;
        imageList = images;
        this.viewPager = viewPager;
        inflater = LayoutInflater.from(context);
        NUM_PAGES = images.size() + 1;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated view as the key, so identity is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_slider, container, false);
        setUpViews(view, position);
        container.addView(view);
        return view;
    }

    private void setUpViews(ViewGroup view, int position) {
        // This must run before setImages, which reads this field rather than a parameter; the
        // field holds the most recently built page.
        imageView = view.findViewById(R.id.photoView);
        setImages(position);
    }

    private void setImages(int position) {
        // An empty URL clears any Glide image on the view instead of loading one.
        if (!imageList.get(position).isEmpty())
            ImageUtils.loadImageWithGlide(mContext, imageList.get(position), R.color.gray, imageView, true);
        else ImageUtils.clearGlideCache(mContext, imageView);

    }

    public void setAutoSlideImages() {
        currentPage = viewPager.getCurrentItem();

        // Handler() binds to the calling thread's Looper, so update runs there and not on the
        // Timer thread.
        handler = new Handler();
        update = () -> {
            // The post-increment shows currentPage, then advances it. With 3 images from page 0
            // the pager shows 0, 1 and 2; then currentPage is 3, resets to 0, and 0 shows again.
            if (currentPage == NUM_PAGES - 1)
                currentPage = 0;
            viewPager.setCurrentItem(currentPage++, true);
        };

        // The timer stops when the pager leaves its window, as the screen is destroyed.
        timer = new Timer();
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                timer.cancel();
                handler.removeCallbacks(update);
            }
        });
        timer.schedule(new TimerTask() { // This will be used to auto slide images every 2 seconds
            @Override
            public void run() {
                // While autoSlide is false the timer keeps running and its ticks are skipped.
                if (autoSlide) {
                    handler.post(update);
                }
            }
        }, 1000, 2000);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned.
        container.removeView((View) object);
    }
}
