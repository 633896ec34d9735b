/*
 * Gathers independent static helpers: marker constants and shared instances, a lock for starting
 * Koin, an argument check, a service-name mapping, log-level labels, view checks for right-to-left
 * layout and visibility, theme color lookup for a MaterialDialog, and unwrapping of an h1_2 box.
 * No method depends on another or on call order.
 */
package app.dispatch;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import kotlinx.coroutines.Incomplete;
import mm.h1_2;
import mm.x0_2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.Symbol;

public final class AppUtils {
    /**
     * Each Symbol is a distinct marker object whose identity is what matters; the string only
     * names it when printed.
     */
    public static final Symbol COMPLETING_ALREADY_STATE = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN_STATE = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY_STATE = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL_STATE = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED_STATE = new Symbol("SEALED");

    public static final x0_2 EMPTY_NEW = new x0_2(false);
    public static final x0_2 EMPTY_ACTIVE = new x0_2(true);

    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Koin's global context, whose monitor guards every start of the dependency container.
     */
    public static final Object lock = org.koin.core.context.GlobalContext.INSTANCE;

    public static org.koin.core.Koin startedKoin;

    /**
     * Rejects negative values with a message naming the argument, e.g. value -3 and name "count"
     * give "count cannot be negative but was: -3"; zero passes.
     */
    public final static void checkNonNegative(int value, String name) {
        if (value < 0) {
            StringBuilder message = new StringBuilder(name.length() + 40);
            message.append(name).append(" cannot be negative but was: ").append(value);
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Maps a service name to another tag by exact, case-sensitive match: "inet" gives "mdns",
     * "cloud" gives "tcomm", and "bt", "dial" and "ssdp" map to themselves. Null, empty or any
     * other string such as "BT" gives null.
     */
    public static final String mapServiceName(String service) {
        if (android.text.TextUtils.isEmpty(service)) {
            return null;
        } else if ("inet".equals(service)) {
            return "mdns";
        } else if ("cloud".equals(service)) {
            return "tcomm";
        } else if ("bt".equals(service)) {
            return "bt";
        } else if ("dial".equals(service)) {
            return "dial";
        } else {
            return "ssdp".equals(service) ? "ssdp" : null;
        }
    }

    /**
     * Labels android.util.Log priorities 2 to 6 as V, D, I, W and E; values outside are shown
     * relative to the nearest end, so 0 gives "V-2" and 7 gives "E+1".
     */
    public static String toLogLevelLabel(int level) {
         return level != 2 ? (level != 3 ? (level != 4 ? (level != 5 ? (level != 6 ? (level < 2 ? "V-" + (2 - level) : "E+" + (level - 6)) : "E") : "W") : "I") : "D") : "V";
    }

    /**
     * Reads the layout direction from the view's resources configuration rather than the view's
     * own resolved direction; 1 is right-to-left.
     */
    public static final boolean isRtl(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$isRtl");
        Resources resources = view.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        Configuration configuration = resources.getConfiguration();
        Intrinsics.checkExpressionValueIsNotNull(configuration, "resources.configuration");
        return configuration.getLayoutDirection() == 1;
    }

    /**
     * Only the view's own visibility flag is read, with 0 meaning VISIBLE; parents and alpha are
     * not checked.
     */
    public static final boolean isVisible(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$isVisible");
        boolean isButton = view instanceof Button;
        boolean visible = false;
        CharSequence text;
        if (isButton) {
            Button button = (Button)view;
            if (button.getVisibility() != 0) {
                return visible;
            }

            text = button.getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "this.text");
            // A button with blank text counts as invisible
            if (kotlin.text.StringsKt.isBlank(kotlin.text.StringsKt.trim(text))) {
                return visible;
            }
        } else {
            if (view.getVisibility() != 0) {
                return visible;
            }
        }

        visible = true;
        return visible;
    }

    /**
     * Bits 2 and 4 of mask discard attrResId and fallback whatever was passed, so mask 6 clears
     * both and the result is 0.
     */
    public static int resolveColor(com.afollestad.materialdialogs.MaterialDialog dialog, Integer attrResId, kotlin.jvm.functions.Function0 fallback, int mask) {

        if ((mask & 2) != 0) attrResId = null;
        if ((mask & 4) != 0) fallback = null;

        Intrinsics.checkParameterIsNotNull(dialog, "$this$resolveColor");
        Context context = dialog.getWindowContext();
        Intrinsics.checkParameterIsNotNull(context, "context");

        if (attrResId != null) {
            // Resolves the attribute against the dialog's window context theme; getColor(0, 0)
            // yields 0 when the theme lacks it, and since a color of value 0 looks the same,
            // either case falls back when a fallback exists.
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{ attrResId });
            try {
                int color = a.getColor(0, 0);
                return (color != 0 || fallback == null) ? color : ((Number)fallback.invoke()).intValue();
            } finally {
                // The TypedArray must be recycled after use; finally does it even when the
                // fallback throws.
                a.recycle();
            }
        } else {
            // No attribute to resolve: the fallback, or 0 as for an attribute the theme lacks.
            return fallback != null ? ((Number)fallback.invoke()).intValue() : 0;
        }
    }

    /**
     * Returns the a field of an h1_2 argument when that field is non-null; any other value,
     * including null or an h1_2 whose a is null, is returned unchanged.
     */
    public static final Object unwrapValue(Object value) {
        h1_2 box;
        if (value instanceof h1_2) {
            box = (h1_2)value;
        } else {
            box = null;
        }

        if (box != null) {
            Incomplete state = box.a;
            if (state != null) {
                value = state;
            }
        }

        return value;
    }
}
