/*
 * Oxygen sample exposed as a CountReading, where the count is the heart rate and the value is
 * spo2.
 */
package app.ui.model;

import androidx.databinding.BaseObservable;

import app.data.CountReading;

public class OxygenRecord
  extends BaseObservable
  implements CountReading
{
  public int heartRate = 0;
  public long timestamp = 0L;
  public int spo2 = 0;
  
  @Override
  public int getCount()
  {
    return this.heartRate;
  }
  
  @Override
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  @Override
  public int getValue()
  {
    return this.spo2;
  }
  
  public boolean isIncomplete()
  {
    // Zero in spo2, heartRate or timestamp marks the record unfinished; spo2 98 with heartRate 0
    // is incomplete.
    return (this.spo2 == 0) || (this.heartRate == 0) || (this.timestamp == 0L);
  }
  
  @Override
  public String toString()
  {
    return new StringBuilder("SpO2{value=").append(this.spo2).append(", hr=").append(this.heartRate).append(", ts=").append(this.timestamp).append('}').toString();
  }
}
