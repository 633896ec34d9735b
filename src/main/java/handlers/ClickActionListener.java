/*
 * A single click listener that serves many screens, with the constructor's actionType choosing one
 * behaviour per click. Explicit cases cover values 0 through 16, and every other value reaches the
 * default text-field branch. Each case casts owner to the class it expects, so the actionType and
 * owner must be paired when the listener is created. Some branches change shared static state:
 * AppHelper.deviceIp in the billing cases, AdMobManager.adsEnabled in the language case, and
 * AppOpenAdManager exclusions before another app or settings screen is opened. The other branches
 * close a screen, send a remote key, share text, open the policy page or toggle the folder list.
 */
package handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.fendalio.stick.tv.remote.control.activities.cast_control.control.CastControlsActivity;
import com.fendalio.stick.tv.remote.control.activities.mirroring.MirroringActivity;
import com.fendalio.stick.tv.remote.control.activities.mirroring.MirroringFailActivity;
import com.fendalio.stick.tv.remote.control.activities.policy.PolicyActivity;
import com.fendalio.stick.tv.remote.control.activities.setting.SettingActivity;
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.LanguageActivity;
import com.fendalio.stick.tv.remote.control.activities.wifi.WifiActivity;
import com.fendalio.stick.tv.remote.control.iap.IAPActivity;
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_BlackFriday_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_New_Year_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity;
import com.fendalio.stick.tv.remote.control.iap.new_year.IAP_New_Year_Activity;

import dc.e_2;

import kotlin.collections.CollectionsKt;

import app.meldera.WebMirroringFragment;
import app.remote.RemoteFragment;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppOpenAdManager;

import kotlin.text.StringsKt;

import app.ui.viewbindings.FragmentImageBinding;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import intrinsics.Intrinsics;

import app.remote2.AppHelper;

import app.billing.blackfriday.BlackFridayDialog;
import app.billing.blackfriday.IapBillingSetupListener;

import ads.admob.AdMobManager;
import ads.admob.RemoteConfig;

import callbacks.AdCloseCallback;

import dialogs.AppDialog;

import connection.NewYearSaleDialog;

import app.model.MediaItem;

