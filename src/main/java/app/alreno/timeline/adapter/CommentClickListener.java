/*
 * Handles the comment button on reshared rows. If the item's status equals ENABLED (ignoring
 * case), it opens the comments screen through AlreNoAdapter.openComments with the bound position;
 * any other status shows the sorry detail text as a short toast.
 */
package app.alreno.timeline.adapter;

import android.view.View;
import android.widget.Toast;

import com.midoctor24h.midoctor24h.R;

import app.taltevia.model.AlreNoItem;
import app.util3.AppUtils;

public class CommentClickListener implements View.OnClickListener {
	
	private final AlreNoItem item;
	private final AlreNoAdapter ha;
	/**
	 * Position captured when the row was bound; openComments passes it on to the comments screen.
	 */
	private final int pos;
	
	public CommentClickListener(AlreNoAdapter ha, AlreNoItem item, int pos) {
		this.ha = ha;
		this.item = item;
		this.pos = pos;
	}
	
	@Override
	public void onClick(View v) {
		
		if(item.status.equalsIgnoreCase("ENABLED")){
			AlreNoAdapter.openComments(ha, item, pos);
		}else{
			AppUtils.showCustomToast(ha.activity, ha.activity.getResources().getString(R.string.health_networks_dialog_sorry_title_det), Toast.LENGTH_SHORT);
		}
	}
}
