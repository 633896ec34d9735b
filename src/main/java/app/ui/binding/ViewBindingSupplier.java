/*
 * Builds one object on demand for the component held in target. Depending on kind, that object is
 * a view binding for one of several screens, a purchase presenter, the default display for screen
 * casting, or a start image for an MJPEG stream. Both kind and target are fixed at construction,
 * and each invoke() runs only the branch for that kind. Nothing is kept between calls, so every
 * call builds a new object. The inflating branches check that each listed child id yields a
 * non-null view, and throw with the name of the first id that does not.
 */
package app.ui.binding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import billing.Builder;

import assets.AssetLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.cast_control.picker.VideoPickerActivity;
import com.fendalio.stick.tv.remote.control.activities.voice.VoiceActivity;
import com.fendalio.stick.tv.remote.control.iap.IAPActivity;
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity;
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_Christmas_Activity_All_Price;
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity;

import info.garbetia.screenstream.mjpeg.MjpegModuleService;

import app.ui.viewbindings.IapBlackFridayBinding;
import app.ui.viewbindings.IapChristmasAllPriceBinding;
import databinding.ActivityMediaPickerBinding;
import app.ui.viewbindings.VoiceBinding;

import app.bindingdialog.BaseBindingDialog;

import presenter.IapPresenter;

import app.stream.MjpegStartImageRenderer;
import screencast.ScreenCastController;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

// Several lazy factories in one class; kind selects the one that invoke() runs.
public final class ViewBindingSupplier implements Function0<Object> {
    /**
     * Chooses the branch in invoke(). The values 0 to 7 pick the matching case, and any other
     * value, negative ones included, falls to the start-image branch. It is final, so one instance
     * always builds the same kind of object.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it needs. If its runtime class does not match the branch
     * chosen by kind, invoke() throws ClassCastException. It is typed Object so that one class can
     * carry every kind.
     */
    public final Object target;

