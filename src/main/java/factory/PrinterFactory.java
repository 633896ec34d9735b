/*
 * instance is shared, but createPrinter makes a new LogcatPrinter on every call and caches none.
 */
package factory;

import logcat.LogcatPrinter;

import printers.Printer;

/**
 * Gives the printer that a log set-up uses when it names none: logcat.
 */
public final class PrinterFactory {

    public static final PrinterFactory instance = new PrinterFactory();

    public Printer createPrinter() {

        return new LogcatPrinter();
    }
}
