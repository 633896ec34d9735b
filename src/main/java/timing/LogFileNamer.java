/*
 * FilePrinter asks generateFileName only before its first file or while isActive is true.
 */
package timing;

public interface LogFileNamer {
    /**
     * The caller supplies the current time as now.
     */
    String generateFileName(long now);
    boolean isActive();
}
