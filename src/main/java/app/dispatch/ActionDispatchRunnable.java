/*
 * Runs one of many deferred actions on a single stored target object. An integer id, fixed at
 * construction, picks the action. run() reads taskId and target once, casts target to the type
 * that id expects, acts and returns; a target of the wrong type fails with ClassCastException. The
 * in-app branches update screen state (toolbar, device list, price labels), while the rest only
 * forward the target to a static method of its own type.
 */
package app.dispatch;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.q0_2;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_BlackFriday_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_New_Year_Activity_All_Price;
import com.google.android.material.textfield.TextInputLayout;
import com.vungle.ads.internal.b_2$a;
import com.vungle.ads.j0_2;
import com.vungle.ads.j0_2$b;
import com.vungle.ads.r_2$a;

import java.util.ArrayList;

import ads.admob.RemoteConfig;
import databinding.DialogChristmasBinding;
import billing.ChristmasSaleDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both fields are final and set only by the constructor, so the chosen action cannot change after
 * the instance has been posted.
 */
public final class ActionDispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    /**
     * Arguments come target first and id second, the reverse of the field order.
     */
    public ActionDispatchRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        int currentTaskId = this.taskId;
        Object context = this.target;
        // Ids with no own branch, such as 12 or any value above 18, reach the default branch,
        // which then requires target to be of that branch's type.
        switch (currentTaskId) {
            case 0:
                PendingStepHolder.runPending((PendingStepHolder) context);
                return;
            case 1:
                Toolbar toolbar = (Toolbar) context;
                // Collapses only when an action view is expanded; otherwise the toolbar is left as
                // it is.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            case 2:
                ArrayList<View> views = (ArrayList<View>) context;
                // Fails fast with an exception naming the captured variable if the list is null,
                // before it is handed on.
                Intrinsics.checkNotNullParameter(views, "$transitioningViews");
                q0_2.c(4, views);
                return;
            case 3:
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) context);
                return;
            case 4:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) context);
                return;
            case 5:
                com.applovin.impl.adview.a_2.d((WebView) context);
                return;
            case 6:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) context);
                return;
            case 7:
                DevicePickerActivity activity = (DevicePickerActivity) context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An empty device list calls showNoDevicesState; one or more devices call
                // showDevicesState.
                if (activity.devices.isEmpty()) {
                    activity.showNoDevicesState();
                    return;
                } else {
                    activity.showDevicesState();
                    return;
                }
            case 8:
                RemoteConfig.OnConfigComplete config = (RemoteConfig.OnConfigComplete) context;
                Intrinsics.checkNotNullParameter(config, "$completeListener");
                config.onComplete();
                return;
            case 9:
                IAP_BlackFriday_Activity_All_Price activity2 = (IAP_BlackFriday_Activity_All_Price) context;
                int fridayValue = IAP_BlackFriday_Activity_All_Price.ZERO;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The price label shows the plain text, and the sale label wraps it between two
                // string resources with single spaces, so resources "A" and "B" give "A Error B".
                String errorText = "Error";
                activity2.getBinding().priceLabel.setText(errorText);
                activity2.getBinding().saleLabel.setText(activity2.getString(R.string.text_iap_sale_3_1) + " " + errorText + " " + activity2.getString(R.string.text_iap_sale_3_2));
                return;
            case 10:
                IAP_New_Year_Activity_All_Price activity3 = (IAP_New_Year_Activity_All_Price) context;
                int newYearValue = IAP_New_Year_Activity_All_Price.ZERO;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // Same fallback text as id 9, applied to the New Year price screen.
                String errorText2 = "Error";
                activity3.getBinding().priceLabel.setText(errorText2);
                activity3.getBinding().saleLabel.setText(activity3.getString(R.string.text_iap_sale_3_1) + " " + errorText2 + " " + activity3.getString(R.string.text_iap_sale_3_2));
                return;
            case 11:
                ChristmasSaleDialog helper = (ChristmasSaleDialog) context;
                // Fills both price fields with the literal Error; getBinding is cast, so it must
                // return a DialogChristmasBinding.
                Intrinsics.checkNotNullParameter(helper, "this$0");
                ((DialogChristmasBinding) helper.getBinding()).firstPriceText.setText("Error");
                ((DialogChristmasBinding) helper.getBinding()).secondPriceText.setText("Error");
                return;
            // Asks the wrapped edit text to lay itself out again; getEditText returns null when no
            // edit text is attached, so this branch needs one.
            case 13:
                ((TextInputLayout) context).getEditText().requestLayout();
                return;
            case 14:
                // Ids 14 through 18 and the default only pass the target to static methods of its
                // own type.
                com.vungle.ads.l_2.c((com.vungle.ads.internal.executor.g_2) context);
                return;
            case 15:
                r_2$a.g((com.vungle.ads.r_2) context);
                return;
            case 16:
                j0_2$b.c((j0_2) context);
                return;
            case 17:
                b_2$a.f((com.vungle.ads.internal.b_2) context);
                return;
            case 18:
                com.vungle.ads.internal.i_2.d((com.vungle.ads.internal.i_2) context);
                return;
            default:
                com.vungle.ads.internal.util.a_2.b((com.vungle.ads.internal.util.a_2) context);
                return;
        }
    }
}
