/*
 * Runs one of several deferred actions on a stored target, chosen by an integer id given at
 * construction; run() casts the target to the type that id expects. The app branches cover several
 * jobs: back handling that tolerates a detached host, and a one-pass hand-over of saved app
 * locales to the platform locale service. Others switch the device list state, scroll the media
 * list, keep a dropdown icon in step and set price failure text. The remaining branches forward
 * the target to static methods, and any unlisted id relays through TaskRelay.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity;
import com.fendalio.stick.tv.remote.control.iap.new_year.IAP_New_Year_Activity;
import com.vungle.ads.internal.b_2$a;
import com.vungle.ads.r_2$a;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.mediapicker.MediaPickerFragment;
import app.ui.viewbindings.FragmentImageBinding;
import app.ui.viewbindings.DialogNewYearBinding;
import compat.CompatDelegate;
import compat.LocaleStorage;
import connection.NewYearSaleDialog;
import dropdown.DropdownMenuController;
import events.TaskRelay;
import locale.LocaleListHolder;
import locale.PlatformLocaleList;
import locale.SdkVersions;
import intrinsics.Intrinsics;
import sets.CompactSet;

/**
 * Fields are final and set only by the constructor, which takes target before id.
 */
public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public DispatchRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        int currentTaskId = this.taskId;
        Object context = this.target;
        // Declared outside the switch because only the locale branch assigns it, while scanning
        // the active delegates.
        CompatDelegate activeInstance;
        switch (currentTaskId) {
            case 0:
                BaseComponentActivity activity = (BaseComponentActivity) context;
                Intrinsics.f(activity, "this$0");
                // Back presses that arrive after the state was saved or the host was detached are ignored.
                try {
                    BaseComponentActivity.performSuperBackPressed(activity);
                    return;
                } catch (IllegalStateException e) {
                    // Only this exact message is swallowed; an IllegalStateException with any
                    // other message is rethrown unchanged.
                    if (Intrinsics.a(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    // Matched by full message text, so a null dereference from any other call
                    // still propagates.
                    if (Intrinsics.a(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                Context appContext = (Context) context;
                // Hands the stored app locales over to the framework once, then enables the holder service.
                if (Build.VERSION.SDK_INT >= 33) {
                    LocaleStorage.TaskQueue localeSyncQueue = CompatDelegate.localeSyncQueue;
                    ComponentName holderService = new ComponentName(appContext,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Value 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED, so the block runs
                    // only while the holder service is in any other state, including the default
                    // state 0.
                    if (appContext.getPackageManager().getComponentEnabledSetting(holderService) != 1) {
                        LocaleListHolder appLocales;
                        resolve: {
                            if (SdkVersions.isTiramisuOrLater()) {
                                Object localeManager = null;
                                // Looks for the first weakly held delegate whose reference is
                                // still live and whose context is non-null. It asks that context
                                // for the locale service. The iterator is cast, so activeDelegates
                                // must hand out a CompactSet.SetIterator.
                                Iterator<WeakReference<CompatDelegate>> iterator = CompatDelegate.activeDelegates.iterator();
                                while (true) {
                                    CompactSet.SetIterator setIterator = (CompactSet.SetIterator) iterator;
                                    if (setIterator.hasNext()) {
                                        activeInstance = (CompatDelegate) ((WeakReference) setIterator.next()).get();
                                        if (activeInstance == null) {
                                            continue;
                                        }
                                        Context delegateContext = activeInstance.getContext();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    }
                                    // Reached after the first usable delegate or when the set is
                                    // used up; either way the loop ends here, so a null locale
                                    // service from that first delegate yields the empty list
                                    // instead of trying the next one.
                                    if (localeManager != null) {
                                        LocaleList localeList = CompatDelegate.LocaleManagerCalls.getApplicationLocales(localeManager);
                                        appLocales = new LocaleListHolder(new PlatformLocaleList(localeList));
                                        break resolve;
                                    }
                                    break;
                                }
                                appLocales = LocaleListHolder.empty;
                            } else {
                                // Without the platform path the in-memory copy is used, falling
                                // back to the empty holder when nothing has been stored.
                                appLocales = CompatDelegate.storedAppLocales;
                                if (appLocales == null) {
                                    appLocales = LocaleListHolder.empty;
                                }
                            }
                        }
                        // Stored tags are written only when the platform reports no app locales,
                        // so a choice already on the platform is kept. Example: the platform has
                        // none and storage holds a tag string, so forLanguageTags parses it and it
                        // is set.
                        if (appLocales.impl.isEmpty()) {
                            String storedLocales = LocaleStorage.readStoredLocales(appContext);
                            Object localeService = appContext.getSystemService("locale");
                            if (localeService != null) {
                                CompatDelegate.LocaleManagerCalls.setApplicationLocales(localeService,
                                        CompatDelegate.LocaleListCalls.forLanguageTags(storedLocales));
                            }
                        }
                        // Flag 1 is PackageManager.DONT_KILL_APP, so enabling the component does
                        // not stop the running process.
                        appContext.getPackageManager().setComponentEnabledSetting(holderService, 1, 1);
                    }
                }
                // Set on every run, including devices below API 33 where nothing is synced.
                CompatDelegate.frameworkSyncChecked = true;
                return;
            case 2:
                com.applovin.exoplayer2.ui.d_2.u((com.applovin.exoplayer2.ui.d_2) context);
                return;
            case 3:
                MessagingServiceImpl.b((AppLovinCommunicatorMessage) context);
                return;
            case 4:
                MaxNativeAdView.c((MaxNativeAdView) context);
                return;
            case 5:
                DevicePickerActivity activity2 = (DevicePickerActivity) context;
                int pickerIndex = DevicePickerActivity.initialIndex;
                // Same device list switch as id 7 of ActionDispatchRunnable: an empty list selects
                // the no-devices state.
                Intrinsics.f(activity2, "this$0");
                if (activity2.devices.isEmpty()) {
                    activity2.showNoDevicesState();
                    return;
                } else {
                    activity2.showDevicesState();
                    return;
                }
            case 6:
                MediaPickerFragment mediaPickerFragment = (MediaPickerFragment) context;
                Intrinsics.f(mediaPickerFragment, "this$0");
                FragmentImageBinding fragmentImageBinding = mediaPickerFragment.binding;
                // Scrolls the media list back to its first item; while binding is still null the
                // branch goes to Intrinsics.m instead and never scrolls.
                if (fragmentImageBinding != null) {
                    FragmentImageBinding fragmentImageBinding2 = fragmentImageBinding;
                    fragmentImageBinding2.mediaRecycler.scrollToPosition(0);
                    return;
                } else {
                    Intrinsics.m("binding");
                    throw null;
                }
            case 7:
                NewYearSaleDialog manager = (NewYearSaleDialog) context;
                int managerValue = NewYearSaleDialog.initialValue;
                // Replaces both price labels with the literal Error; getBinding is cast, so it
                // must return a DialogNewYearBinding.
                Intrinsics.f(manager, "this$0");
                ((DialogNewYearBinding) manager.getBinding()).priceLabel.setText("Error");
                ((DialogNewYearBinding) manager.getBinding()).fullPriceLabel.setText("Error");
                return;
            case 8:
                IAP_New_Year_Activity activity3 = (IAP_New_Year_Activity) context;
                int activityValue = IAP_New_Year_Activity.initialValue;
                Intrinsics.f(activity3, "this$0");
                // Price and full price show Error, and the sale label joins resource A, " Error "
                // and resource B, giving "A Error B".
                String errorText = "Error";
                activity3.getBinding().priceLabel.setText(errorText);
                activity3.getBinding().fullPriceLabel.setText(errorText);
                activity3.getBinding().saleLabel.setText(activity3.getString(R.string.text_iap_sale_3_1) + " " + "Error" + " " + activity3.getString(R.string.text_iap_sale_3_2));
                return;
            case 9:
                DropdownMenuController dirs = (DropdownMenuController) context;
                // The popup state is read once and used for both the icon and lastPopupShowing, so
                // the two agree after this runs.
                boolean isShowing = dirs.autoCompleteView.isPopupShowing();
                dirs.updateEndIcon(isShowing);
                dirs.lastPopupShowing = isShowing;
                return;
            case 10:
                ((com.google.android.material.timepicker.c_2) context).l();
                return;
            case 11:
                com.vungle.ads.p_2.b((com.vungle.ads.p_2) context);
                return;
            case 12:
                r_2$a.c((com.vungle.ads.r_2) context);
                return;
            case 13:
                b_2$a.d((com.vungle.ads.internal.b_2) context);
                return;
            case 14:
                com.vungle.ads.internal.presenter.e_2.b((com.vungle.ads.internal.presenter.e_2) context);
                return;
            // Ids 15 and above, and negative ids, land here; target must then be a TaskRelay.
            default:
                TaskRelay.relay((TaskRelay) context);
                return;
        }
    }
}
