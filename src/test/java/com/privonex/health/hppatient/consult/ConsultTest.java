package com.privonex.health.hppatient.consult;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.HomeTest;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.prefs.PreferenceStore;

import org.json.JSONObject;

import app.askquestions.listener.AskQuestionFragment;
import app.consultation.logdetail.ConsultationServiceFragment;
import app.hplist.ui.HpListFragment;
import app.priralin.list.ObriLioListFragment;

/** The steps the consultation tests share: the Consultation tab's sub-tabs and their rows, and the server's records. */
public abstract class ConsultTest extends HomeTest {

    /** Opens the Consultation tab and waits until its three sub-tabs are made. */
    public static ConsultationServiceFragment openConsultation(MelsaVelHome home) {
        tapTab(home, R.id.tabConsultation);
        final ConsultationServiceFragment consultation = (ConsultationServiceFragment) home.currentFragment;
        waitUntil("the consultation tabs", new Condition() {
            public boolean holds() {
                return consultation.fragments != null && consultation.fragments.size() == 3 && consultation.fragments.get(0).isAdded();
            }
        });
        // The tab builds its sub-tabs from the stored services, then again from the server's answer.
        settle(2000);
        waitUntil("the consultation tabs again", new Condition() {
            public boolean holds() {
                return consultation.fragments.size() == 3 && consultation.fragments.get(0).isAdded();
            }
        });
        return consultation;
    }

    /** The video sub-tab once it shows the given number of rows. */
    public static ObriLioListFragment videoList(MelsaVelHome home, final int rows) {
        final ConsultationServiceFragment consultation = openConsultation(home);
        waitUntil(rows + " rows of video consultations", new Condition() {
            public boolean holds() {
                ObriLioListFragment video = (ObriLioListFragment) consultation.fragments.get(0);
                return video.isAdded() && video.adapter.getItemCount() == rows;
            }
        });
        return (ObriLioListFragment) consultation.fragments.get(0);
    }

    public static RecyclerView layOut(RecyclerView rows) {
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /** The view of the row at this position, laid out. */
    public static View row(RecyclerView rows, int position) {
        return layOut(rows).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The question form, opened from the My Doctors tab's ask button of the first doctor (Dr. Elena Castro). */
    public static AskNewQuestion askFromMyDoctors(MelsaVelHome home) {
        return askFormFromMyDoctors(home).get();
    }

    /** The same, with the host's control of the form's life (to close it as the system does). */
    public static ActivityController<AskNewQuestion> askFormFromMyDoctors(MelsaVelHome home) {
        tapTab(home, R.id.tabBelmeVex);
        final HpListFragment doctors = (HpListFragment) home.currentFragment;
        waitUntil("the doctors", new Condition() {
            public boolean holds() {
                return doctors.adapter != null && doctors.adapter.getCount() == 3;
            }
        });
        ListView list = layOut(doctors.listView.getListViewCustom());
        list.getChildAt(0).findViewById(R.id.imageViewAskQuestion).performClick();
        ActivityController<AskNewQuestion> controller = Robolectric.buildActivity(AskNewQuestion.class,
                waitForStart(home, AskNewQuestion.class)).setup();
        final AskNewQuestion form = controller.get();
        waitUntil("the doctor and the price on the form", new Condition() {
            public boolean holds() {
                return form.doctorNameText.getText().length() > 0 && form.priceText.getText().length() > 0;
            }
        });
        return controller;
    }

    /** The Text sub-tab of the Consultation tab once it shows the given number of questions. */
    public static AskQuestionFragment questionList(MelsaVelHome home, final int count) {
        ConsultationServiceFragment consultation = openConsultation(home);
        consultation.tabLayout.getTabAt(2).select();
        advance(800);
        final ConsultationServiceFragment tabs = consultation;
        waitUntil(count + " questions", new Condition() {
            public boolean holds() {
                AskQuestionFragment questions = (AskQuestionFragment) tabs.fragments.get(2);
                // The tab builds its sub-tabs again when the organisation's services arrive: the
                // text sub-tab is chosen again until it shows.
                if (!questions.isAdded() && tabs.tabLayout.getTabCount() > 2) {
                    tabs.tabLayout.getTabAt(2).select();
                }
                return questions.isAdded() && questions.adapter != null && questions.adapter.getCount() == count;
            }
        });
        AskQuestionFragment questions = (AskQuestionFragment) consultation.fragments.get(2);
        layOut(questions.listView.getListViewCustom());
        // Showing the last row asks for the next page (the adapter's paging): let that answer in.
        settle(1500);
        return questions;
    }

    /** Runs the main looper for a while of real time, so that answers on their way are handled. */
    public static void settle(long millis) {
        final long until = System.currentTimeMillis() + millis;
        waitUntil("the answers on their way", new Condition() {
            public boolean holds() {
                return System.currentTimeMillis() > until;
            }
        });
    }

    /** The row of the question at this position, laid out. */
    public static View questionRow(AskQuestionFragment questions, int position) {
        ListView list = layOut(questions.listView.getListViewCustom());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** This part's own records in the stand-in server (seed-consult.json and what it adds). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> consultPart() {
        try {
            Class<?> api = Class.forName("standin.ConsultationsApi");
            Method data = api.getDeclaredMethod("data");
            data.setAccessible(true);
            return (Map<String, Object>) data.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes Dr. Castro's questions free (the server's offering costs nothing). */
    @SuppressWarnings("unchecked")
    public static void freeQuestions() {
        for (Map<String, Object> t : (List<Map<String, Object>>) consultPart().get("textConsultations")) {
            t.put("cost", "0");
        }
    }

    /** A question the signed-in user asked Dr. Castro, sent to the server as the form sends it; its id. */
    public static String ask(Context context, String text) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/questionClientApi/addQuestion").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "question=" + URLEncoder.encode(text, "UTF-8") + "&relation=self&employeeId=e0000000-0000-4000-8000-000000000301&token="
                    + PreferenceStore.getUserAuthToken(context);
            c.getOutputStream().write(body.getBytes("UTF-8"));
            String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            return new JSONObject(reply).getJSONObject("question").getString("id");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The questions the server holds for a user. */
    public static List<Map<String, Object>> questionsOf(String userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> q : serverList("questions")) {
            if (userId.equals(String.valueOf(q.get("userId")))) {
                mine.add(q);
            }
        }
        return mine;
    }

    /** Every screen the activity started since last asked. */
    public static List<Intent> started(Activity from) {
        List<Intent> all = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            all.add(next);
        }
        return all;
    }

    /** The last start of this screen (a tab set up again starts it again from its new fragment). */
    public static Intent find(List<Intent> intents, Class<? extends Activity> type) {
        for (int i = intents.size() - 1; i >= 0; i--) {
            Intent intent = intents.get(i);
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** A record the stand-in server holds ("appointments", "questions" ...), by its id. */
    public static Map<String, Object> record(String list, String id) {
        for (Map<String, Object> m : serverList(list)) {
            if (id.equals(String.valueOf(m.get("id")))) {
                return m;
            }
        }
        return null;
    }
}
