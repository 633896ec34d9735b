/*
 * Adapts one target object to six callback interfaces, each method casting target to the type it
 * needs: handler registration on a DeferredHandlerProxy, forwarding values to a Function1, billing
 * product results, reading a ReadableStore as a critical section, and Task continuations. Only
 * onProductsResult and then(Task) look at kind; every other method ignores it. The caller
 * therefore has to pair each target with the interface it will be used through, or the cast fails
 * at call time.
 */
package app.remote2;

import android.util.Log;

import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import connection.NewYearSaleDialog;

import consumers.ValueConsumer;

import deferred.DeferredHandlerProxy;

import functions.Function1;

import handlers.DisabledHandlerSource;
import handlers.EventHandler;
import handlers.HandlerSource;

import iap.ShowProductsRunnable;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

import persistence.ReadableStore;

import purchases.ProductsListener;

import reports.ReportBundle;
import reports.ReportSender;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import tasks.TaskSource;

import utils.CrashlyticsLogger;

/**
 * Shared callback implementation; {@code kind} selects the behaviour where several exist.
 */
public final class CallbackAdapter implements ProductsListener, ValueConsumer, SynchronizationGuard.CriticalSection, HandlerSource, Continuation, SuccessContinuation {
    /**
     * Kind that routes product results to IAP_Christmas_Activity; any other kind treats target as
     * a NewYearSaleDialog.
     */
    static final int KIND_BILLING_CHRISTMAS = 2;
    /**
     * Kind that makes then(Task) treat target as a ReportSender; any other kind runs target as a
     * Callable.
     */
    static final int KIND_CRASHLYTICS_REPORT = 6;

    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void register(EventHandler handler) {
        DeferredHandlerProxy proxy = (DeferredHandlerProxy) target;
        // Holding the proxy's lock keeps the disabled check and both registrations together
        // against other code that locks the same proxy.
        synchronized (proxy) {
            // Handlers registered while the source is disabled are kept for later.
            if (proxy.source instanceof DisabledHandlerSource) {
                // While the source is disabled, the handler is both kept in pendingHandlers and
                // passed to that source.
                proxy.pendingHandlers.add(handler);
            }
            proxy.source.register(handler);
        }
    }

    @Override
    public void accept(Object obj) {
        Function1 function = (Function1) target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    @Override
    public void onProductsResult(com.android.billingclient.api.BillingResult billingResult, ArrayList list) {
        switch (this.kind) {
            case KIND_BILLING_CHRISTMAS: {
                IAP_Christmas_Activity activity = (IAP_Christmas_Activity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "<unused var>");
                // The products are shown through a Runnable posted to the UI thread, and the same
                // list is appended to the activity's products.
                activity.runOnUiThread(new ShowProductsRunnable(activity, list));
                activity.products.addAll(list);
                return;
            }
            default: {
                NewYearSaleDialog manager = (NewYearSaleDialog) target;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "<unused var>");
                // The default kind expects target to be a NewYearSaleDialog.
                manager.productDetails.addAll(list);
                // Stores the details first, then passes the same list to handleProducts.
                NewYearSaleDialog.handleProducts(manager, list);
                return;
            }
        }
    }

    @Override
    public Object execute() {
        // Run as a critical section, it returns whatever the store reads.
        return ((ReadableStore) target).read();
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (this.kind) {
            case KIND_CRASHLYTICS_REPORT: {
                ReportSender sender = (ReportSender) target;
                Objects.requireNonNull(sender);
                // On success the report file is deleted and true returned, and a failed delete
                // only logs a warning; on failure the task's exception is logged and false
                // returned.
                if (task.isSuccessful()) {
                    ReportBundle report = (ReportBundle) task.getResult();
                    CrashlyticsLogger logger = CrashlyticsLogger.defaultLogger;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.reportId());
                    File file = report.reportFile();
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    return Boolean.valueOf(true);
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.valueOf(false);
            }
            default:
                // Other kinds call target as a Callable and cast its result to Task, so a non-Task
                // result throws ClassCastException.
                return (Task) ((Callable) target).call();
        }
    }

    @Override
    public Task then(Object obj) {
        TaskSource source = (TaskSource) target;
        Void ignored = (Void) obj;
        // The previous task's Void result is not used; the next task comes from source.start().
        return source.start();
    }
}
