package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * activity_cast_controls: the video/audio control screen. The buttons keep the ids that
 * CastControlsActivity.onClick switches on (play, stop, iv_forward_10_sec, backward_10_sec).
 */
public final class CastControlsBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final View stopButton;
    @NonNull
    public final View forward10;
    @NonNull
    public final View backward10;
    @NonNull
    public final View backButton;
    @NonNull
    public final RelativeLayout loader;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final RecyclerView playlist;
    @NonNull
    public final ImageView connectTvIcon;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final View bannerBackground;

    private CastControlsBinding(@NonNull View root) {
        this.root = root;
        playButton = root.findViewById(R.id.play);
        stopButton = root.findViewById(R.id.stop);
        forward10 = root.findViewById(R.id.iv_forward_10_sec);
        backward10 = root.findViewById(R.id.backward_10_sec);
        backButton = root.findViewById(R.id.iv_back);
        loader = root.findViewById(R.id.loader);
        thumbnail = root.findViewById(R.id.thumbnail);
        playlist = root.findViewById(R.id.playlist);
        connectTvIcon = root.findViewById(R.id.connect_tv);
        bannerContainer = root.findViewById(R.id.fr_banner);
        bannerBackground = root.findViewById(R.id.banner_bg);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CastControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return new CastControlsBinding(inflater.inflate(R.layout.activity_cast_controls, null, false));
    }
}
