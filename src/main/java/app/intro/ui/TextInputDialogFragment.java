/*
 * A keyboard dialog whose text goes to the remote API through the static secure Retrofit client.
 * Strings added to pendingInputs are sent one per request by sendNextPending, and each reply or
 * failure calls it again until the queue is empty. Backspaces bypass the queue. Both
 * sendNextPending and onStart read textBox, so onCreateDialog must have run first. The token comes
 * from the same private preferences file that DisconnectDialogListener clears it from.
 */
package app.intro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.remote2.AppHelper;

import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.api.Api;
import com.fendalio.stick.tv.remote.control.api.Description;
import com.fendalio.stick.tv.remote.control.api.Text;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayDeque;

import kotlin.jvm.internal.Intrinsics;

public class TextInputDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog and null before then.
     */
    public EditText textBox;

    /**
     * Text last seen in textBox; TextChangeWatcher diffs each change against it.
     */
    public String lastText = "";

    /**
     * FIFO of strings waiting to be sent; sendNextPending drains it one item at a time.
     */
    public final ArrayDeque pendingInputs = new ArrayDeque();

    /**
     * True while a text request is in flight; keeps a second sending chain from starting.
     */
    public boolean sending = false;

    /**
     * Sends immediately rather than through pendingInputs, so it is not ordered against queued
     * text. Nothing is sent when AppHelper.secureClient is null.
     */
    public static void sendBackspace(TextInputDialogFragment fragment) {

        // Throws NullPointerException when fragment is null, before any client lookup.
        fragment.getClass();

        final Retrofit secureClient = AppHelper.secureClient;

        Api remoteApi = null;

        // The request goes out only when the static secure client is set. Otherwise the backspace
        // is dropped without any log.
        if ((secureClient != null ? (Api) secureClient.create(Api.class) : null) != null) {

            final Retrofit secureClient2 = AppHelper.secureClient;

            remoteApi = secureClient2 != null ? (Api) secureClient2.create(Api.class) : null;

            // requireContext throws IllegalStateException once the fragment is detached.
            final Context context = fragment.requireContext();

            Intrinsics.checkNotNullParameter(context, "context");

            // The preferences file is named after the package, and mode 0 is MODE_PRIVATE.
            final SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);

            // A missing token is sent as an empty string.
            final String token = sharedPreferences.getString("token", "");

            // enqueue returns at once, and the reply reaches only TextReplyCallback. Nothing here
            // learns whether the backspace arrived.
            remoteApi.remote("0987654321", String.valueOf(token), "backspace").enqueue(new TextReplyCallback());
        }
    }

    /**
     * Sends one queued item; its callback calls back in, so items go out strictly in order until
     * the queue is empty.
     */
    public final void sendNextPending() {

        final ArrayDeque pendingInputs = this.pendingInputs;

        // An empty queue ends the chain. sending goes false, so the next item added can start a
        // new chain.
        if (pendingInputs.isEmpty()) {

            sending = false;

            return;
        }

        // The item leaves the queue before the client check; with no client it is not sent and
        // sending is cleared, so later items can start the chain again.
        final String next = (String) pendingInputs.poll();

        // Set before the request, so that while it is in flight, sending reads true and no second
        // chain starts.
        sending = true;

        final Retrofit secureClient = AppHelper.secureClient;

        Api remoteApi = null;

        if ((secureClient != null ? (Api) secureClient.create(Api.class) : null) != null) {

            final Retrofit secureClient2 = AppHelper.secureClient;

            remoteApi = secureClient2 != null ? (Api) secureClient2.create(Api.class) : null;

            // The text box's context, which stays usable once the dialog is dismissed and the
            // fragment detached, so queued items still go out.
            final Context context = textBox.getContext();

            Intrinsics.checkNotNullParameter(context, "context");

            final SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);

            final String token = sharedPreferences.getString("token", "");

            // Each request carries exactly one queued string wrapped in a Text body.
            final Text text = new Text(next);

            // Either way the next queued input is sent once this one is done.
            remoteApi.text("0987654321", String.valueOf(token), text).enqueue(new Callback<Description>() {

                // Any response, whatever its status, is handled like a failure: clear sending and
                // move on to the next item.
                @Override
                public final void onResponse(Call<Description> call, Response<Description> response) {

                    final TextInputDialogFragment fragment = TextInputDialogFragment.this;

                    // sending is cleared first, and the call below sets it true again if items
                    // remain. So it stays false only once the queue is empty or no client is set.
                    final boolean sending = false;

                    fragment.sending = sending;

                    // The next send starts from this asynchronous callback, not from a nested
                    // call, so a long queue does not deepen the call stack.
                    TextInputDialogFragment.this.sendNextPending();
                }

                @Override
                public final void onFailure(Call<Description> call, Throwable throwable) {

                    final TextInputDialogFragment fragment = TextInputDialogFragment.this;

                    final boolean sending = false;

                    fragment.sending = sending;

                    // A failed item is not retried; the chain moves on. For example, with queue
                    // [h, i] and h failing, only i is delivered.
                    TextInputDialogFragment.this.sendNextPending();
                }
            });
        } else {
            sending = false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        final boolean cancelable = true;

        super.onCreate(savedInstanceState);

        // Back press or a touch outside dismisses the dialog.
        setCancelable(cancelable);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final Activity activity = getActivity();

        final LayoutInflater layoutInflater = activity.getLayoutInflater();

        // Inflated with no parent; the AlertDialog built below takes the view through setView.
        final View view = layoutInflater.inflate(R.layout.dialog_fragment_test_input, null);

        final EditText textBoxView = (EditText) view.findViewById(R.id.text_box);

        textBox = textBoxView;

        // KeyHandler sees raw key presses and TextChangeWatcher sees the resulting text; a delete
        // key goes to KeyHandler only when the box is empty, so it sends one backspace.
        textBoxView.setOnEditorActionListener(new EditorActionHandler(this));

        final EditText textBox = this.textBox;

        textBox.setOnKeyListener(new KeyHandler(this));

        final EditText textBox2 = this.textBox;

        textBox2.addTextChangedListener(new TextChangeWatcher(this));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        // The window exists as soon as the dialog is created, so its background can be set before
        // the dialog is shown.
        final Window window = dialog.getWindow();

        // Color 0 is fully transparent, so only the inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable(0));

        return dialog;
    }

    @Override
    public final void onStart() {

        // super.onStart shows the dialog, so the text box is already in a window when focus is
        // requested below.
        super.onStart();

        final EditText textBox = TextInputDialogFragment.this.textBox;

        // The keyboard is only requested if the field took focus; FocusRunnable shows it 100 ms
        // later.
        final boolean focus = textBox.requestFocus();

        if (focus) {

            final Context context = getContext();

            // "input_method" is Context.INPUT_METHOD_SERVICE.
            final Object service = context.getSystemService("input_method");

            final InputMethodManager inputMethodManager = (InputMethodManager) service;

            final long delayMillis = 100L;

            // Posted on the text box, so FocusRunnable runs on the UI thread 100 ms later with the
            // same box and input manager.
            textBox.postDelayed(new FocusRunnable(textBox, inputMethodManager), delayMillis);
        }
    }
}
