/*
 * Handles a tap on a country code row. It takes the text before the first comma of the entry at
 * that position, for example "A" from "A,B", passes it to the dialog's listener and then closes
 * the dialog. An entry with no comma is passed whole.
 */
package app.consultation.dialogs;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class CountryCodeItemClickListener implements AdapterView.OnItemClickListener {
        public final CountryCodeDialog dialog;
        public final ArrayList countryCodes;

        public CountryCodeItemClickListener(CountryCodeDialog dialog, ArrayList countryCodes) {
            this.dialog = dialog;
            this.countryCodes = countryCodes;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            this.dialog.listener.onSelected(((String) this.countryCodes.get(i)).split(",")[0]);
            this.dialog.dismiss();
        }
    }
