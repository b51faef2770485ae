/*
 * Observable holder for four account form fields (country code, mobile number, password and
 * verification code), each starting as an empty string.
 */
package app.ui.model;

import androidx.databinding.BaseObservable;

public class AccountInfo
  extends BaseObservable
{
  public String countryCode = "";
  public String mobileNo = "";
  public String password = "";
  public String verificationCode = "";
  
  @Override
  public String toString()
  {
    // Prints the fields in the order mobile number, password, country code, verification code.
    return new StringBuilder("AccInfo{mobileNo='").append(this.mobileNo).append('\'').append(", password='").append(this.password).append('\'').append(", countryCode='").append(this.countryCode).append('\'').append(", verificationCode='").append(this.verificationCode).append('\'').append('}').toString();
  }
}
