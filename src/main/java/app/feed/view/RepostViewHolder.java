package app.feed.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;

/**
 * Caches the child views of a repost row, looked up once in the constructor.
 */
public class RepostViewHolder {
    public TextView typeBasedText;
    public TextView shareButton;
    public TextView likeButton;
    public TextView likeText;
    public TextView commentText;
    public LinearLayout shareCountLayout;
    public LinearLayout likeCountLayout;
    public LinearLayout commentCountLayout;
    public TextView postSnippetText;
    public TextView dateText;
    public TextView authorText;
    public TextView titleText2;
    public TextView titleText;

    public  TextView createdText;

    public  TextView nameText;

    public CachedImageView profileImage2;
    public  CachedImageView profileImage;
    public RelativeLayout baseRelLayout;
    public  ImageView iconTop;
    public TextView repostCommentText;



    /**
     * Any id missing from rootView's hierarchy leaves its field null, so callers must check before
     * binding.
     */
    public RepostViewHolder(View rootView){
        iconTop = rootView.findViewById(R.id.imageViewIconTop);
        // likeText reads the likeText id, while likeButton below reads textViewLike; these are two
        // separate views.
        likeText = rootView.findViewById(R.id.likeText);
        profileImage = rootView.findViewById(R.id.imageViewProfieImage);
        // profileImage2 and titleText2 have ids of their own, separate from profileImage and
        // titleText.
        profileImage2 = rootView.findViewById(R.id.imageViewProfieImage2);

        nameText = rootView.findViewById(R.id.textViewName);
        createdText = rootView.findViewById(R.id.textViewCreated);

        titleText = rootView.findViewById(R.id.textViewTitle);
        repostCommentText = rootView.findViewById(R.id.textViewrepostComment);
        titleText2 = rootView.findViewById(R.id.textViewTitle2);

        authorText = rootView.findViewById(R.id.textViewAuthor);

        dateText = rootView.findViewById(R.id.textViewDate);

        postSnippetText = rootView.findViewById(R.id.textViewPostSnippet);


        commentText = rootView.findViewById(R.id.textViewComment);
        commentCountLayout = rootView.findViewById(R.id.commentCountLl);

        likeButton = rootView.findViewById(R.id.textViewLike);
        likeCountLayout = rootView.findViewById(R.id.likeCountLl);
        shareButton = rootView.findViewById(R.id.textViewShare);
        shareCountLayout = rootView.findViewById(R.id.shareCountLl);
        baseRelLayout = rootView.findViewById(R.id.base_rel);
        typeBasedText = rootView.findViewById(R.id.textViewTypeBasedText);
    }
}
