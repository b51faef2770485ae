package app.patient.core.main.screens.content.blog.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.BlogPostDetailView;
import com.privonex.health.hppatient.fragments.TalteVia.ui.healthnetworkprofile.ui.AlreNoProfileActivity;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The Blog tab of the home screen: the organisation's posts and health tips, newest first. A tap
 * on one stores its id as the blog id and opens it, as a blog push does. While the tab shows, the
 * title bar's action opens the doctor search (HomeDrawerListener). "My timeline" opens the user's
 * health network profile with its timeline.
 */
public class BlogFragment extends Fragment {
    public ArrayList<JSONObject> posts = new ArrayList<JSONObject>();
    public BlogListAdapter adapter;
    public ListView listView;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog, container, false);
        if (MelsaVelHome.instance != null) {
            MelsaVelHome.instance.toolbarBuilder.setDrawables(R.drawable.ic_drawer, 0, R.drawable.bb_my_doctors_gray, 0);
        }
        listView = view.findViewById(R.id.listViewBlog);
        emptyText = view.findViewById(R.id.textViewBlogEmpty);
        adapter = new BlogListAdapter(getActivity(), posts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                openPost(posts.get(position));
            }
        });
        view.findViewById(R.id.textViewMyTimeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AlreNoProfileActivity.class));
            }
        });
        loadPosts();
        return view;
    }

    public void loadPosts() {
        String url = ApiUrls.combinedPostsTipsUrl + "&token=" + PreferenceStore.getUserAuthToken(getActivity()) + "&offset=0&limit=50";
        new ApiRequester(getActivity(), url, false, ((BaseActivity) getActivity()).getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONArray items = new JSONObject(response).getJSONArray("items");
                    posts.clear();
                    for (int i = 0; i < items.length(); i++) {
                        posts.add(items.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });
    }

    public void openPost(JSONObject post) {
        PreferenceStore.setBlogId(getActivity(), post.optString("id"));
        Intent intent = new Intent(getActivity(), BlogPostDetailView.class);
        intent.putExtra("header", "HEALTH_TIP".equalsIgnoreCase(post.optString("itemType")) ? "HealthTip" : "HealthPost");
        startActivity(intent);
    }
}
