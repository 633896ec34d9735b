/*
 * Builds one object for a screen or controller held as target, choosing the branch by kind. Kinds
 * 0, 2, 3 and 6 give a layout binding, 1 a device picker sheet, 4 and 5 an in-app purchase
 * presenter, 7 a Handler, and any other kind a preferences object. Each invoke() casts target to
 * the type its case expects and passes it to k_2.f with a label before use, so a kind paired with
 * the wrong target fails with a ClassCastException. The bindings built by hand inflate a layout,
 * check each required child id in turn, and throw when one is absent.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.billing.Builder;
import app.cast.ScreenCastController;
import app.bindingdialog.BaseBindingBottomSheet;
import app.bindingdialog.DevicePickerSheet;
import app.iap.IapPresenter;
import app.prefs.PrefsHelper;
import app.ui.viewbindings.DialogAutoConnectBinding;
import app.ui.viewbindings.ActivityMirroringFailBinding;
import app.ui.viewbindings.IapChristmasBinding;
import databinding.ActivityMediaPickerBinding;

import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.cast_control.picker.ImagePickerActivity;
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity;
import com.fendalio.stick.tv.remote.control.activities.mirroring.MirroringFailActivity;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_BlackFriday_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_New_Year_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity;

import l2.b_2;

import uj.a_2;

import intrinsics.k_2;

// Lazily creates a binding, presenter, handler or preferences object; kind selects which one.
public final class ViewSupplier implements a_2 {
   /**
    * Selects the branch in invoke(). Values 0 to 7 each have a case, and every other value falls
    * to the preferences default.
    */
   public final int kind;
   /**
    * Owner whose runtime type must match the kind, for example an ImagePickerActivity for 0 or a
    * Context for the default.
    */
   public final Object target;

   public ViewSupplier(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // A new object is built on every call; nothing is cached in this class.
      int value = this.kind;
      switch(value) {
      case 0:
         ImagePickerActivity pickerActivity = (ImagePickerActivity)this.target;
         k_2.f(pickerActivity, "this$0");
         LayoutInflater pickerInflater = pickerActivity.getLayoutInflater();
         return ActivityMediaPickerBinding.inflate(pickerInflater);
      case 1:
         DevicePickerActivity devicePickerActivity = (DevicePickerActivity)this.target;
         k_2.f(devicePickerActivity, "this$0");
         // The activity is handed to the sheet's constructor; the sheet is only created here, not
         // shown.
         return new DevicePickerSheet(devicePickerActivity);
      case 2:
         MirroringFailActivity failActivity = (MirroringFailActivity)this.target;
         k_2.f(failActivity, "this$0");
         LayoutInflater failInflater = failActivity.getLayoutInflater();
         // value is reused for the layout id and then for each view id being checked. When a
         // lookup returns null, value still holds that id, so the exception below names the
         // missing view.
         value = R.layout.activity_mirroring_fail;
         // Inflated with no parent and attachToRoot false, so the root stands alone and becomes
         // the binding's root view.
         View failRoot = failInflater.inflate(value, null, false);
         value = R.id.btnBack;
         ImageView backButton = (ImageView)b_2.a(value, failRoot);
         if (backButton != null) {
            value = R.id.btnIGotIt;
            TextView gotItButton = (TextView)b_2.a(value, failRoot);
            if (gotItButton != null) {
               value = R.id.rl_toolbar;
               // The toolbar must be present even though it is not passed to the binding.
               RelativeLayout toolbar = (RelativeLayout)b_2.a(value, failRoot);
               if (toolbar != null) {
                  return new ActivityMirroringFailBinding((ConstraintLayout)failRoot, backButton, gotItButton);
               }
            }
         }

         // For example, if btnIGotIt is absent, value holds R.id.btnIGotIt and getResourceName
         // yields the package-qualified "package:id/btnIGotIt" name used in the message.
         Resources failResources = failRoot.getResources();
         String failResourceName = failResources.getResourceName(value);
         throw new NullPointerException("Missing required view with ID: ".concat(failResourceName));
      case 3:
         BaseBindingBottomSheet sheet = (BaseBindingBottomSheet)this.target;
         k_2.f(sheet, "this$0");
         // The target is declared as BaseBindingBottomSheet, but its inflater is taken after a
         // cast to DevicePickerSheet, so this kind needs that subclass.
         LayoutInflater sheetInflater = ((DevicePickerSheet)sheet).getLayoutInflater();
         value = R.layout.dialog_auto_connect;
         View connectRoot = sheetInflater.inflate(value, null, false);
         value = R.id.btnConnect;
         TextView connectButton = (TextView)b_2.a(value, connectRoot);
         if (connectButton != null) {
            value = R.id.sw_auto_connect;
            SwitchCompat autoConnectSwitch = (SwitchCompat)b_2.a(value, connectRoot);
            if (autoConnectSwitch != null) {
               value = R.id.tvDeviceName;
               TextView deviceNameText = (TextView)b_2.a(value, connectRoot);
               if (deviceNameText != null) {
                  // The root is cast to LinearLayout, so dialog_auto_connect must have one as its
                  // top element.
                  return new DialogAutoConnectBinding((LinearLayout)connectRoot, connectButton, autoConnectSwitch, deviceNameText);
               }
            }
         }

         Resources connectResources = connectRoot.getResources();
         String connectResourceName = connectResources.getResourceName(value);
         throw new NullPointerException("Missing required view with ID: ".concat(connectResourceName));
      case 4:
         IAP_BlackFriday_Activity_All_Price blackFridayActivity = (IAP_BlackFriday_Activity_All_Price)this.target;
         k_2.f(blackFridayActivity, "this$0");
         // Each IAP case passes a fresh Builder and the same activity for both remaining
         // parameters. Case 5 differs from case 4 only in the activity type.
         return new IapPresenter(new Builder(), blackFridayActivity, blackFridayActivity);
      case 5:
         IAP_New_Year_Activity_All_Price newYearActivity = (IAP_New_Year_Activity_All_Price)this.target;
         k_2.f(newYearActivity, "this$0");
         return new IapPresenter(new Builder(), newYearActivity, newYearActivity);
      case 6:
         IAP_Christmas_Activity christmasActivity = (IAP_Christmas_Activity)this.target;
         k_2.f(christmasActivity, "this$0");
         LayoutInflater christmasInflater = christmasActivity.getLayoutInflater();
         value = R.layout.activity_iap_christmas;
         View christmasRoot = christmasInflater.inflate(value, null, false);
         value = R.id.btn_close;
         ImageView closeButton = (ImageView)b_2.a(value, christmasRoot);
         if (closeButton != null) {
            value = R.id.btnStart3day;
            ConstraintLayout startButton = (ConstraintLayout)b_2.a(value, christmasRoot);
            if (startButton != null) {
               value = R.id.imgTitle;
               ImageView titleImage = (ImageView)b_2.a(value, christmasRoot);
               if (titleImage != null) {
                  value = R.id.line;
                  Guideline line = (Guideline)b_2.a(value, christmasRoot);
                  if (line != null) {
                     value = R.id.linearLayout;
                     RelativeLayout headerLayout = (RelativeLayout)b_2.a(value, christmasRoot);
                     if (headerLayout != null) {
                        value = R.id.lnTextPrice;
                        LinearLayout priceLayout = (LinearLayout)b_2.a(value, christmasRoot);
                        if (priceLayout != null) {
                           // This root cast runs before the price checks, so a root of another
                           // type fails with a ClassCastException even if the later ids exist.
                           ConstraintLayout rootLayout = (ConstraintLayout)christmasRoot;
                           value = R.id.priceOld;
                           TextView priceOld = (TextView)b_2.a(value, christmasRoot);
                           if (priceOld != null) {
                              value = R.id.priceYear;
                              TextView priceYear = (TextView)b_2.a(value, christmasRoot);
                              if (priceYear != null) {
                                 value = R.id.tv_privacy;
                                 TextView privacyText = (TextView)b_2.a(value, christmasRoot);
                                 if (privacyText != null) {
                                    value = R.id.tv_restore;
                                    TextView restoreText = (TextView)b_2.a(value, christmasRoot);
                                    if (restoreText != null) {
                                       value = R.id.tvSub1;
                                       TextView sub1 = (TextView)b_2.a(value, christmasRoot);
                                       if (sub1 != null) {
                                          value = R.id.tvSub2;
                                          TextView sub2 = (TextView)b_2.a(value, christmasRoot);
                                          if (sub2 != null) {
                                             value = R.id.tvSub3;
                                             TextView sub3 = (TextView)b_2.a(value, christmasRoot);
                                             if (sub3 != null) {
                                                value = R.id.tvSub4;
                                                TextView sub4 = (TextView)b_2.a(value, christmasRoot);
                                                if (sub4 != null) {
                                                   value = R.id.tvSub5;
                                                   TextView sub5 = (TextView)b_2.a(value, christmasRoot);
                                                   if (sub5 != null) {
                                                      value = R.id.tv_term_of_use;
                                                      TextView termsText = (TextView)b_2.a(value, christmasRoot);
                                                      if (termsText != null) {
                                                         // All sixteen ids above are checked before bind
                                                         // receives the root.
                                                         return IapChristmasBinding.bind(christmasRoot);
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         Resources christmasResources = christmasRoot.getResources();
         String christmasResourceName = christmasResources.getResourceName(value);
         throw new NullPointerException("Missing required view with ID: ".concat(christmasResourceName));
      case 7:
         ScreenCastController controller = (ScreenCastController)this.target;
         k_2.f(controller, "this$0");
         // Messages posted to the returned Handler run on the controller's HandlerThread, which is
         // taken from handlerThread$delegate.
         return new Handler(((HandlerThread)controller.handlerThread$delegate.getValue()).getLooper());
      default:
         Context context = (Context)this.target;
         k_2.f(context, "$context");
         // Any kind outside 0 to 7 lands here. The target must then be a Context, and the
         // preferences file name is "MJPEG_settings".
         return PrefsHelper.getPrefs(context, "MJPEG_settings");
      }
   }
}
