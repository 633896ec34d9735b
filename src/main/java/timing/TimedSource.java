package timing;

public interface TimedSource {
    /**
     * The caller supplies the current time as now.
     */
    String formatElapsed(long now);
    boolean isActive();
}
