package codes.devslab.voya.data.entity;

import android.graphics.drawable.Drawable;

/**
 * One tile of the home grid; id is one of HomeContentTypes.
 */
public class HomeContent {
    private int id;
    private String title;
    private Drawable image;

    public HomeContent(int id, String title, Drawable image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getImage() {
        return image;
    }
}
