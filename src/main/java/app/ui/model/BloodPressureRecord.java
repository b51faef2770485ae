/*
 * Blood pressure sample exposed through the BpReading interface, with the pulse served from
 * heartRate and every field starting at zero.
 */
package app.ui.model;

import androidx.databinding.BaseObservable;

import app.data.BpReading;

public class BloodPressureRecord
  extends BaseObservable
  implements BpReading
{
  public long timestamp;
  public int systolic;
  public int diastolic;
  public int heartRate;
  
  @Override
  public int getPulse()
  {
    return this.heartRate;
  }
  
  @Override
  public int getDiastolic()
  {
    return this.diastolic;
  }
  
  @Override
  public int getSystolic()
  {
    return this.systolic;
  }
  
  @Override
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  public boolean isIncomplete()
  {
    // Zero in any field counts as unset; 120/80 with heartRate 0 is incomplete, as is any record
    // whose timestamp is still 0.
    return (this.systolic == 0) || (this.diastolic == 0) || (this.heartRate == 0) || (this.timestamp == 0L);
  }
  
  @Override
  public String toString()
  {
    // The timestamp is left out of the text form.
    return new StringBuilder("Bp{sbp=").append(this.systolic).append(", dbp=").append(this.diastolic).append(", hr=").append(this.heartRate).append('}').toString();
  }
}
