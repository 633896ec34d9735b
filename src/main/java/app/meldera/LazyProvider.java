/*
 * Builds one of eight values, chosen by kind, from an owner object whose type each kind expects.
 * Kinds 0 and 5 inflate a layout and check each required child view in turn. If one is missing,
 * they throw a NullPointerException that names it. The other kinds read an intent flag, create a
 * dialog, a billing presenter or a Handler, or fetch the settings preferences. Each call to invoke
 * builds a new value, and nothing is cached here.
 */
package app.meldera;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import billing.IapPresenter;

import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.pin.PinActivity;
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity;
import com.fendalio.stick.tv.remote.control.iap.new_year.IAP_New_Year_Activity;

import app.ui.viewbindings.FragmentMiracastBinding;
import app.ui.viewbindings.IapNewYearBinding;

import app.bindingdialog.EnterPinDialog;

import kotlin.jvm.functions.Function0;

import app.prefs.PrefsHelper;

import app.billing.blackfriday.BlackFridayDialog;

import settings.SettingsHolder;

import setup.Builder;

import app.stream.MjpegStartImageRenderer;

import views.ViewLookup;

public final class LazyProvider implements Function0<Object> {
    /**
     * 0 gives the Miracast binding, 1 a PIN dialog, 2 the autoConnect flag, 3 an IapPresenter, 4
     * the fromIntro flag, 5 the New Year binding and 6 a Handler. Any other value gives the
     * app_settings preferences.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object owner;

    /**
     * The arguments are ordered owner then kind, the reverse of the field order.
     */
    public LazyProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                MiracastGuideFragment guide = (MiracastGuideFragment) obj;
                final LayoutInflater layoutInflater = guide.getLayoutInflater();
                // Inflating with a null parent and attachToRoot false yields a detached view tree.
                // No parent layout params are applied to it.
                View miracastRoot = layoutInflater.inflate(R.layout.fragment_miracast, (ViewGroup) null, false);
                // The id is reassigned before each lookup, so when a lookup returns null it still
                // holds that view's id for the error message.
                int miracastId = R.id.btn_down;
                FrameLayout frameLayout = (FrameLayout) ViewLookup.find(miracastId, miracastRoot);
                if (frameLayout != null) {
                    miracastId = R.id.btn_left;
                    FrameLayout frameLayout2 = (FrameLayout) ViewLookup.find(miracastId, miracastRoot);
                    if (frameLayout2 != null) {
                        miracastId = R.id.btn_ok;
                        FrameLayout frameLayout3 = (FrameLayout) ViewLookup.find(miracastId, miracastRoot);
                        if (frameLayout3 != null) {
                            miracastId = R.id.btn_right;
                            FrameLayout frameLayout4 = (FrameLayout) ViewLookup.find(miracastId, miracastRoot);
                            if (frameLayout4 != null) {
                                miracastId = R.id.btnStartMiracast;
                                TextView textView = (TextView) ViewLookup.find(miracastId, miracastRoot);
                                if (textView != null) {
                                    miracastId = R.id.btn_up;
                                    FrameLayout frameLayout5 = (FrameLayout) ViewLookup.find(miracastId, miracastRoot);
                                    if (frameLayout5 != null) {
                                        // The three guide layouts, the scroll view and the dpad
                                        // container are only checked for presence. They are not
                                        // passed to the binding.
                                        miracastId = R.id.guideMiracast1;
                                        if (((LinearLayout) ViewLookup.find(miracastId, miracastRoot)) != null) {
                                            miracastId = R.id.guideMiracast2;
                                            if (((LinearLayout) ViewLookup.find(miracastId, miracastRoot)) != null) {
                                                miracastId = R.id.guideMiracast3;
                                                if (((LinearLayout) ViewLookup.find(miracastId, miracastRoot)) != null) {
                                                    miracastId = R.id.layoutMiracast;
                                                    if (((NestedScrollView) ViewLookup.find(miracastId, miracastRoot)) != null) {
                                                        miracastId = R.id.rl_dpad;
                                                        if (((RelativeLayout) ViewLookup.find(miracastId, miracastRoot)) != null) {
                                                            // The root itself is cast to ConstraintLayout, so a
                                                            // layout whose root has another type throws
                                                            // ClassCastException here.
                                                            return new FragmentMiracastBinding((ConstraintLayout) miracastRoot, frameLayout, frameLayout2, frameLayout3, frameLayout4, textView, frameLayout5);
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
                // This is reached only when a lookup returned null. For example, if btn_ok is
                // absent, miracastId is R.id.btn_ok and the message shows its resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(miracastRoot.getResources().getResourceName(miracastId)));
            case 1:
                WebMirroringFragment webMirroringFragment = (WebMirroringFragment) obj;
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                FragmentActivity requireActivity = webMirroringFragment.requireActivity();
                return new EnterPinDialog(requireActivity);
            case 2:
                PinActivity pinActivity = (PinActivity) obj;
                // A missing autoConnect extra reads as false.
                return Boolean.valueOf(pinActivity.getIntent().getBooleanExtra("autoConnect", false));
            case 3:
                BlackFridayDialog blackFridayDialog = (BlackFridayDialog) obj;
                Builder builder = new Builder();
                Activity activity = blackFridayDialog.activity;
                // A dialog without an activity cannot back the presenter, so that case fails with
                // IllegalArgumentException instead of returning null.
                if (activity != null) {
                    return new IapPresenter(builder, activity, blackFridayDialog);
                }
                throw new IllegalArgumentException("Please provide a valid Context.");
            case 4:
                IAP_BlackFriday_Activity blackFridayActivity = (IAP_BlackFriday_Activity) obj;
                // A missing fromIntro extra reads as false.
                return Boolean.valueOf(blackFridayActivity.getIntent().getBooleanExtra("fromIntro", false));
            case 5:
                IAP_New_Year_Activity newYearActivity = (IAP_New_Year_Activity) obj;
                final LayoutInflater layoutInflater2 = newYearActivity.getLayoutInflater();
                View newYearRoot = layoutInflater2.inflate(R.layout.activity_iap_new_year, (ViewGroup) null, false);
                // The same pattern as kind 0 is used: the id names the first view whose lookup
                // returned null.
                int newYearId = R.id.btn_close;
                ImageView imageView = (ImageView) ViewLookup.find(newYearId, newYearRoot);
                if (imageView != null) {
                    newYearId = R.id.btnStart3day;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.find(newYearId, newYearRoot);
                    if (constraintLayout != null) {
                        newYearId = R.id.img_header;
                        if (((ImageView) ViewLookup.find(newYearId, newYearRoot)) != null) {
                            newYearId = R.id.linearLayout;
                            if (((RelativeLayout) ViewLookup.find(newYearId, newYearRoot)) != null) {
                                newYearId = R.id.lnTextPrice;
                                if (((LinearLayout) ViewLookup.find(newYearId, newYearRoot)) != null) {
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) newYearRoot;
                                    newYearId = R.id.priceOld;
                                    TextView textView2 = (TextView) ViewLookup.find(newYearId, newYearRoot);
                                    if (textView2 != null) {
                                        newYearId = R.id.priceYear;
                                        TextView textView3 = (TextView) ViewLookup.find(newYearId, newYearRoot);
                                        if (textView3 != null) {
                                            newYearId = R.id.tv_privacy;
                                            TextView textView4 = (TextView) ViewLookup.find(newYearId, newYearRoot);
                                            if (textView4 != null) {
                                                newYearId = R.id.tv_restore;
                                                TextView textView5 = (TextView) ViewLookup.find(newYearId, newYearRoot);
                                                if (textView5 != null) {
                                                    newYearId = R.id.tvSub1;
                                                    if (((TextView) ViewLookup.find(newYearId, newYearRoot)) != null) {
                                                        newYearId = R.id.tvSub2;
                                                        if (((TextView) ViewLookup.find(newYearId, newYearRoot)) != null) {
                                                            newYearId = R.id.tvSub3;
                                                            TextView textView6 = (TextView) ViewLookup.find(newYearId, newYearRoot);
                                                            if (textView6 != null) {
                                                                newYearId = R.id.tvSub4;
                                                                if (((TextView) ViewLookup.find(newYearId, newYearRoot)) != null) {
                                                                    newYearId = R.id.tvSub5;
                                                                    if (((TextView) ViewLookup.find(newYearId, newYearRoot)) != null) {
                                                                        newYearId = R.id.tv_term_of_use;
                                                                        TextView textView7 = (TextView) ViewLookup.find(newYearId, newYearRoot);
                                                                        if (textView7 != null) {
                                                                            // The checks above only decide which id the error
                                                                            // reports. The returned binding comes from
                                                                            // IapNewYearBinding.bind on the same root.
                                                                            return IapNewYearBinding.bind(newYearRoot);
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
                // For example, if priceYear is missing, newYearId holds R.id.priceYear, so its
                // resource name appears in the exception.
                throw new NullPointerException("Missing required view with ID: ".concat(newYearRoot.getResources().getResourceName(newYearId)));
            case 6:
                MjpegStartImageRenderer renderer = (MjpegStartImageRenderer) obj;
                // Messages posted to this Handler run on the renderer's looper, and the renderer
                // handles them as the Handler's callback.
                return new Handler(renderer.getLooper(), renderer);
            default:
                SettingsHolder settingsHolder = (SettingsHolder) obj;
                // Every kind other than 0 to 6 ends here and reads the preferences named
                // app_settings from the holder's context.
                return PrefsHelper.getPrefs(settingsHolder.context, "app_settings");
        }
    }
}
