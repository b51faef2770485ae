/*
 * Toolbar callbacks for the document viewer. Only closing has an effect: it finishes the viewer
 * activity. The start, error and retry hooks are empty.
 */
package app.document.viewer;

import com.privonex.health.hppatient.modules.docviewer.DocumentViewer;
import app.toolbar.ToolbarHelper;

public class DocumentViewerCallbacks implements ToolbarHelper.ActivityCallback {

    public final DocumentViewer documentViewer;

    public DocumentViewerCallbacks(DocumentViewer documentViewer) {
        this.documentViewer = documentViewer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onClose() {
        // Finishing here ends the viewer and its web view together.
        documentViewer.finish();
    }

    @Override
    public void onRetry() {
    }
}
