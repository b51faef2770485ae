/*
 * Drives a ListView that mixes section headers and subscription rows from a single list of
 * RemoteMonitoringModel, taking each item's view type from its string viewType. Type 1 inflates
 * the title layout with a TitleViewHolder, and type 2 inflates the subscription layout with a
 * SubscriptionViewHolder. Each holder is stored as the view's tag, so recycled views skip
 * inflation. A details click on a subscription row reaches the detail screen only through the host
 * activity's current fragment.
 */
package app.remote.monitoring.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.remote_monitoring.model.RemoteMonitoringModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.RemoteMonitoringDetailView;

import java.util.ArrayList;

import app.monitoring.plan.remote.RemoteMonitoringListFragment;
import app.monitoring.plan.view.SubscriptionViewHolder;
import app.monitoring.plan.view.TitleViewHolder;

public class RemoteMonitoringListAdapter extends BaseAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<RemoteMonitoringModel> models;

    public RemoteMonitoringListAdapter(Activity activity, ArrayList<RemoteMonitoringModel> models, ListView listView) {
        this.activity = activity;
        this.models = models;

        // Built once from the activity and reused for every row.
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a separate recycling pool per type, and each type must lie in 0 to 2; the
        // parsed values 1 and 2 fit.
        return 3;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // viewType must be a decimal integer string, e.g. "2" gives 2; a non-numeric value makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(models.get(position).getViewType());
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        TitleViewHolder titleViewHolder = null;
        SubscriptionViewHolder subscriptionViewHolder = null;
        int type = getItemViewType(position);

        // The type is compared as text, so type 2 matches "2". A type other than 1 or 2 passes
        // through getView with no inflation or binding.
        if (("" + type).equals("1")) {
            if (view == null) {
                view = inflater.inflate(R.layout.adapter_remote_monitoring_list_view_two, null);
                titleViewHolder = new TitleViewHolder(view);
                view.setTag(titleViewHolder);
            } else {
                // ListView hands back only views of the same type, so the tag holds the holder
                // made in this branch.
                titleViewHolder = (TitleViewHolder) view.getTag();
            }
        } else if (("" + type).equals("2")) {
            if (view == null) {
                view = inflater.inflate(R.layout.adapter_remote_monitoring_row_two, null);
                subscriptionViewHolder = new SubscriptionViewHolder(view);
                view.setTag(subscriptionViewHolder);
            } else {
                subscriptionViewHolder = (SubscriptionViewHolder) view.getTag();
            }
        }


        if (("" + type).equals("1")) {
            titleViewHolder.titleText.setText(models.get(position).getViewTypeTitle());
        } else if (("" + type).equals("2")) {
            subscriptionViewHolder.titleText.setText(models.get(position).getName());
            // The thumbnail URL is passed without a blank check, and the error and placeholder
            // resources are assigned right after the load call.
            subscriptionViewHolder.imageView.loadImage(models.get(position).getThumbnailUrl(), 2);
            subscriptionViewHolder.imageView.errorResId = R.drawable.monitoring_plan_default_icon;
            subscriptionViewHolder.imageView.placeholderResId = R.drawable.loading;
            subscriptionViewHolder.secondTitleText.setText(models.get(position).getTrackables());
            subscriptionViewHolder.thirdTitleText.setText(models.get(position).getOrganization());

            // The detail screen opens only when the host is MelsaVelHome showing a
            // RemoteMonitoringListFragment. The result is delivered to that fragment under its
            // detailRequestCode.
            subscriptionViewHolder.viewDetailsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity instanceof MelsaVelHome) {
                        if (((MelsaVelHome) activity).currentFragment != null && ((MelsaVelHome) activity).currentFragment instanceof RemoteMonitoringListFragment) {
                            RemoteMonitoringListFragment fragment = (RemoteMonitoringListFragment) ((MelsaVelHome) activity).currentFragment;
                            // The position is fixed when the row binds, but the model is read when
                            // the click happens, so the current item at that index is used.
                            RemoteMonitoringModel model = models.get(position);
                            Intent intent = new Intent(fragment.getActivity(), RemoteMonitoringDetailView.class);
                            // The model travels as an intent extra under "MODEL", so its type must
                            // be one that putExtra accepts, and the detail screen must read the
                            // same key.
                            intent.putExtra("MODEL", model);
                            fragment.startActivityForResult(intent, fragment.detailRequestCode);
                        }
                    }
                }
            });
        }

        return view;
    }
}
