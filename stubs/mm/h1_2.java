package mm;

import kotlinx.coroutines.Incomplete;

/**
 * Stand-in for kotlinx.coroutines' file-private IncompleteStateBox (JobSupport.kt), which boxes an
 * incomplete state when it is a job's result. The real class is private to its package.
 */
public final class h1_2 {
    public final Incomplete a;

    public h1_2(Incomplete a) {
        this.a = a;
    }
}
