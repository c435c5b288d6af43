/*
 * Shows the contact screen: open starts it from a given Context, and onCreate sets the layout and
 * a toolbar with a back icon and the contact-us title.
 */
package codes.devslab.voya.ui.contact_us;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import codes.devslab.voya.R;
import codes.devslab.voya.utils.UiUtils;

/**
 * Tells the user how to reach the app's team.
 */
public class ContactUsActivity extends AppCompatActivity {

    /**
     * Pass an activity context: the intent carries no new-task flag.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, ContactUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // The null last argument is passed straight to UiUtils.setUpToolBar.
        UiUtils.setUpToolBar(this, findViewById(R.id.toolbar), getString(R.string.contact_us), R.drawable.ic_back, null);
    }
}
