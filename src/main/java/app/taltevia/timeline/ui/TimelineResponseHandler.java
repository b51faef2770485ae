/*
 * Receives live and cached replies for TimelineFragment.loadTimeline and routes them into
 * handleTimelineResponse, then stops the swipe-refresh spinner.
 */
package app.taltevia.timeline.ui;

import app.net.request.ApiRequester;

public class TimelineResponseHandler implements ApiRequester.ResponseListener {
    public final TimelineFragment fragment;

    public TimelineResponseHandler(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    private void processResponseFromLive(String response) {
        try {
            TimelineFragment.handleTimelineResponse(fragment, response);
            // Runs only if handling succeeds; an exception skips it and is printed instead.
            fragment.swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLive(String s) {
        processResponseFromLive(s);
    }

    @Override
    public void responseFromLiveError(String s) {
        // Clearing refreshing here means the next successful reply appends rather than wiping the
        // list.
        fragment.refreshing = false;
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void responseFromCache(String s) {
        try {
            // A short cached response holds no timeline, so load fresh data
            if (s.length() < 100) {
                // Any cached reply under 100 characters starts a network load with fresh data and
                // no loader, instead of being parsed.
                fragment.loadTimeline(true, false, false);
            } else {
                TimelineFragment.handleTimelineResponse(fragment, s);
                fragment.swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
