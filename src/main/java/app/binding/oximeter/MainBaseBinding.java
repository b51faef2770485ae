/*
 * Abstract base for the main screen binding, holding the ObservableBoolean mMainState that
 * MainBinding reads to choose the text of its login button.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.ObservableBoolean;

public abstract class MainBaseBinding extends ViewDataBinding {
  public ObservableBoolean mMainState;

  public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button cancelDownload, Button checkStatus, TextView countryData, Button displayDownload,
      Button download, ScrollView scrollView1, Button startDownload) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
