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
 * The Christmas sale dialog (ChristmasSaleDialog): the first-year and yearly prices, the start button, the close icon and the privacy and terms links.
 */
public final class DialogChristmasBinding extends app.ui.viewbindings.SubscriptionScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView firstPriceText;

  @NonNull
  public final TextView secondPriceText;

  @NonNull
  public final TextView btnStart3day;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTermOfUse;

  public DialogChristmasBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icClose, @NonNull TextView firstPriceText, @NonNull TextView secondPriceText, @NonNull TextView btnStart3day, @NonNull TextView tvPrivacy, @NonNull TextView tvTermOfUse) {
    super(firstPriceText, secondPriceText);
    this.rootLayout = rootLayout;
    this.icClose = icClose;
    this.firstPriceText = firstPriceText;
    this.secondPriceText = secondPriceText;
    this.btnStart3day = btnStart3day;
    this.tvPrivacy = tvPrivacy;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_christmas, null, false));
  }

  @NonNull
  public static DialogChristmasBinding bind(@NonNull View view) {
    return new DialogChristmasBinding((LinearLayout) view
        , (ImageView) find(view, R.id.icClose)
        , (TextView) find(view, R.id.firstPriceText)
        , (TextView) find(view, R.id.secondPriceText)
        , (TextView) find(view, R.id.btnStart3day)
        , (TextView) find(view, R.id.tv_privacy)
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
