package app.attachments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.models.AttachImageModel;

import java.util.ArrayList;

/**
 * The attached images of a post in a horizontal strip: one square picture each, loaded from its
 * download link.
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
        CachedImageView image = convertView instanceof CachedImageView ? (CachedImageView) convertView : new CachedImageView(activity);
        int side = listView.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : listView.getLayoutParams().height;
        image.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        image.defaultImage = R.drawable.ask_question_attach;
        image.loadImage(images.get(position).getDownloadURL(), 2);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    /** Shows the list again after it changed. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
