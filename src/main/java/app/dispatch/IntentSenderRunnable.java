/*
 * Runs one of two deferred deliveries chosen by opcode: 0 reports a failed intent-sender launch to
 * an activity result registry, and any other value passes requestCode and data to c.b of a b_2
 * payload. The constructor takes requestCode first and opcode last, unlike the field order.
 */
package app.dispatch;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;

import intrinsics.Intrinsics;

public final class IntentSenderRunnable implements Runnable {

    public final int opcode;
    public final Object payload;
    public final int requestCode;
    public final Object data;

    public IntentSenderRunnable(int requestCode, Object payload, Serializable data, int opcode) {
        this.opcode = opcode;
        this.payload = payload;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        int requestCode = this.requestCode;
        Object data = this.data;
        Object payload = this.payload;

        switch (opcode) {
            case 0: {
                ActivityResultRegistry registry = (ComponentActivity$e) payload;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) data;
                Intrinsics.f(registry, "this$0");
                Intrinsics.f(exception, "$e");
                // Result code 0 is Activity.RESULT_CANCELED; the intent carries the
                // SendIntentException under the contract's extra key, so whoever reads the result
                // gets the exception.
                registry.a(requestCode, 0, (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                break;
            }
            default: {
                androidx.profileinstaller.b_2 journal = (androidx.profileinstaller.b_2) payload;
                journal.c.b(requestCode, data);
            }
        }
    }
}
