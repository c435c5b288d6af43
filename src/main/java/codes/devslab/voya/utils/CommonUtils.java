package codes.devslab.voya.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Patterns;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtils {

    public static boolean isEmailValid(String mail) {
        return Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }

    /**
     * Turns the server's "yyyy-MM-dd HH:mm:ss" time into text such as "5 minutes ago". Text in
     * another form is returned as it is.
     */
    public static String timeStampToTimesAgo(String timeStamp) {
        try {
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timeStamp).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException | NullPointerException e) {
            return timeStamp;
        }
    }

    /**
     * Rounds half up to the given number of decimal places: 3.45 to one place is "3.5".
     */
    public static String round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Starts the app again from its launcher screen in a new task and closes this screen.
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
