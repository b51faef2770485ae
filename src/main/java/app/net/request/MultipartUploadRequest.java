/*
 * Uploads one file as a multipart POST and delivers the JSON response as a string. The constructor
 * builds the MultipartEntity once, and getBody serializes it into memory through
 * ProgressOutputStream. getBodyContentType reads the boundary from the same entity, so the header
 * matches the body. getHeaders sends the stored Bearer token, while the token passed to the
 * constructor travels as a form part.
 */
package app.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.privonex.health.hppatient.controller.AppController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PreferenceStore;
import com.android.volley.toolbox.HttpHeaderParser;

public class MultipartUploadRequest extends Request {
    public final Response.Listener<String> listener;
    public final File file;
    public final String token;
    /**
     * Built in the constructor and written again on every getBody call, so any change after
     * queuing changes the body that is sent.
     */
    public MultipartEntity entity = new MultipartEntity();

    public MultipartUploadRequest(String url, Response.ErrorListener errorListener,
                                  Response.Listener<String> mCallback, File file, String token) {
        super(Request.Method.POST, url, errorListener);
        listener = mCallback;
        this.file = file;
        this.token = token;
        String fileStr = "01Feb2016 mFilePart  " + file;

        // The server receives the fixed filename "myImage.png" and type "image/png" whatever the
        // file really is. If a StringBody throws, the string parts after it are skipped, but the
        // file part has already been added.
        entity.addPart("attachment", new FileBody(file));
        try {
            entity.addPart("token", new StringBody(token));
            entity.addPart("filename", new StringBody("myImage.png"));
            entity.addPart("mimeType", new StringBody("image/png"));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e("UnsupportedEncodingException");
        }
    }


    @Override
    public void deliverResponse(Object response) {
        String str = (String) response;
        listener.onResponse(str);
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(new ProgressOutputStream(bos, file.length(), new ProgressListener() {

            }));
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new RuntimeException(e);
        }
        byte[] bytes = null;
        try {
            bytes = bos.toByteArray();
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();

            bytes = readBytesSafely(bos);
        }
        return bytes;


    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = Collections.emptyMap();
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        headers.put("authorization", "Bearer " + PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext()));

        return headers;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            json = new JSONObject(json).toString();


            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    // Retries the copy once after freeing memory and fails if memory is still insufficient
    public final byte[] readBytesSafely(ByteArrayOutputStream bos) {
        byte[] bytes = null;
        try {
            bytes = bos.toByteArray();
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();

            // Wrapping lets the error leave getBody as an unchecked exception.
            throw new RuntimeException(e);
        }
        return bytes;
    }


    // Counts written bytes to compute the upload progress
    public static class ProgressOutputStream extends FilterOutputStream {

        public final ProgressListener progressListener;
        /**
         * Holds only the file length, set once; a value of 0 turns off counting in both write
         * methods.
         */
        public long totalLength;
        public long bytesWritten;

        public ProgressOutputStream(OutputStream out, long totalLength,
                                    ProgressListener progressListener) {
            super(out);
            this.totalLength = totalLength;
            this.progressListener = progressListener;
            bytesWritten = 0;
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            if (progressListener != null && totalLength > 0) {
                bytesWritten++;
                final ProgressListener listener = progressListener;
                // totalLength is only the file size, but part headers and string parts are also
                // counted. A 1000-byte file with 1200 bytes written gives 120. An empty file skips
                // the division.
                long progressPercentage = (bytesWritten * 100) / totalLength;
            }
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            try {
                out.write(buffer, offset, length);

            } catch (OutOfMemoryError e) {
                System.gc();
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e1) {
                    e.printStackTrace();
                }

                e.printStackTrace();
                throw new IOException(e);
            }
            if (progressListener != null && totalLength > 0) {
                bytesWritten += length;
                final ProgressListener listener = progressListener;
                long progressPercentage = (bytesWritten * 100) / totalLength;
            }
        }
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    /**
     * Declares no methods; ProgressOutputStream only checks it for null before counting bytes.
     */
    public interface ProgressListener {

    }
}
