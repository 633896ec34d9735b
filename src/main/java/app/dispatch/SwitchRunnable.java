/*
 * Packs many unrelated deferred actions into one Runnable: caseId picks the action and target is
 * cast to the type that action expects, so pairing an id with the wrong target throws
 * ClassCastException when run. The actions cover menu refresh, a one-shot callback, ad SDK hooks,
 * navigation from the device picker and splash screens, showing prices or "Error" on purchase
 * screens, the lucky-spin result, starting the notification service, layout refreshes and Firebase
 * proxy-notification settings. Any caseId without its own case, such as 2 or 22, goes to the
 * default.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import androidx.fragment.app.b1_2;

import com.applovin.impl.ww;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity;
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.SplashActivity;
import com.fendalio.stick.tv.remote.control.iap.IAPActivity;
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity;
import com.fendalio.stick.tv.remote.control.iap.lucky_spin.LuckySpinActivity;
import com.fendalio.stick.tv.remote.control.notification.NotifyService;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.vungle.ads.internal.b_2$a;
import com.vungle.ads.j0_2;
import com.vungle.ads.j0_2$b;
import com.vungle.ads.r_2$a;

import billing.ChristmasSaleDialog;
import app.billing.blackfriday.BlackFridayDialog;
import ads.admob.RemoteConfig;
import connection.NewYearSaleDialog;
import databinding.DialogChristmasBinding;
import app.ui.viewbindings.DialogBlackFridayBinding;
import databinding.ActivityIapBinding;
import app.bindingdialog.BaseBindingDialog;
import androidx.core.content.ContextCompat;
import prize.PrizeDialog;
import billing.PurchaseUtils;
import spin.OfferDismissListener;
import spin.PrizeDismissListener;
import spin.SpinDismissListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;
import com.android.billingclient.api.ProductDetails;

public final class SwitchRunnable implements Runnable {

    public final int caseId;
    public final Object target;

    /**
     * Arguments come in the opposite order to the fields: target first, then the case id.
     */
    public SwitchRunnable(Object target, int case_id) {
        this.caseId = case_id;
        this.target = target;
    }

    @Override
    public final void run() {

        int caseId = this.caseId;
        // Used only by case 18, as a flag set to 1 when the stored proxy_retention value already
        // matches.
        int zero = 0;

        switch (caseId) {

            case 0: {
                Activity activity = (ComponentActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.invalidateOptionsMenu();
                break;
            }

            case 1: {
                FullyDrawnExecutor runnable = (FullyDrawnExecutor) target;
                Intrinsics.checkNotNullParameter(runnable, "this$0");
                Runnable runAction = runnable.c;
                // c runs at most once: it is cleared after running, so later runs of case 1 do
                // nothing, and a null c is skipped.
                if (runAction != null) {
                    runAction.run();
                    runnable.c = null;
                }
                break;
            }

            // Cases 3 to 6 and 19 to 21 only hand the target to a static method of its own class.
            case 3: {
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) target);
                break;
            }

            case 4: {
                com.applovin.impl.sdk.j_2.n((com.applovin.impl.sdk.j_2) target);
                break;
            }

            case 5: {
                com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) target);
                break;
            }

            case 6: {
                MaxAdPlacer.b((MaxAdPlacer) target);
                break;
            }

            case 7: {
                DevicePickerActivity picker = (DevicePickerActivity) target;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                // When isCastExtra's value is false, MainActivity opens with showDialog set.
                // Otherwise the picker just closes.
                if (!(Boolean) picker.isCastExtra.getValue()) {
                    Intent intent = new Intent(picker, MainActivity.class);
                    intent.addFlags(268468224);
                    intent.putExtra("showDialog", true);
                    picker.startActivity(intent);
                } else {
                    picker.finish();
                }
                break;
            }

            case 8: {
                SplashActivity splash = (SplashActivity) target;
                int value = SplashActivity.ZERO;
                Intrinsics.checkNotNullParameter(splash, "this$0");
                // Skips the work once the splash screen is finishing or destroyed, so navigation
                // never starts from a dead activity.
                if (!splash.isFinishing() && !splash.isDestroyed()) {
                    // The purchase flag is read from preferences named after the package,
                    // defaulting to false when KEY_BUY_IAP was never written, and is stored in the
                    // static PurchaseUtils.isPurchased before navigateNext runs.
                    SharedPreferences preferences = splash.getSharedPreferences(splash.getPackageName(), 0);
                    PurchaseUtils.isPurchased = preferences.getBoolean("KEY_BUY_IAP", false);
                    splash.navigateNext();
                }
                break;
            }

            case 9: {
                IAPActivity activity = (IAPActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ProductDetails productHolder = activity.selectedProduct;
                String price;
                if (productHolder != null) {
                    ProductDetails.OneTimePurchaseOfferDetails info = productHolder.getOneTimePurchaseOfferDetails();
                    String priceValue;
                    // price stays null when the product has no one-time offer or no formatted
                    // price; setText(null) then shows empty text, while the string concatenation
                    // below writes the word null into the note.
                    if (info != null && (priceValue = info.getFormattedPrice()) != null) {
                        price = PurchaseUtils.formatPrice(priceValue);
                    } else {
                        price = null;
                    }

                    ActivityIapBinding iapBinding = activity.binding;
                    if (iapBinding == null) {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached; the same holds for each binding check
                        // here.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    iapBinding.priceText.setText(price);

                    ActivityIapBinding iapBinding1 = activity.binding;
                    if (iapBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String message = "- Alternatively, users can purchase the full app (Lifetime) for a one-time payment of ";
                    String suffix = " to access all features without ads or limitations and enjoy lifetime access to updates.";

                    // Example: if formatPrice returns "9.99", the note reads "...one-time payment
                    // of 9.99 to access all features...".
                    iapBinding1.noteText.setText(message + price + suffix);
                } else {

                    // With no selected product both the price and the note show Error in place of
                    // a price.
                    ActivityIapBinding iapBinding = activity.binding;
                    if (iapBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    iapBinding.priceText.setText("Error");

                    ActivityIapBinding iapBinding1 = activity.binding;
                    if (iapBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    iapBinding1.noteText.setText("- Alternatively, users can purchase the full app (Lifetime) for a one-time payment of Error to access all features without ads or limitations and enjoy lifetime access to updates.");
                }
                break;
            }

            case 10: {
                // Cases 10 to 12 fill the price fields of the Black Friday dialog, the Christmas
                // dialog and the Christmas purchase screen with Error.
                BaseBindingDialog dialog = (BlackFridayDialog) target;
                int defaultValue = BlackFridayDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ((DialogBlackFridayBinding)dialog.getBinding()).priceYear.setText("Error");
                ((DialogBlackFridayBinding)dialog.getBinding()).priceOld.setText("Error");
                break;
            }

            case 11: {
                BaseBindingDialog helper = (ChristmasSaleDialog) target;
                Intrinsics.checkNotNullParameter(helper, "this$0");
                ((DialogChristmasBinding)helper.getBinding()).firstPriceText.setText("Error");
                ((DialogChristmasBinding)helper.getBinding()).secondPriceText.setText("Error");
                break;
            }

            case 12: {
                IAP_Christmas_Activity activity = (IAP_Christmas_Activity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().firstPriceText.setText("Error");
                activity.getBinding().secondPriceText.setText("Error");
                // The sale line keeps its two translated halves and puts " Error " between them.
                activity.getBinding().saleText.setText(activity.getString(R.string.text_iap_sale_3_1) + " Error " + activity.getString(R.string.text_iap_sale_3_2));
                break;
            }

            case 13: {
                LuckySpinActivity activity = (LuckySpinActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A new MediaPlayer is created on each run and replaces the previous reference;
                // MediaPlayer.create returns null when the sound cannot be prepared, and
                // checkNotNull then throws.
                activity.spinSound = MediaPlayer.create(activity, R.raw.claim);
                MediaPlayer sound = activity.spinSound;
                Intrinsics.checkNotNull(sound);
                sound.start();

                int selIndex = activity.spinIndex;
                String labelOne = activity.labelOne;
                String[] labels = activity.labels;
                // When spinIndex is the index of labelOne or of labelFive in labels, the
                // prize dialog is shown. Any other index shows the offer chosen by spinOfferType.
                if (selIndex == kotlin.collections.ArraysKt.indexOf(labels, labelOne) || activity.spinIndex == kotlin.collections.ArraysKt.indexOf(labels, activity.labelFive)) {
                    Dialog dialog = new PrizeDialog(activity);
                    dialog.setOnDismissListener(new PrizeDismissListener(activity));
                    dialog.show();
                } else {

                    // Only "1", "2" and "3" show an offer dialog, Black Friday, Christmas and New
                    // Year respectively, each with its own dismiss listener; any other value shows
                    // nothing, and a null value would make the switch throw NullPointerException.
                    String campaign = RemoteConfig.spinOfferType;

                    switch (campaign) {
                        case "1": {
                            Dialog dialog = new BlackFridayDialog(activity);
                            dialog.setOnDismissListener(new SpinDismissListener(activity, 0));
                            dialog.show();
                            break;
                        }
                        case "2": {
                            Dialog dialog = new ChristmasSaleDialog(activity);
                            dialog.setOnDismissListener(new OfferDismissListener(activity));
                            dialog.show();
                            break;
                        }
                        case "3": {
                            Dialog dialog = new NewYearSaleDialog(activity);
                            dialog.setOnDismissListener(new SpinDismissListener(activity, 1));
                            dialog.show();
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }

            case 14: {
                Context context = (Context) target;
                Intrinsics.checkNotNullParameter(context, "$context");
                // Any exception from starting the foreground service is caught and dropped, so a
                // failed start leaves no trace and does not stop the caller.
                try {
                    Intent serviceIntent = new Intent(context, NotifyService.class);
                    ContextCompat.startForegroundService(context, serviceIntent);
                } catch (Exception e) {
                }
                break;
            }

            case 15: {
                wa.l_2 scheduler = (wa.l_2) target;
                // getClass() here only forces a NullPointerException for a null target before the
                // callback is built.
                scheduler.getClass();
                b1_2 callback = new b1_2(scheduler, 9);
                scheduler.d.c(callback);
                break;
            }

            case 16: {
                CarouselLayoutManager manager = (CarouselLayoutManager) target;
                manager.requestLayout();
                break;
            }

            case 17: {
                dc.e_2 decorator = (dc.e_2) target;
                decorator.t(true);
                break;
            }

            case 18: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                Context context = messaging.c;
                zd.u_2.a(context);
                boolean isEnabled = messaging.d();
                // On Android 10 (Q) and later, the platform call is made only when proxy_retention
                // is missing or differs. Example: stored true and isEnabled true sets the flag to
                // 1 and skips the call; stored false and isEnabled true makes the call with true.
                if (PlatformVersion.isAtLeastQ()) {
                    SharedPreferences preferences = zd.v_2.a(context);
                    boolean isSet = preferences.contains("proxy_retention");
                    if (isSet && preferences.getBoolean("proxy_retention", false) == isEnabled) {
                        zero = 1;
                    }

                    if (zero == 0) {
                        // In this two-argument form, o.b_2(4) is the Executor that runs the ww
                        // listener, which is given the context and isEnabled.
                        messaging.d.c.setRetainProxiedNotifications(isEnabled).addOnSuccessListener(new o.b_2(4), new ww(context, isEnabled));
                    }
                }
                // d() is asked again rather than reusing isEnabled; when true, the proxied
                // notification data is fetched and its success is handled by b1_2 tag 13 on the
                // executor messaging.g.
                if (messaging.d()) {
                    Task data = messaging.d.c.getProxiedNotificationData();
                    b1_2 task = new b1_2(messaging, 13);
                    data.addOnSuccessListener(messaging.g, task);
                }
                break;
            }

            case 19: {
                r_2$a.d((com.vungle.ads.r_2) target);
                break;
            }

            case 20: {
                j0_2$b.d((j0_2) target);
                break;
            }

            case 21: {
                b_2$a.a((com.vungle.ads.internal.b_2) target);
                break;
            }

            // Reached by every caseId without its own case, including 2.
            default: {
                com.vungle.ads.internal.presenter.e_2 presenter = (com.vungle.ads.internal.presenter.e_2) target;
                com.vungle.ads.internal.presenter.e_2.f(presenter);
                break;
            }
        }
    }
}
