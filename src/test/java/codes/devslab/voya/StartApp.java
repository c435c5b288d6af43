/*
 * Runs the app's launch path once under Robolectric and records what appears. It starts the
 * manifest's launcher activity, moves the clock a second ahead and follows the screen that was
 * opened, if there is one. It then prints that screen's visible widgets and writes its decor view
 * out as a PNG.
 */
package codes.devslab.voya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would: the launcher activity named by the manifest, then, after the
 * splash's second, the screen it opens. Prints what that screen shows and saves it as
 * target/screenshots/first_screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // start() calls getComponent on this intent, so the manifest must declare a launcher
        // activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = start(launch);
        System.out.println("launcher activity (from the manifest): " + activity.getClass().getName());
        // The splash opens its next screen after a one-second delay, so the main looper's clock
        // must move that far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If nothing was opened, the launcher activity itself is the screen recorded.
        if (next != null) {
            activity = start(next);
        }
        System.out.println("first screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");

        View decor = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640dp screen at xhdpi (2x), so the bitmap is sized to a decor
        // of about 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/first_screen.png");
        // The path is relative to the working directory; mkdirs' result is ignored, so an existing
        // folder is fine.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is looked up from the intent's component name, so any activity the app opens
        // can be built.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible, and the
        // idle then runs the work it posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(View v, String indent) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button both extend TextView, so they are tested first, or they would print
        // as plain text.
        if (v instanceof Toolbar) {
            System.out.println(indent + "Toolbar \"" + ((Toolbar) v).getTitle() + "\"");
        } else if (v instanceof EditText) {
            System.out.println(indent + "EditText \"" + ((EditText) v).getText() + "\" hint \"" + ((EditText) v).getHint() + "\"");
        } else if (v instanceof Button) {
            System.out.println(indent + "Button \"" + ((Button) v).getText() + "\"");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + "Text \"" + ((TextView) v).getText() + "\"");
        } else if (v instanceof Spinner) {
            System.out.println(indent + "Spinner \"" + ((Spinner) v).getSelectedItem() + "\"");
        }
        // Children of a Spinner or Toolbar are not walked, because the one line above already
        // shows their selection or title. Children keep the same indent, so the outline is flat.
        if (v instanceof ViewGroup && !(v instanceof Spinner) && !(v instanceof Toolbar)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