    /**
     * Nothing here checks that target suits kind. A mismatch only shows up when invoke() runs the
     * branch and its cast fails.
     */
    public ViewBindingSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns the branch's result typed as Object, so callers must cast it back to the type their
     * kind yields. Each call inflates, allocates or queries again, so repeated calls return
     * distinct objects.
     */
    @Override
    public final Object invoke() {
        Object lambdaTarget;
        MjpegModuleService service;
        Bitmap decoded;
        Bitmap bitmap;
        Paint paint;
        byte[] bytes;
        switch (this.kind) {
            case 0:
                lambdaTarget = this.target;
                VideoPickerActivity activity = (VideoPickerActivity) lambdaTarget;
                // Delegates inflation to ActivityMediaPickerBinding, passing the activity's own
                // layout inflater.
                return ActivityMediaPickerBinding.inflate(activity.getLayoutInflater());
            case 1:
                lambdaTarget = this.target;
                VoiceActivity activity2 = (VoiceActivity) lambdaTarget;
                // Inflated with a null parent and attachToRoot false. The returned root is
                // detached, and the layout params of the XML root are not applied until the caller
                // attaches it somewhere.
                View inflatedView = activity2.getLayoutInflater().inflate(R.layout.activity_voice, null, false);
                // id is reassigned before every lookup. When a lookup comes back null, id still
                // holds the failing id, ready for the error message below.
                int id = R.id.anim;
                // The four ids are checked in a fixed order: anim, edText, iv_mic, iv_done. The
                // first null result ends the chain, so later ids are never looked up.
                LottieAnimationView listeningAnimation = (LottieAnimationView) l2.b_2.a(id, inflatedView);
                if (listeningAnimation != null) {
                    id = R.id.edText;
                    EditText editTextView = (EditText) l2.b_2.a(id, inflatedView);
                    if (editTextView != null) {
                        id = R.id.iv_mic;
                        ImageView micButton = (ImageView) l2.b_2.a(id, inflatedView);
                        if (micButton != null) {
                            id = R.id.iv_done;
                            ImageView imageView = (ImageView) l2.b_2.a(id, inflatedView);
                            if (imageView != null) {
                                // The layout root must be a LinearLayout. It is cast only
                                // after all four children have been found.
                                LinearLayout voiceRoot = (LinearLayout) inflatedView;
                                return new VoiceBinding(voiceRoot, listeningAnimation, editTextView, micButton, imageView);
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if anim and edText
                // resolve but iv_mic does not, id equals R.id.iv_mic. getResourceName then gives
                // its full name in package:id/iv_mic form.
                String voiceMissingName = inflatedView.getResources().getResourceName(id);
                // Throwing instead of returning null means a layout without a required child fails
                // at the first invoke(), not later at some use of the binding.
                throw new NullPointerException("Missing required view with ID: ".concat(voiceMissingName));
            case 2:
                lambdaTarget = this.target;
                BaseBindingDialog dialog = (BaseBindingDialog) lambdaTarget;
                // The dialog builds its own binding and this branch only forwards the call, so the
                // result's type depends on the dialog passed in.
                return dialog.createBinding();
            case 3:
                lambdaTarget = this.target;
                IAPActivity iapActivity = (IAPActivity) lambdaTarget;
                // A new Builder is made on each call, so every presenter gets its own instance.
                Builder builder = new Builder();
                // The same activity is passed as both the second and third argument, so it must
                // satisfy both parameter types of this constructor.
                return new IapPresenter(builder, iapActivity, iapActivity);
            case 4:
                lambdaTarget = this.target;
                Activity blackFridayScreen = (IAP_BlackFriday_Activity) lambdaTarget;
                // Detached inflation as in the voice branch, followed by sixteen required ids
                // checked in order.
                inflatedView = blackFridayScreen.getLayoutInflater().inflate(R.layout.activity_iap_black_friday, null, false);
                id = R.id.btn_close;
                ImageView closeImage = (ImageView) l2.b_2.a(id, inflatedView);
                if (closeImage != null) {
                    id = R.id.btnStart3day;
                    ConstraintLayout startLayout = (ConstraintLayout) l2.b_2.a(id, inflatedView);
                    if (startLayout != null) {
                        id = R.id.img_header_iap;
                        ImageView imgHeaderIap = (ImageView) l2.b_2.a(id, inflatedView);
                        if (imgHeaderIap != null) {
                            id = R.id.img_title_black_friday;
                            ImageView img_title_black_friday = (ImageView) l2.b_2.a(id, inflatedView);
                            if (img_title_black_friday != null) {
                                id = R.id.linearLayout;
                                // The view under R.id.linearLayout is cast to RelativeLayout, so
                                // the layout must declare that id on a RelativeLayout or the cast
                                // throws ClassCastException.
                                RelativeLayout linearLayout = (RelativeLayout) l2.b_2.a(id, inflatedView);
                                if (linearLayout != null) {
                                    id = R.id.lnTextPrice;
                                    LinearLayout lnTextPrice = (LinearLayout) l2.b_2.a(id, inflatedView);
                                    if (lnTextPrice != null) {
                                        // The root is cast partway through the chain. If the
                                        // layout root is not a ConstraintLayout,
                                        // ClassCastException is thrown here, before the remaining
                                        // ten ids are checked.
                                        ConstraintLayout blackFridayRoot = (ConstraintLayout) inflatedView;
                                        id = R.id.priceOld;
                                        TextView priceOld = (TextView) l2.b_2.a(id, inflatedView);
                                        if (priceOld != null) {
                                            id = R.id.priceYear;
                                            TextView priceYear = (TextView) l2.b_2.a(id, inflatedView);
                                            if (priceYear != null) {
                                                id = R.id.tv_privacy;
                                                TextView tvPrivacy = (TextView) l2.b_2.a(id, inflatedView);
                                                if (tvPrivacy != null) {
                                                    id = R.id.tv_restore;
                                                    TextView tvRestore = (TextView) l2.b_2.a(id, inflatedView);
                                                    if (tvRestore != null) {
                                                        id = R.id.tvSub1;
                                                        TextView tvSub1 = (TextView) l2.b_2.a(id, inflatedView);
                                                        if (tvSub1 != null) {
                                                            id = R.id.tvSub2;
                                                            TextView tvSub2 = (TextView) l2.b_2.a(id, inflatedView);
                                                            if (tvSub2 != null) {
                                                                id = R.id.tvSub3;
                                                                TextView tvSub3 = (TextView) l2.b_2.a(id, inflatedView);
                                                                if (tvSub3 != null) {
                                                                    id = R.id.tvSub4;
                                                                    TextView tvSub4 = (TextView) l2.b_2.a(id, inflatedView);
                                                                    if (tvSub4 != null) {
                                                                        id = R.id.tvSub5;
                                                                        TextView tvSub5 = (TextView) l2.b_2.a(id, inflatedView);
                                                                        if (tvSub5 != null) {
                                                                            id = R.id.tv_term_of_use;
                                                                            TextView tvTermOfUse = (TextView) l2.b_2.a(id, inflatedView);
                                                                            if (tvTermOfUse != null) {
                                                                                // Reached only after all sixteen ids resolve to
                                                                                // non-null views. Only then is the root handed to
                                                                                // IapBlackFridayBinding.bind.
                                                                                return IapBlackFridayBinding.bind(blackFridayRoot);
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
                                    }
                                }
                            }
                        }
                    }
                }

                // Names the first of the sixteen ids that came back null. For example, if
                // everything through tvSub3 resolves but tvSub4 does not, the message names tvSub4
                // and tv_term_of_use is never looked up.
                String blackFridayMissingName = inflatedView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(blackFridayMissingName));
            case 5:
                lambdaTarget = this.target;
                Activity christmasAllPriceActivity = (IAP_Christmas_Activity_All_Price) lambdaTarget;
                // Same pattern as the previous branch, but with a different layout and fifteen
                // required ids.
                inflatedView = christmasAllPriceActivity.getLayoutInflater().inflate(R.layout.activity_iap_christmas_all_price, null, false);
                id = R.id.btn_close;
                ImageView btn_close = (ImageView) l2.b_2.a(id, inflatedView);
                if (btn_close != null) {
                    id = R.id.btn_start_free_trial;
                    LinearLayout btn_start_free_trial = (LinearLayout) l2.b_2.a(id, inflatedView);
                    if (btn_start_free_trial != null) {
                        id = R.id.imgTitle;
                        ImageView imgTitle = (ImageView) l2.b_2.a(id, inflatedView);
                        if (imgTitle != null) {
                            id = R.id.line;
                            // The view under R.id.line is cast to Guideline, so any other view
                            // type under that id throws ClassCastException.
                            Guideline line = (Guideline) l2.b_2.a(id, inflatedView);
                            if (line != null) {
                                id = R.id.linearLayout;
                                RelativeLayout linearLayout = (RelativeLayout) l2.b_2.a(id, inflatedView);
                                if (linearLayout != null) {
                                    id = R.id.lnTextPrice;
                                    LinearLayout lnTextPrice = (LinearLayout) l2.b_2.a(id, inflatedView);
                                    if (lnTextPrice != null) {
                                        // As in the previous branch, the root is cast to
                                        // ConstraintLayout before the last nine ids are checked.
                                        ConstraintLayout christmasAllPriceRoot = (ConstraintLayout) inflatedView;
                                        id = R.id.tvFreeTrialPrice;
                                        TextView tvFreeTrialPrice = (TextView) l2.b_2.a(id, inflatedView);
                                        if (tvFreeTrialPrice != null) {
                                            id = R.id.tv_privacy;
                                            TextView tv_privacy = (TextView) l2.b_2.a(id, inflatedView);
                                            if (tv_privacy != null) {
                                                id = R.id.tv_restore;
                                                TextView tv_restore = (TextView) l2.b_2.a(id, inflatedView);
                                                if (tv_restore != null) {
                                                    id = R.id.tvSub1;
                                                    TextView tvSub1 = (TextView) l2.b_2.a(id, inflatedView);
                                                    if (tvSub1 != null) {
                                                        id = R.id.tvSub2;
                                                        TextView tvSub2 = (TextView) l2.b_2.a(id, inflatedView);
                                                        if (tvSub2 != null) {
                                                            id = R.id.tvSub3;
                                                            TextView tvSub3 = (TextView) l2.b_2.a(id, inflatedView);
                                                            if (tvSub3 != null) {
                                                                id = R.id.tvSub4;
                                                                TextView tvSub4 = (TextView) l2.b_2.a(id, inflatedView);
                                                                if (tvSub4 != null) {
                                                                    id = R.id.tvSub5;
                                                                    TextView tvSub5 = (TextView) l2.b_2.a(id, inflatedView);
                                                                    if (tvSub5 != null) {
                                                                        id = R.id.tv_term_of_use;
                                                                        TextView tv_term_of_use = (TextView) l2.b_2.a(id, inflatedView);
                                                                        if (tv_term_of_use != null) {
                                                                            // Reached only when all fifteen ids resolve. The
                                                                            // root then goes to
                                                                            // IapChristmasAllPriceBinding.bind.
                                                                            return IapChristmasAllPriceBinding.bind(christmasAllPriceRoot);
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
                                }
                            }
                        }
                    }
                }
                // id holds the first of the fifteen ids whose lookup returned null, for example
                // R.id.tvFreeTrialPrice when all six lookups before it succeeded.
                String christmasMissingName = inflatedView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(christmasMissingName));
            case 6:
                lambdaTarget = this.target;
                IAP_Christmas_Activity iap_christmas_activity = (IAP_Christmas_Activity) lambdaTarget;
                // As in case 3, a fresh Builder is made and the activity fills both of the
                // presenter's activity parameters.
                Builder christmasBuilder = new Builder();
                return new IapPresenter(christmasBuilder, iap_christmas_activity, iap_christmas_activity);
            case 7:
                lambdaTarget = this.target;
                ScreenCastController controller = (ScreenCastController) lambdaTarget;
                // Looks up DisplayManager through the controller's context. ContextCompat returns
                // null when the service cannot be obtained.
                DisplayManager systemService = ContextCompat.getSystemService(controller.context, DisplayManager.class);
                // Kotlin's runtime check throws NullPointerException right away, so a null service
                // never reaches getDisplay.
                Intrinsics.checkNotNull(systemService);
                // Returns the built-in display. DisplayManager returns null when no display has
                // that id, so callers must be ready for null.
                return systemService.getDisplay(Display.DEFAULT_DISPLAY);
            default:
                lambdaTarget = this.target;
                MjpegStartImageRenderer renderer = (MjpegStartImageRenderer) lambdaTarget;
                // Start image: logo and caption on a dark background
                bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Fills the whole bitmap first, because each later draw covers whatever lies
                // beneath it.
                canvas.drawRGB(19, 43, 66);
                // The same anti-aliased paint draws both the logo and the caption. Text size and
                // color are set here, before the text is measured.
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(24.0F);
                paint.setColor(Color.WHITE);
                service = renderer.service;
                // Reads the asset bytes using the service as context. decodeByteArray returns null
                // for bytes it cannot decode, and createScaledBitmap would then throw.
                bytes = AssetLoader.readBytes(service, "logo.png");
                decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Always scaled to 256 by 256 whatever the source's aspect ratio, with filtering
                // on.
                Bitmap scaledLogo = Bitmap.createScaledBitmap(decoded, 256, 256, true);
                // An x of 172 centers the logo, since (600 - 256) / 2 = 172. The logo spans y 16
                // to 272, which leaves the lower band for the caption.
                canvas.drawBitmap(scaledLogo, 172.0F, 16.0F, paint);
                // The caption comes from string resources, so its width can vary by locale. For
                // that reason it is measured rather than placed at a fixed x.
                String caption = service.getString(R.string.mjpeg_start_image_text);
                Rect textBounds = new Rect();
                // Measured with the same paint, at 24 pixels, so the bounds match what drawText
                // will render.
                paint.getTextBounds(caption, 0, caption.length(), textBounds);
                // Centers the caption horizontally. For a caption 240 pixels wide, textX = (600 -
                // 240) / 2 = 180. A caption wider than 600 gives a negative x and is clipped on
                // both sides.
                float textX = (float)(bitmap.getWidth() - textBounds.width()) / 2.0F;
                // 324 is the text baseline, 52 pixels below the logo's bottom edge at 272.
                // Descenders fall below the baseline.
                canvas.drawText(caption, textX, 324.0F, paint);
                return bitmap;
        }
    }
}
