/*
 * Rx subscriber that puts each emitted Bitmap into the given ImageView and ignores errors and
 * completion.
 */
package app.ui.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import rx.Subscriber;

public final class BitmapLoadCallback
  extends Subscriber
{
  public final ImageView imageView;
  
  public BitmapLoadCallback(ImageView imageView)
  {
    this.imageView = imageView;
  }
  
  @Override
  public void onNext(Object result)
  {
    // Any emitted value that is not a Bitmap throws ClassCastException here; a null value is
    // passed on unchanged.
    Bitmap bitmap = (Bitmap)result;
    this.imageView.setImageBitmap(bitmap);
  }
  
  @Override
  public void onError(Throwable error) {}
  
  @Override
  public void onCompleted() {}
}
