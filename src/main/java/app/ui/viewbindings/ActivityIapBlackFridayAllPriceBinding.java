package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * Info panel with an icon, a LinearLayout container and five TextViews under a ConstraintLayout.
 */
public final class ActivityIapBlackFridayAllPriceBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final LinearLayout quitRow;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  /** The price line (labelText), as the price-error writer names it. */
  public final TextView priceLabel;

  /** The sale line (statusText), as the price-error writer names it. */
  public final TextView saleLabel;

  @NonNull
  public final ImageView iconImage;

  /**
   * iconImage is the second parameter but is assigned last. The five TextView parameters share a
   * type, so the caller's argument order must match exactly.
   */
  public ActivityIapBlackFridayAllPriceBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull LinearLayout quitRow,
      @NonNull TextView labelText,
      @NonNull TextView nameText,
      @NonNull TextView detailText,
      @NonNull TextView statusText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.quitRow = quitRow;
    this.labelText = labelText;
    this.nameText = nameText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.priceLabel = labelText;
    this.saleLabel = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The All_Price Black Friday screen: iconImage closes, quitRow is the quit row, labelText,
   * detailText and valueText are the three plans, nameText the title and statusText the sale line.
   */
  @NonNull
  public static ActivityIapBlackFridayAllPriceBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_iap_black_friday_all_price, null, false);
    return new ActivityIapBlackFridayAllPriceBinding((ConstraintLayout) view, view.findViewById(R.id.iv_close),
        view.findViewById(R.id.ll_quit), view.findViewById(R.id.tv_plan_one),
        view.findViewById(R.id.tv_title), view.findViewById(R.id.tv_plan_two),
        view.findViewById(R.id.tv_sale), view.findViewById(R.id.tv_plan_three));
  }
}
