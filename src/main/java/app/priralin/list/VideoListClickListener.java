/*
 * Opens the HP list screen in video consultation mode when the view is clicked.
 */
package app.priralin.list;

import android.content.Intent;
import android.view.View;

import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;

public class VideoListClickListener implements View.OnClickListener {
        public final ObriLioListFragment fragment;

        public VideoListClickListener(ObriLioListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {

            Intent i = new Intent(ObriLioListFragment.activity, HPListTypeList.class);
            i.putExtra("TYPE", "VIDEO_CONSULTATION");
            // The launch goes through the fragment's current activity, which must be a
            // BaseActivity or the cast throws ClassCastException, while the intent itself was
            // built with the static ObriLioListFragment.activity.
            AppUtils.startActivityDebounced((BaseActivity) fragment.getActivity(), i);
        }
    }
