package codes.devslab.voya.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class UiUtils {

    /**
     * Draws the view as it is now; a view not laid out yet gives a 1 x 1 bitmap.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void configRecyclerView(Context context, RecyclerView recyclerView, boolean isVertical) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
    }

    public static void configGridRecyclerView(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    /**
     * Makes the toolbar the screen's action bar with the title and navigation icon. A null
     * listener makes the icon act as back.
     */
    public static void setUpToolBar(AppCompatActivity activity, Toolbar toolbar, String title, int navigationIcon,
                                    View.OnClickListener navigationListener) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setNavigationOnClickListener(navigationListener != null ? navigationListener : v -> activity.onBackPressed());
    }
}
