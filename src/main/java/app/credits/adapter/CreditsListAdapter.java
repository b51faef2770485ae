/*
 * Builds one list row per CreditPaymentModel, showing amount, name, service, used count, validity
 * dates and an info icon that opens a CreditDetailDialog. The first row, when ACTIVE, carries a
 * status block with remaining and used counts. A row whose model position string equals its index
 * carries a past-credit block instead. Drawing the last row also drives paging: it advances the
 * CreditsPaymentActivity offset and calls fetchCredits when the list has grown since the previous
 * fetch.
 */
package app.credits.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.consultation.dialogs.CreditDetailDialog;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.creditspayment.models.CreditPaymentModel;
import com.privonex.health.hppatient.modules.creditspayment.ui.CreditsPaymentActivity;

import java.util.ArrayList;
import java.util.Date;

public class CreditsListAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<CreditPaymentModel> credits;

    public int reservedIntOne;
    public int reservedIntTwo;
    public int reservedIntThree;


    @Override
    public int getCount() {
        return credits.size();
    }

    @Override
    public Object getItem(int position) {
        return credits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0;
    }


    public CreditsListAdapter(Activity activity, ArrayList<CreditPaymentModel> response) {

        this.activity = activity;
        this.credits = response;
        this.reservedIntOne = reservedIntOne;
        this.reservedIntTwo = reservedIntTwo;
        this.reservedIntThree = reservedIntThree;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on each call and convertView is not used, so nothing set here,
        // such as the amount color, carries over between positions.
        View vi = inflater.inflate(R.layout.adapter_credit_payment_list_row, null);

        RelativeLayout laycompletedappointment = (RelativeLayout) vi.findViewById(R.id.laystatus);
        TextView amount = (TextViewBase) vi.findViewById(R.id.txtAmount);
        TextView textViewTitle = (TextViewBase) vi.findViewById(R.id.textViewTitle);
        TextView textViewSub = (MediumTextViewSecondary) vi.findViewById(R.id.textViewSub1);

        TextView textViewSub2 = (MediumTextViewSecondary) vi.findViewById(R.id.textViewSub2);
        TextView textViewSub3 = (TextViewBase) vi.findViewById(R.id.textViewSub3);

        TextView txtused = (MediumTextViewSecondary) vi.findViewById(R.id.txtUsed);
        TextView txtstatus = (TextViewBase) vi.findViewById(R.id.txtStatus);

        View view5 = vi.findViewById(R.id.view1);

        ImageView iconInfo = (ImageView) vi.findViewById(R.id.iconInfo);

        // Only index 0 can show the active block. Its text is "(", the remaining count, the unused
        // label added through StringUtils2 with ", " passed as separator, then the used count, the
        // used label and ")".
        if (credits.get(position).getStatus().equals("ACTIVE") && position == 0) {
            laycompletedappointment.setVisibility(View.VISIBLE);

            StringBuilder txtusedbuild = new StringBuilder();

            txtusedbuild.append("(");
            txtusedbuild.append(credits.get(position).getCreditsRemaining()).append(" ");

            StringUtils2.appendResourceString(activity, R.string.unused, txtusedbuild, ", ");

            txtusedbuild.append(credits.get(position).getCreditsUsed()).append(" ")
                    .append(activity.getResources().getString(R.string.used)).append(")");

            txtused.setText(txtusedbuild.toString());

        } else if (credits.get(position).getPosition().equals(position + "")) {

            laycompletedappointment.setVisibility(View.VISIBLE);
            txtstatus.setText(activity.getResources().getString(R.string.pastcredit));

            StringBuilder txtusedbuild = new StringBuilder();

            txtusedbuild.append("(")
                    .append(credits.get(position).getPastcreditsUsed()).append(" ");
            StringUtils2.appendResourceString(activity, R.string.used, txtusedbuild, ", ");
            txtusedbuild.append(credits.get(position).getPastcreditsRemaining()).append(" ")
                    .append(activity.getResources().getString(R.string.monitoring_plan_listing_subscription_status_expired)).append(")");

            txtused.setText(txtusedbuild.toString());

        }

        // Expired and archived credits get the no-show color on the amount; other statuses keep
        // the layout's color.
        if (credits.get(position).getStatus().equals("EXPIRED") || credits.get(position).getStatus().equals("ARCHIVED")) {
            amount.setTextColor(activity.getResources().getColor(R.color.NOSHOW_APPOINTMENT_COLOUR));
        }

        amount.setText(credits.get(position).getCredits());
        textViewTitle.setText(credits.get(position).getName());
        textViewSub.setText(credits.get(position).getService());


        // Dashes are removed before the test, so "-0" and "0" both hide the used-count text and
        // the view1 divider, while "-5" shows as 5 followed by the creditused label.
        if (!credits.get(position).getUsedCredits().trim().replace("-", "").equals("0")) {
            textViewSub3.setText(credits.get(position).getUsedCredits().replace("-", "") + " " + activity.getResources().getString(R.string.creditused));
        } else {
            textViewSub3.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
        }

        Date fromDate, tillDate;
        // validFromTs and validTillTs are millisecond values held as strings; Long.parseLong
        // throws NumberFormatException on any non-numeric value, and that exception is not caught
        // in getView.
        fromDate = AppUtils.millisToDate(Long.parseLong(credits.get(position).getValidFromTs()));

        String toDatetxt = "";

        // "-1" means the credit has no end date
        if (credits.get(position).getValidTillTs().equals("-1")) {

            // With no end date, only the start date is shown.
            toDatetxt = AppUtils.formatDateObject(fromDate, "d MMM yyyy");

        } else {

            tillDate = AppUtils.millisToDate(Long.parseLong(credits.get(position).getValidTillTs()));

            toDatetxt = AppUtils.formatDateObject(fromDate, "d MMM yyyy") + " - " + AppUtils.formatDateObject(tillDate, "d MMM yyyy");

        }
        textViewSub2.setText(toDatetxt);

        // The listener captures the final position, so a tap opens the dialog for whatever credit
        // sits at that index at tap time.
        iconInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreditDetailDialog commonDialog = new CreditDetailDialog(activity, credits.get(position));
                commonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                commonDialog.show();
                commonDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        credits.size();
        // The paging check runs only while the last row is drawn and only when the host is a
        // CreditsPaymentActivity.
        if (credits.size() == position + 1) {

            if (activity instanceof CreditsPaymentActivity) {

                CreditsPaymentActivity creditsActivity = (CreditsPaymentActivity) activity;
                int listSize = credits.size();
                System.out.println("08112019");
                // the last row of a longer list is shown: request the next page
                if (creditsActivity.loadedItemCount < listSize) {
                    // loadedItemCount stops repeat fetches. With 10 rows and a count of 0, the
                    // offset moves by pageSize and the count becomes 10. Redrawing the last of
                    // those 10 rows then fetches nothing until the list grows.
                    creditsActivity.offset += creditsActivity.pageSize;
                    creditsActivity.fetchCredits();
                    creditsActivity.loadedItemCount = listSize;
                }

            }

        }


        return vi;
    }
}
