package app.selrelor.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.selrelor.model.SelreLorAttachment;
import com.privonex.health.hppatient.modules.selrelor.model.SelreLorModel;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLorEdit;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.attachments.AttachmentImageAdapter;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.selrelor.adapter.SelreLorAdapter;
import app.util3.AppUtils;

/**
 * The health journal's talk with the server: loads the entries into the journal list, and sends
 * a new entry (requestType 1), an edited one (2) or a delete (3) as a form, then acts on the
 * answer. It also shows the screen's picked attachments in its horizontalImageListView strip.
 */
public class JournalPresenter {

    public final BaseActivity context;
    public final AttachmentImageAdapter imageAdapter;
    public int requestType;

    /** Shows the given upload list in the screen's attachment strip. */
    public JournalPresenter(BaseActivity context, ArrayList<AttachImageModel> uploadList) {
        this(context, new AttachmentImageAdapter(context, (HorizontalListView) context.findViewById(R.id.horizontalImageListView), uploadList));
        imageAdapter.listView.setAdapter(imageAdapter);
    }

    public JournalPresenter(BaseActivity context, AttachmentImageAdapter imageAdapter) {
        this.context = context;
        this.imageAdapter = imageAdapter;
    }

    /** Loads the journal from offset (max entries, -1 for all) and shows it in the journal list. */
    public void loadEntries(int offset, int max) {
        final MySelreLor screen = (MySelreLor) context;
        String url = ApiUrls.allDailyLogsUrl + "token=" + PreferenceStore.getUserAuthToken(context)
                + "&offset=" + offset + "&max=" + max + "&tz=" + AppUtils.getTimeZoneId();
        new ApiRequester(context, url, false, screen.progressView).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                ArrayList<SelreLorModel> journals = parse(response);
                if (journals != null) {
                    screen.journalListView.setAdapter(new SelreLorAdapter(screen, journals));
                    screen.journalListView.refreshList();
                }
            }

            @Override
            public void responseFromLiveError(String errorMessage) {
            }
        });
    }

    /** The days of the reply, each a date row followed by its comments; null when it failed. */
    public static ArrayList<SelreLorModel> parse(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if (!reply.optBoolean("status")) {
                return null;
            }
            ArrayList<SelreLorModel> journals = new ArrayList<SelreLorModel>();
            JSONArray days = reply.optJSONArray("dailyLogs");
            for (int d = 0; days != null && d < days.length(); d++) {
                JSONObject day = days.getJSONObject(d);
                SelreLorModel header = new SelreLorModel();
                header.setType(0);
                header.setDate(day.optString("date"));
                journals.add(header);
                JSONArray comments = day.optJSONArray("comments");
                for (int c = 0; comments != null && c < comments.length(); c++) {
                    JSONObject comment = comments.getJSONObject(c);
                    SelreLorModel model = new SelreLorModel();
                    model.setType(comment.optInt("type", 1));
                    model.setDate(day.optString("date"));
                    model.setThreadID(comment.optLong("threadId"));
                    model.setCommentID(comment.optString("commentId"));
                    model.setMessageText(comment.optString("messageText"));
                    model.setDateCreated(comment.optString("dateCreated"));
                    model.setTime(comment.optString("time"));
                    model.setDateCreatedTimezone(comment.optString("dateCreatedTimezone"));
                    model.setName(comment.optString("name"));
                    model.setDesignation(comment.optString("designation"));
                    model.setProfileIcon(comment.optString("profileIcon"));
                    model.setEditable(comment.optBoolean("isEditable"));
                    JSONArray files = comment.optJSONArray("attachments");
                    for (int f = 0; files != null && f < files.length(); f++) {
                        JSONObject file = files.getJSONObject(f);
                        SelreLorAttachment attachment = new SelreLorAttachment();
                        attachment.setId(file.optInt("id"));
                        attachment.setObjectId(file.optString("objectId"));
                        attachment.setAttachmentName(file.optString("attachmentName"));
                        attachment.setMimeType(file.optString("mimeType"));
                        model.getAttachment().add(attachment);
                    }
                    journals.add(model);
                }
            }
            return journals;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The ids of the attachments in the upload list, comma separated. */
    public String attachmentIds() {
        StringBuilder ids = new StringBuilder();
        for (AttachImageModel image : imageAdapter.images) {
            ids.append(ids.length() == 0 ? "" : ",").append(image.getAttachmentId());
        }
        return ids.toString();
    }

    /** Sends the form of the current requestType and, once the server took it, updates the screen. */
    public void makeRequest(String url, String[] keys, String[] values) {
        View progress = context instanceof MySelreLor ? ((MySelreLor) context).progressView
                : context instanceof MySelreLorEdit ? ((MySelreLorEdit) context).progressView : null;
        final int type = requestType;
        new ApiClient(url, false, progress).postForm(context, keys, values, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                JSONObject reply;
                try {
                    reply = new JSONObject(result);
                } catch (Exception e) {
                    reply = new JSONObject();
                }
                if (!reply.optBoolean("status")) {
                    AppUtils.showCustomToast(context, reply.optString("err", context.getString(R.string.something_went_wrong)), Toast.LENGTH_SHORT);
                    return;
                }
                if (type == 2) {
                    context.setResult(Activity.RESULT_OK);
                    context.finish();
                    return;
                }
                if (type == 1) {
                    MySelreLor screen = (MySelreLor) context;
                    screen.messageEditText.setText("");
                    screen.fileUploadView.clear();
                    imageAdapter.refresh();
                }
                loadEntries(0, -1);
            }

            @Override
            public void responseFailure(VolleyError error) {
                AppUtils.showCustomToast(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }
}
