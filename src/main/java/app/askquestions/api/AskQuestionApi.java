package app.askquestions.api;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiUrls;
import app.askquestions.listener.AskQuestionFragment;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseModel;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;

import org.json.JSONObject;

import java.util.List;

/**
 * The actions on a question that need only the server: a reminder to the doctor, thanks to the
 * doctor, and dropping the user's draft question. After thanks or a dropped draft the questions
 * list on screen is loaded again.
 */
public class AskQuestionApi {
    public final Activity activity;
    public final Fragment fragment;

    public AskQuestionApi(Activity activity) {
        this(null, activity);
    }

    public AskQuestionApi(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /** Told how an action went; each caller hears the names it knows. */
    public interface ActionCallback {
        default void onSuccess() {
        }

        default void onFailure() {
        }

        default void onReminderSent() {
        }

        default void onSkipped() {
        }
    }

    public void sendReminder(BaseModel question, final ActionCallback callback) {
        call(ApiUrls.sendQuestionReminderUrl + "questionId=" + question.getId(), R.string.ask_question_reminder_sent, new Runnable() {
            @Override
            public void run() {
                callback.onReminderSent();
                callback.onSuccess();
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.onSkipped();
                callback.onFailure();
            }
        });
    }

    public void thankDoctor(final AskQuestionModel question) {
        call(ApiUrls.questionThankDoctorUrl + "questionId=" + question.getId(), R.string.ask_question_thanks_sent, new Runnable() {
            @Override
            public void run() {
                question.setThankDoctor(true);
                refreshLists();
            }
        }, null);
    }

    public void sendThanks(BaseModel question) {
        call(ApiUrls.questionThankDoctorUrl + "questionId=" + question.getId(), R.string.ask_question_thanks_sent, new Runnable() {
            @Override
            public void run() {
                refreshLists();
            }
        }, null);
    }

    public void cancelDraft() {
        call(ApiUrls.discardDraftQuestionUrl, R.string.ask_question_draft_discarded, new Runnable() {
            @Override
            public void run() {
                refreshLists();
            }
        }, null);
    }

    /** One GET with the user's token; done runs on "status" true (after a toast), failed otherwise. */
    public void call(String url, final int doneText, final Runnable done, final Runnable failed) {
        new ApiRequester(activity, url + "&token=" + PreferenceStore.getUserAuthToken(activity), false, null)
                .fetch(false, new ApiRequester.ResponseListener() {
                    @Override
                    public void responseFromCache(String response) {
                    }

                    @Override
                    public void responseFromLive(String response) {
                        boolean ok = false;
                        try {
                            ok = new JSONObject(response).optBoolean("status");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ok) {
                            AppUtils.showCustomToast(activity, activity.getString(doneText), Toast.LENGTH_SHORT);
                            done.run();
                        } else if (failed != null) {
                            failed.run();
                        }
                    }

                    @Override
                    public void responseFromLiveError(String errorMessage) {
                        if (failed != null) {
                            failed.run();
                        }
                    }
                });
    }

    /** Loads the questions list again, in the fragment given or in every one the screen shows. */
    public void refreshLists() {
        if (fragment instanceof AskQuestionFragment) {
            ((AskQuestionFragment) fragment).reload();
        } else if (activity instanceof FragmentActivity) {
            refresh(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        }
    }

    public static void refresh(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof AskQuestionFragment && f.isAdded()) {
                ((AskQuestionFragment) f).reload();
            }
            if (f.isAdded()) {
                refresh(f.getChildFragmentManager().getFragments());
            }
        }
    }
}
