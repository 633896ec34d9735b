/*
 * A Retrofit callback for backspace requests. It only writes debug logs under the CheckResponse
 * tag; it never retries and never reports back to the dialog.
 */
package app.intro.ui;

import android.util.Log;

import com.fendalio.stick.tv.remote.control.api.Description;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to a backspace sent from the keyboard dialog: only logged, nothing waits on it.
 */
public final class TextReplyCallback implements Callback<Description> {
    @Override
    public void onResponse(Call<Description> call, Response<Description> response) {
        // Logs the body's description, or null when the response has no body, as with an HTTP
        // error status.
        Log.d("CheckResponse", "backspace: " + (response.body() != null ? response.body().getDescription() : null));
    }

    @Override
    public void onFailure(Call<Description> call, Throwable t) {
        Log.d("CheckResponse", "backspace: Fail");
    }
}
