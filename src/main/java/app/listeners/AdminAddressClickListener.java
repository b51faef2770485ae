package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The organisation's admin e-mail address on the subscription-expired screen: a tap starts an
 * e-mail to it.
 */
public class AdminAddressClickListener extends ClickableSpan {

    public final Activity activity;
    public final String adminAddress;

    public AdminAddressClickListener(Activity activity, String adminAddress) {
        this.activity = activity;
        this.adminAddress = adminAddress;
    }

    @Override
    public void onClick(View widget) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + adminAddress.trim()));
        if (mail.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(mail);
        }
    }
}
