package com.privonex.health.hppatient.fragments.TalteVia.ui.detailview;

import com.midoctor24h.midoctor24h.R;

/**
 * One blog post or health tip. Its opener stores the item's id as the blog id (preference BLOGID)
 * and passes the kind ("blog", "HealthPost" or "HealthTip") as the "header" extra.
 */
public class BlogPostDetailView extends TalteViaDetailViewPost {
    public String header = "";

    @Override
    public void readItem() {
        toolbarHelper.setTitle(R.string.blog_post_detail_title);
        itemId = getSharedPreferences("MELSAVEL", MODE_PRIVATE).getString("BLOGID", "");
        if (getIntent().getExtras() != null) {
            header = getIntent().getExtras().getString("header", "");
        }
    }

    @Override
    public String getActivityId() {
        return "BlogPostDetailView";
    }
}
