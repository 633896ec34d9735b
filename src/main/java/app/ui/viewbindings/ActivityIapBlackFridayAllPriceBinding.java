/*
 * Binds the Black Friday all-price layout for ViewBinding. inflate builds the root from
 * R.layout.activity_iap_black_friday_all_price, looks up seven child views by id and hands them to
 * the constructor in its parameter order; getRoot returns the root.
 */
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
 * Black Friday all-price screen: an icon, a LinearLayout container and five TextViews under a ConstraintLayout.
 */
public final class ActivityIapBlackFridayAllPriceBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final LinearLayout quitRow;

  @NonNull
  public final TextView planOneText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView planTwoText;

  @NonNull
  public final TextView saleLineText;

  @NonNull
  public final TextView planThreeText;

  /** The price line (planOneText), as the price-error writer names it. */
  public final TextView priceLabel;

  /** The sale line (saleLineText), as the price-error writer names it. */
  public final TextView saleLabel;

  @NonNull
  public final ImageView closeIcon;

  /**
   * closeIcon is the second parameter but is assigned last. The five TextView parameters share a
   * type, so the caller's argument order must match exactly.
   */
  public ActivityIapBlackFridayAllPriceBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon,
      @NonNull LinearLayout quitRow,
      @NonNull TextView planOneText,
      @NonNull TextView nameText,
      @NonNull TextView planTwoText,
      @NonNull TextView saleLineText,
      @NonNull TextView planThreeText) {
    // Each field takes its same-named parameter. priceLabel and saleLabel then point at those same
    // TextViews, so text set through either name shows on one view.
    this.rootView = rootView;
    this.quitRow = quitRow;
    this.planOneText = planOneText;
    this.nameText = nameText;
    this.planTwoText = planTwoText;
    this.saleLineText = saleLineText;
    this.planThreeText = planThreeText;
    this.closeIcon = closeIcon;
    this.priceLabel = planOneText;
    this.saleLabel = saleLineText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The All_Price Black Friday screen: closeIcon closes, quitRow is the quit row, planOneText,
   * planTwoText and planThreeText are the three plans, nameText the title and saleLineText the sale line.
   */
  @NonNull
  public static ActivityIapBlackFridayAllPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // so they are not applied at this point.
    View view = inflater.inflate(R.layout.activity_iap_black_friday_all_price, null, false);
    // The cast requires the layout root to be a ConstraintLayout. iv_close fills closeIcon,
    // tv_title fills nameText and tv_sale fills saleLineText; the other ids match their field
    // names.
    return new ActivityIapBlackFridayAllPriceBinding((ConstraintLayout) view, view.findViewById(R.id.iv_close),
        view.findViewById(R.id.ll_quit), view.findViewById(R.id.tv_plan_one),
        view.findViewById(R.id.tv_title), view.findViewById(R.id.tv_plan_two),
        view.findViewById(R.id.tv_sale), view.findViewById(R.id.tv_plan_three));
  }
}
