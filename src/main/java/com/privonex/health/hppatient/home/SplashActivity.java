/*
 * Shows the splash screen and, after a three-second delay, opens the login page. It first resets
 * the stored background status and push notification. When the stored background status is "0" and
 * the current user id differs from the primary id, it switches the stored id and auth token back
 * to the primary ones. Navigation is scheduled from onCreate, from onResume when none is pending,
 * and after the result for request 1901. onPause cancels the pending navigation.
 */
package com.privonex.health.hppatient.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import app.util3.AppUtils;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

public class SplashActivity extends BaseActivity {

    final static Uri FIREBASE_DEEP_LINK = Uri.parse("android-app://com.recipe_app/http/recipe-app.com/recipe/");

    final static Uri CONTINUOS_DASHBOARD_DEEP_LINK = Uri.parse("android-app://com.example.continuouscaredashboard/http/recipe-app.com/");
    final static Uri WEB_DEEP_LINK = Uri.parse("http://recipe-app.com/recipe/pierogi-poutine");

    /**
     * True while a delayed navigation is pending; onPause and onDestroy clear it so that the
     * posted runnable does nothing.
     */
    public boolean navigationReady = false;

    private final Handler navigationHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceStore.setBackgroundStatus(this, "0");
        PreferenceStore.setPushNotification(this, "");

        // With a saved login, switches back to the primary profile's id and token when the
        // background status is "0".
        if (PreferenceStore.getUserAuthToken(this).length() != 0) {

            String backgroundStatus = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE)
                    .getString("BACkGROUDSTATUS", "");

            if (backgroundStatus.equals("0") && !PreferenceStore.getUserUuid(SplashActivity.this).equals(PreferenceStore.getPrimaryPid(SplashActivity.this))) {
                PreferenceStore.setUserUuid(PreferenceStore.getPrimaryPid(SplashActivity.this), this);

                PreferenceStore.setUserAuthToken(PreferenceStore.getPrimaryToken(SplashActivity.this), this);
            }

        }

        String backgroudStatus = getSharedPreferences("MELSAVEL",
                Context.MODE_PRIVATE).getString("BACkGROUDSTATUS", "");

        AppUtils.convertDateFormat("2019-08-23 14:49:23");

        if (!AppUtils.isNetworkConnected(this))
        {
            AppUtils.showCustomToast(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT
            );

        }

        // Repeats the switch to the primary profile, this time without the auth-token condition.
        if (backgroudStatus.equals("0")) {
            if (!PreferenceStore.getUserUuid(SplashActivity.this).equals(PreferenceStore.getPrimaryPid(SplashActivity.this))) {
                PreferenceStore.setUserUuid(PreferenceStore.getPrimaryPid(SplashActivity.this), SplashActivity.this);

                PreferenceStore.setUserAuthToken(PreferenceStore.getPrimaryToken(SplashActivity.this), SplashActivity.this);
            }

        }

        scheduleLoginNavigation();
    }

    @Override
    public String getActivityId() {
        return "SplashActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_splash;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1901) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }

            scheduleLoginNavigation();
        }
    }

    public final void scheduleLoginNavigation() {
        navigationReady = true;

        navigationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A callback that fires after the flag was cleared does nothing, so leaving the
                // screen during the delay never opens the login page.
                if (navigationReady) {

                    Intent intent = null;
                    // Flavor codes "3" and "1" both open LoginPageWithSingleField.
                    if (getString(R.string.product_flavor_code).equalsIgnoreCase("3")) {
                        intent = new Intent(SplashActivity.this,
                                LoginPageWithSingleField.class);
                    } else if (getString(R.string.product_flavor_code).equalsIgnoreCase("1")) {
                        intent = new Intent(SplashActivity.this,
                                LoginPageWithSingleField.class);
                    }
                    startActivity(intent);
                    finish();

                }

            }
        }, 3000);// 3 seconds
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        navigationReady = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        navigationReady = false;
        // Removes the pending runnable; on return, onResume posts a new full three-second delay.
        navigationHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already set the flag by the first onResume, so a fresh launch posts only
        // one navigation.
        if (!navigationReady) {
            scheduleLoginNavigation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
