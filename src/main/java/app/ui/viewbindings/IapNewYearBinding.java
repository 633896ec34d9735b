/*
 * Binds the New Year purchase layout to nine typed fields. inflate creates the tree with no parent
 * and delegates to bind. bind resolves each ID with find, casts the result and builds the binding.
 * find replaces a null lookup with a NullPointerException naming the resource, so a layout that
 * lacks a view fails at bind time rather than later.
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
 * The New Year sale screen: three plan pictures, the sale and full prices, the sale line, the buy button and a close icon.
 */
public final class IapNewYearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView fullPriceLabel;

  @NonNull
  public final TextView saleLabel;

  @NonNull
  public final TextView buyButton;

  /**
   * Stores arguments only and performs no lookups, so views built elsewhere can be passed in
   * directly.
   */
  public IapNewYearBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView closeButton, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull TextView priceLabel, @NonNull TextView fullPriceLabel, @NonNull TextView saleLabel, @NonNull TextView buyButton) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.priceLabel = priceLabel;
    this.fullPriceLabel = fullPriceLabel;
    this.saleLabel = saleLabel;
    this.buyButton = buyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IapNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_iap_new_year, null, false));
  }

  @NonNull
  public static IapNewYearBinding bind(@NonNull View view) {
    // btn_close fills closeButton and the remaining IDs share their field names; the four text IDs
    // all map to TextViews, so swapping two of them here compiles and binds the wrong text.
    return new IapNewYearBinding((LinearLayout) view
        , (ImageView) find(view, R.id.btn_close)
        , (ImageView) find(view, R.id.firstImage)
        , (ImageView) find(view, R.id.secondImage)
        , (ImageView) find(view, R.id.thirdImage)
        , (TextView) find(view, R.id.priceLabel)
        , (TextView) find(view, R.id.fullPriceLabel)
        , (TextView) find(view, R.id.saleLabel)
        , (TextView) find(view, R.id.buyButton));
  }

  /**
   * The message holds the full resource name from getResourceName.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
