/*
 * Binds timeline entries to list rows and turns taps on those rows into API calls, the comments
 * screen or paging. getView reads each AlreNoItem's viewType to pick one of three row layouts,
 * each with its own view holder, then fills that holder from the item. Taps reach the listener
 * classes, and the shown ones route back through static helpers here such as sendLike, sendRepost
 * and openComments. The items list is shared with the caller, and both binding and the helpers
 * read it by position, so captured positions only make sense while that list keeps its order. When
 * the last row is bound, getView advances paging fields on the TimelineFragment and asks it for
 * more data.
 */
package app.alreno.timeline.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.consultation.dialogs.ConfirmDialog;
import app.feed.view.DoctorPostViewHolder;
import app.feed.view.PostViewHolder;
import app.feed.view.RepostViewHolder;
import app.alreno.api.ApiRequest;
import app.taltevia.model.AlreNoItem;
import app.taltevia.timeline.ui.TimelineFragment;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.fragments.TalteVia.ui.comments.CommentsOnItem;

import java.util.ArrayList;

public class AlreNoAdapter extends BaseAdapter{

	/**
	 * Supplies the inflater, string and color resources, the context for ApiRequest, and the
	 * activity that starts the comments screen.
	 */
	public BaseActivity activity;
	public LayoutInflater inflater;
	/**
	 * The caller's own list, stored by reference; getCount, getItemViewType, getView and the
	 * static helpers all index into it.
	 */
	public ArrayList<AlreNoItem> items;
	/**
	 * Paging uses this fragment's page, pageSize and defaultPageSize fields and its loadTimeline
	 * method.
	 */
	public TimelineFragment listener;
	/**
	 * List size at the time the last page request was fired; the starting value of -1 never equals
	 * a real size, so the first bind of the last row always loads.
	 */
	private int loadTriggeredAtCount = -1;
	
	public AlreNoAdapter(BaseActivity activity, ArrayList<AlreNoItem> items, TimelineFragment listener) {
		super();
		
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}
	
	@Override
	public int getItemViewType(int position) {
		return Integer.parseInt(items.get(position).viewType);
	}
	
	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		
		PostViewHolder viewHolderPost = null;
		DoctorPostViewHolder viewHolderDoctorPost = null;
		RepostViewHolder viewHolderRepost = null;
		
		// The parsed int is turned back into text before comparing, so a stored "01" parses to 1
		// and counts as type 1.
		boolean viewType1 = (getItemViewType(position)+"").equals("1");
		boolean viewType2 = (getItemViewType(position)+"").equals("2");
		boolean viewType3 = (getItemViewType(position)+"").equals("3");
		
		// ListView only hands back recycled views of the same view type, so the cast of the tag in
		// the else branch matches the holder created here. A type outside 1 to 3 creates no view
		// and no holder, and no branch below binds it.
		if(view == null) {
			if (viewType1) {
				view = inflater.inflate(R.layout.adapter_health_network_row_type_1, null);
		        viewHolderPost = new PostViewHolder(view);
		        view.setTag(viewHolderPost);
			}
			else if (viewType2) {
				view = inflater.inflate(R.layout.adapter_health_network_row_type_2, null);
		        viewHolderDoctorPost = new DoctorPostViewHolder(view);
		        view.setTag(viewHolderDoctorPost);
			}
			else if (viewType3) {
				view = inflater.inflate(R.layout.adapter_health_network_row_type_3, null);
		        viewHolderRepost = new RepostViewHolder(view);
		        view.setTag(viewHolderRepost);
			}
		}
		else {
			if (viewType1) {
				viewHolderPost = (PostViewHolder) view.getTag();
			}
			else if (viewType2) {
				viewHolderDoctorPost = (DoctorPostViewHolder) view.getTag();
			}
			else if (viewType3) {
				viewHolderRepost = (RepostViewHolder) view.getTag();
			}
		}
		
