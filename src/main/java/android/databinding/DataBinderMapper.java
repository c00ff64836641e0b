/*
 * Maps layout resource ids to their binding classes and view tag strings back to layout ids for
 * Android data binding. getDataBinder takes a layout id and calls the matching binding class's
 * static bind with the root view and component. getLayoutId turns a tag such as
 * "layout/activity_main_0" into that same id by switching on the tag's hash code and then
 * confirming with equals. convertBrIdToString turns a binding-variable index into its name through
 * a static key array, the only shared state. Unknown input yields null or 0 rather than an
 * exception.
 */
package android.databinding;

import android.view.View;

import com.brivanor.banyarcar.databinding.ActivityMainBinding;
import com.brivanor.banyarcar.databinding.ActivityMoneyBinding;
import com.brivanor.banyarcar.databinding.ActivityReleaseBinding;
import com.brivanor.banyarcar.databinding.ActivityReleaseOilBinding;
import com.brivanor.banyarcar.databinding.ActivityRescueCompleteBinding;
import com.brivanor.banyarcar.databinding.ActivityRescuingBinding;
import com.brivanor.banyarcar.databinding.ActivitySplashBinding;
import com.brivanor.banyarcar.databinding.ActivityTakeDetailsBinding;
import com.brivanor.banyarcar.databinding.ActivityWaitBinding;
import com.brivanor.banyarcar.databinding.DialogCancelBinding;
import com.brivanor.banyarcar.databinding.DialogHelpBinding;
import com.brivanor.banyarcar.databinding.DialogOilFailBinding;
import com.brivanor.banyarcar.databinding.DialogScanBinding;
import com.brivanor.banyarcar.databinding.DialogWaitLongTimeBinding;
import com.brivanor.banyarcar.databinding.LayoutHeadBinding;
import com.brivanor.banyarcar.databinding.LayoutNumKeyboardBinding;
import com.brivanor.banyarcar.databinding.LayoutProviceKeyBinding;

class DataBinderMapper
{
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper()
  {
  }
  /**
   * Handles layouts with a single root view: each case passes the view and component to that
   * layout's binding class, and the returned binding is built from that view.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
  {
    switch(layoutId)
    {
      case com.brivanor.banyarcar.R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.activity_money:
        return ActivityMoneyBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.activity_release:
        return ActivityReleaseBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.activity_release_oil:
        return ActivityReleaseOilBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.activity_rescue_complete:
        return ActivityRescueCompleteBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.activity_rescuing:
        return ActivityRescuingBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.activity_splash:
        return ActivitySplashBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.activity_take_details:
        return ActivityTakeDetailsBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.activity_wait:
        return ActivityWaitBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.dialog_cancel:
        return DialogCancelBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.dialog_help:
        return DialogHelpBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.dialog_oil_fail:
        return DialogOilFailBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.dialog_scan:
        return DialogScanBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.dialog_wait_long_time:
        return DialogWaitLongTimeBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.layout_head:
        return LayoutHeadBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.layout_num_keyboard:
        return LayoutNumKeyboardBinding.bind(view, bindingComponent);
      case com.brivanor.banyarcar.R.layout.layout_provice_key:
        return LayoutProviceKeyBinding.bind(view, bindingComponent);
    }
    // Reached for any id that matches no listed layout, so callers must be ready for a null
    // binding.
    return null;
  }
  /**
   * Multi-root variant: none of the listed layouts is handled here, so it returns null for every
   * id and every views array.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
  {
    return null;
  }
  /**
   * Inverse of the layout-id cases above: the tag's layout name plus the "_0" suffix selects the
   * layout resource id, and a null or unrecognised tag gives 0.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      // Checked first because hashCode would throw on a null tag.
      return 0;
    }
    // The hash switch narrows the tag to one candidate, and the equals test inside each case is
    // still required because different strings can share a hash; a colliding tag breaks out and
    // ends at 0 rather than a wrong layout.
    final int code = tag.hashCode();
    switch(code) {
      case -1668943671:
        {
          if(tag.equals("layout/dialog_wait_long_time_0")) {
            return com.brivanor.banyarcar.R.layout.dialog_wait_long_time;
          }
          break;
        }
      case -1561815538:
        {
          if(tag.equals("layout/dialog_oil_fail_0")) {
            return com.brivanor.banyarcar.R.layout.dialog_oil_fail;
          }
          break;
        }
      case -759558623:
        {
          if(tag.equals("layout/layout_head_0")) {
            return com.brivanor.banyarcar.R.layout.layout_head;
          }
          break;
        }
      case -354632277:
        {
          if(tag.equals("layout/activity_rescue_complete_0")) {
            return com.brivanor.banyarcar.R.layout.activity_rescue_complete;
          }
          break;
        }
      case -190861792:
        {
          if(tag.equals("layout/activity_release_oil_0")) {
            return com.brivanor.banyarcar.R.layout.activity_release_oil;
          }
          break;
        }
      case 165493604:
        {
          if(tag.equals("layout/dialog_help_0")) {
            return com.brivanor.banyarcar.R.layout.dialog_help;
          }
          break;
        }
      case 423753077:
        {
          if(tag.equals("layout/activity_main_0")) {
            return com.brivanor.banyarcar.R.layout.activity_main;
          }
          break;
        }
      case 469352972:
        {
          if(tag.equals("layout/activity_rescuing_0")) {
            return com.brivanor.banyarcar.R.layout.activity_rescuing;
          }
          break;
        }
      case 478237600:
        {
          if(tag.equals("layout/dialog_scan_0")) {
            return com.brivanor.banyarcar.R.layout.dialog_scan;
          }
          break;
        }
      case 656627590:
        {
          if(tag.equals("layout/activity_money_0")) {
            return com.brivanor.banyarcar.R.layout.activity_money;
          }
          break;
        }
      case 710050353:
        {
          if(tag.equals("layout/activity_wait_0")) {
            return com.brivanor.banyarcar.R.layout.activity_wait;
          }
          break;
        }
      case 791890909:
        {
          if(tag.equals("layout/dialog_cancel_0")) {
            return com.brivanor.banyarcar.R.layout.dialog_cancel;
          }
          break;
        }
      case 1023482049:
        {
          if(tag.equals("layout/layout_num_keyboard_0")) {
            return com.brivanor.banyarcar.R.layout.layout_num_keyboard;
          }
          break;
        }
      case 1203624710:
        {
          if(tag.equals("layout/activity_take_details_0")) {
            return com.brivanor.banyarcar.R.layout.activity_take_details;
          }
          break;
        }
      case 1461794765:
        {
          if(tag.equals("layout/activity_release_0")) {
            return com.brivanor.banyarcar.R.layout.activity_release;
          }
          break;
        }
      case 1573928931:
        {
          if(tag.equals("layout/activity_splash_0")) {
            return com.brivanor.banyarcar.R.layout.activity_splash;
          }
          break;
        }
      case 1775757251:
        {
          if(tag.equals("layout/layout_provice_key_0")) {
            return com.brivanor.banyarcar.R.layout.layout_provice_key;
          }
          break;
        }
    }
    // Reached both when no hash matches and when a hash matches but the string does not, so 0 is
    // the single not-found value.
    return 0;
  }
  /**
   * The bounds test keeps negative or oversized ids from throwing ArrayIndexOutOfBoundsException;
   * with one key, id 0 gives "_all" and id 1 or -1 gives null.
   */
  String convertBrIdToString(int localId) {
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[localId];
  }
  /**
   * Holds the key table in a nested class, so the array is created only when convertBrIdToString
   * first reads it.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[] {
      "_all"};
  }
}
