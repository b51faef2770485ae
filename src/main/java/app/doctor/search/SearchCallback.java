/*
 * Toolbar callback for the doctor search screen. A submitted query resets paging to page 1, posts
 * a search request whose reply goes to OrgListCallback, then logs an analytics entry; back
 * finishes the activity, and start and stop do nothing.
 */
package app.doctor.search;

import com.midoctor24h.midoctor24h.R;
import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;

public class SearchCallback implements ToolbarHelper.ActivityCallback
{
    public final SearchDoctorList searchList;

    public SearchCallback(SearchDoctorList searchList)
    {
        this.searchList = searchList;
    }

    @Override
    public void onStart() { }

    @Override
    public void onSearch(String searchToken)
    {
        // Reset before the parameters are built, so every new query asks for the first page.
        searchList.pageNumber = 1;
        String url = ApiUrls.organizationProfileSearchUrl;
        String token = PreferenceStore.getUserAuthToken(searchList);
        String timezoneOffsetMinutes = AppUtils.getTimezoneOffsetMinutes();
        // Field names and values pair up by position. cityName is fixed to All and sort to 1, and
        // filters combines the areaCode set by the radio button listeners with fixed parts.
        new ApiRequester(searchList, ApiUrls.organizationProfileSearchUrl, false, searchList.progressView)
                .uploadFiles(new String[] { "token", "query", "cityName", "sort", "pageNum", "max", "filters", "timezoneOffset" },
                        new String[] { PreferenceStore.getUserAuthToken(searchList), searchToken, "All", "1", StringUtils2.appendIntTo(new StringBuilder(), searchList.pageNumber, ""), StringUtils2.appendIntTo(new StringBuilder(), searchList.pageSize, ""), StringUtils2.appendTwo(StringUtils2.newBuilder("a,"), searchList.areaCode, ",0,1,0,1,1,0,0"), AppUtils.getTimezoneOffsetMinutes() }, new OrgListCallback(searchList));

        String[][] entries = { { "type", searchList.getString(R.string.Clicked_Search_button_after_typing_the_string) } };
        searchList.setMixPanelEntry(entries);
    }

    @Override
    public void onBack()
    {
        searchList.finish();
    }

    @Override
    public void onStop() { }
}
