/*
 * Maps Android layout resource ids to the data binding classes that wrap an inflated view.
 * layoutIds turns each of the 18 layout ids into a local number from 1 to 18. getDataBinder
 * switches on that number, checks the root view's tag against the expected "layout/<name>_0"
 * string, and constructs the matching binding class. getLayoutId goes the other way, from tag to
 * layout id, through TAGS, whose positions must stay in step with the local numbers.
 * collectDependencies adds the library's base adapters mapper alongside this one.
 */
package com.privonex.health.hppatient;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.oximeter.BluetoothBinding;
import app.binding.oximeter.DeviceConnectBinding;
import app.binding.oximeter.DeviceItemBinding;
import app.binding.oximeter.EcgControlsBinding;
import app.binding.oximeter.FollowItemBinding;
import app.binding.oximeter.HealthMonitorBinding;
import app.binding.oximeter.LoginBinding;
import app.binding.oximeter.LoginBinding2;
import app.binding.oximeter.MainBinding;
import app.binding.oximeter.MeasureBinding;
import app.binding.oximeter.OxMeasureBinding;
import app.binding.oximeter.ProfileFormBinding;
import app.binding.oximeter.ConnectBleBinding;
import app.binding.oximeter.StatusBinding;
import app.binding.oximeter.TextLabelBinding;
import app.binding.oximeter.ToolbarBindingImpl;
import app.binding.oximeter.TrackerEntryBindingImpl;
import app.binding.oximeter.TrackerListBinding;

import com.midoctor24h.midoctor24h.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout id and valued by the local case number. SparseIntArray.get returns 0 for a
   * missing key, which is why numbering starts at 1 and 0 can mean "not handled here". The initial
   * capacity of 18 matches the entries put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(18);

  static {
    // Adding a layout needs a put with the next number, a TAGS entry at the matching position and
    // a case in getDataBinder. getLayoutId gives wrong answers if these three disagree.
    layoutIds.put(R.layout.activity_login, 1);
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_set_account, 3);
    layoutIds.put(R.layout.activity_thermometer, 4);
    layoutIds.put(R.layout.fragment_bg, 5);
    layoutIds.put(R.layout.fragment_bp, 6);
    layoutIds.put(R.layout.fragment_bt, 7);
    layoutIds.put(R.layout.fragment_dialog_ble_dev_list, 8);
    layoutIds.put(R.layout.fragment_dialog_follow_dev_check, 9);
    layoutIds.put(R.layout.fragment_ecg, 10);
    layoutIds.put(R.layout.fragment_monitor_info, 11);
    layoutIds.put(R.layout.fragment_spo2h, 12);
    layoutIds.put(R.layout.fragment_spo2hr, 13);
    layoutIds.put(R.layout.item_bind_dev, 14);
    layoutIds.put(R.layout.item_ble_dev, 15);
    layoutIds.put(R.layout.item_hm_load_data, 16);
    layoutIds.put(R.layout.item_therm_load_data, 17);
    layoutIds.put(R.layout.layout_toolbar, 18);
  }

  /**
   * Root tags of the layouts, in case order 1 to 18.
   */
  private static final String[] TAGS = {"layout/activity_login_0", "layout/activity_main_0",
      "layout/activity_set_account_0", "layout/activity_thermometer_0", "layout/fragment_bg_0",
      "layout/fragment_bp_0", "layout/fragment_bt_0", "layout/fragment_dialog_ble_dev_list_0",
      "layout/fragment_dialog_follow_dev_check_0", "layout/fragment_ecg_0",
      "layout/fragment_monitor_info_0", "layout/fragment_spo2h_0", "layout/fragment_spo2hr_0",
      "layout/item_bind_dev_0", "layout/item_ble_dev_0", "layout/item_hm_load_data_0",
      "layout/item_therm_load_data_0", "layout/layout_toolbar_0"};

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds a single mapper, the data binding library's own base adapters mapper, returned
    // alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It returns null when the layout id is not in
   * layoutIds. It throws RuntimeException when the view has no tag, and IllegalArgumentException
   * when the tag is not the one expected for that layout. For example, R.layout.fragment_bp looks
   * up 6, and only a view tagged "layout/fragment_bp_0" yields a MeasureBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared below with equals, so only a String with exactly the expected text
      // passes.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one layout with one binding class, and the class names do not follow the
      // layout names. activity_login builds ProfileFormBinding and activity_set_account builds
      // LoginBinding, so check this table before assuming a pairing.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_login_0".equals(tag)) {
            return new ProfileFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_set_account_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_account is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_thermometer_0".equals(tag)) {
            return new TrackerEntryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_thermometer is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_bg_0".equals(tag)) {
            return new DeviceConnectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bg is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_bp_0".equals(tag)) {
            return new MeasureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bp is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_bt_0".equals(tag)) {
            return new BluetoothBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bt is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_dialog_ble_dev_list_0".equals(tag)) {
            return new TrackerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ble_dev_list is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_dialog_follow_dev_check_0".equals(tag)) {
            return new LoginBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_follow_dev_check is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_ecg_0".equals(tag)) {
            return new EcgControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ecg is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_monitor_info_0".equals(tag)) {
            return new ConnectBleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_info is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_spo2h_0".equals(tag)) {
            return new OxMeasureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spo2h is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_spo2hr_0".equals(tag)) {
            return new HealthMonitorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spo2hr is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_bind_dev_0".equals(tag)) {
            return new FollowItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bind_dev is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_ble_dev_0".equals(tag)) {
            return new DeviceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ble_dev is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_hm_load_data_0".equals(tag)) {
            return new StatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_hm_load_data is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/item_therm_load_data_0".equals(tag)) {
            return new TextLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_therm_load_data is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/layout_toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, because every case above either returns or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The root tag "layout/<name>_0" gives back the layout's id; 0 for a tag not handled here.
    if (tag == null) {
      return 0;
    }
    // Linear search over the 18 tags, giving -1 for an unknown tag.
    int index = java.util.Arrays.asList(TAGS).indexOf(tag);
    // The position plus one is the local number; indexOfValue finds that number and keyAt turns it
    // back into the layout id. For "layout/fragment_bp_0", index 5 gives 6, whose key is
    // R.layout.fragment_bp. This relies on each local number occurring only once in layoutIds.
    return index < 0 ? 0 : layoutIds.keyAt(layoutIds.indexOfValue(index + 1));
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR names are kept.
    return null;
  }

  /**
   * Variant for layouts whose root is several views; the tag is read from the first view. A null
   * or empty array gives null before any lookup, and an id outside layoutIds also gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A handled layout id with an untagged first view throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
