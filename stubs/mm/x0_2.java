package mm;

/**
 * Stand-in for kotlinx.coroutines' file-private Empty (JobSupport.kt), the state of a job with no
 * handlers yet, new or active. The real class is private to its package, so Java elsewhere cannot
 * name it.
 */
public final class x0_2 {
    /**
     * Unlike the Empty class in kotlinx.coroutines, this class does not implement Incomplete.
     */
    public final boolean isActive;

    public x0_2(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive ? "Active" : "New") + "}";
    }
}
