/*
 * Lists devices and, when the listener bound to a row fires, asks DeviceListLoader for that
 * device's key and QR code and shows them in a toast. Each row binds three data-binding variables:
 * the device, the adapter's shared QrCodeInfo and the click listener. The layout comes from the
 * DataBindingAdapter constructor.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.midoctor24h.midoctor24h.R;

import app.ui.adapter.holder.BindingViewHolder;
import app.ui.image.QrCodeInfo;
import app.util.AppUtils;
import rx.Observable;
import app.bind.DeviceListLoader;
import app.bind.QrReviewCallback;
import app.core.SimpleSubscriber;
import app.data.Device;

public class BindDeviceAdapter
  extends DataBindingAdapter<Device>
{
  public final QrCodeInfo info;
  
  public BindDeviceAdapter(Context context, QrCodeInfo info)
  {
    super(context, R.layout.item_bind_dev);
    this.info = info;
  }
  
  @Override
  public void onBindViewHolder(BindingViewHolder holder, @SuppressLint("RecyclerView") final int position)
  {
    // Repeats the item binding from DataBindingAdapter, then adds the shared QrCodeInfo and a
    // per-row listener.
    holder.binding.setVariable(22, this.items.get(position));
    holder.binding.setVariable(17, this.info);
    holder.binding.setVariable(4, new View.OnClickListener()
    {
      @Override
      public void onClick(final View view)
      {
        // Uses the position captured at bind time, so it reads whichever item sits at that index
        // when the click happens.
        String devId = BindDeviceAdapter.this.getItem(position).devId;
        Observable observable;
        // Holds the DeviceListLoader class lock only while the Observable is created, which
        // serializes this with other code that locks the same class; the subscription itself runs
        // outside the lock.
        synchronized (DeviceListLoader.class)
        {
          observable = DeviceListLoader.subscribe(new QrReviewCallback(devId));
        }
        observable.subscribe(new SimpleSubscriber<String[]>() {
          @Override
          public void onSuccess(String[] values)
          {
            // Expects at least two values, key then QR code; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            String message = new StringBuilder("Device key:").append(values[0]).append(",\nQR code:").append(values[1]).toString();
            AppUtils.showToast(view.getContext(), message);
          }
          
          // Errors, completion and failure states are ignored, so the user sees nothing in those
          // cases.
          @Override
          public void onError(Throwable error) {}
          
          @Override
          public void onCompleted() {}
          
          @Override
          public void onFailure(int state) {}
        });
      }
    });
  }
}
