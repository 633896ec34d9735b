package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * The purchase screen (activity_iap): a monthly and a lifetime tile with their prices, the start button, the plan notes and the privacy, restore and terms links.
 */
public final class ActivityIapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llItemMonth;

  @NonNull
  public final TextView tvPriceMonthly;

  @NonNull
  public final LinearLayout llItemLifetime;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView btnStartFreeTrial;

  @NonNull
  public final TextView tvFreeTrialPrice;

  @NonNull
  public final TextView tvSub3;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTermOfUse;

  public ActivityIapBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView btnClose, @NonNull LinearLayout llItemMonth, @NonNull TextView tvPriceMonthly, @NonNull LinearLayout llItemLifetime, @NonNull TextView priceText, @NonNull TextView btnStartFreeTrial, @NonNull TextView tvFreeTrialPrice, @NonNull TextView tvSub3, @NonNull TextView noteText, @NonNull TextView tvPrivacy, @NonNull TextView tvRestore, @NonNull TextView tvTermOfUse) {
    this.rootLayout = rootLayout;
    this.btnClose = btnClose;
    this.llItemMonth = llItemMonth;
    this.tvPriceMonthly = tvPriceMonthly;
    this.llItemLifetime = llItemLifetime;
    this.priceText = priceText;
    this.btnStartFreeTrial = btnStartFreeTrial;
    this.tvFreeTrialPrice = tvFreeTrialPrice;
    this.tvSub3 = tvSub3;
    this.noteText = noteText;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_iap, null, false));
  }

  @NonNull
  public static ActivityIapBinding bind(@NonNull View view) {
    return new ActivityIapBinding((LinearLayout) view
        , (ImageView) find(view, R.id.btn_close)
        , (LinearLayout) find(view, R.id.ll_item_month)
        , (TextView) find(view, R.id.tvPriceMonthly)
        , (LinearLayout) find(view, R.id.ll_item_lifetime)
        , (TextView) find(view, R.id.priceText)
        , (TextView) find(view, R.id.btn_start_free_trial)
        , (TextView) find(view, R.id.tvFreeTrialPrice)
        , (TextView) find(view, R.id.tvSub3)
        , (TextView) find(view, R.id.noteText)
        , (TextView) find(view, R.id.tv_privacy)
        , (TextView) find(view, R.id.tv_restore)
        , (TextView) find(view, R.id.tv_term_of_use));
  }

  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
