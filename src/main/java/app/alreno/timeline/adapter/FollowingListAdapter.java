package app.alreno.timeline.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

import java.util.ArrayList;

import app.alreno.api.ApiRequest;
import app.taltevia.profile.model.NetworkProfileSummary;

/**
 * The profiles a node follows: name and qualification; "View profile" opens the profile of the
 * row's node (its link), "Unfollow" stops following it and takes the row away.
 */
public class FollowingListAdapter extends BaseAdapter {
    public final BaseActivity activity;
    public final ListView listView;
    public final ArrayList<NetworkProfileSummary> profiles;

    public FollowingListAdapter(BaseActivity activity, ListView listView, ArrayList<NetworkProfileSummary> profiles) {
        this.activity = activity;
        this.listView = listView;
        this.profiles = profiles;
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    @Override
    public Object getItem(int position) {
        return profiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_health_networks_followers_row, parent, false);
        }
        final NetworkProfileSummary profile = profiles.get(position);
        ((TextView) view.findViewById(R.id.textViewTitle2)).setText(profile.title);
        ((TextView) view.findViewById(R.id.textViewCommentDet)).setText(profile.subtitle);
        ((TextView) view.findViewById(R.id.textViewCommentTime)).setText("");
        TextView unfollow = view.findViewById(R.id.textViewFollow);
        unfollow.setText(R.string.health_networks_un_follow);
        unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiRequest request = new ApiRequest(activity);
                request.callback = new ApiRequest.FollowRequestCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        profiles.remove(profile);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                };
                request.follow(profile.link, "UN_FOLLOW");
            }
        });
        view.findViewById(R.id.textViewViewProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorsProfile.class);
                intent.putExtra("NODEID", profile.link);
                activity.startActivity(intent);
            }
        });
        return view;
    }
}
