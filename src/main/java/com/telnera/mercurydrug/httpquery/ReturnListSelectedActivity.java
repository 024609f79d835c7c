/*
 * Displays the document named by the "link" extra through the Google Docs embedded viewer inside a
 * WebView. A non-cancelable loading dialog stays up until a page finishes. showPdfFile shows the
 * dialog, loads the viewer URL and installs a WebViewClient. That client sends taps on PDF links
 * from the advisories host back through showPdfFile, and reloads the original link when a page
 * finishes without having started.
 */
package com.telnera.mercurydrug.httpquery;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

public class ReturnListSelectedActivity extends TransitionActivity {
    private WebView webView;
    private ProgressDialog mProgressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.return_list_selected);

        mProgressDialog = new ProgressDialog(this);
        // Because the dialog is not cancelable, the user cannot dismiss it; only onPageFinished
        // does.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));

        webView = (WebView) findViewById(R.id.webView1);

        String url = getIntent().getStringExtra("link");
        webView.getSettings().setBuiltInZoomControls(true);

        showPdfFile(url);


    }

    private void showPdfFile(final String url) {
        mProgressDialog.show();
        webView.invalidate();


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Uri.encode percent-encodes the target URL so its own ? and & characters stay inside the
        // viewer's url parameter instead of splitting the query.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));

        webView.setWebViewClient(new WebViewClient() {
            // Set by onPageStarted and never cleared, so once any page has started, every later
            // finish dismisses the dialog.
            boolean checkOnPageStartedCalled = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();

                view.loadUrl(url.toString());
                // extension is the text from the last dot to the end. For a link ending in
                // report.pdf it is ".pdf", which together with the host check sends the link back
                // through the viewer.
                String extension = url.toString().substring(url.toString().lastIndexOf("."));
                if (("www.telnera.net".equals(url.getHost()) && (extension.equals(".pdf")))) {
                    showPdfFile(request.getUrl().toString());
                    return true;
                }

                // Return false means this WebView handles the url, true means the
                // url has already been handled
                view.loadUrl(url.toString());
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                checkOnPageStartedCalled = true;
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {

                if (checkOnPageStartedCalled) {
                    mProgressDialog.dismiss();
                } else {
                    // A finish with no start seen reruns showPdfFile on the original link, which
                    // shows the dialog again and installs a fresh client.
                    showPdfFile(url);
                }
            }
        });

    }
}
