package com.privonex.health.hppatient.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.fragments.TalteVia.ui.comments.CommentsOnItem;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewArticle;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewPost;
import com.privonex.health.hppatient.fragments.TalteVia.ui.healthnetworkprofile.ui.AlreNoProfileActivity;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.taltevia.model.AlreNoItem;
import app.taltevia.timeline.ui.TimelineFragment;

/** The user's timeline (from the Blog tab's "My timeline"): its items, like, repost, comments and the detail. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest extends NetworkTest {

    /** Signs in, opens the Blog tab and its "My timeline", and waits for the timeline's rows. */
    static TimelineFragment openTimeline() {
        MelsaVelHome home = signIn(LAURA);
        BlogTabTest.openBlog(home).getView().findViewById(R.id.textViewMyTimeline).performClick();
        final AlreNoProfileActivity profile = open(home, AlreNoProfileActivity.class);
        final TimelineFragment[] timeline = new TimelineFragment[1];
        waitUntil("the timeline", new Condition() {
            public boolean holds() {
                // The timeline is a page of the profile's tabs, held by their fragment's own manager.
                java.util.List<androidx.fragment.app.Fragment> pages = new java.util.ArrayList<androidx.fragment.app.Fragment>();
                for (androidx.fragment.app.Fragment tabs : profile.getSupportFragmentManager().getFragments()) {
                    pages.addAll(tabs.getChildFragmentManager().getFragments());
                }
                for (androidx.fragment.app.Fragment f : pages) {
                    if (f instanceof TimelineFragment && ((TimelineFragment) f).items != null && !((TimelineFragment) f).items.isEmpty()) {
                        timeline[0] = (TimelineFragment) f;
                    }
                }
                return timeline[0] != null;
            }
        });
        assertEquals("1 " + profile.getString(R.string.health_networks_following), profile.followingText.getText().toString());
        return timeline[0];
    }

    static View row(TimelineFragment timeline, int position) {
        ListView list = layOut(timeline.timelineList);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTimelineShowsTheFollowedDoctorsItemsAndALikeCanBeTakenBack() {
        final TimelineFragment timeline = openTimeline();
        assertEquals(2, timeline.items.size());
        View first = row(timeline, 0);
        assertEquals("Walking after meals", text(first, R.id.textViewTitle));
        assertEquals("Dr. Elena Castro", text(first, R.id.textViewAuthorName));
        first.findViewById(R.id.layoutLikeButton).performClick();
        waitUntil("the like", new Condition() {
            public boolean holds() {
                return timeline.items.get(0).liked;
            }
        });
        List<Map<String, Object>> likes = networkList("likes");
        assertEquals(1, likes.size());
        assertEquals("701", likes.get(0).get("itemId"));
        assertEquals("101", likes.get(0).get("userId"));
        assertEquals("1", text(row(timeline, 0), R.id.textViewLikeCount).trim());
        row(timeline, 0).findViewById(R.id.layoutLikeButton).performClick();
        waitUntil("the like taken back", new Condition() {
            public boolean holds() {
                return !timeline.items.get(0).liked;
            }
        });
        assertTrue(networkList("likes").isEmpty());
        assertEquals("", text(row(timeline, 0), R.id.textViewLikeCount).trim());
    }

    @Test
    public void anItemCanBeRepostedCommentedAndOpened() {
        final TimelineFragment timeline = openTimeline();
        row(timeline, 0).findViewById(R.id.layoutRepostButton).performClick();
        waitUntil("the repost", new Condition() {
            public boolean holds() {
                return "1".equals(timeline.items.get(0).repostCount);
            }
        });
        assertEquals("701", networkList("shares").get(0).get("itemId"));
        assertEquals("501", networkList("shares").get(0).get("nodeId"));

        row(timeline, 0).findViewById(R.id.layoutCommentButton).performClick();
        Intent comments = waitForStart(timeline.getActivity(), CommentsOnItem.class);
        java.util.Map<String, Object> earlier = new java.util.HashMap<String, Object>();
        earlier.put("itemId", "701");
        earlier.put("authorName", "Pablo Ruiz");
        earlier.put("comment", "Good advice");
        networkList("comments").add(earlier);
        final CommentsOnItem screen = start(comments);
        // The screen's own first load is in before the user writes.
        waitUntil("the item's comments", new Condition() {
            public boolean holds() {
                return screen.comments.size() == 1;
            }
        });
        screen.commentInput.setText("Thank you, doctor");
        screen.findViewById(R.id.textViewSendComment).performClick();
        waitUntil("the comment", new Condition() {
            public boolean holds() {
                return screen.comments.size() == 2;
            }
        });
        assertEquals("Laura Martin: Thank you, doctor", screen.comments.get(1));
        assertEquals("701", networkList("comments").get(1).get("itemId"));

        row(timeline, 1).findViewById(R.id.textViewReport).performClick();
        Intent article = waitForStart(timeline.getActivity(), TalteViaDetailViewArticle.class);
        assertEquals("703", ((AlreNoItem) article.getSerializableExtra("MODEL")).id);
        waitUntil("the view counted", new Condition() {
            public boolean holds() {
                return !networkList("views").isEmpty();
            }
        });
        assertEquals("703", networkList("views").get(0).get("itemId"));
        TalteViaDetailViewPost detail = start(article);
        assertEquals("Understanding blood pressure readings", detail.titleText.getText().toString());
    }
}
