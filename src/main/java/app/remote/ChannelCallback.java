/*
 * Routes one Kotlin single-argument callback to one of three handlers chosen by type: opening a TV
 * app through the remote API, showing a rate-limit toast, or passing a stream error to the MJPEG
 * renderer. invoke reads type and target, casts the argument to the kind its branch expects, and
 * returns Unit.INSTANCE from every branch.
 */
package app.remote;

import android.content.Context;
import android.widget.Toast;

import com.fendalio.stick.tv.remote.control.activities.main.fragment.ChannelFragment;
import com.fendalio.stick.tv.remote.control.api.Api;
import com.fendalio.stick.tv.remote.control.api.App;
import com.fendalio.stick.tv.remote.control.api.Description;

import app.remote2.AppHelper;

import app.devices.MediaGridAdapter;

import retrofit2.Call;
import retrofit2.Retrofit;

import kotlin.Unit;

import mjpeg.MjpegStartImageRenderer;
import mjpeg.StreamError;

import network.OpenAppCallback;

import kotlin.jvm.functions.Function1;

/**
 * Shared handler for several callbacks; type picks the branch and target must match it: 0 needs a
 * ChannelFragment, 1 a MediaGridAdapter, any other value a MjpegStartImageRenderer. A mismatch fails
 * with ClassCastException on invoke.
 */
public final class ChannelCallback implements Function1<Object, Unit> {
    // Selects which of the merged handlers invoke runs.
    public final int type;
    /**
     * Receiver of the handler's work; its class is fixed by type, as the class comment states.
     */
    public final Object target;

    public ChannelCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ChannelFragment channelFragment = (ChannelFragment) obj2;
                App tvApp = (App) obj;
                Context requireContext = channelFragment.requireContext();
                AppHelper.logEvent(requireContext, "select_channel");
                // If secureClient is not set, api stays null, no request is built and the
                // selection is only logged.
                Retrofit retrofit = AppHelper.secureClient;
                Api api = retrofit != null ? retrofit.create(Api.class) : null;
                Call<Description> openApp = null;
                if (api != null) {
                    Context context = channelFragment.requireContext();
                    // The token comes from the package-named private preferences, defaulting to ""
                    // when none was saved, and is sent with the app id of the chosen App.
                    String token = String.valueOf(context.getSharedPreferences(context.getPackageName(), 0).getString("token", ""));
                    openApp = api.openApp("0987654321", token, tvApp.getAppId());
                }
                if (openApp != null) {
                    // enqueue runs the call asynchronously, so invoke returns before
                    // OpenAppCallback sees the response.
                    openApp.enqueue(new OpenAppCallback());
                }
                return Unit.INSTANCE;
            case 1:
                MediaGridAdapter mediaGridAdapter = (MediaGridAdapter) obj2;
                Throwable th = (Throwable) obj;
                // Duration 1 is Toast.LENGTH_LONG; the message text does not depend on the
                // Throwable passed in.
                Toast.makeText(mediaGridAdapter.context, "Slow down please", 1).show();
                return Unit.INSTANCE;
            default:
                MjpegStartImageRenderer mjpegStartImageRenderer = (MjpegStartImageRenderer) obj2;
                StreamError streamError = (StreamError) obj;
                // A delay of 0 posts the ErrorEvent for handling without waiting.
                mjpegStartImageRenderer.post(new MjpegStartImageRenderer.Event.ErrorEvent(streamError), 0L);
                return Unit.INSTANCE;
        }
    }
}
