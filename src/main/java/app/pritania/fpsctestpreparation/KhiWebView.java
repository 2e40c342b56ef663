/*
 * Builds a screen holding one web view and, once when the activity is created, loads the address
 * passed in the starting intent's "id" extra.
 */
package app.pritania.fpsctestpreparation;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page of a jobs entry. karachi sends the page's url under the extra key "id".
 */
public class KhiWebView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define the id webView that is looked up below.
        setContentView(R.layout.activity_khi_web_view);
        WebView webView = findViewById(R.id.webView);
        // Links and redirects stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("id"));
    }
}
