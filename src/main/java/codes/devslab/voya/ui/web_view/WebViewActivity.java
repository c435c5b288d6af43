/*
 * Opens a web page in its own screen. open packs a title and a URL into the intent, and onCreate
 * reads both back to title the toolbar and load the page.
 */
package codes.devslab.voya.ui.web_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import codes.devslab.voya.R;
import codes.devslab.voya.utils.UiUtils;

/**
 * Shows a web page inside the app, with the given title in its toolbar.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * The "title" and "url" extra keys here must match the ones onCreate reads back.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A null listener makes the back icon call onBackPressed, which closes this screen.
        UiUtils.setUpToolBar(this, toolbar, getIntent().getStringExtra("title"), R.drawable.ic_back, null);
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
