package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** A static utility class for waiting on a future without giving up on interruption. */
@GwtCompatible(emulated = true)
public final class UninterruptibleFutures {

  /**
   * Blocks until the future completes, retrying get() after each interrupt. ExecutionException and
   * cancellation pass through, and the interrupt is re-raised before returning.
   */
  @CanIgnoreReturnValue
  public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
    boolean interrupted = false;
    try {
      while (true) {
        try {
          return future.get();
        } catch (InterruptedException e) {
          interrupted = true;
        }
      }
    } finally {
      // restore the interrupt flag swallowed while waiting
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

}
