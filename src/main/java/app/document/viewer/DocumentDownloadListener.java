package app.document.viewer;

import android.net.Uri;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.docviewer.DocumentViewer;

import app.text.StringUtils2;

/**
 * Download callback for the document viewer. The local path is turned into a file URI and appended
 * to the viewer URL loaded in the web view.
 */
public class DocumentDownloadListener implements BaseActivity.FileDownloadListiner {

    public final DocumentViewer documentViewer;

    public DocumentDownloadListener(DocumentViewer documentViewer) {
        this.documentViewer = documentViewer;
    }

    @Override
    public void downLoadCompleted(String filePath) {
        // Shows the downloaded file through the Google Docs embedded viewer
        documentViewer.webView.loadUrl(StringUtils2.newBuilder("http://docs.google.com/gview?embedded=true&url=")
                .append(Uri.parse("file:///" + filePath)).toString());
    }
}
