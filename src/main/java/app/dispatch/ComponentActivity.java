/*
 * Extends the androidx activity with public holders that observers reach directly. Of these, this
 * class fills only the result registry and the view model store; the context slot and the
 * destroyed flag are left for outside code to set. The registry launches through ActivityCompat,
 * and the store is created lazily.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.window.OnBackInvokedDispatcher;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelStore;

/**
 * Stands for androidx.activity.ComponentActivity as the app's observers use it: the real
 * activity plus the internals they touch (c: the available context, h: the fully-drawn
 * executor, k: the result registry, b_2: the API 33 back-invoked lookup).
 */
public abstract class ComponentActivity extends androidx.activity.ComponentActivity {
    public final ContextHolder c = new ContextHolder();
    public final FullyDrawnExecutor h = new FullyDrawnExecutor();
    /**
     * A launch builds its intent with the contract's createIntent and starts it for a result under
     * the registry's request code. Options become a bundle only when they are given; otherwise
     * null is passed.
     */
    public final ActivityResultRegistry k = new ComponentActivity$e() {
        @Override
        public <I, O> void onLaunch(int requestCode, androidx.activity.result.contract.ActivityResultContract<I, O> contract, I input, androidx.core.app.ActivityOptionsCompat options) {
            ActivityCompat.startActivityForResult(ComponentActivity.this, contract.createIntent(ComponentActivity.this, input), requestCode, options == null ? null : options.toBundle());
        }
    };
    private Store store;

    @Override
    public Store getViewModelStore() {
        // Created on the first call and kept, so every later call returns the same store instance.
        if (store == null) {
            store = new Store();
        }
        return store;
    }

    /** The context once it is available, else null. */
    public static final class ContextHolder {
        public Context b;
    }

    /** Runs nothing once the activity is destroyed (a() = activityDestroyed). */
    public static final class FullyDrawnExecutor {
        public boolean destroyed;

        public void a() {
            destroyed = true;
        }
    }

    /** ViewModelStore whose clear() is named a(). */
    public static final class Store extends ViewModelStore {
        /**
         * ViewModelStore.clear clears each view model it holds and then empties the store.
         */
        public void a() {
            clear();
        }
    }

    /** API 33: the activity's OnBackInvokedDispatcher. */
    public static final class b_2 {
        public static final b_2 a = new b_2();

        /**
         * getOnBackInvokedDispatcher exists only from API 33, so callers must check the platform
         * level before using this.
         */
        public OnBackInvokedDispatcher a(Activity activity) {
            return activity.getOnBackInvokedDispatcher();
        }
    }
}
