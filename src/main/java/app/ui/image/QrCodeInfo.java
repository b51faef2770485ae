package app.ui.image;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Holds the QR text to show. The parcel carries only content, so createFromParcel must read
 * exactly one string.
 */
public class QrCodeInfo
  extends BaseObservable
  implements Parcelable, Serializable
{
  public static final Parcelable.Creator<QrCodeInfo> CREATOR = new Parcelable.Creator() {
    @Override
    public QrCodeInfo createFromParcel(Parcel parcel)
    {
      return new QrCodeInfo(parcel.readString());
    }
    
    @Override
    public QrCodeInfo[] newArray(int size)
    {
      return new QrCodeInfo[size];
    }
  };
  public String content = "";
  
  public QrCodeInfo() {}
  
  public QrCodeInfo(String content)
  {
    // Null is stored as an empty string, so content is never null here.
    this.content = content == null ? "" : content;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public void setContent(String content)
  {
    // An unchanged value skips notifyChange(). A null value still counts as a change unless content is
    // already empty, and it is stored as an empty string.
    if (!this.content.equals(content))
    {
      this.content = content == null ? "" : content;
      notifyChange();
    }
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.content);
  }
}
