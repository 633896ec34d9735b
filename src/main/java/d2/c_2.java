package d2;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** Stands for androidx.savedstate.SavedStateRegistry under its obfuscated name. */
public final class c_2 {
    private c_2() {
    }

    /** SavedStateRegistry.SavedStateProvider whose saveState is named a(). */
    public interface b_2 extends SavedStateRegistry.SavedStateProvider {
        Bundle a();

        @Override
        default Bundle saveState() {
            return a();
        }
    }
}
