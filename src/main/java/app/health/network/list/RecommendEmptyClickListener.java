/*
 * Click listener for the recommender avatar; its onClick does nothing, and the adapter passed in
 * is not kept.
 */
package app.health.network.list;

import android.view.View;

public class RecommendEmptyClickListener implements View.OnClickListener
{

    public RecommendEmptyClickListener(RecommendersAdapter recommendersProfileAdapter) {

    }

    @Override
    public void onClick(View view)
    {
    }
}
