/*
 * Handles the repost button on reshared rows. When the item's status equals ENABLED, ignoring
 * case, it calls AlreNoAdapter.sendRepost with statusId, repostCount as the type argument and the
 * bound position. Any other status shows the sorry detail text as a short toast instead.
 */
package app.alreno.timeline.adapter;

import android.view.View;
import android.widget.Toast;

import com.midoctor24h.midoctor24h.R;

import app.taltevia.model.AlreNoItem;
import app.util3.AppUtils;

public class ShareClickListener implements View.OnClickListener {
	
	private final AlreNoItem item;
	private final AlreNoAdapter ha;
	private final int pos;
	
	public ShareClickListener(AlreNoAdapter ha, AlreNoItem item, int pos) {
		this.ha = ha;
		this.item = item;
		this.pos = pos;
	}
	
	@Override
	public void onClick(View v) {
		
		if(item.status.equalsIgnoreCase("ENABLED")){
			AlreNoAdapter.sendRepost(ha, item.statusId , item.repostCount, pos);
		}else{
			AppUtils.showCustomToast(ha.activity, ha.activity.getResources().getString(R.string.health_networks_dialog_sorry_title_det), Toast.LENGTH_SHORT);
		}
	}
}
