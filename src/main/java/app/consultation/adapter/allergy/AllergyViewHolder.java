/*
 * Holds the title text view of a view-type-0 row, looked up once when the holder is created so
 * binding can set it directly.
 */
package app.consultation.adapter.allergy;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.consultation.model.RecyclerViewHolder;

public class AllergyViewHolder extends RecyclerViewHolder {
    public TextViewBase title;
    
    public AllergyViewHolder(View v) {
        super(v);
        title=(TextViewBase)v.findViewById(R.id.textViewAllergyTitle);
    }
}
