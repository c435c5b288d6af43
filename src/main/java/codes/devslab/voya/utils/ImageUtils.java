package codes.devslab.voya.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Image loads from a URL or file path, showing the placeholder until the image is there (and
 * instead of it when there is no path).
 */
public class ImageUtils {

    public static void loadImageWithPicasso(Context context, String url, int placeholder, ImageView imageView, boolean centerCrop) {
        RequestCreator request = Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).placeholder(placeholder);
        if (centerCrop) {
            request = request.fit().centerCrop();
        }
        request.into(imageView);
    }

    public static void loadImageWithGlide(Context context, String url, int placeholder, ImageView imageView, boolean centerCrop) {
        RequestOptions options = new RequestOptions().placeholder(placeholder);
        Glide.with(context).load(url).apply(centerCrop ? options.centerCrop() : options).into(imageView);
    }

    public static void clearGlideCache(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
    }
}
