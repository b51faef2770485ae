/*
 * Toolbar dialog listener for the search screen: showing the dialog makes the filters layout
 * visible, while dismissing it leaves that layout as it is.
 */
package app.doctor.search;

import android.view.View;

import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;
import app.toolbar.ToolbarHelper;

public class VisibilityCallback implements ToolbarHelper.CreditsDialogListener
{
    public final SearchDoctorList searchList;

    public VisibilityCallback(SearchDoctorList searchList)
    {
        this.searchList = searchList;
    }

    @Override
    public void onShow()
    {
        searchList.filtersLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() { }
}
