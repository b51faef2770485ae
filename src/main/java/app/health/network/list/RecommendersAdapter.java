/*
 * Binds recommender records to recycled rows with avatar, name, qualification, time since
 * creation, and follow and profile buttons. Each row's view holder lives in its tag, and each bind
 * attaches fresh listeners for that position. The follow button sends a request whose callback
 * flips the record's flag and relabels the button, and the profile button opens a profile screen.
 * Records of type PATIENT hide both buttons, and the item list is shared with the caller and
 * changed in place by the callback.
 */
package app.health.network.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedCircularImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.doctorsprofile.models.DoctoProfileRecommendersFollowListModel;

import java.util.ArrayList;

import app.util3.AppUtils;

public class RecommendersAdapter extends BaseAdapter
{

    public  BaseActivity activity;
    public  LayoutInflater inflater;
    /**
     * Not copied; RecommendFollowCallback flips flags on these same records.
     */
    public  ArrayList<DoctoProfileRecommendersFollowListModel> items;

    /**
     * listView is accepted but not stored.
     */
    public RecommendersAdapter(BaseActivity activity, ListView listView, ArrayList<DoctoProfileRecommendersFollowListModel> items)
    {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Returns 0 for every position, so row ids carry no identity.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final RecommendersViewHolder holder;

        // A holder is inflated and tagged only for a new row, and a recycled row reuses its
        // holder. Each value below is therefore set on every bind to replace the previous row's
        // content.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_health_networks_recommend_row, null);

            holder = new RecommendersViewHolder(convertView);
            convertView.setTag(holder);
        }

        else
        {
            holder = (RecommendersViewHolder) convertView.getTag();
        }

        holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.avatar.errorResId = R.drawable.default_doctor_icon_on_error;
        holder.avatar.loadingResId = R.drawable.loading;

        // Null and the text "null" are both treated as no image, and loadImage gets an empty
        // string.
        if (items.get(position).getProfileImg()!=null && !items.get(position).getProfileImg().equalsIgnoreCase("null"))
        holder.avatar.loadImage(items.get(position).getProfileImg(), 2);
        else holder.avatar.loadImage("", 2);

        holder.avatar.setOnClickListener(new RecommendEmptyClickListener(this));

        holder.nameText.setText(items.get(position).getName());
        holder.qualificationText.setText(items.get(position).getQualification());


        holder.dateText.setText(AppUtils.getTimeAgo(items.get(position).getCreated()));

        if (items.get(position).isFollowedByUser())
        {
            holder.followButton.setText(activity.getResources().getString(R.string.health_networks_un_follow));
        }

        else
        {
            holder.followButton.setText(activity.getResources().getString(R.string.health_networks_follow));
        }

        // Listeners are made on each bind, so a recycled row's buttons act on the position it
        // shows now.
        holder.followButton.setOnClickListener(new RecommendFollowClickListener(this, position, holder));

        holder.profileButton.setOnClickListener(new RecommendProfileClickListener(this, position));

        // Both branches set visibility, since a recycled row keeps whatever the last bound record
        // needed; getTYPE_HP_OR_OTHERS must not return null here.
        if (items.get(position).getTYPE_HP_OR_OTHERS().equalsIgnoreCase("PATIENT"))
        {
            holder.followButton.setVisibility(View.INVISIBLE);
            holder.profileButton.setVisibility(View.INVISIBLE);

        }

        else
        {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.profileButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views once per inflated row, so rebinding does not look them up
     * again.
     */
    public class RecommendersViewHolder
    {
        public CachedCircularImageView avatar;
        public MediumTextViewSecondary nameText;
        public SmallTextView qualificationText;
        public SmallTextView dateText;
        public MediumTextView followButton;
        public MediumTextView profileButton;



        public RecommendersViewHolder(View convertView)
        {
            avatar = (CachedCircularImageView) convertView.findViewById(R.id.imageViewUser);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.paperButtonAskQuestionRowBAse);
            nameText = (MediumTextViewSecondary) convertView.findViewById(R.id.textViewTitle2);
            qualificationText = (SmallTextView) convertView.findViewById(R.id.textViewCommentDet);
            dateText=(SmallTextView)convertView.findViewById(R.id.textViewCommentTime);
            followButton=(MediumTextView)convertView.findViewById(R.id.textViewFollow);
            profileButton=(MediumTextView)convertView.findViewById(R.id.textViewViewProfile);
        }

    }
}
