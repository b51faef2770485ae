package app.consultation.dialogs;

import android.content.Context;

import com.privonex.health.hppatient.modules.creditspayment.models.CreditPaymentModel;

/**
 * The info icon of a credits row: that credit package's name, service, credits and status, with a
 * close button.
 */
public class CreditDetailDialog extends IntroductoryNoteDialog {

    public final CreditPaymentModel credit;

    public CreditDetailDialog(Context context, CreditPaymentModel credit) {
        super(context, credit.getName() + "\n" + credit.getService() + "\n" + credit.getCredits() + "\n" + credit.getStatus());
        this.credit = credit;
    }
}
