/*
 * Shows a rate-the-app dialog that is gated by counters kept in the "RatingDialog" shared
 * preferences. A caller builds a Config with the store URL, texts and thresholds and passes it to
 * the constructor. Each show() call updates the session count and the first-run date, then decides
 * whether to open the window; once it opens, onCreate inflates dialog_rating and wires the
 * listeners. Choosing a rating or tapping the never button sets "show_never", which stops every
 * later show() from opening the dialog. A rating at or above the threshold opens the store page
 * and dismisses; a lower one hides the rating controls.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fendalio.stick.tv.remote.control.R;
import com.willy.ratingbar.RotationRatingBar;

import app.remote2.ActivityHolder;
import app.remote2.CallbackAdapter;

import androidx.appcompat.app.AppCompatDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RatingDialog extends AppCompatDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {
    public final Activity activity;
    public final Config config;
    public RotationRatingBar ratingBar;
    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;
    public TextView negativeButton;
    public SharedPreferences prefs;
    public boolean initialized;
    /**
     * Fixed at 1 by the constructor, so any rating of one star or more takes the store branch in
     * onRatingChanged.
     */
    public final float ratingThreshold;
    /**
     * Copied from Config. The value 1 turns off session counting in show() and hides the never
     * button in onCreate.
     */
    public final int sessionThreshold;
    /**
     * Minimum number of whole days since the first recorded show() before reaching the session
     * threshold can open the dialog.
     */
    public final int dayThreshold;
    public ImageView iconView;
    public LinearLayout buttonsLayout;
    public final String prefsName = "RatingDialog";
    public int pendingRating = 0;
    /**
     * Whole days between the stored first-run date and today, recomputed on each show(). It keeps
     * its previous value if either date fails to parse.
     */
    public int daysElapsed = 0;
    public Button rateButton;
    public TextView laterButton;

    public RatingDialog(Activity activity, Config config) {
        super(activity, 0);
        initialized = false;
        this.activity = activity;
        this.config = config;
        this.sessionThreshold = config.sessionThresholdValue;
        this.ratingThreshold = 1f;
        this.dayThreshold = config.dayThresholdValue;

        this.initialized = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The never button dismisses and records "show_never", so later show() calls return
        // without opening the window. commit writes synchronously.
        if (id == R.id.dialog_rating_button_negative) {
            dismiss();
            // save
            prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("show_never",true);
            editor.commit();
        } else if (id == R.id.dialog_rating_button_positive) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = activity;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // FEATURE_NO_TITLE must be requested before setContentView, so these steps keep this
        // order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rating);
        titleView = findViewById(R.id.dialog_rating_title);
        contentView = findViewById(R.id.dialog_rating_content);
        negativeButton = findViewById(R.id.dialog_rating_button_negative);
        positiveButton = findViewById(R.id.dialog_rating_button_positive);
        ratingBar = findViewById(R.id.dialog_rating_rating_bar);
        iconView = findViewById(R.id.dialog_rating_icon);
        buttonsLayout = findViewById(R.id.dialog_rating_buttons);
        rateButton = (Button) findViewById(R.id.btnRate);
        laterButton = (TextView) findViewById(R.id.btnLate);
        Drawable buttonBackground = context.getResources().getDrawable(R.drawable.bg_button);
        GradientDrawable drawable = (GradientDrawable) buttonBackground;
        // mutate gives this drawable its own state, so setColor below does not recolor other views
        // that load bg_button.
        drawable.mutate();
        drawable.setColor(context.getColor(config.accentColor));
        rateButton.setBackground(drawable);
        // Replaced by RateClickListener further down, since a view keeps only its last click
        // listener.
        rateButton.setOnClickListener(new EmptyClickListener());
        if (config.showLaterButton) {
            laterButton.setVisibility(View.VISIBLE);
        } else {
            laterButton.setVisibility(View.GONE);
        }
        // A null or empty configured text falls back to the fixed "Maybe Later" label.
        if (config.laterButtonText != null && !config.laterButtonText.equals("")) {
            laterButton.setText(config.laterButtonText);
        } else {
            laterButton.setText("Maybe Later");
        }
        laterButton.setOnClickListener(new LaterClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
        titleView.setText(config.questionText);
        contentView.setText("We’d greatly appreciate if you can rate us.");
        positiveButton.setText(config.remindLaterText);
        negativeButton.setText(config.neverText);
        TypedValue value = new TypedValue();
        // Resolves the accent color resource into value.data, the packed ARGB int that
        // setTextColor expects.
        context.getResources().getValue(R.color.accent, value, true);
        positiveButton.setTextColor(value.data);
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // With a session threshold of 1, show() skips counting, and the never button is hidden (8
        // is View.GONE).
        if (sessionThreshold == 1) {
            negativeButton.setVisibility(8);
        }
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating is read back from the bar rather than taken from the rating argument. With
        // ratingThreshold at 1, one star goes to the store and zero stars go to the else branch.
        if (ratingBar.getRating() >= this.ratingThreshold) {
            Config.OnHighRatingListener highRatingListener;
            // A default listener is created once and stored in the shared Config, so later dialogs
            // built from the same Config reuse it.
            if (this.config.highRatingListener != null) {
                highRatingListener = this.config.highRatingListener;
            } else {
                highRatingListener = new HighRatingListener(this);
                this.config.highRatingListener = highRatingListener;
            }
            ratingBar.getRating();
            // High rating: open the store page
            RatingDialog dialog = ((HighRatingListener) highRatingListener).dialog;
            Context context = dialog.activity;
            Uri uri = Uri.parse(dialog.config.storeUrl);
            try {
                // Opens the market: URL from Config with ACTION_VIEW. When no activity can handle
                // it, a short toast is shown instead of a crash, and the dialog is dismissed
                // either way.
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        } else {
            Config.OnLowRatingListener lowRatingListener;
            if (this.config.lowRatingListener != null) {
                lowRatingListener = this.config.lowRatingListener;
            } else {
                lowRatingListener = new LowRatingListener(this);
                this.config.lowRatingListener = lowRatingListener;
            }
            ratingBar.getRating();
            // Low rating: hide the rating controls
            RatingDialog dialog = ((LowRatingListener) lowRatingListener).dialog;
            // Only these four views are hidden. The dialog stays open with the content text still
            // visible.
            dialog.buttonsLayout.setVisibility(View.GONE);
            dialog.iconView.setVisibility(View.GONE);
            dialog.titleView.setVisibility(View.GONE);
            dialog.ratingBar.setVisibility(View.GONE);
        }
        // Whatever the rating, the choice is final: "show_never" keeps show() from opening the
        // dialog again.
        this.prefs = this.activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("show_never", true);
        edit.commit();

    }

    @Override
    public final void show() {
        // Becomes true only when the session and day checks pass. The window also needs "rated"
        // and "show_never" both false.
        boolean thresholdsMet = false;
        Context context = this.activity;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        boolean rated = prefs.getBoolean("rated", false);

        SharedPreferences ratingPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs = ratingPrefs;
        Date today = new Date();
        SimpleDateFormat form = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        String formattedDate = form.format(today);
        String todayText = formattedDate;
        // On the very first show(), today's formatted date is stored under "date_count" as the
        // start of the day count, and "firstrun" then stays false.
        if (prefs.getBoolean("firstrun", true)) {
            prefs.edit().putBoolean("firstrun", false).commit();
            if (todayText != null) {
                prefs.edit().putString("date_count", todayText).commit();
            }
        }
        String currentDateText = todayText;
        // If "date_count" is absent, the default is today's string, which gives zero elapsed days.
        String date = prefs.getString("date_count", String.valueOf(currentDateText));
        // Both strings are parsed with the same pattern, so each becomes midnight of its day and
        // their difference is a whole number of days.
        DateFormat dayFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date firstRunDate = null;
        try {
            Date startDate = dayFormat.parse(date);
            firstRunDate = startDate;
            String newDateString = dayFormat.format(startDate);
            System.out.println(newDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date todayDate = null;
        try {
            Date startDate = dayFormat.parse(String.valueOf(currentDateText));
            todayDate = startDate;
            String newDateString = dayFormat.format(startDate);
            System.out.println(newDateString);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        if (!(firstRunDate == null || todayDate == null)) {
            // Integer division by 86400000, the milliseconds in a day, turns each time into a day
            // index. Midnights four days apart give 4.
            this.daysElapsed = (int) ((todayDate.getTime() / 86400000) - (firstRunDate.getTime() / 86400000));
        }
        if (sessionThreshold != 1) {
            if (!prefs.getBoolean("show_never", false)) {
                // Show once the session count reaches the threshold and enough days have passed
                int sessionNumberInPrefs = prefs.getInt("session_count", 1);
                // Example with sessionThreshold 3 and the count starting at 1: successive calls
                // raise it to 2, then 3. At 3 the dialog opens if daysElapsed >= dayThreshold and
                // the count resets to 1. Otherwise the last branch sets it to 2, so it cycles 2,
                // 3, 2, 3 until enough days have passed.
                if (sessionThreshold == sessionNumberInPrefs && daysElapsed >= dayThreshold) {
                    thresholdsMet = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("session_count", 1);
                    editor.commit();
                } else if (sessionThreshold > sessionNumberInPrefs) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("session_count", sessionNumberInPrefs + 1);
                    editor.commit();
                } else {
                    // Reached when the stored count equals the threshold but too few days have
                    // passed, or when the count exceeds the threshold. Setting 2 restarts the
                    // cycle one step in.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("session_count", 2);
                    editor.commit();
                }
            }
        } else {
            // A threshold of 1 bypasses the counting.
            thresholdsMet = true;
        }
        // super.show() is what creates and displays the window, so onCreate runs only when this
        // check passes.
        if (thresholdsMet && !rated && !prefs.getBoolean("show_never", false)) {
            super.show();
        }
    }

    /**
     * Holds the texts, thresholds, colors and listeners that RatingDialog reads. Its fields are
     * public and mutable, and onRatingChanged writes default listeners back into it.
     */
    public static final class Config {
        public String feedbackEmail;
        public final Activity activity;
        public final String storeUrl;
        public OnHighRatingListener highRatingListener;
        public OnLowRatingListener lowRatingListener;
        /**
         * Both thresholds default to 1, which makes show() skip counting and open the dialog
         * unless "show_never" or "rated" is set.
         */
        public int sessionThresholdValue = 1;
        public int dayThresholdValue = 1;
        public boolean autoDismiss;
        public String appName;
        public String questionText;
        public String remindLaterText;
        public String neverText;
        public CallbackAdapter dialogTheme;
        public ActivityHolder dialogStyle;
        public boolean showLaterButton;
        public String laterButtonText;
        public int accentColor;
        public int iconResId;

        public Config(FragmentActivity activity) {
            this.activity = activity;
            // Store URL built from the package name; onRatingChanged opens it with ACTION_VIEW.
            this.storeUrl = "market://details?id=" + activity.getPackageName();
            this.questionText = activity.getString(R.string.rating_dialog_experience);
            this.remindLaterText = activity.getString(R.string.rating_dialog_maybe_later);
            this.neverText = activity.getString(R.string.rating_dialog_never);

        }


        /**
         * Empty marker interfaces. onRatingChanged casts instances to the dialog's own listener
         * classes to reach the dialog.
         */
        public interface OnHighRatingListener {
        }

        public interface OnLowRatingListener {
        }
    }
}
