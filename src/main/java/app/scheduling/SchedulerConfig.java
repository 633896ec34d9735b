package app.scheduling;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.Priority;

import com.google.android.datatransport.runtime.time.Clock;

/** Configuration for scheduling. */
@AutoValue
public abstract class SchedulerConfig {
  public abstract Clock clock();

  public abstract Map<Priority, Entry> values();

  /**
   * Computes the backoff time for a given priority and attempt count.
   *
   * @param priority the priority
   * @param nextAttemptWallTime the original time that would have been used as the next attempt time
   * @param numAttempts the number of backoff attempts performed
   * @return delay to apply, capped by the entry's maximum delay
   */
  public final long backoffDelay(Priority priority, long nextAttemptWallTime, int numAttempts) {
    // Negative when the planned time has already passed.
    long delta = nextAttemptWallTime - clock().getTime();
    // The priority must have an entry, or the next line throws NullPointerException.
    Entry config = values().get(priority);
    long baseDelay = config.baseDelay();
    long baseWithJitter = baseDelay > 1 ? baseDelay : 2L;
    // With numAttempts 1 the log of 0 makes the ratio negative, so the factor is 1.0; with base
    // 1000 and 2 attempts it is log(10000)/log(1000) = 1.33.
    double jitterFactor = Math.max(1.0, Math.log(10000.0) / Math.log(baseWithJitter * (numAttempts - 1)));
    // Base 1000: attempt 1 gives 1000, attempt 2 gives 1000 × 3 × 1.33 = 4000.
    long newDelta = (long) (baseDelay * Math.pow(3.0, numAttempts - 1) * jitterFactor);
    // At least the remaining delta, at most maxDelay; if the two conflict, maxDelay wins.
    return Math.min(Math.max(newDelta, delta), config.maxDelay());
  }

  /** Values for config based on priority. */
  @AutoValue
  public abstract static class Entry {
    public abstract long baseDelay();

    public abstract long maxDelay();

    public abstract Set<Constraint> constraints();

    @AutoValue.Builder
    public abstract static class Builder {

    }
  }

  /** For values which require constraints to be met */
  public enum Constraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
  }
}
