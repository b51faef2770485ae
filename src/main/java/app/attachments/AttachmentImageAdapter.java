package app.attachments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.models.AttachImageModel;

import java.util.ArrayList;

/**
 * The thumbnails of a list of attachments in a horizontal strip, each loaded from its download
 * URL (its error icon when the load fails). The list is the caller's: refresh() redraws it.
 */
public class AttachmentImageAdapter extends BaseAdapter {

    public final Activity activity;
    public final HorizontalListView listView;
    public final ArrayList<AttachImageModel> images;

    public AttachmentImageAdapter(Activity activity, HorizontalListView listView, ArrayList<AttachImageModel> images) {
        this.activity = activity;
        this.listView = listView;
        this.images = images;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttachImageModel image = images.get(position);
        CachedImageView view = new CachedImageView(activity);
        int side = listView.getLayoutParams() != null && listView.getLayoutParams().height > 0
                ? listView.getLayoutParams().height : (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.1);
        view.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        view.errorResId = image.getDefaultErrorIcon();
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.loadImage(image.getDownloadURL(), 2);
        return view;
    }
}
