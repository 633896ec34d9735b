/*
 * Builds values for several screen owners on demand, choosing the branch by kind and casting the
 * stored listener to that branch's owner type. Branch 0 and the default read a boolean extra from
 * the owner's launch Intent. Branch 1 builds a grid adapter around a cast callback. Branches 2 and
 * 3 inflate a purchase layout detached from any parent and check each required child before
 * returning a binding. Branch 4 builds a dialog helper. The kind given to the constructor must
 * match the owner's class, because each branch casts without checking.
 */
package app.devicepicker;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import connection.NewYearSaleDialog;
import app.devices.MediaGridAdapter;
import app.mediapicker.CastCallback;
import app.mediapicker.MediaPickerFragment;
import app.ui.viewbindings.ActivityIapBlackFridayAllPriceBinding;
import app.ui.viewbindings.ActivityIapNewYearAllPriceBinding;

import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_BlackFriday_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_New_Year_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.new_year.IAP_New_Year_Activity;

import l2.b_2;
import kotlin.jvm.functions.Function0;
import intrinsics.Intrinsics;

/**
 * Implements Function0 so one class can produce the value for any of several screens. Each invoke
 * computes its result again, and nothing is stored here beyond the two final fields.
 */
public final class ScreenFactory implements Function0 {
    /**
     * Values 0 to 4 pick the explicit cases. Any other value, 5 included, falls through to the
     * default branch, which reads fromIntro.
     */
    public final int kind;
    /**
     * This is the owner the chosen branch works on, held under the shared
     * View.OnCreateContextMenuListener type so differing owner classes fit one field. If the
     * owner's class does not match kind, invoke throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener listener;

    public ScreenFactory(View.OnCreateContextMenuListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        View.OnCreateContextMenuListener item = listener;
        int i = kind;
        // This starts as the id of the first view branch 2 checks, so a missing close button is
        // reported even though no later id has been assigned. Branch 3 keeps its own tracker, i8.
        int i2 = R.id.btn_close;
        switch (i) {
            case 0 -> {
                DevicePickerActivity activity = (DevicePickerActivity) item;
                int i3 = DevicePickerActivity.initialIndex;
                Intrinsics.f(activity, "this$0");
                // Returns the isCast extra boxed as a Boolean, or false when the Intent lacks that
                // extra.
                return activity.getIntent().getBooleanExtra("isCast", false);
            }
            case 1 -> {
                MediaPickerFragment fragment = (MediaPickerFragment) item;
                int i4 = MediaPickerFragment.DEFAULT_FOLDER_INDEX;
                Intrinsics.f(fragment, "this$0");
                // Each call creates a new adapter and passes the fragment to it through a new
                // CastCallback.
                return new MediaGridAdapter(new CastCallback(fragment));
            }
            case 2 -> {
                IAP_BlackFriday_Activity_All_Price iAP_BlackFriday_Activity_All_Price = (IAP_BlackFriday_Activity_All_Price) item;
                int i5 = IAP_BlackFriday_Activity_All_Price.ZERO;
                Intrinsics.f(iAP_BlackFriday_Activity_All_Price, "this$0");
                // Inflated with no parent and attachToRoot false, so the returned view is the
                // layout's own root and stays detached until some caller adds it.
                View inflate = iAP_BlackFriday_Activity_All_Price.getLayoutInflater().inflate(R.layout.activity_iap_black_friday_all_price, null, false);
                // Each step first stores the id it is about to look up in i2, then checks the
                // result. The first null ends the chain and leaves i2 holding that view's id for
                // the error raised after the nested blocks.
                ImageView imageView = (ImageView) b_2.a(R.id.btn_close, inflate);
                if (imageView != null) {
                    i2 = R.id.btn_start_free_trial;
                    LinearLayout linearLayout = (LinearLayout) b_2.a(R.id.btn_start_free_trial, inflate);
                    if (linearLayout != null) {
                        i2 = R.id.img_header_iap;
                        ImageView imageView2 = (ImageView) b_2.a(R.id.img_header_iap, inflate);
                        if (imageView2 != null) {
                            i2 = R.id.img_title_black_friday;
                            ImageView imageView3 = (ImageView) b_2.a(R.id.img_title_black_friday, inflate);
                            if (imageView3 != null) {
                                i2 = R.id.linearLayout;
                                RelativeLayout relativeLayout = (RelativeLayout) b_2.a(R.id.linearLayout, inflate);
                                if (relativeLayout != null) {
                                    i2 = R.id.lnTextPrice;
                                    LinearLayout linearLayout2 = (LinearLayout) b_2.a(R.id.lnTextPrice, inflate);
                                    if (linearLayout2 != null) {
                                        // The root is cast only after the earlier children are
                                        // found. A root that is not a ConstraintLayout throws
                                        // ClassCastException instead of the missing-view error.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        i2 = R.id.tvFreeTrialPrice;
                                        TextView textView = (TextView) b_2.a(R.id.tvFreeTrialPrice, inflate);
                                        if (textView != null) {
                                            i2 = R.id.tv_privacy;
                                            TextView textView2 = (TextView) b_2.a(R.id.tv_privacy, inflate);
                                            if (textView2 != null) {
                                                i2 = R.id.tv_restore;
                                                TextView textView3 = (TextView) b_2.a(R.id.tv_restore, inflate);
                                                if (textView3 != null) {
                                                    i2 = R.id.tvSub1;
                                                    TextView textView4 = (TextView) b_2.a(R.id.tvSub1, inflate);
                                                    if (textView4 != null) {
                                                        i2 = R.id.tvSub2;
                                                        TextView textView5 = (TextView) b_2.a(R.id.tvSub2, inflate);
                                                        if (textView5 != null) {
                                                            i2 = R.id.tvSub3;
                                                            TextView textView6 = (TextView) b_2.a(R.id.tvSub3, inflate);
                                                            if (textView6 != null) {
                                                                i2 = R.id.tvSub4;
                                                                TextView textView7 = (TextView) b_2.a(R.id.tvSub4, inflate);
                                                                if (textView7 != null) {
                                                                    i2 = R.id.tvSub5;
                                                                    TextView textView8 = (TextView) b_2.a(R.id.tvSub5, inflate);
                                                                    if (textView8 != null) {
                                                                        i2 = R.id.tv_term_of_use;
                                                                        TextView textView9 = (TextView) b_2.a(R.id.tv_term_of_use, inflate);
                                                                        if (textView9 != null) {
                                                                            // Only eight of the checked views go into the
                                                                            // binding: the root, close button, start-trial
                                                                            // layout, free-trial price, privacy, restore, tvSub3
                                                                            // and terms. The header, title, containers and other
                                                                            // subtitles are required here but not kept.
                                                                            return new ActivityIapBlackFridayAllPriceBinding(constraintLayout, imageView, linearLayout, textView, textView2, textView3, textView6, textView9);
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
                // Reached only when a lookup returned null. For example, if tv_restore is absent,
                // i2 holds R.id.tv_restore and getResourceName returns a name ending in
                // :id/tv_restore. The message is then "Missing required view with ID: " followed
                // by that name.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 3 -> {
                IAP_New_Year_Activity_All_Price iAP_New_Year_Activity_All_Price = (IAP_New_Year_Activity_All_Price) item;
                int i7 = IAP_New_Year_Activity_All_Price.ZERO;
                Intrinsics.f(iAP_New_Year_Activity_All_Price, "this$0");
                // Uses the same detached inflation as branch 2, but for the New Year layout.
                View inflate2 = iAP_New_Year_Activity_All_Price.getLayoutInflater().inflate(R.layout.activity_iap_new_year_all_price, null, false);
                // Plays the same role as i2 in branch 2. This branch also requires the Guideline
                // named line, which branch 2 does not check.
                int i8 = R.id.btn_close;
                ImageView imageView4 = (ImageView) b_2.a(R.id.btn_close, inflate2);
                if (imageView4 != null) {
                    i8 = R.id.btn_start_free_trial;
                    LinearLayout linearLayout3 = (LinearLayout) b_2.a(R.id.btn_start_free_trial, inflate2);
                    if (linearLayout3 != null) {
                        i8 = R.id.img_header;
                        ImageView imageView5 = (ImageView) b_2.a(R.id.img_header, inflate2);
                        if (imageView5 != null) {
                            i8 = R.id.imgTitle;
                            ImageView imageView6 = (ImageView) b_2.a(R.id.imgTitle, inflate2);
                            if (imageView6 != null) {
                                i8 = R.id.line;
                                Guideline guideline = (Guideline) b_2.a(R.id.line, inflate2);
                                if (guideline != null) {
                                    i8 = R.id.linearLayout;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) b_2.a(R.id.linearLayout, inflate2);
                                    if (relativeLayout2 != null) {
                                        i8 = R.id.lnTextPrice;
                                        LinearLayout linearLayout4 = (LinearLayout) b_2.a(R.id.lnTextPrice, inflate2);
                                        if (linearLayout4 != null) {
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate2;
                                            i8 = R.id.tvFreeTrialPrice;
                                            TextView textView10 = (TextView) b_2.a(R.id.tvFreeTrialPrice, inflate2);
                                            if (textView10 != null) {
                                                i8 = R.id.tv_privacy;
                                                TextView textView11 = (TextView) b_2.a(R.id.tv_privacy, inflate2);
                                                if (textView11 != null) {
                                                    i8 = R.id.tv_restore;
                                                    TextView textView12 = (TextView) b_2.a(R.id.tv_restore, inflate2);
                                                    if (textView12 != null) {
                                                        i8 = R.id.tvSub1;
                                                        TextView textView13 = (TextView) b_2.a(R.id.tvSub1, inflate2);
                                                        if (textView13 != null) {
                                                            i8 = R.id.tvSub2;
                                                            TextView textView14 = (TextView) b_2.a(R.id.tvSub2, inflate2);
                                                            if (textView14 != null) {
                                                                i8 = R.id.tvSub3;
                                                                TextView textView15 = (TextView) b_2.a(R.id.tvSub3, inflate2);
                                                                if (textView15 != null) {
                                                                    i8 = R.id.tvSub4;
                                                                    TextView textView16 = (TextView) b_2.a(R.id.tvSub4, inflate2);
                                                                    if (textView16 != null) {
                                                                        i8 = R.id.tvSub5;
                                                                        TextView textView17 = (TextView) b_2.a(R.id.tvSub5, inflate2);
                                                                        if (textView17 != null) {
                                                                            i8 = R.id.tv_term_of_use;
                                                                            TextView textView18 = (TextView) b_2.a(R.id.tv_term_of_use, inflate2);
                                                                            if (textView18 != null) {
                                                                                // Once all sixteen lookups pass, the binding is made
                                                                                // by passing the root to bind. The views found here
                                                                                // serve only as the presence check.
                                                                                return ActivityIapNewYearAllPriceBinding.bind(inflate2);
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
                // Follows the same error path as branch 2, naming the id held in i8 whose lookup
                // came back null.
                String resourceName2 = inflate2.getResources().getResourceName(i8);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            }
            case 4 -> {
                NewYearSaleDialog newYearDialog = (NewYearSaleDialog) item;
                int i9 = NewYearSaleDialog.defaultValue;
                Intrinsics.f(newYearDialog, "this$0");
                // A new cg.g_2 instance is created on every invoke and passed to p5.d_2 together
                // with the activity and the dialog.
                cg.g_2 config = new cg.g_2();
                Activity activity2 = newYearDialog.activity;
                // The dialog's activity field must be set before invoke. When it is null, this
                // branch throws IllegalArgumentException and no p5.d_2 is constructed.
                if (activity2 == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                return new p5.d_2(config, activity2, newYearDialog);
            }
            default -> {
                IAP_New_Year_Activity iAP_New_Year_Activity = (IAP_New_Year_Activity) item;
                int i10 = IAP_New_Year_Activity.initialValue;
                Intrinsics.f(iAP_New_Year_Activity, "this$0");
                // Returns the fromIntro extra boxed as a Boolean, or false when the launching
                // Intent lacks it. Any kind outside 0 to 4 lands here.
                return iAP_New_Year_Activity.getIntent().getBooleanExtra("fromIntro", false);
            }
        }
    }
}
