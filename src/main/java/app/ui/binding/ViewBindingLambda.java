/*
 * Works as one Supplier whose invoke builds one of several lazily needed objects, chosen by the
 * int type and working on the paired target. Types 0 and 1 inflate a screen layout and check its
 * required child views, throwing when one is absent. Types 2 and 6 read a fromIntro intent extra,
 * 3 to 5 build an IapPresenter, and 7 creates a Koin scope. Any other type fetches the clipboard
 * service for a fragment. Each branch casts target to its own class, so type and target must match
 * at construction, and any throwable leaves invoke unwrapped through rethrow.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.classnames.ClassNameCache;
import app.di.impl.ScopeHolderImpl;
import app.streaming.MjpegStreamingFragment;
import app.ui.viewbindings.FragmentWebMirroringBinding;
import app.ui.viewbindings.ActivityMirroringBinding;
import app.meldera.WebMirroringFragment;

import billing.ChristmasSaleDialog;

import com.fendalio.stick.tv.remote.control.activities.mirroring.MirroringActivity;
import com.fendalio.stick.tv.remote.control.iap.IAPActivity;
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_Christmas_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity;

import config.Builder;

import androidx.core.content.ContextCompat;

import functions.Supplier;

import iap.IapPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.Koin;
import org.koin.core.qualifier.TypeQualifier;

import viewbinding.ViewBindings;

/**
 * Lazy initializers for several screens, selected by {@code type}.
 */
public final class ViewBindingLambda implements Supplier {
    /**
     * Selects the branch in invoke: 0 to 7 each have a case, and every other value takes the
     * default.
     */
    public final int type;
    /**
     * This is the object the chosen branch works on. Its runtime class must match that branch's
     * cast, or invoke fails with ClassCastException.
     */
    public final Object target;

