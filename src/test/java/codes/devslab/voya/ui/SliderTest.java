/*
 * Checks the image slider screen with several images, one image and none. Each test opens the
 * slider through its static open method from the start screen, takes the launched intent and
 * starts the slider from it with a controller. The extras that open writes are therefore what the
 * slider reads. The tests wait for the pager to advance by itself, compare thumbnail alpha to find
 * the marked one, and destroy the activity to check that paging stops.
 */
package codes.devslab.voya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import codes.devslab.voya.R;
import codes.devslab.voya.VoyaTest;
import codes.devslab.voya.ui.start.StartActivity;
import codes.devslab.voya.utils.gallery_slider.SliderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The image slider pages the images it is given, advances by itself and marks the shown thumbnail. */
public class SliderTest extends VoyaTest {

    /**
     * Checks that the launched intent targets SliderActivity, then returns a controller so a test
     * can drive the lifecycle.
     */
    private static ActivityController<SliderActivity> sliderController(List<String> images) {
        StartActivity opener = start(StartActivity.class);
        SliderActivity.open(opener, new ArrayList<>(images));
        Intent next = nextStarted(opener);
        assertEquals(SliderActivity.class.getName(), next.getComponent().getClassName());
        return startController(SliderActivity.class, next);
    }

    private static SliderActivity slider(List<String> images) {
        return sliderController(images).get();
    }

    /**
     * The thumbnail list is laid out first, so its rows can be reached by adapter position.
     */
    private static RecyclerView thumbnails(SliderActivity activity) {
        return laidOut(activity.findViewById(R.id.rv_thumbnails));
    }

    @Test
    public void severalImagesArePagedAutomaticallyWithTheirThumbnailMarked() {
        SliderActivity activity = slider(Arrays.asList("http://127.0.0.1:8080/images/trip.png", "http://127.0.0.1:8080/images/trip.png", "http://127.0.0.1:8080/images/trip.png"));
        ViewPager pager = activity.findViewById(R.id.sp_slider);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, thumbnails(activity).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.ll_slider).isShown());
        assertFalse(activity.findViewById(R.id.tv_no_images).isShown());

        // After the first automatic advance, page 1 is current: its thumbnail is fully opaque and
        // the one for page 0 is dimmed.
        await(() -> pager.getCurrentItem() == 1);
        RecyclerView thumbnails = thumbnails(activity);
        assertEquals(1f, thumbnails.findViewHolderForAdapterPosition(1).itemView.getAlpha(), 0f);
        assertTrue(thumbnails.findViewHolderForAdapterPosition(0).itemView.getAlpha() < 1f);

        // Tapping a thumbnail moves the pager to that page at once.
        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void closedSliderStopsPaging() throws InterruptedException {
        ActivityController<SliderActivity> slider = sliderController(Arrays.asList("http://127.0.0.1:8080/images/trip.png", "http://127.0.0.1:8080/images/trip.png"));
        ViewPager pager = slider.get().findViewById(R.id.sp_slider);
        await(() -> pager.getCurrentItem() == 1);
        // After destroy, the test sleeps 2.5 seconds in real time and runs pending main-thread
        // work. The page is still 1, so no advance fires once the activity is gone.
        slider.pause().stop().destroy();
        Thread.sleep(2500);
        idle();
        assertEquals("no page turns after the slider closed", 1, pager.getCurrentItem());
    }

    @Test
    public void oneImageShowsWithoutTheNoImagesView() {
        SliderActivity activity = slider(Collections.singletonList("http://127.0.0.1:8080/images/trip.png"));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.sp_slider)).getAdapter().getCount());
        assertFalse(activity.findViewById(R.id.tv_no_images).isShown());
        ((Toolbar) activity.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertTrue("back closes it", activity.isFinishing());
    }

    @Test
    public void noImagesShowOnlyTheNoImagesView() {
        // An empty list hides the whole slider area and shows only the no-images text.
        SliderActivity activity = slider(Collections.emptyList());
        assertFalse(activity.findViewById(R.id.ll_slider).isShown());
        assertTrue(activity.findViewById(R.id.tv_no_images).isShown());
    }
}
