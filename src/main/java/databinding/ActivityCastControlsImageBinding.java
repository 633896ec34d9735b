package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fendalio.stick.tv.remote.control.R;

/**
 * activity_cast_controls_image: the photo cast screen, a thumbnail strip over a full-size pager.
 */
public final class ActivityCastControlsImageBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final View icBack;
    @NonNull
    public final View icStop;
    @NonNull
    public final RecyclerView rvQueue;
    @NonNull
    public final ViewPager2 vpImage;
    /** The caller name of vpImage (ActionLambda kind 1). */
    public final ViewPager2 viewPager;
    @NonNull
    public final ImageView icConnectTv;
    @NonNull
    public final FrameLayout frBanner;
    @NonNull
    public final View view;

    private ActivityCastControlsImageBinding(@NonNull View root) {
        this.root = root;
        icBack = root.findViewById(R.id.ic_back);
        icStop = root.findViewById(R.id.ic_stop);
        rvQueue = root.findViewById(R.id.rv_queue);
        vpImage = root.findViewById(R.id.vp_image);
        viewPager = vpImage;
        icConnectTv = root.findViewById(R.id.ic_connect_tv);
        frBanner = root.findViewById(R.id.fr_banner);
        view = root.findViewById(R.id.banner_bg);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCastControlsImageBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityCastControlsImageBinding(inflater.inflate(R.layout.activity_cast_controls_image, null, false));
    }
}
