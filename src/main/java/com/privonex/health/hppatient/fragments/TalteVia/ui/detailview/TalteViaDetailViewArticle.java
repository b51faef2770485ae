package com.privonex.health.hppatient.fragments.TalteVia.ui.detailview;

/**
 * One article of the health network: opened as the post view is, with the same extras.
 */
public class TalteViaDetailViewArticle extends TalteViaDetailViewPost {

    @Override
    public String getActivityId() {
        return "TalteViaDetailViewArticle";
    }
}
