/*
 * Shows profile items as three row kinds chosen by each item's type. "single_text" rows have text
 * and an icon, and "two_text" rows have a title, text, an icon and a read-more link. Every other
 * type becomes a location row with a title, text and an icon from a resource. getItemViewType and
 * getView use the same type test, so the list hands each row kind only views of its own layout.
 * The read-more link opens a detail screen using data held by the listener.
 */
package app.health.network.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.modules.doctorsprofile.models.ProfileListItemModel;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailView;

import java.util.ArrayList;

import app.health.network.profile.ProfileReadMoreListener;

public class ProfileListAdapter extends BaseAdapter
{

    public LayoutInflater inflater;
    public ArrayList<ProfileListItemModel> items;
    /**
     * getCount returns this instead of items.size(), so fewer rows than items holds may be shown.
     * It must not exceed items.size(), or getItem and getView throw IndexOutOfBoundsException for
     * the extra positions.
     */
    public int count;
    /**
     * Starts null, which leaves read-more clicks doing nothing; once set, it must be a
     * ProfileReadMoreListener, because the click handler casts it.
     */
    public ProfileListItemListener listener;

    /**
     * Declares no methods; it only gives the listener field a type.
     */
    public interface ProfileListItemListener
    {
    }

    public ProfileListAdapter(BaseActivity activity, ArrayList<ProfileListItemModel> items, int count)
    {
        this.items = items;
        inflater = LayoutInflater.from(activity);
        this.count = count;

    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getViewTypeCount()
    {
        // Matches the values 0, 1 and 2 returned by getItemViewType; Android requires each view
        // type to be below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Must match the row kinds chosen in getView so recycled views share the same layout.
        String type = items.get(position).getType();
        // Type must not be null. The test ignores case, so "Single_Text" gives 0; "location" or
        // any unknown type gives 2.
        if (type.equalsIgnoreCase("single_text"))
        {
            return 0;
        }
        else if (type.equalsIgnoreCase("two_text"))
        {
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // The list only passes a convertView from a row of the same view type, so inflating only
        // on null is enough.
        if (items.get(position).getType().equalsIgnoreCase("single_text"))
        {
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.adapter_doctor_profile_list_item_row, null);
            }
            TextView textViewTitle = (TextView) convertView.findViewById(R.id.textViewContent);
            textViewTitle.setText(items.get(position).getItemText());

            CachedImageView imageViewIcon = (CachedImageView) convertView.findViewById(R.id.imageViewIcon);
            imageViewIcon.errorResId = R.drawable.no_image_error;
            imageViewIcon.loadingResId = R.drawable.loading;
            // A non-empty URL is loaded through the cached view. Null or empty falls back to the
            // item's drawable resource id, which is shown through showDefault.
            if (items.get(position).getImageUrl() != null && items.get(position).getImageUrl().length() > 0)
            {
                imageViewIcon.loadImage(items.get(position).getImageUrl(), 3);
            }
            else
            {
                int image = items.get(position).getImageResorseId();
                imageViewIcon.imageView.setImageResource(image);
                imageViewIcon.showDefault();

            }
            return convertView;
        }
        else if (items.get(position).getType().equalsIgnoreCase("two_text"))
        {

            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.adapter_doctor_profile_full_list_item_second_type_row, null);
            }

            TextView textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            TextView textViewContent = (TextView) convertView.findViewById(R.id.textViewContent);

            CachedImageView imageViewIcon = (CachedImageView) convertView.findViewById(R.id.imageViewIcon);

            TextView textViewReadMore = (TextView) convertView.findViewById(R.id.textViewReadMore);

            textViewContent.setText(items.get(position).getItemText());
            textViewTitle.setText(items.get(position).getItemTitle());
            // The link becomes INVISIBLE and keeps its space, while the icon becomes GONE and
            // frees its space. Both branches set visibility so a recycled row does not keep the
            // last row's state.
            if (items.get(position).getTypeFrom().equalsIgnoreCase("TIMONIALS"))
            {
                textViewReadMore.setVisibility(View.INVISIBLE);
                imageViewIcon.setVisibility(View.GONE);
            }
            else
            {
                textViewReadMore.setVisibility(View.VISIBLE);
                imageViewIcon.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so that it captures this position.
            textViewReadMore.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        // Opens the detail screen at this item's position
                        ProfileReadMoreListener readMoreListener = (ProfileReadMoreListener) listener;
                        // The detail screen gets the whole item list and the title from the
                        // listener's activity, not this adapter's items. The position goes under
                        // the key "POSITON", which the receiving screen must read with that exact
                        // spelling.
                        Intent detailIntent = new Intent(readMoreListener.activity, DoctorProfileDetailView.class);
                        detailIntent.putExtra("ARRAY", readMoreListener.activity.items);
                        detailIntent.putExtra("TITLE", readMoreListener.activity.title);
                        detailIntent.putExtra("POSITON", position);
                        readMoreListener.activity.startActivity(detailIntent);
                    }
                }
            });

            imageViewIcon.errorResId = R.drawable.no_image_error;
            imageViewIcon.loadingResId = R.drawable.loading;
            // Unlike single_text rows, these always call loadImage, even with a null or empty URL.
            imageViewIcon.loadImage(items.get(position).getImageUrl(), 2);

            return convertView;
        }

        else
        {

            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.adapter_doctor_profile_list_item_location_type_row, null);
            }

            TextView textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            TextView textViewContent = (TextView) convertView.findViewById(R.id.textViewContent);
            CachedImageView imageViewIcon = (CachedImageView) convertView.findViewById(R.id.imageViewIcon);

            textViewContent.setText(items.get(position).getItemText());
            textViewTitle.setText(items.get(position).getItemTitle());

            RelativeLayout base = (RelativeLayout) convertView.findViewById(R.id.relBaseLocation);
            base.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                }
            });

            // Location rows always show a drawable resource; any image URL on the item is not
            // used.
            int image = items.get(position).getImageResorseId();
            imageViewIcon.imageView.setImageResource(image);
            imageViewIcon.showDefault();
            return convertView;
        }

    }
}
