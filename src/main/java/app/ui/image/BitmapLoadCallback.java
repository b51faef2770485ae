package app.ui.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import k.f_2;

/**
 * Puts a loaded bitmap into the view; errors leave the current image unchanged.
 */
public final class BitmapLoadCallback
  extends f_2
{
  public final ImageView imageView;
  
  public BitmapLoadCallback(ImageView imageView)
  {
    this.imageView = imageView;
  }
  
  @Override
  public void e(Object result)
  {
    // The result must be a Bitmap; anything else throws ClassCastException.
    Bitmap bitmap = (Bitmap)result;
    this.imageView.setImageBitmap(bitmap);
  }
  
  @Override
  public void c(Throwable error) {}
  
  @Override
  public void d() {}
}
