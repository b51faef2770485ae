package com.privonex.health.hppatient.customview.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * An image loaded from a URL (universal-image-loader, memory and disk cache) into the child
 * imageView, with a small progress spinner (loadingView) while it loads.
 * The callers name the fallback drawables in several ways; each group means one thing:
 * the loading image (loading* and placeholder* fields), the image shown when loading fails
 * (error* fields), and the image shown for an empty URL (default* fields). An unset group falls
 * back to the other of error/default.
 */
public class CachedImageView extends FrameLayout {

    public ImageView imageView;
    /** The same view as imageView. */
    public ImageView image;
    public ProgressBar loadingView;
    /** The url and image kind kept by setImageUrl for loadImage(). */
    public String imageUrl;
    public int imageType;

    public int errorResId, errorImageResId, errorImageRes;
    public int loadingResId, loadingImageResId, loadingImage, loadingImageRes;
    public int placeholderResId, placeholderImageResId, placeholderImageRes, placeholderRes;
    public int defaultResId, defaultImageResId, defaultImageRes, defaultImage, defaultIndexImage;

    public CachedImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CachedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        imageView = new ImageView(context);
        image = imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Drawable src = ViewAttrs.getDrawable(context, attrs, android.R.attr.src);
        if (src != null) {
            imageView.setImageDrawable(src);
        }
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    private static int first(int... ids) {
        for (int id : ids) {
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public int getLoadingRes() {
        return first(loadingResId, loadingImageResId, loadingImage, loadingImageRes,
                placeholderResId, placeholderImageResId, placeholderImageRes, placeholderRes);
    }

    public int getErrorRes() {
        return first(errorResId, errorImageResId, errorImageRes,
                defaultResId, defaultImageResId, defaultImageRes, defaultImage, defaultIndexImage);
    }

    public int getDefaultRes() {
        return first(defaultResId, defaultImageResId, defaultImageRes, defaultImage, defaultIndexImage,
                errorResId, errorImageResId, errorImageRes);
    }

    /**
     * Loads url into the image. An empty or null url shows the default image. The type argument
     * is the callers' image kind (2 or 3); the image is shown the same way for each.
     */
    public void loadImage(String url, int type) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
        }
        if (url == null || url.trim().length() == 0) {
            loader.cancelDisplayTask(imageView);
            showRes(getDefaultRes());
            finishLoading();
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(getLoadingRes())
                .showImageOnFail(getErrorRes())
                .showImageForEmptyUri(getDefaultRes())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        loadingView.setVisibility(VISIBLE);
        loader.displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                finishLoading();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                finishLoading();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                finishLoading();
            }
        });
    }

    public void load(String url, int type) {
        loadImage(url, type);
    }

    /** Keeps url for a later loadImage(). */
    public void setImageUrl(String url, int type) {
        this.imageUrl = url;
        this.imageType = type;
    }

    /** Loads the url given to setImageUrl. */
    public void loadImage() {
        loadImage(imageUrl, imageType);
    }

    private void showRes(int resId) {
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /** Hides the progress spinner. */
    public void finishLoading() {
        loadingView.setVisibility(GONE);
    }

    /** Shows what imageView holds now, without a spinner. */
    public void showDefault() {
        imageView.setVisibility(VISIBLE);
        finishLoading();
    }

    /** Shows the loading image, without a spinner. */
    public void showPlaceholder() {
        showRes(getLoadingRes());
        finishLoading();
    }

    /** Stops any load and clears the image. */
    public void resetImage() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
        }
        imageView.setImageDrawable(null);
        finishLoading();
    }

    /** One drawable for both the loading and the failed state. */
    public void setLoadingAndError(int resId) {
        loadingResId = resId;
        errorResId = resId;
    }

    public void setImageOnLoadingError(int resId) {
        errorResId = resId;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
