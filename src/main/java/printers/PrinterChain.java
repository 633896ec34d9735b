/*
 * print calls the printers in array order with the same arguments; an exception from one printer
 * skips those after it, and an empty array prints nothing.
 */
package printers;

/**
 * Hands each message to every printer it holds, in order.
 */
public final class PrinterChain implements Printer {

    public final Printer[] printers;

    public final int flags;

    public PrinterChain(Printer[] printers, int flags) {

        this.printers = printers;

        this.flags = flags;
    }

    @Override
    public void print(int level, String tag, String message) {

        for (Printer printer : printers) {

            printer.print(level, tag, message);
        }
    }
}
