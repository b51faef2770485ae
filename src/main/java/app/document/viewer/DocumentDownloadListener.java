package app.document.viewer;

import android.net.Uri;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.docviewer.DocumentViewer;

import app.text.StringUtils2;

/**
 * Download callback for the document viewer. Once the file is saved on the device, the viewer URL
 * loaded in the web view is given the document's own address, which the remote viewer can fetch.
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
                .append(Uri.encode(documentViewer.fileUrl)).toString());
    }
}
