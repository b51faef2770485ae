/*
 * Timestamped double value exposed through DoubleReading; both fields start at zero until
 * assigned, and unlike the other records there is no completeness check.
 */
package app.ui.model;

import androidx.databinding.BaseObservable;

import app.data.DoubleReading;

public class GlucoseRecord
  extends BaseObservable
  implements DoubleReading
{
  public long timestamp = 0L;
  public double value = 0.0D;
  
  @Override
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  @Override
  public double getValue()
  {
    return this.value;
  }
  
  @Override
  public String toString()
  {
    return new StringBuilder("Bt{ts=").append(this.timestamp).append(", value=").append(this.value).append('}').toString();
  }
}
