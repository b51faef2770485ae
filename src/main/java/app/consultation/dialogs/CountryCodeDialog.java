/*
 * Shows the country code string array as a list in a dialog and reports a picked code through
 * OnCountryCodeSelectedListener. The list area is sized to three quarters of the screen height.
 * onCreate() copies the array into one list that both the adapter and the item click listener
 * share, so a row position indexes the same entry in each.
 */
package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

import java.util.ArrayList;

public class CountryCodeDialog extends Dialog {
    public Activity activity;


    public interface OnCountryCodeSelectedListener {
        void onSelected(String code);
    }

    /**
     * Must be set before any row is clicked, because the click listener calls it directly.
     */
    public OnCountryCodeSelectedListener listener;
    public ListView countryListView;
    public RelativeLayout listContainer;

    public CountryCodeDialog(Activity activity, OnCountryCodeSelectedListener listener) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_country_code_dialog_layout);
        listContainer = (RelativeLayout) findViewById(R.id.listViewBase);
        //set size
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // Example: a 2000-pixel-tall screen gives a 1500-pixel list area; the cast drops any
        // fraction.
        listContainer.getLayoutParams().height = (int) (height * 0.75);

        countryListView = (ListView) findViewById(R.id.listView2);
        ArrayList<String> countryCodes = new ArrayList<>();
        // Entries are copied in order, so list position i is array index i.
        String[] codes = activity.getResources().getStringArray(R.array.CountryCodes);
        for (String code : codes) {
            countryCodes.add(code);
        }
        CountryCodeAdapter adapter = new CountryCodeAdapter(activity, countryCodes);
        countryListView.setAdapter(adapter);
        countryListView.setOnItemClickListener(new CountryCodeItemClickListener(this, countryCodes));

    }

    public class CountryCodeAdapter extends BaseAdapter {
        public ArrayList<String> countryCodes;
        public LayoutInflater inflater;

        public CountryCodeAdapter(Activity activity, ArrayList<String> countryCodes) {
            this.countryCodes = countryCodes;
            inflater = LayoutInflater.from(activity);
        }


        @Override
        public int getCount() {
            return countryCodes.size();
        }

        @Override
        public Object getItem(int i) {
            return countryCodes.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click listener uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            // A row is inflated only when no recycled view is offered. The text is always reset
            // afterwards, since a reused row still shows its old code.
            if (view == null) {
                view = inflater.inflate(R.layout.custom_country_code_list_row, null);

            }
            TextView text = (TextView) view.findViewById(R.id.textView);
            text.setText(countryCodes.get(position));
            return view;
        }
    }
}
