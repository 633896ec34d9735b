/*
 * Runs one of five unrelated callbacks, chosen by kind when the object is built: kind 0 starts
 * Koin for the Application, 1 moves the cast-controls pager, 2 advances or leaves the intro
 * screens, 3 rescans the media picker, and any other value builds a NetworkUtils.LocalAddress. The
 * target and the argument are cast to the types the chosen branch expects, so a mismatched pair
 * fails with a ClassCastException inside invoke.
 */
package app.remote2;

import android.content.Intent;

import appcontext.ContextBinder;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import com.fendalio.stick.tv.remote.control.Application;
import com.fendalio.stick.tv.remote.control.activities.cast_control.control.CastControlsImageActivity;
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.IntroActivity;

import kotlin.Unit;

import app.ui.viewbindings.ActivityIntroBinding;

import app.di.AppKoinModule;
import app.di.MjpegKoinModule;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.List;

import org.koin.android.logger.AndroidLogger;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

import app.media.SharedInstances;

import mediapicker.MediaPickerViewModel;

import network.NetworkUtils;

import org.koin.core.Koin;
import org.koin.core.module.Module;

import ads.admob.RemoteConfig;

import kotlin.jvm.internal.SpreadBuilder;

import app.state.AppState;

/**
 * Single-argument callbacks; {@code kind} selects which one runs.
 */
public final class ActionLambda implements Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 3 falls through to the network-address
     * branch.
     */
    public final int kind;
    /**
     * Receiver of the chosen branch: an Application, CastControlsImageActivity, IntroActivity,
     * MediaPickerViewModel or NetworkInterface, matching kind.
     */
    public final Object target;

    public ActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Application application = (Application) target;
                AppState appState = (AppState) arg;
                Intrinsics.checkNotNullParameter(application, "this$0");
                Intrinsics.checkNotNullParameter(appState, "$this$startKoin");
                // Cleared before any module loads, then passed as the second argument of the main
                // loadModules call below.
                appState.enabled = false;
                Level defaultLevel = Level.DEBUG;
                Logger sink = new AndroidLogger();
                Koin extras = appState.koin;
                extras.getClass();
                // The level check that follows is made on the new AndroidLogger, so the init
                // message appears only when that sink accepts INFO.
                extras.setupLogger(sink);
                Level infoLevel = Level.INFO;
                boolean infoEnabled = sink.isAt(infoLevel);
                if (infoEnabled) {
                    Logger logger = extras.getLogger();
                    logger.getClass();
                    logger.display(infoLevel, "[init] declare Android Context");
                }
                // Binds the Application into a fresh module and loads that module on its own,
                // before the app modules.
                ContextBinder contextBinder = new ContextBinder(application);
                Module contextModule = new Module(false);
                contextBinder.invoke(contextModule);
                List contextModules = CollectionsKt.listOf(contextModule);
                extras.loadModules(contextModules, true, false);
                // Spreading adds each array element, so the list holds four modules:
                // SharedInstances.module, AppKoinModule.options, AppKoinModule.options again, then
                // MjpegKoinModule.options.
                SpreadBuilder spread = new SpreadBuilder(3);
                spread.add(SharedInstances.module);
                Module primary = AppKoinModule.options;
                spread.add(primary);
                spread.addSpread(new Module[]{primary, MjpegKoinModule.options});
                List modules = ArraysKt.toList((Module[]) spread.toArray(new Module[spread.size()]));
                // With INFO logging the load is timed: elapsed nanoseconds divided by 1,000,000
                // give milliseconds, e.g. 2,500,000 ns is logged as 2.5 ms, along with the
                // instance registry size.
                if (extras.getLogger().isAt(infoLevel)) {
                    long nanoTime = System.nanoTime();
                    extras.loadModules(modules, appState.enabled, false);
                    Unit unit = Unit.INSTANCE;
                    double duration = Double.valueOf(((double) (System.nanoTime() - nanoTime)) / 1000000.0d).doubleValue();
                    int size = extras.getInstanceRegistry().size();
                    extras.getLogger().log(infoLevel, "Started " + size + " definitions in " + duration + " ms");
                } else {
                    extras.loadModules(modules, appState.enabled, false);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CastControlsImageActivity activity = (CastControlsImageActivity) target;
                int position = ((Integer) arg).intValue();
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // While AppHelper.notificationShowing is false, the connect dialog is shown and
                // the pager stays where it is.
                if (!AppHelper.notificationShowing) {
                    AppHelper.showConnectDialog(true, activity);
                    return Unit.INSTANCE;
                }
                activity.getBinding().viewPager.setCurrentItem(position);
                return Unit.INSTANCE;
            }
            case 2: {
                IntroActivity activity = (IntroActivity) target;
                Unit unit = (Unit) arg;

                Intent mainIntent;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityIntroBinding activityIntroBinding = activity.binding;
                if (activityIntroBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Pages 0 and 1 step forward by one, e.g. from page 1 to page 2; on page 2 the
                // intro launches the next screen and finishes.
                int currentItem = activityIntroBinding.viewPager.getCurrentItem();
                if (currentItem != 2) {
                    ActivityIntroBinding nextPageBinding = activity.binding;
                    if (nextPageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    nextPageBinding.viewPager.setCurrentItem(currentItem + 1);
                } else {
                    String settingNineteen = RemoteConfig.settingNineteen;
                    // areEqual handles null, so only the exact value "1" opens the purchase
                    // screen; any other value, null included, opens MainActivity with fromIntro
                    // set to true.
                    if (Intrinsics.areEqual(settingNineteen, "1")) {
                        AppHelper.openIapActivity(activity, true);
                    } else {
                        Intent intent = new Intent(activity, MainActivity.class);
                        mainIntent = intent.putExtra("fromIntro", true);
                        activity.startActivity(mainIntent);
                    }
                    // Runs after both branches, so the intro activity is finished whichever screen
                    // was started.
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MediaPickerViewModel picker = (MediaPickerViewModel) target;

                boolean value = ((Boolean) arg).booleanValue();
                // Rescans whatever the Boolean is; a null argument throws when it is unboxed.
                picker.rescan();

                return Unit.INSTANCE;
            }
            default: {
                // Pairs the address with its interface's display name; a null address fails the
                // checkNotNull below.
                NetworkInterface networkInterface = (NetworkInterface) target;
                InetAddress inetAddress = (InetAddress) arg;
                Intrinsics.checkNotNullParameter(networkInterface, "$networkInterface");
                String displayName = networkInterface.getDisplayName();
                Intrinsics.checkNotNullExpressionValue(displayName, "getDisplayName(...)");
                Intrinsics.checkNotNull(inetAddress);
                return new NetworkUtils.LocalAddress(displayName, inetAddress);
            }
        }
    }
}
