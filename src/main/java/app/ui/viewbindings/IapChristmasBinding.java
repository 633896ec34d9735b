/*
 * Binds the Christmas purchase layout: a LinearLayout root, a close icon, three images and four
 * texts. inflate builds the tree unattached and hands it to bind. bind fetches each child by ID
 * through find, casts it and passes it to the constructor in field order. find throws a
 * NullPointerException carrying the resource name when an ID is absent.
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
 * The Christmas sale screen: three plan pictures, the sale and full prices, the sale line, the buy button and a close icon.
 */
public final class IapChristmasBinding implements ViewBinding {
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
  public final TextView firstPriceText;

  @NonNull
  public final TextView secondPriceText;

  @NonNull
  public final TextView saleText;

  @NonNull
  public final TextView buyButton;

  public IapChristmasBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView closeButton, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull TextView firstPriceText, @NonNull TextView secondPriceText, @NonNull TextView saleText, @NonNull TextView buyButton) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstPriceText = firstPriceText;
    this.secondPriceText = secondPriceText;
    this.saleText = saleText;
    this.buyButton = buyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IapChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attach false, so the caller adds getRoot() wherever the
    // screen is shown.
    return bind(inflater.inflate(R.layout.activity_iap_christmas, null, false));
  }

  @NonNull
  public static IapChristmasBinding bind(@NonNull View view) {
    // IDs match field names except btn_close, which fills closeButton; buyButton is cast to
    // TextView, so the layout must declare it as a TextView or a subclass such as Button.
    return new IapChristmasBinding((LinearLayout) view
        , (ImageView) find(view, R.id.btn_close)
        , (ImageView) find(view, R.id.firstImage)
        , (ImageView) find(view, R.id.secondImage)
        , (ImageView) find(view, R.id.thirdImage)
        , (TextView) find(view, R.id.firstPriceText)
        , (TextView) find(view, R.id.secondPriceText)
        , (TextView) find(view, R.id.saleText)
        , (TextView) find(view, R.id.buyButton));
  }

  /**
   * Checks the root itself and all descendants, and the first match in that search wins for each
   * ID.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
