package com.privonex.health.hppatient.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.docviewer.DocumentViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import standin.StandInServer;

/**
 * The document viewer downloads its file through the system's download manager and then shows
 * it through the outside viewer address (whose page does not load here). No line of the first
 * commit starts this screen, so the tests start it by its intent with a file the server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentViewerTest extends NotesTest {

    static final String SUMMARY = "/api/logConsultationClientApi/logConsultationSummaryPdfLink/7001?token=";

    static DocumentViewer openDocument(MelsaVelHome home) {
        String token = app.prefs.PreferenceStore.getUserAuthToken(home);
        return start(new Intent(home, DocumentViewer.class).putExtra("FILE", StandInServer.HOST + SUMMARY + token));
    }

    @Test
    public void theDocumentIsDownloadedAndHandedToTheViewer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DocumentViewer viewer = openDocument(signIn(LAURA));
        DownloadManager downloads = (DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        long id = viewer.getSharedPreferences("MELSAVEL", 0).getLong("PREF_DOWNLOAD_ID", -1);
        DownloadManager.Request request = shadow.getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        assertTrue(shadowRequest.getUri().toString().startsWith(StandInServer.HOST + SUMMARY));
        assertEquals("application/pdf", shadowRequest.getMimeType().toString());

        // The system's part: the file is fetched from the server to the destination, then the
        // download-complete broadcast goes out.
        File saved = new File(shadowRequest.getDestination().getPath());
        saved.getParentFile().mkdirs();
        InputStream in = new URL(shadowRequest.getUri().toString()).openStream();
        FileOutputStream out = new FileOutputStream(saved);
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        advance(100);

        String shown = shadowOf(viewer.webView).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("http://docs.google.com/gview?embedded=true&url="));
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(viewer.fileUrl), shown);
    }

    @Test
    public void withoutStoragePermissionNothingIsDownloaded() {
        DocumentViewer viewer = openDocument(signIn(LAURA));
        assertEquals(0, shadowOf((DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals(null, shadowOf(viewer.webView).getLastLoadedUrl());
    }
}
