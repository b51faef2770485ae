package com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The "view" link of the identification document: opens its image.
 */
public class IdentificationImageResultClickListener implements View.OnClickListener {
    public final MyHealthProfileDetailPage page;
    public final String imageUrl;

    public IdentificationImageResultClickListener(MyHealthProfileDetailPage page, String imageUrl) {
        this.page = page;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imageUrl)));
    }
}
