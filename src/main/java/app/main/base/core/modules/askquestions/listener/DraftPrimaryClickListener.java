package app.main.base.core.modules.askquestions.listener;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskDraftQuestionDetailView;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/**
 * Pay: the draft question goes to the payment screen, which sends it to the doctor once paid.
 */
public class DraftPrimaryClickListener implements RipplesButton.OnRippleClickListener {
    public final AskDraftQuestionDetailView activity;

    public DraftPrimaryClickListener(AskDraftQuestionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AskQuestionModel question = (AskQuestionModel) activity.primaryButton.getTag();
        if (question == null) {
            return;
        }
        Intent intent = new Intent(activity, AppPaymentGatewayActivity.class);
        intent.putExtra("MODEL", question);
        activity.startActivity(intent);
        activity.finish();
    }
}
