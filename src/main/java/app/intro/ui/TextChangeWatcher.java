/*
 * Turns each change in the dialog's text box into output for the owner: either backspaces or
 * strings queued on owner.pendingInputs. Each call compares the new text with owner.lastText,
 * which it also updates, so lastText always holds the text as of the previous change. A queued
 * string starts sending through owner.sendNextPending only when owner.sending is false. Otherwise
 * it waits in the queue.
 */
package app.intro.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

public final class TextChangeWatcher implements TextWatcher {

    public final TextInputDialogFragment owner;

    public TextChangeWatcher(TextInputDialogFragment owner) {

        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        String text = s.toString();

        final int length = text.length();

        final TextInputDialogFragment owner = this.owner;

        // A positive value means the text grew. For example, "ab" becoming "abc" gives 1, and
        // "abc" becoming "a" gives -2.
        int lengthChange = length - owner.lastText.length();

        // A cleared box sends one backspace for each character lastText had. For example, clearing
        // "abc" sends 3.
        if (text.equals("")) {

            lengthChange = owner.lastText.length() - text.length();

            int times = 0;

            for (times = 0; times < lengthChange; ++times) {

                TextInputDialogFragment.sendBackspace(owner);
            }

            owner.lastText = text;

        } else {

            ArrayDeque pendingInputs = null;

            String diff = null;

            // More than one new character at once is treated as a paste.
            final boolean paste = lengthChange > 1;

            pendingInputs = owner.pendingInputs;

            if (paste) {

                // Text that still starts with lastText queues what follows it ("ab" becoming "abcd"
                // queues "cd"); otherwise the inserted characters are queued.
                final String pasted = text.startsWith(owner.lastText) ? text.substring(owner.lastText.length()) : text.substring(start, start + count);

                owner.lastText = text;

                pendingInputs.add(pasted);

                if (!owner.sending) {

                    owner.sendNextPending();
                }

            } else {

                // For a single-character change, the last character of the whole text is taken as
                // the typed one, wherever in the text the edit actually happened.
                if (text.length() > 0) {

                    diff = text.substring(text.length() - 1);
                }

                // A shorter text sends one backspace per character removed.
                if (owner.lastText.length() > text.length()) {

                    diff = "BACKSPACE";
                }

                // lastText is updated before anything is sent, so the next change is compared with
                // this text.
                owner.lastText = text;

                if (diff != null) {

                    if (diff.equals("BACKSPACE")) {

                        // Counts up from the negative length change to zero. For example, "abc"
                        // becoming "a" gives -2 and sends two backspaces.
                        for (int times = lengthChange; times < 0; ++times) {

                            TextInputDialogFragment.sendBackspace(owner);
                        }

                    } else {

                        // A typed space is encoded to UTF-8 and decoded again, which yields the
                        // same one-character string. It is also logged at debug level before being
                        // queued like any other character.
                        if (diff.equals(" ")) {

                            final byte[] bytes = " ".getBytes(StandardCharsets.UTF_8);

                            diff = new String(bytes, StandardCharsets.UTF_8);

                            Log.d("yolo yolo", diff);
                        }

                        pendingInputs.add(diff);

                        if (!owner.sending) {

                            owner.sendNextPending();
                        }
                    }
                }
            }
        }
    }
}
