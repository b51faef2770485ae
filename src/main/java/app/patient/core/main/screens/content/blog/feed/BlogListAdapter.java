package app.patient.core.main.screens.content.blog.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.feed.view.PostViewHolder;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

import org.json.JSONObject;

import java.util.ArrayList;

/** The rows of the Blog tab: kind, title, the start of the text, author and how long ago. */
public class BlogListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<JSONObject> posts;

    public BlogListAdapter(Context context, ArrayList<JSONObject> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PostViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_blog_post_row, parent, false);
            holder = new PostViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PostViewHolder) view.getTag();
        }
        JSONObject post = posts.get(position);
        holder.typeBasedText.setText("HEALTH_TIP".equalsIgnoreCase(post.optString("itemType"))
                ? R.string.blog_type_health_tip : R.string.blog_type_post);
        holder.titleText.setText(post.optString("title"));
        holder.postSnippetText.setText(post.optString("description"));
        holder.drOrClinicNameText.setText(post.optString("authorName"));
        holder.dateText.setText(AppUtils.getTimeAgo(post.optString("createdAt")));
        return view;
    }
}
