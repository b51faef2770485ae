package com.privonex.health.hppatient.network;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.BlogPostDetailView;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.patient.core.main.screens.content.blog.feed.BlogFragment;

/** The Blog tab lists the posts and tips, opens one, and its title bar action searches doctors. */
@RunWith(RobolectricTestRunner.class)
public class BlogTabTest extends NetworkTest {

    static BlogFragment openBlog(MelsaVelHome home) {
        tapTab(home, R.id.tabBlog);
        final BlogFragment blog = (BlogFragment) home.currentFragment;
        waitUntil("the blog posts", new Condition() {
            public boolean holds() {
                return blog.listView != null && blog.listView.getCount() > 0;
            }
        });
        return blog;
    }

    @Test
    public void theBlogTabListsPostsAndTipsAndOpensOne() {
        MelsaVelHome home = signIn(LAURA);
        BlogFragment blog = openBlog(home);
        ListView list = layOut(blog.listView);
        assertEquals(2, list.getCount());
        View first = list.getChildAt(0);
        assertEquals("Drink water through the day", ((TextView) first.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Health tip", ((TextView) first.findViewById(R.id.textViewTypeBasedText)).getText().toString());
        assertEquals("Dr. Marc Vidal", ((TextView) first.findViewById(R.id.textViewDrOrClinicName)).getText().toString());
        tapRow(list, 1);
        Intent open = waitForStart(home, BlogPostDetailView.class);
        assertEquals("HealthPost", open.getStringExtra("header"));
        final BlogPostDetailView post = start(open);
        waitUntil("the post", new Condition() {
            public boolean holds() {
                return post.titleText.getText().length() > 0;
            }
        });
        assertEquals("Walking after meals", post.titleText.getText().toString());
        assertEquals("A short walk after dinner helps to keep blood sugar steady.", post.descriptionText.getText().toString());
        assertEquals("701", networkList("views").get(0).get("itemId"));
    }

    @Test
    public void onTheBlogTabTheTitleBarActionShowsAndOpensTheDoctorSearch() {
        MelsaVelHome home = signIn(LAURA);
        openBlog(home);
        assertEquals(View.VISIBLE, home.toolbarBuilder.primaryActionIcon.getVisibility());
        home.toolbarBuilder.primaryActionIcon.performClick();
        waitForStart(home, SearchDoctorList.class);
        tapTab(home, R.id.tabContacts);
        assertEquals(View.GONE, home.toolbarBuilder.primaryActionIcon.getVisibility());
    }
}
