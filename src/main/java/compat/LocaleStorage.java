package compat;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stands for appcompat's AppLocalesStorageHelper: the app locales appcompat stores, and its serial queue. */
public final class LocaleStorage {
    private LocaleStorage() {
    }

    /** The stored app locales as language tags; appcompat keeps them. */
    public static String readStoredLocales(Context context) {
        return AppCompatDelegate.getApplicationLocales().toLanguageTags();
    }

    /** Runs its tasks one after another, in order. */
    public static final class TaskQueue implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private boolean running;

        @Override
        public synchronized void execute(Runnable task) {
            tasks.add(task);
            if (running) {
                return;
            }
            running = true;
            for (Runnable next; (next = tasks.poll()) != null; ) {
                next.run();
            }
            running = false;
        }
    }
}