    public ViewBindingLambda(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Nothing is cached here, so each call repeats its branch's work; keeping a single result is
     * up to the caller.
     */
    @Override
    public final Object invoke() {
        try {
            switch (this.type) {
                case 0:
                    {
                        // Kotlin's parameter check throws NullPointerException naming this$0 when
                        // the target is null, as in every branch.
                        Activity activity = (MirroringActivity) this.target;
                        Intrinsics.checkNotNullParameter(activity, "this$0");
                        // Inflated with a null parent and attachToParent false, so the returned
                        // root is not attached to any parent.
                        View view = activity.getLayoutInflater()
                                .inflate(com.fendalio.stick.tv.remote.control.R.layout.activity_mirroring, null, false);
                        // missingId is advanced before each lookup, so the throw after the nest
                        // names the first view that was absent. For example, if btnBack and
                        // frBanner are found but lnControl is not, missingId is left at lnControl.
                        int missingId = com.fendalio.stick.tv.remote.control.R.id.btnBack;
                        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(
                                com.fendalio.stick.tv.remote.control.R.id.btnBack, view);
                        if (btnBack != null) {
                            missingId = com.fendalio.stick.tv.remote.control.R.id.frBanner;
                            FrameLayout frBanner = (FrameLayout) ViewBindings.findChildViewById(
                                    com.fendalio.stick.tv.remote.control.R.id.frBanner, view);
                            if (frBanner != null) {
                                missingId = com.fendalio.stick.tv.remote.control.R.id.lnControl;
                                // lnControl and rl_toolbar must be present, but they are only
                                // checked and are not passed to the binding.
                                if ((LinearLayout) ViewBindings.findChildViewById(
                                        com.fendalio.stick.tv.remote.control.R.id.lnControl, view) != null) {
                                    // Assumes the layout root is a ConstraintLayout; any other
                                    // root fails here, before the remaining lookups run.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    missingId = com.fendalio.stick.tv.remote.control.R.id.rl_toolbar;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(
                                            com.fendalio.stick.tv.remote.control.R.id.rl_toolbar, view) != null) {
                                        missingId = com.fendalio.stick.tv.remote.control.R.id.tvMiracast;
                                        TextView tvMiracast = (TextView) ViewBindings.findChildViewById(
                                                com.fendalio.stick.tv.remote.control.R.id.tvMiracast, view);
                                        if (tvMiracast != null) {
                                            missingId = com.fendalio.stick.tv.remote.control.R.id.tvWeb;
                                            TextView tvWeb = (TextView) ViewBindings.findChildViewById(
                                                    com.fendalio.stick.tv.remote.control.R.id.tvWeb, view);
                                            if (tvWeb != null) {
                                                missingId = com.fendalio.stick.tv.remote.control.R.id.view;
                                                View divider = ViewBindings.findChildViewById(
                                                        com.fendalio.stick.tv.remote.control.R.id.view, view);
                                                if (divider != null) {
                                                    missingId = com.fendalio.stick.tv.remote.control.R.id.viewPager;
                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(
                                                            com.fendalio.stick.tv.remote.control.R.id.viewPager, view);
                                                    if (viewPager != null) {
                                                        missingId = com.fendalio.stick.tv.remote.control.R.id.viewProgress;
                                                        FrameLayout viewProgress = (FrameLayout) ViewBindings.findChildViewById(
                                                                com.fendalio.stick.tv.remote.control.R.id.viewProgress, view);
                                                        if (viewProgress != null) {
                                                            // Argument order must match the ActivityMirroringBinding
                                                            // constructor.
                                                            return new ActivityMirroringBinding(root, btnBack, frBanner,
                                                                    tvMiracast, tvWeb, divider, viewPager, viewProgress);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null. getResourceName turns the ID
                        // into its package:type/name form for the message.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                case 1:
                    {
                        Fragment fragment = (WebMirroringFragment) this.target;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        View view = fragment.getLayoutInflater()
                                .inflate(com.fendalio.stick.tv.remote.control.R.layout.fragment_web_mirroring, null, false);
                        // Follows the same pattern as case 0: missingId moves just ahead of each
                        // lookup.
                        int missingId = com.fendalio.stick.tv.remote.control.R.id.btnStartWeb;
                        TextView btnStartWeb = (TextView) ViewBindings.findChildViewById(
                                com.fendalio.stick.tv.remote.control.R.id.btnStartWeb, view);
                        if (btnStartWeb != null) {
                            missingId = com.fendalio.stick.tv.remote.control.R.id.fcv_fragment_stream_mode;
                            // The fragment container, the three guide layouts, icWorld and
                            // layoutWeb must exist, but none of them is kept in the binding.
                            if ((FragmentContainerView) ViewBindings.findChildViewById(
                                    com.fendalio.stick.tv.remote.control.R.id.fcv_fragment_stream_mode, view) != null) {
                                missingId = com.fendalio.stick.tv.remote.control.R.id.guideWeb1;
                                if ((LinearLayout) ViewBindings.findChildViewById(
                                        com.fendalio.stick.tv.remote.control.R.id.guideWeb1, view) != null) {
                                    missingId = com.fendalio.stick.tv.remote.control.R.id.guideWeb2;
                                    if ((LinearLayout) ViewBindings.findChildViewById(
                                            com.fendalio.stick.tv.remote.control.R.id.guideWeb2, view) != null) {
                                        missingId = com.fendalio.stick.tv.remote.control.R.id.guideWeb3;
                                        if ((LinearLayout) ViewBindings.findChildViewById(
                                                com.fendalio.stick.tv.remote.control.R.id.guideWeb3, view) != null) {
                                            missingId = com.fendalio.stick.tv.remote.control.R.id.icCopy;
                                            ImageView icCopy = (ImageView) ViewBindings.findChildViewById(
                                                    com.fendalio.stick.tv.remote.control.R.id.icCopy, view);
                                            if (icCopy != null) {
                                                missingId = com.fendalio.stick.tv.remote.control.R.id.icShare;
                                                ImageView icShare = (ImageView) ViewBindings.findChildViewById(
                                                        com.fendalio.stick.tv.remote.control.R.id.icShare, view);
                                                if (icShare != null) {
                                                    missingId = com.fendalio.stick.tv.remote.control.R.id.icWorld;
                                                    if ((ImageView) ViewBindings.findChildViewById(
                                                            com.fendalio.stick.tv.remote.control.R.id.icWorld, view) != null) {
                                                        missingId = com.fendalio.stick.tv.remote.control.R.id.layoutWeb;
                                                        if ((NestedScrollView) ViewBindings.findChildViewById(
                                                                com.fendalio.stick.tv.remote.control.R.id.layoutWeb, view) != null) {
                                                            missingId = com.fendalio.stick.tv.remote.control.R.id.linkUrl;
                                                            TextView linkUrl = (TextView) ViewBindings.findChildViewById(
                                                                    com.fendalio.stick.tv.remote.control.R.id.linkUrl, view);
                                                            if (linkUrl != null) {
                                                                // The root is cast to ConstraintLayout only here,
                                                                // after every required child has been found.
                                                                return new FragmentWebMirroringBinding((ConstraintLayout) view,
                                                                        btnStartWeb, icCopy, icShare, linkUrl);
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
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                case 2:
                    {
                        Activity activity = (IAPActivity) this.target;
                        Intrinsics.checkNotNullParameter(activity, "this$0");
                        // Gives false when the intent lacks fromIntro; the primitive is boxed to
                        // Boolean because invoke returns Object.
                        return activity.getIntent().getBooleanExtra("fromIntro", false);
                    }
                case 3:
                    {
                        IAP_BlackFriday_Activity activity = (IAP_BlackFriday_Activity) this.target;
                        Intrinsics.checkNotNullParameter(activity, "this$0");
                        Builder builder = new Builder();
                        // The activity fills two of IapPresenter's constructor arguments, and each
                        // call uses a fresh Builder, so no Builder is shared between presenters.
                        return new IapPresenter(builder, activity, activity);
                    }
                case 4:
                    {
                        IAP_Christmas_Activity_All_Price activity = (IAP_Christmas_Activity_All_Price) this.target;
                        Intrinsics.checkNotNullParameter(activity, "this$0");
                        Builder builder = new Builder();
                        // Builds the presenter the same way as case 3, for a different activity
                        // class.
                        return new IapPresenter(builder, activity, activity);
                    }
                case 5:
                    {
                        ChristmasSaleDialog billingHelper = (ChristmasSaleDialog) this.target;
                        Intrinsics.checkNotNullParameter(billingHelper, "this$0");
                        Builder builder = new Builder();
                        Activity activity = billingHelper.activity;
                        // The dialog's activity field can be null, so it is checked first. The
                        // resulting IllegalArgumentException passes out of invoke unchanged
                        // through rethrow.
                        if (activity == null) {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        }
                        // Unlike cases 3 and 4, the last argument is the dialog rather than the
                        // activity.
                        return new IapPresenter(builder, activity, billingHelper);
                    }
                case 6:
                    {
                        Activity activity = (IAP_Christmas_Activity) this.target;
                        Intrinsics.checkNotNullParameter(activity, "this$0");
                        // Works the same way as case 2, defaulting to false for the other activity
                        // class.
                        return activity.getIntent().getBooleanExtra("fromIntro", false);
                    }
                case 7:
                    {
                        ScopeHolderImpl scopeHolderImpl = (ScopeHolderImpl) this.target;
                        Intrinsics.checkNotNullParameter(scopeHolderImpl, "this$0");
                        Koin koin = scopeHolderImpl.getKoinApplication();
                        // The id joins the name returned for the holder's class, an "@", and the
                        // holder's decimal hashCode; for example, hash 42 gives that name followed
                        // by @42. Distinct holders therefore get distinct ids only when their hash
                        // codes differ.
                        String scopeId = ClassNameCache.getFullName(Reflection.getOrCreateKotlinClass(ScopeHolderImpl.class))
                                + "@" + scopeHolderImpl.hashCode();
                        // The qualifier is built from the same class as the id, so every holder's
                        // scope is keyed to one scope definition for ScopeHolderImpl.
                        TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(ScopeHolderImpl.class));
                        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
                        // The qualifier is registered on first use, so later scopes of this type
                        // skip the creation log.
                        // A repeated id throws ScopeAlreadyCreatedException. Calling invoke twice
                        // for the same holder therefore fails the second time.
                        // Links the new scope to the registry's root scope.
                        return koin.createScope(scopeId, qualifier, scopeHolderImpl);
                    }
                default:
                    {
                        // Default branch: any type outside 0 to 7 lands here, and target must then
                        // be the stream module's fragment.
                        Fragment fragment = (MjpegStreamingFragment) this.target;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        // requireContext throws IllegalStateException when the fragment has no
                        // context, and the service lookup can return null when the service is
                        // unavailable.
                        return ContextCompat.getSystemService(fragment.requireContext(),
                                ClipboardManager.class);
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable, including the NullPointerException for a missing view, goes to
            // rethrow, so checked exceptions also leave invoke without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw rethrow(...); the
        // method never returns normally.
        throw (T) thrown;
    }
}