		// Type 1 covers items whose itemType is POST, ARTICLE or HEALTH_TIP; the itemType checks
		// below choose the header, the images and the action label.
		if ((getItemViewType(position)+"").equals("1")) {
			final AlreNoItem item = items.get(position);
			viewHolderPost.titleText.setText(item.title);
			viewHolderPost.titleText.setTypeface(Typeface.DEFAULT_BOLD);
			viewHolderPost.authorNameText.setText(item.authorName);
			viewHolderPost.authorNameText.setOnClickListener(new ProfileClickListener(this, position));
			viewHolderPost.descriptionText.setText(item.description);
			viewHolderPost.timeText.setText(AppUtils.getTimeAgo(item.createdAt));
			
			// The action label appears only for POST, and the GONE branch makes sure a recycled
			// row does not keep it.
			if (item.itemType.equalsIgnoreCase("POST")) {
				viewHolderPost.actionText.setText(activity.getResources().getString(R.string.health_networks_posted_an_article));
				viewHolderPost.actionText.setVisibility(View.VISIBLE);
			}
			else {
				viewHolderPost.actionText.setVisibility(View.GONE);
			}
			
			// ARTICLE rows hide the author header and show the author name and time inside the
			// article block instead; other types do the reverse.
			if (item.itemType.equalsIgnoreCase("ARTICLE")){
				
				viewHolderPost.authorHeader.setVisibility(View.GONE);
				viewHolderPost.articleAuthorText.setVisibility(View.VISIBLE);
				viewHolderPost.articleTimeText.setVisibility(View.VISIBLE);
				
				viewHolderPost.articleAuthorText.setText(item.authorName);
				viewHolderPost.articleTimeText.setText(AppUtils.getTimeAgo(item.createdAt));
			}
			else {
				viewHolderPost.authorHeader.setVisibility(View.VISIBLE);
				viewHolderPost.articleAuthorText.setVisibility(View.GONE);
				viewHolderPost.articleTimeText.setVisibility(View.GONE);
			}
			
			// The counts are compared as strings, e.g. commentCount "4" shows "4" followed by
			// seven spaces while "0" shows only the spaces; repostCount "0" shows empty text, and
			// a value such as "00" is displayed as is.
			viewHolderPost.commentCountText.setText((item.commentCount.equalsIgnoreCase("0") ? "       " : item.commentCount+"       "));
			viewHolderPost.repostCountText.setText((item.repostCount.equalsIgnoreCase("0") ? "" : item.repostCount+""));
			try{
				// The shown like total adds likes and agrees, e.g. likeCount "3" and agreeCount
				// "2" display "5       ". If either value is not numeric, the exception is caught
				// and the label is left blank.
				if((Integer.parseInt(item.likeCount) + Integer.parseInt(item.agreeCount)) == 0) {
					viewHolderPost.likeCountText.setText("       ");
				}
				else {
					viewHolderPost.likeCountText.setText((Integer.parseInt(item.likeCount) + Integer.parseInt(item.agreeCount)) +"       ");
				}
			}
			catch (NumberFormatException e) {e.printStackTrace(); viewHolderPost.likeCountText.setText("       ");}
			
			// Both branches set the icon inside likeButton (looked up by the id textViewOne) and
			// the count color, because a recycled row may still carry the other state.
			if(item.liked){
				((ImageView)viewHolderPost.likeButton.findViewById(R.id.textViewOne)).setImageResource(R.drawable.hn_like_active_icon);
				viewHolderPost.likeCountText.setTextColor(activity.getResources().getColor(R.color.app_label_color));
			}else {
				((ImageView)viewHolderPost.likeButton.findViewById(R.id.textViewOne)).setImageResource(R.drawable.hn_like_icon);
				viewHolderPost.likeCountText.setTextColor(activity.getResources().getColor(R.color.app_small_label_color));
			}
			
			// New listeners are attached on every bind so a recycled view captures the item and
			// position it now shows.
			viewHolderPost.likeButton.setOnClickListener(new ItemActionListener(this, item, position));
			
			viewHolderPost.repostButton.setOnClickListener(new ItemRecommendListener(this, item, position));
			
			viewHolderPost.commentButton.setOnClickListener(new ItemToggleListener(this, item, position));
			
			// An image URL counts as missing when it is null, empty or the literal text "null" in
			// any case. For POST and ARTICLE the missing case still calls loadImage with an empty
			// string, so the view gets a new request for this row as well.
			if (item.itemType.equalsIgnoreCase("POST")) {
				if(item.imageUrl != null && item.imageUrl.length() != 0 && !item.imageUrl.equalsIgnoreCase("null")) {
					viewHolderPost.postImage.setVisibility(View.VISIBLE);
					viewHolderPost.postImage.loadImage(item.imageUrl, 2);
				}
				else {
					viewHolderPost.postImage.setVisibility(View.GONE);
					viewHolderPost.postImage.loadImage("", 2);
				}
				
				viewHolderPost.postImage.errorImageRes = R.drawable.default_article_image_icon_on_error;
				viewHolderPost.postImage.loadingImageRes = R.drawable.loading_icon_long;
				viewHolderPost.postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				if(item.authorImageUrl != null && item.authorImageUrl.length() != 0 && !item.authorImageUrl.equalsIgnoreCase("null")) {	
					viewHolderPost.avatarImage.loadImage(item.authorImageUrl, 2);
				}
				else {
					viewHolderPost.avatarImage.loadImage("", 2);
				}
				viewHolderPost.avatarImage.errorImageRes = R.drawable.default_doctor_icon_on_error_2;
				viewHolderPost.avatarImage.loadingImageRes = R.drawable.loading;
				viewHolderPost.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			else if (item.itemType.equalsIgnoreCase("ARTICLE")){
				
				if(item.articleImageUrl != null && item.articleImageUrl.length() != 0 && !item.articleImageUrl.equalsIgnoreCase("null")){
					viewHolderPost.postImage.setVisibility(View.VISIBLE);
					viewHolderPost.postImage.loadImage(item.articleImageUrl, 2);
				}
				else {
					viewHolderPost.postImage.setVisibility(View.GONE);
					viewHolderPost.postImage.loadImage("", 2);
				}
				
				viewHolderPost.postImage.errorImageRes = R.drawable.default_article_image_icon_on_error;
				viewHolderPost.postImage.loadingImageRes = R.drawable.loading_icon_long;
				viewHolderPost.postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				if(item.authorImageUrl != null && item.authorImageUrl.length() != 0 && !item.authorImageUrl.equalsIgnoreCase("null")) {
					viewHolderPost.avatarImage.loadImage(item.authorImageUrl, 2);
				}
				else {
					viewHolderPost.avatarImage.loadImage("", 2);
				}
				
				viewHolderPost.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			else if (item.itemType.equalsIgnoreCase("HEALTH_TIP")) {	
				
				if(item.imageUrl != null && item.imageUrl.length() != 0 && !item.imageUrl.equalsIgnoreCase("null")) {
					viewHolderPost.postImage.setVisibility(View.VISIBLE);
					viewHolderPost.postImage.loadImage(item.imageUrl, 2);
				}
				else{
					viewHolderPost.postImage.setVisibility(View.GONE);
				}
				
				viewHolderPost.postImage.errorImageRes = R.drawable.default_article_image_icon_on_error;
				viewHolderPost.postImage.loadingImageRes = R.drawable.loading_icon_long;
				viewHolderPost.postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					
				
				if(item.authorImageUrl != null && item.authorImageUrl.length() != 0 && !item.authorImageUrl.equalsIgnoreCase("null")) {
					viewHolderPost.avatarImage.loadImage(item.authorImageUrl, 2);
				}
				else {
					viewHolderPost.avatarImage.loadImage("", 2);
				}
					
				viewHolderPost.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			
			// These run after every itemType branch, so the doctor-icon error image set in the
			// POST branch is replaced by the neutral avatar for all type-1 rows.
			viewHolderPost.avatarImage.errorImageRes = R.drawable.neutral_user_avatar_icon;
			viewHolderPost.avatarImage.loadingImageRes = R.drawable.loading;
			
			// Type 1 and type 3 rows attach DetailOpenListener to the report button, while type 2
			// uses DetailOpenOrderListener.
			viewHolderPost.reportButton.setOnClickListener(new DetailOpenListener(this, item, position));
		}
		else if ((getItemViewType(position)+"").equals("2")) {
			final AlreNoItem item = items.get(position);
			viewHolderDoctorPost.titleText.setText(item.title);
			viewHolderDoctorPost.titleText.setTypeface(Typeface.DEFAULT_BOLD);
			viewHolderDoctorPost.actorNameText.setText(item.actorName);
			viewHolderDoctorPost.actorNameText.setOnClickListener(new ProfileClickListener(this, position));
			viewHolderDoctorPost.descriptionText.setText(item.description);
			viewHolderDoctorPost.timeText.setText(AppUtils.getTimeAgo(item.createdAt));
			viewHolderDoctorPost.authorNameText.setText(item.authorName);
			
			if (item.itemType.equalsIgnoreCase("POST")) {
				// The " @" mention suffix is only added for POST items; other types clear it so
				// recycled rows do not keep the old text.
				viewHolderDoctorPost.mentionText.setText(" @" + activity.getResources().getString(R.string.health_networks_Privonex));
			}
			else {
				viewHolderDoctorPost.mentionText.setText("");
			}
			
			// actionType is matched ignoring case; any value other than LIKE, COMMENT or REPOST
			// clears the label and sets background resource 0, which removes the icon. Type 3
			// handles AGREE in place of COMMENT.
			if (item.actionType.equalsIgnoreCase("LIKE")) {
				viewHolderDoctorPost.actionText.setText(activity.getResources().getString(R.string.health_networks_liked_this_article));
				viewHolderDoctorPost.actionIcon.setBackgroundResource(R.drawable.hn_like_icon);
			}
			else if (item.actionType.equalsIgnoreCase("COMMENT")) {
				viewHolderDoctorPost.actionText.setText(activity.getResources().getString(R.string.health_networks_comment_this_article));
				viewHolderDoctorPost.actionIcon.setBackgroundResource(R.drawable.hn_comment_icon);
			}
			else if (item.actionType.equalsIgnoreCase("REPOST")) {
				viewHolderDoctorPost.actionText.setText(activity.getResources().getString(R.string.health_networks_re_posted_an_article));
				viewHolderDoctorPost.actionIcon.setBackgroundResource(R.drawable.hn_repost_icon);
			}
			else {
				viewHolderDoctorPost.actionText.setText("");
				viewHolderDoctorPost.actionIcon.setBackgroundResource(0);
			}
			
			if(item.liked){
				((ImageView)viewHolderDoctorPost.likeButton.findViewById(R.id.textViewOne)).setImageResource(R.drawable.hn_like_active_icon);
				viewHolderDoctorPost.likeCountText.setTextColor(activity.getResources().getColor(R.color.app_label_color));
			}else {
				((ImageView)viewHolderDoctorPost.likeButton.findViewById(R.id.textViewOne)).setImageResource(R.drawable.hn_like_icon);
				viewHolderDoctorPost.likeCountText.setTextColor(activity.getResources().getColor(R.color.app_small_label_color));
			}
			
			viewHolderDoctorPost.likeButton.setOnClickListener(new ItemActionListener(this, item, position));
			
			viewHolderDoctorPost.repostButton.setOnClickListener(new ItemRecommendListener(this, item, position));
			
			viewHolderDoctorPost.commentButton.setOnClickListener(new ItemToggleListener(this, item, position));
			
			// The post image uses imageUrl first, falls back to articleImageUrl, and is hidden
			// only when neither passes the missing-URL test.
			if(item.imageUrl != null && item.imageUrl.length() != 0 && !item.imageUrl.equalsIgnoreCase("null")) {
				viewHolderDoctorPost.postImage.setVisibility(View.VISIBLE);
				viewHolderDoctorPost.postImage.loadImage(item.imageUrl, 2);
			}
			else if(item.articleImageUrl != null && item.articleImageUrl.length() != 0 && !item.articleImageUrl.equalsIgnoreCase("null")) {
				viewHolderDoctorPost.postImage.setVisibility(View.VISIBLE);
				viewHolderDoctorPost.postImage.loadImage(item.articleImageUrl, 2);
			}
			else{
				viewHolderDoctorPost.postImage.setVisibility(View.GONE);
			}
			
			viewHolderDoctorPost.postImage.errorImageRes = R.drawable.default_article_image_icon_on_error;
			viewHolderDoctorPost.postImage.loadingImageRes = R.drawable.loading_icon_long;
			viewHolderDoctorPost.postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			if(item.authorImageUrl != null && item.authorImageUrl.length() != 0 && !item.authorImageUrl.equalsIgnoreCase("null")) {
				viewHolderDoctorPost.avatarImage.loadImage(item.authorImageUrl, 2);
			}
			else {
				viewHolderDoctorPost.avatarImage.loadImage("", 2);
			}
			viewHolderDoctorPost.avatarImage.errorImageRes = R.drawable.default_doctor_icon_on_error_2;
			viewHolderDoctorPost.avatarImage.loadingImageRes = R.drawable.loading;
			viewHolderDoctorPost.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			viewHolderDoctorPost.commentCountText.setText((item.commentCount.equalsIgnoreCase("0") ? "       " : item.commentCount+"       "));
			viewHolderDoctorPost.repostCountText.setText((item.repostCount.equalsIgnoreCase("0") ? "" : item.repostCount+""));
			try{
				if((Integer.parseInt(item.likeCount) + Integer.parseInt(item.agreeCount)) == 0) {
					viewHolderDoctorPost.likeCountText.setText("       ");
				}
				else {
					viewHolderDoctorPost.likeCountText.setText((Integer.parseInt(item.likeCount) + Integer.parseInt(item.agreeCount)) +"       ");
				}
			}
			catch (NumberFormatException e) {e.printStackTrace(); viewHolderDoctorPost.likeCountText.setText("       ");}
			// actionTime is when the actor acted, shown apart from the post's own createdAt above.
			viewHolderDoctorPost.actionTimeText.setText(AppUtils.getTimeAgo(item.actionTime));
			
			viewHolderDoctorPost.reportButton.setOnClickListener(new DetailOpenOrderListener(this, item, position));
		}
		else if ((getItemViewType(position)+"").equals("3")) {
			// Type 3 shows an item reshared by someone: the sharer's name, image and shared time
			// sit above the original author, title and description. Its like, share and comment
			// listeners first check that the item's status is ENABLED.
			final AlreNoItem item = items.get(position);
			
			if(item.authorImageUrl != null && item.authorImageUrl.length() != 0 && !item.authorImageUrl.equalsIgnoreCase("null")) {
				viewHolderRepost.avatarImage.loadImage(item.authorImageUrl, 2);
			}
			else {
				viewHolderRepost.avatarImage.loadImage("", 2);
			}
			viewHolderRepost.avatarImage.errorImageRes = R.drawable.default_doctor_icon_on_error_2;
			viewHolderRepost.avatarImage.loadingImageRes = R.drawable.loading;
			viewHolderRepost.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			if (item.itemType.equalsIgnoreCase("POST")) {
				viewHolderRepost.mentionText.setText(" @" + activity.getResources().getString(R.string.health_networks_Privonex));
			}
			else {
				viewHolderRepost.mentionText.setText("");
			}
			
			viewHolderRepost.commentCountText.setText((item.commentCount.equalsIgnoreCase("0") ? "       " : item.commentCount+"       "));
			viewHolderRepost.repostCountText.setText((item.repostCount.equalsIgnoreCase("0") ? "" : item.repostCount+""));
			try{
				if((Integer.parseInt(item.likeCount) + Integer.parseInt(item.agreeCount)) == 0) {
					viewHolderRepost.likeCountText.setText("       ");
				}
				else {
					viewHolderRepost.likeCountText.setText((Integer.parseInt(item.likeCount) + Integer.parseInt(item.agreeCount)) +"       ");
				}
			}
			catch (NumberFormatException e) {e.printStackTrace(); viewHolderRepost.likeCountText.setText("       ");}
			
			// The AGREE action reuses the like icon with its own label.
			if (item.actionType.equalsIgnoreCase("LIKE")) {
				viewHolderRepost.actionText.setText(this.activity.getResources().getString(R.string.health_networks_liked_this_article));
				viewHolderRepost.actionIcon.setBackgroundResource(R.drawable.hn_like_icon);
			}
			else if (item.actionType.equalsIgnoreCase("AGREE")) {
				viewHolderRepost.actionText.setText(this.activity.getResources().getString(R.string.health_networks_agreed_to_this_article));
				viewHolderRepost.actionIcon.setBackgroundResource(R.drawable.hn_like_icon);
			}
			else if (item.actionType.equalsIgnoreCase("REPOST")) {
				viewHolderRepost.actionText.setText(activity.getResources().getString(R.string.health_networks_re_posted_an_article));
				viewHolderRepost.actionIcon.setBackgroundResource(R.drawable.hn_repost_icon);
			}
			else {
				viewHolderRepost.actionText.setText("");
				viewHolderRepost.actionIcon.setBackgroundResource(0);
			}
			
			if(item.liked){
				((ImageView)viewHolderRepost.likeButton.findViewById(R.id.textViewOne)).setImageResource(R.drawable.hn_like_active_icon);
				viewHolderRepost.likeCountText.setTextColor(activity.getResources().getColor(R.color.app_label_color));
			}else {
				((ImageView)viewHolderRepost.likeButton.findViewById(R.id.textViewOne)).setImageResource(R.drawable.hn_like_icon);
				viewHolderRepost.likeCountText.setTextColor(activity.getResources().getColor(R.color.app_small_label_color));
			}
			
			viewHolderRepost.likeButton.setOnClickListener(new LikeClickListener(this, item, position));
			
			viewHolderRepost.repostButton.setOnClickListener(new ShareClickListener(this, item, position));
			
			viewHolderRepost.commentButton.setOnClickListener(new CommentClickListener(this, item, position));
			
			viewHolderRepost.authorNameText.setText(item.authorName); 
			viewHolderRepost.authorNameText.setOnClickListener(new ProfileClickListener(this, position));
			// Both the handle and the name show sharerName; the string concatenation turns a null
			// sharerName into the text "null" here.
			viewHolderRepost.sharerHandleText.setText(""+item.sharerName);
			viewHolderRepost.sharedTimeText.setText(AppUtils.getTimeAgo(item.sharedAt));
			viewHolderRepost.sharerNameText.setText(item.sharerName);
			
			if(item.sharerImageUrl != null && item.sharerImageUrl.length() != 0 && !item.sharerImageUrl.equalsIgnoreCase("null")) {
				viewHolderRepost.sharerImage.loadImage(item.sharerImageUrl, 2);
			}
			else {
				viewHolderRepost.sharerImage.loadImage("", 2);
			}
			viewHolderRepost.sharerImage.errorImageRes = R.drawable.default_doctor_icon_on_error_2;
			viewHolderRepost.sharerImage.loadingImageRes = R.drawable.loading;
			viewHolderRepost.sharerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			// The original creation time is shown as a date such as day, short month name and
			// four-digit year, while the reshare time above is shown as relative time.
			viewHolderRepost.dateText.setText(AppUtils.formatDate(item.createdAt , "dd MMM yyyy"));
			viewHolderRepost.titleText.setText(item.title);
			viewHolderRepost.titleText.setTypeface(Typeface.DEFAULT_BOLD);
			viewHolderRepost.actorNameText.setText(item.actorName);
			viewHolderRepost.descriptionText.setText(item.description); 	
			
			viewHolderRepost.reportButton.setOnClickListener(new DetailOpenListener(this, item, position));
		}
		
		// Showing the last row loads the next page of the timeline, once per list size, and
		// again after a refresh has set paging back to page 0
		if ((items.size() == (position + 1)) && (items.size() != loadTriggeredAtCount || listener.page == 0)) {
			// Example: with 20 items, binding position 19 stores 20 here and adds defaultPageSize
			// to both page and pageSize. Later binds of row 19 load nothing more until the list
			// size changes or the fragment sets page back to 0. The fields are advanced before
			// loadTimeline is called, so that call already sees the new values.
			loadTriggeredAtCount = items.size();
			listener.page = listener.page + listener.defaultPageSize;
			listener.pageSize = listener.pageSize + listener.defaultPageSize;
			listener.loadTimeline(true, false, true);
		}
		
		return view;
	}
	
	public static void reportItem(AlreNoAdapter ha, String id, int position) {
		
		// The callback is set before report is called, so ReportResponseHandler, which receives
		// this adapter, handles the reply.
		ApiRequest r = new ApiRequest(ha.activity);
      	r.callback = new ReportResponseHandler(ha);
      	r.report(id);
	}
	
	public void showSorryDialog () {
		
		// The text and color arrays are read by index together, so each of the four texts uses the
		// color at the same position; changing one array's order needs the same change in the
		// other.
		String[] colorsTxt = { activity.getResources().getString(R.string.health_networks_dialog_sorry_title), 
				activity.getResources().getString(R.string.health_networks_dialog_sorry_title_det), 
				"", 
				activity.getResources().getString(R.string.health_networks_dialog_sorry_title_buton_ok)};
		
		int[] colors = { activity.getResources().getColor(R.color.app_label_color),
				(activity.getResources().getColor(R.color.app_label_color_secondary)),
				activity.getResources().getColor(R.color.app_label_color),
				activity.getResources().getColor(R.color.app_label_color)};
		
		// Both button callbacks are empty, so dismissing the dialog triggers nothing else in this
		// adapter.
		ConfirmDialog alert = new ConfirmDialog(activity,  colorsTxt, colors, new ConfirmDialog.DialogClickListener() {

        	@Override
            public void positiveClicked() {}

        	@Override
            public void negativeClicked() {}
        });
		StringUtils2.setWindowBackgroundAlt(0, alert.getWindow(), alert);
	}
	
	public static void sendLike(AlreNoAdapter ha, String status_id, String type, int pos, AlreNoItem model) {
		
		// LikeResponseHandler receives the position, type and model so the reply can be matched to
		// the row; the callback must be set before like is called.
		ApiRequest r = new ApiRequest(ha.activity);
      	r.callback = new LikeResponseHandler(ha, pos, type, model);
      	// The liked flag and the article type label are read from the list at pos at tap time, so
      	// pos must still point to the tapped item.
      	r.like(ha.items.get(pos).liked, status_id, AppUtils.getArticleTypeLabel(ha.items.get(pos)), "timeline");
	}
	
	public static void sendRepost(AlreNoAdapter ha, String status_id, String type, int pos) {
		
		ApiRequest r = new ApiRequest(ha.activity);
      	r.callback = new RepostResponseHandler(ha, type, pos);
      	// The list item at pos is sent with the request, and RepostResponseHandler gets the same
      	// position, so the list must not be reordered between the tap and the reply.
      	r.repost(status_id, ha.items.get(pos), "timeline");
	}
	
	/**
	 * The extra keys and the "timeline" value are the contract with CommentsOnItem. Passing the
	 * item as an extra requires AlreNoItem to be Serializable or Parcelable.
	 */
	public static void openComments(AlreNoAdapter hna, AlreNoItem item, int pos) {
		
		Intent intent = new Intent(hna.activity, CommentsOnItem.class);
		intent.putExtra("MODEL", item);
		intent.putExtra("FROM", "timeline");
		intent.putExtra("POSITION", pos);
		hna.activity.startActivity(intent);
	}
}
