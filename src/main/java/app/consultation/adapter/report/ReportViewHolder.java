/*
 * Caches the views of one consultation report card so ConsultationAdapter can clear and fill them
 * on each bind without searching the layout again. Each lookup is cast to the widget class the
 * card expects, so a layout whose view class differs for one of these ids fails with a
 * ClassCastException when the holder is constructed.
 */
package app.consultation.adapter.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.MediumTextViewTertiary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.consultation.model.RecyclerViewHolder;

public class ReportViewHolder extends RecyclerViewHolder {

    /**
     * Root of the card and the target of the click listener that opens the detail screen.
     */
    public RelativeLayout reportBase;
    public MediumTextViewTertiary title;
    /**
     * Icon for the consultation type, tinted when the encounter is a draft.
     */
    public ImageView imageView;
    public MediumTextViewSecondary subTitle;
    public SmallTextView createdBy;
    public TextViewBase paymentStatus;
    /**
     * Payment status icon. It is set to resource 0 when there is no invoice or the status code is
     * unknown.
     */
    public ImageView statusIcon;
    /**
     * Draft badge, shown only for draft encounters and hidden otherwise.
     */
    public RelativeLayout draftLayout;

    public ReportViewHolder(View v) {
        super(v);
        reportBase=(RelativeLayout)v.findViewById(R.id.reportBase);
        title = (MediumTextViewTertiary) v.findViewById(R.id.textViewReportTitle);
        imageView = (ImageView) v.findViewById(R.id.imageViewReport);
        subTitle = (MediumTextViewSecondary) v.findViewById(R.id.textViewSubTitle);
        createdBy = (SmallTextView) v.findViewById(R.id.textViewCreatedBy);
        paymentStatus = (TextViewBase) v.findViewById(R.id.txtPaymentStatus);
        statusIcon = (ImageView) v.findViewById(R.id.icnStatus);
        draftLayout=(RelativeLayout)v.findViewById(R.id.lytIsDraft);
    }
}
