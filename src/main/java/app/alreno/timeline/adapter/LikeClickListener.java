/*
 * Handles the like button on reshared rows. For an item whose status is ENABLED, ignoring case, it
 * calls AlreNoAdapter.sendLike; any other status shows the sorry detail text as a short toast and
 * sends nothing.
 */
package app.alreno.timeline.adapter;

import android.view.View;
import android.widget.Toast;

import com.midoctor24h.midoctor24h.R;

import app.taltevia.model.AlreNoItem;
import app.util3.AppUtils;

public class LikeClickListener implements View.OnClickListener {
	
	private final AlreNoItem item;
	private final AlreNoAdapter ha;
	private final int pos;
	
	public LikeClickListener(AlreNoAdapter ha, AlreNoItem item, int pos) {
		this.ha = ha;
		this.item = item;
		this.pos = pos;
	}
	
	@Override
	public void onClick(View v) {
		
		if(item.status.equalsIgnoreCase("ENABLED")){
			// likeCount is passed as the type argument, and the model comes from the adapter's
			// list at pos rather than from the bound item.
			AlreNoAdapter.sendLike(ha, item.statusId , item.likeCount, pos, ha.items.get(pos));
		}else{
			AppUtils.showCustomToast(ha.activity, ha.activity.getResources().getString(R.string.health_networks_dialog_sorry_title_det), Toast.LENGTH_SHORT);
		}	
	}
}
