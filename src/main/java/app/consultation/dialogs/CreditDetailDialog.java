package app.consultation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.creditspayment.models.CreditPaymentModel;

/**
 * The info icon of a credits row: that credit package's name, service, credits and status, with a
 * close button.
 */
public class CreditDetailDialog extends Dialog {

    public final CreditPaymentModel credit;

    public CreditDetailDialog(Context context, CreditPaymentModel credit) {
        super(context);
        this.credit = credit;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(40, 40, 40, 20);

        TextView detailText = new TextView(context);
        detailText.setText(credit.getName() + "\n" + credit.getService() + "\n" + credit.getCredits() + "\n" + credit.getStatus());
        detailText.setTextColor(context.getResources().getColor(R.color.app_label_color));
        root.addView(detailText);

        TextView closeButton = new TextView(context);
        closeButton.setText(R.string.close);
        closeButton.setTextColor(context.getResources().getColor(R.color.link_type_textview));
        closeButton.setPadding(0, 30, 0, 10);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(closeButton);
        setContentView(root);
    }
}