import app.mediapicker.MediaPickerFragment;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values outside 0 to 16 take the default branch, which
     * expects an e_2 owner.
     */
    public final int actionType;
    /**
     * Object the chosen branch works on, cast inside that branch; a mismatch with actionType fails
     * with a ClassCastException at click time.
     */
    public final Object owner;

    public ClickActionListener(Object owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionType = this.actionType;
        Object owner = this.owner;
        // Shared by the two billing branches. It stays null unless the first product yields a
        // non-null offer token, and in that case null is what goes into the params list.
        BillingFlowParams.ProductDetailsParams productDetailsParams = null;
        switch (actionType) {
            case 0:
                ArrayList<MediaItem> mediaList = CastControlsActivity.mediaList;
                CastControlsActivity castControlsActivity = (CastControlsActivity) owner;
                Intrinsics.f(castControlsActivity, "this$0");
                castControlsActivity.finish();
                break;
            case 1:
                int mirroringFailState = MirroringFailActivity.DEFAULT_STATE;
                MirroringFailActivity mirroringFailActivity = (MirroringFailActivity) owner;
                Intrinsics.f(mirroringFailActivity, "this$0");
                mirroringFailActivity.finish();
                break;
            // Each tap sends a single "dpad_right" key through the fragment's sendKey.
            case 2:
                RemoteFragment dpadController = (RemoteFragment) owner;
                Intrinsics.f(dpadController, "this$0");
                dpadController.sendKey("dpad_right");
                break;
            case 3:
                int webMirroringValue = WebMirroringFragment.ZERO_VALUE;
                WebMirroringFragment webMirroringFragment = (WebMirroringFragment) owner;
                Intrinsics.f(webMirroringFragment, "this$0");
                // Recorded on AppOpenAdManager before the chooser opens, so the entry is already in
                // place when another app comes to the front.
                AppOpenAdManager.getInstance().excludeActivity(MirroringActivity.class);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                // The text field content is trimmed before sharing, and the subject extra and the
                // chooser title are both empty strings.
                String sharedText = StringsKt.trim(webMirroringFragment.getBinding().textField.getText().toString()).toString();
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "");
                shareIntent.putExtra("android.intent.extra.TEXT", sharedText);
                webMirroringFragment.startActivity(Intent.createChooser(shareIntent, ""));
                break;
            case 4:
                int settingValue = SettingActivity.INITIAL_VALUE;
                SettingActivity settingActivity = (SettingActivity) owner;
                Intrinsics.f(settingActivity, "this$0");
                // Goes through the activity's back handling instead of calling finish directly, so
                // any back behaviour SettingActivity defines still applies.
                settingActivity.onBackPressed();
                break;
            case 5:
                int languageValue = LanguageActivity.ZERO;
                LanguageActivity languageActivity = (LanguageActivity) owner;
                Intrinsics.f(languageActivity, "this$0");
                AppHelper.logEvent(languageActivity, "btn_save_language_click");
                // A position of -1 means no language is picked yet, so only the "Please choose
                // your language!" short toast is shown.
                if (languageActivity.position != -1) {
                    // Outside the splash flow, the language is saved and the next screen opened at
                    // once with no ad.
                    if (!languageActivity.fromSplash) {
                        languageActivity.saveLanguageAndNavigate();
                    } else if (AdMobManager.adsEnabled) {
                        AdMobManager.adsEnabled = false;
                        View viewBlock = languageActivity.getBinding().viewBlock;
                        Intrinsics.e(viewBlock, "viewBlock");
                        viewBlock.setVisibility(0);
                        // Depending on RemoteConfig.settingThree compared with "1" through
                        // Intrinsics.a, either an interstitial is shown with an AdCloseCallback
                        // built on the activity, or saveLanguageAndNavigate runs directly.
                        if (Intrinsics.a(RemoteConfig.settingThree, "1")) {
                            AdMobManager.showInterstitialAd(languageActivity, AdMobManager.interHolderPlay, new AdCloseCallback(languageActivity), "", false);
                        } else {
                            languageActivity.saveLanguageAndNavigate();
                        }
                    }
                } else {
                    Toast.makeText(languageActivity, "Please choose your language!", 0).show();
                    break;
                }
                break;
            case 6:
                int wifiFlag = WifiActivity.NO_FLAG;
                WifiActivity wifiActivity = (WifiActivity) owner;
                Intrinsics.f(wifiActivity, "this$0");
                AppHelper.logEvent(wifiActivity, "btn_connect_wifi_click");
                // As in the share branch, WifiActivity is excluded before the system settings
                // screen is started.
                AppOpenAdManager.getInstance().excludeActivity(WifiActivity.class);
                // The Wi-Fi settings action is tried first; if no activity handles it, the general
                // settings screen opens instead.
                try {
                    wifiActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    break;
                } catch (ActivityNotFoundException e) {
                    wifiActivity.startActivity(new Intent("android.settings.SETTINGS"));
                    break;
                }
            case 7:
                int folderIndex = MediaPickerFragment.DEFAULT_FOLDER_INDEX;
                MediaPickerFragment mediaPickerFragment = (MediaPickerFragment) owner;
                Intrinsics.f(mediaPickerFragment, "this$0");
                // Toggles the folder list. When it is open, the list is hidden with visibility 8
                // (GONE), the flag is cleared and rotateDown plays on thirdImage. When it is
                // closed, the list is shown with visibility 0 (VISIBLE), the flag is set and
                // rotateUp plays.
                if (mediaPickerFragment.isFolderListOpen) {
                    FragmentImageBinding fragmentImageBinding = mediaPickerFragment.binding;
                    if (fragmentImageBinding == null) {
                        // A missing binding or animation reaches Intrinsics.m followed by throw
                        // null, so every path in this case either breaks or throws and never falls
                        // into case 8.
                        Intrinsics.m("binding");
                        throw null;
                    } else {
                        fragmentImageBinding.folderRecycler.setVisibility(8);
                        mediaPickerFragment.isFolderListOpen = false;
                        FragmentImageBinding fragmentImageBinding2 = mediaPickerFragment.binding;
                        if (fragmentImageBinding2 != null) {
                            Animation animation = mediaPickerFragment.rotateDown;
                            if (animation != null) {
                                fragmentImageBinding2.thirdImage.startAnimation(animation);
                                break;
                            } else {
                                Intrinsics.m("rotateDown");
                                throw null;
                            }
                        } else {
                            Intrinsics.m("binding");
                            throw null;
                        }
                    }
                } else {
                    FragmentImageBinding fragmentImageBinding3 = mediaPickerFragment.binding;
                    if (fragmentImageBinding3 == null) {
                        Intrinsics.m("binding");
                        throw null;
                    } else {
                        fragmentImageBinding3.folderRecycler.setVisibility(0);
                        mediaPickerFragment.isFolderListOpen = true;
                        FragmentImageBinding fragmentImageBinding4 = mediaPickerFragment.binding;
                        if (fragmentImageBinding4 != null) {
                            Animation animation2 = mediaPickerFragment.rotateUp;
                            if (animation2 != null) {
                                fragmentImageBinding4.thirdImage.startAnimation(animation2);
                                break;
                            } else {
                                Intrinsics.m("rotateUp");
                                throw null;
                            }
                        } else {
                            Intrinsics.m("binding");
                            throw null;
                        }
                    }
                }
            case 8:
                int iapResult = IAPActivity.DEFAULT_RESULT;
                IAPActivity iAPActivity = (IAPActivity) owner;
                Intrinsics.f(iAPActivity, "this$0");
                // Opens PolicyActivity with isPolicy set to true; cases 14 and 15 start the same
                // screen with the same extra from their own context.
                iAPActivity.startActivity(new Intent(iAPActivity, PolicyActivity.class).putExtra("isPolicy", true));
                break;
            case 9:
                int blackFridayValue = BlackFridayDialog.DEFAULT_VALUE;
                BlackFridayDialog blackFridayDialog = (BlackFridayDialog) owner;
                Intrinsics.f(blackFridayDialog, "this$0");
                // The billing flow uses only the first product in productDetailsList, and the
                // dialog's activity serves both for toasts and for launching billing.
                Activity activity = blackFridayDialog.activity;
                ArrayList<ProductDetails> products = blackFridayDialog.productDetailsList;
                try {
                    // An empty product list shows a short "Error" toast instead of starting
                    // billing.
                    if (products.isEmpty()) {
                        Toast.makeText(activity, "Error", 0).show();
                    } else {
                        // Field c of the first product is stored in the static AppHelper.deviceIp
                        // before billing starts, so it stays stored even if a later step throws.
                        String productId = products.get(0).c;
                        Intrinsics.f(productId, "<set-?>");
                        AppHelper.deviceIp = productId;
                        List<ProductDetails.SubscriptionOfferDetails> offers = products.get(0).h;
                        // Only the first offer is read. A null offers list leaves the token null,
                        // while an empty list throws from get(0) and ends in the catch toast.
                        ProductDetails.SubscriptionOfferDetails offerDetails = offers != null ? offers.get(0) : null;
                        String offerToken = offerDetails != null ? offerDetails.a : null;
                        if (offerToken != null) {
                            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                            paramsBuilder.c(products.get(0));
                            paramsBuilder.b(offerToken);
                            productDetailsParams = paramsBuilder.a();
                        }
                        List paramsList = CollectionsKt.listOf(productDetailsParams);
                        BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
                        flowBuilder.b(paramsList);
                        BillingFlowParams flowParams = flowBuilder.a();
                        Intrinsics.e(blackFridayDialog.getBillingClient().b(activity, flowParams), "launchBillingFlow(...)");
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "Error", 0).show();
                }
                break;
            case 10:
                int blackFridayActivityValue = IAP_BlackFriday_Activity.ZERO;
                IAP_BlackFriday_Activity iAP_BlackFriday_Activity = (IAP_BlackFriday_Activity) owner;
                Intrinsics.f(iAP_BlackFriday_Activity, "this$0");
                try {
                    // Any exception from starting the billing manager is swallowed, so the click
                    // then has no visible effect.
                    iAP_BlackFriday_Activity.getBillingManager().e(new IapBillingSetupListener(iAP_BlackFriday_Activity));
                    break;
                } catch (Exception e) {
                    break;
                }
            case 11:
                int blackFridayAllPriceValue = IAP_BlackFriday_Activity_All_Price.ZERO;
                IAP_BlackFriday_Activity_All_Price iAP_BlackFriday_Activity_All_Price = (IAP_BlackFriday_Activity_All_Price) owner;
                Intrinsics.f(iAP_BlackFriday_Activity_All_Price, "this$0");
                // The close event is logged before finish, while the activity is still valid as a
                // context.
                AppHelper.logEvent(iAP_BlackFriday_Activity_All_Price, "btn_close_iap_screen");
                iAP_BlackFriday_Activity_All_Price.finish();
                break;
            case 12:
                int newYearAllPriceValue = IAP_New_Year_Activity_All_Price.ZERO;
                IAP_New_Year_Activity_All_Price iAP_New_Year_Activity_All_Price = (IAP_New_Year_Activity_All_Price) owner;
                Intrinsics.f(iAP_New_Year_Activity_All_Price, "this$0");
                AppHelper.logEvent(iAP_New_Year_Activity_All_Price, "btn_close_iap_screen");
                iAP_New_Year_Activity_All_Price.finish();
                break;
            case 13:
                int christmasValue = IAP_Christmas_Activity.initialValue;
                IAP_Christmas_Activity iAP_Christmas_Activity = (IAP_Christmas_Activity) owner;
                Intrinsics.f(iAP_Christmas_Activity, "this$0");
                // Follows the same steps as case 9, but reads the activity's own products list and
                // billing client and uses the activity itself for toasts.
                ArrayList<ProductDetails> christmasProducts = iAP_Christmas_Activity.products;
                try {
                    if (christmasProducts.isEmpty()) {
                        Toast.makeText(iAP_Christmas_Activity, "Error", 0).show();
                    } else {
                        String productId = christmasProducts.get(0).c;
                        Intrinsics.f(productId, "<set-?>");
                        AppHelper.deviceIp = productId;
                        List<ProductDetails.SubscriptionOfferDetails> offers = christmasProducts.get(0).h;
                        ProductDetails.SubscriptionOfferDetails offerDetails = offers != null ? offers.get(0) : null;
                        String offerToken = offerDetails != null ? offerDetails.a : null;
                        if (offerToken != null) {
                            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                            paramsBuilder.c(christmasProducts.get(0));
                            paramsBuilder.b(offerToken);
                            productDetailsParams = paramsBuilder.a();
                        }
                        List paramsList = CollectionsKt.listOf(productDetailsParams);
                        BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
                        flowBuilder.b(paramsList);
                        BillingFlowParams flowParams = flowBuilder.a();
                        Intrinsics.e(iAP_Christmas_Activity.getBilling().b(iAP_Christmas_Activity, flowParams), "launchBillingFlow(...)");
                    }
                } catch (Exception e) {
                    Toast.makeText(iAP_Christmas_Activity, "Error", 0).show();
                }
                break;
            case 14:
                int connectionFlag = NewYearSaleDialog.DEFAULT_FLAG;
                NewYearSaleDialog newYearDialog = (NewYearSaleDialog) owner;
                Intrinsics.f(newYearDialog, "this$0");
                Context context = newYearDialog.activity;
                // The dialog's activity field is used as the context, so the policy screen starts
                // from that activity rather than from the dialog.
                Intrinsics.f(context, "activity");
                Intent policyIntent = new Intent(context, PolicyActivity.class);
                policyIntent.putExtra("isPolicy", true);
                context.startActivity(policyIntent);
                break;
            case 15:
                int newYearValue = IAP_New_Year_Activity.initialValue;
                IAP_New_Year_Activity iAP_New_Year_Activity = (IAP_New_Year_Activity) owner;
                Intrinsics.f(iAP_New_Year_Activity, "this$0");
                Intent newYearPolicyIntent = new Intent(iAP_New_Year_Activity, PolicyActivity.class);
                newYearPolicyIntent.putExtra("isPolicy", true);
                iAP_New_Year_Activity.startActivity(newYearPolicyIntent);
                break;
            case 16:
                int dialogId = AppDialog.DIALOG_ID;
                AppDialog appDialog = (AppDialog) owner;
                Intrinsics.f(appDialog, "this$0");
                // Only dismisses the dialog; it records no event and changes no other state.
                appDialog.dismiss();
                break;
            default:
                e_2 textFieldDelegate = (e_2) owner;
                // If the delegate's EditText i is null, the click does nothing. Otherwise its text
                // is cleared in place when present, and q is called even when getText returned
                // null.
                EditText editText = textFieldDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    textFieldDelegate.q();
                    return;
                }
                return;
        }
    }
}
