package app.document.viewer;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privonex.health.hppatient.modules.docviewer.DocumentViewer;

/**
 * Keeps the document page in the viewer's web view and shows the title bar's progress while it
 * loads; a page that fails to load only ends the progress.
 */
public class DocumentWebViewClient extends WebViewClient {

    public final DocumentViewer documentViewer;

    public DocumentWebViewClient(DocumentViewer documentViewer) {
        this.documentViewer = documentViewer;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        documentViewer.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        documentViewer.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        documentViewer.progressView.setVisibility(View.GONE);
    }
}
