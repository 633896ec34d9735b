/*
 * level is passed to Log.println unchanged as its priority, for example 5 for a warning.
 */
package logcat;

import android.util.Log;

import printers.Printer;

/**
 * Prints each message to logcat under its tag and level.
 */
public final class LogcatPrinter implements Printer {

    @Override
    public void print(int level, String tag, String message) {

        Log.println(level, tag, message);
    }
}
