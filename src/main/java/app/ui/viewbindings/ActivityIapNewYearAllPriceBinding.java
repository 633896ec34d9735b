/*
 * Holds direct references to the views of the activity_iap_new_year_all_price layout, so callers
 * need no repeated lookups. inflate builds the view tree with no parent and hands it to bind. bind
 * casts the root to LinearLayout and resolves each child through find, which fails at once with
 * the missing id's resource name. The constructor stores every view once, then points priceLabel
 * and saleLabel at the same objects as priceYear and tvSub3, so a write through either name
 * reaches one TextView. getRoot returns the root layout for the caller to attach.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * The New Year sale screen with every price: three plan rows, a close icon and a quit row.
 */
public final class ActivityIapNewYearAllPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout LLPlanOne;

  @NonNull
  public final TextView priceYear;

  @NonNull
  public final LinearLayout LLPlantwo;

  @NonNull
  public final TextView priceOld;

  @NonNull
  public final LinearLayout LLPlanThree;

  @NonNull
  public final TextView tvSub3;

  @NonNull
  public final LinearLayout LLQuit;

  /** The price line (priceYear), as the price-error writer names it. */
  public final TextView priceLabel;

  /** The sale line (tvSub3), as the price-error writer names it. */
  public final TextView saleLabel;

  /**
   * Argument order must match bind's order. The five LinearLayout parameters share a type, as do
   * the three TextViews, so swapping two of them compiles but binds the wrong view.
   */
  public ActivityIapNewYearAllPriceBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose, @NonNull LinearLayout LLPlanOne, @NonNull TextView priceYear, @NonNull LinearLayout LLPlantwo, @NonNull TextView priceOld, @NonNull LinearLayout LLPlanThree, @NonNull TextView tvSub3, @NonNull LinearLayout LLQuit) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.LLPlanOne = LLPlanOne;
    this.priceYear = priceYear;
    this.LLPlantwo = LLPlantwo;
    this.priceOld = priceOld;
    this.LLPlanThree = LLPlanThree;
    this.tvSub3 = tvSub3;
    this.LLQuit = LLQuit;
    // These are references, not copies: after this line priceLabel == priceYear and saleLabel ==
    // tvSub3, so the two names never drift apart.
    this.priceLabel = priceYear;
    this.saleLabel = tvSub3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityIapNewYearAllPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, LayoutInflater returns the detached root; the
    // caller attaches getRoot itself.
    return bind(inflater.inflate(R.layout.activity_iap_new_year_all_price, null, false));
  }

  @NonNull
  public static ActivityIapNewYearAllPriceBinding bind(@NonNull View view) {
    return new ActivityIapNewYearAllPriceBinding((LinearLayout) view
        , (ImageView) find(view, R.id.ivClose)
        , (LinearLayout) find(view, R.id.LLPlanOne)
        , (TextView) find(view, R.id.priceYear)
        , (LinearLayout) find(view, R.id.LLPlantwo)
        , (TextView) find(view, R.id.priceOld)
        , (LinearLayout) find(view, R.id.LLPlanThree)
        , (TextView) find(view, R.id.tvSub3)
        , (LinearLayout) find(view, R.id.LLQuit));
  }

  /**
   * findViewById searches root and all its descendants. A null result becomes a
   * NullPointerException carrying the id's full resource name, so a layout without, say, ivClose
   * fails inside bind rather than at the first use of the field.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
