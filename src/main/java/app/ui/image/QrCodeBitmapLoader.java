/*
 * Rx mapping function that turns a string into a square black-and-white QR code Bitmap, sized from
 * the screen density of the ImageView's context. It returns null for empty input or when ZXing
 * cannot encode the text. The ImageView is used only to read the display density.
 */
package app.ui.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import rx.functions.Func1;

public final class QrCodeBitmapLoader
  implements Func1
{
  public final ImageView imageView;
  
  public QrCodeBitmapLoader(ImageView imageView)
  {
    this.imageView = imageView;
  }
  
  @Override
  public Object call(Object input)
  {
    String content = (String)input;
    boolean empty = TextUtils.isEmpty(content);
    Bitmap bitmap = null;
    if (!empty)
    {
      // Density is truncated to an int before scaling, so 2.75 becomes 2, and a density of 2 gives
      // a 640-pixel square.
      int density = (int)this.imageView.getContext().getResources().getDisplayMetrics().density;
      try
      {
        QRCodeWriter writer = new QRCodeWriter();
        if ((content != null) && (!"".equals(content)) && (content.length() >= 1))
        {
          BarcodeFormat format = BarcodeFormat.QR_CODE;
          int size = density * 320;
          writer.encode(content, format, size, size, null);
          Hashtable hints = new Hashtable();
          // The UTF-8 character-set hint makes non-ASCII text encode as UTF-8 bytes.
          hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
          BitMatrix matrix = new QRCodeWriter().encode(content, format, size, size, hints);
          // size*320*density equals size*size, and row y starts at y*size; at density 2 that is
          // 409600 pixels, and row 1 starts at index 640.
          int[] pixels = new int[size * 320 * density];
          for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
              // Black for set modules, white otherwise
              if (matrix.get(x, y)) {
                pixels[(y * 320 * density + x)] = -16777216;
              } else {
                pixels[(y * 320 * density + x)] = -1;
              }
            }
          }
          Bitmap qrBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
          qrBitmap.setPixels(pixels, 0, size, 0, 0, size, size);
          bitmap = qrBitmap;
        }
      }
      catch (WriterException exception)
      {
        // An encoding failure is only logged, and bitmap stays null.
        exception.printStackTrace();
      }
    }
    return bitmap;
  }
}
