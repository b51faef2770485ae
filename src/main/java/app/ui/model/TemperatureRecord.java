/*
 * Temperature sample exposed as a ProbeReading; getPercent returns the temperature unchanged.
 */
package app.ui.model;

import androidx.databinding.BaseObservable;

import app.data.ProbeReading;

public class TemperatureRecord
  extends BaseObservable
  implements ProbeReading
{
  public double temperature = 0.0D;
  public long timestamp = 0L;
  
  @Override
  public double getPercent()
  {
    return this.temperature;
  }
  
  @Override
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  public boolean isIncomplete()
  {
    // Only an exact 0.0 reading or a zero timestamp counts as unset, so a reading of 0.1 passes.
    return (this.temperature == 0.0D) || (this.timestamp == 0L);
  }
  
  @Override
  public String toString()
  {
    return new StringBuilder("Bt{ts=").append(this.timestamp).append(", temp=").append(this.temperature).append('}').toString();
  }
}
