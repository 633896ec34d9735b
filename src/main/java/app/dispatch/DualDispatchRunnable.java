/*
 * Runs one of several deferred actions that need two values, a target and an extra, chosen by an
 * integer id. run() casts both to the types that id expects. Ids with no own branch, namely 1, 5
 * and anything outside 0 to 10, relay the extra as a message string through the TaskRelay target.
 * The app branches register a back dispatch observer, drop a tracked class and push product data
 * to purchase screens. One more completes a ResultTask from a Callable.
 */
package app.dispatch;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.fendalio.stick.tv.remote.control.iap.IAPActivity;
import com.vungle.ads.g1_2;
import com.vungle.ads.r_2$a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads.AppOpenAdManager;
import app.remote2.AppHelper;
import app.ui.viewbindings.SubscriptionScreenBinding;
import billing.ChristmasSaleDialog;
import events.TaskRelay;
import intrinsics.Intrinsics;
import store.ProductInfo;
import tasks.ResultTask;
import util.ValueConsumer;

public final class DualDispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object extra;

    /**
     * Unlike the other dispatch runnables, the id comes first here.
     */
    public DualDispatchRunnable(int id, Object target, Object extra) {
        this.taskId = id;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int id = this.taskId;
        Object second = this.extra;
        Object first = this.target;
        // Stays null unless an intro price phase is found, and the intro label then gets null
        // text.
        String str = null;
        switch (id) {
            case 0:
                BaseComponentActivity activity = (BaseComponentActivity) first;
                OnBackCallbackHolder holder = (OnBackCallbackHolder) second;
                Intrinsics.f(activity, "this$0");
                Intrinsics.f(holder, "$dispatcher");
                int activityValue = BaseComponentActivity.initialValue;
                // Wraps the activity and the holder in one observer and registers it on the
                // activity's own lifecycle registry.
                BackDispatcherObserver observer = new BackDispatcherObserver(activity, holder);
                activity.lifecycleRegistry.addObserver(observer);
                return;
            default:
                TaskRelay.relayMessage((TaskRelay) first, (String) second);
                return;
            case 2:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) first, (Long) second);
                return;
            case 3:
                ImageViewUtils.f((Uri) second, (ImageView) first);
                return;
            // Drops the given class from the manager's trackedClasses.
            case 4:
                ((AppOpenAdManager) first).trackedClasses.remove((Class) second);
                return;
            case 6:
                IAPActivity activity2 = (IAPActivity) first;
                List<ProductInfo> data = (List<ProductInfo>) second;
                Intrinsics.f(activity2, "this$0");
                Intrinsics.f(data, "$productDetailsList");
                activity2.updateProducts(data);
                return;
            case 7:
                List list = (List) first;
                ChristmasSaleDialog billingHelper = (ChristmasSaleDialog) second;
                int helperValue = ChristmasSaleDialog.initialValue;
                Intrinsics.f(billingHelper, "this$0");
                // Reads the product at index 1, so the list needs at least two entries, and an
                // empty offers list throws IndexOutOfBoundsException.
                List<ProductInfo.Offer> offerList = ((ProductInfo) list.get(1)).offers;
                ProductInfo.Offer offer = null;
                if (offerList != null) {
                    offer = offerList.get(0);
                }
                // Walks offer, pricing, phases and first phase; any null link leaves phase null,
                // while an empty phases list throws.
                ProductInfo.PricePhase phase = null;
                if (offer != null) {
                    ProductInfo.Pricing indicator = offer.pricing;
                    if (indicator != null) {
                        ArrayList<ProductInfo.PricePhase> phases = indicator.phases;
                        if (phases != null) {
                            phase = phases.get(0);
                        }
                    }
                }
                // The yearly label always takes formatPrice of that same product plus "/year", so
                // a result X shows "X/year".
                if (phase != null) {
                    str = phase.formattedPrice;
                }
                ((SubscriptionScreenBinding) billingHelper.getBinding()).introPriceLabel.setText(str);
                ((SubscriptionScreenBinding) billingHelper.getBinding()).yearlyPriceLabel.setText(AppHelper.formatPrice((ProductInfo) list.get(1)) + "/year");
                return;
            case 8:
                Callable callable = (Callable) first;
                ResultTask.Listener callback = (ResultTask.Listener) second;
                try {
                    // Any Exception from call goes to setException instead of escaping run; the
                    // listener is cast to OwnerListener, so other listener types fail with
                    // ClassCastException, and Errors still propagate.
                    Object result = callable.call();
                    ((ResultTask.OwnerListener) callback).owner.setResult(result);
                } catch (Exception e) {
                    ((ResultTask.OwnerListener) callback).owner.setException(e);
                }
                return;
            case 9:
                r_2$a.f((com.vungle.ads.r_2) first, (g1_2) second);
                return;
            case 10:
                com.vungle.ads.internal.platform.a_2.b((com.vungle.ads.internal.platform.a_2) first, (ValueConsumer) second);
                return;
        }
    }
}
