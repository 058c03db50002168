package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Base implementation for {@link MediaSourceContract} that manages its {@link MediaSourceContract.SourceCaller
 * callers} and their associated {@link android.os.Looper Looper}.
 */
public abstract class BaseMediaSource implements MediaSourceContract {

  /**
   * Holds every caller in prepare order. enabledListeners holds the enabled subset.
   */
  private final ArrayList<MediaSourceContract.SourceCaller> eventListeners;
  private final HashSet<MediaSourceContract.SourceCaller> enabledListeners;
  private final MediaEventListener.EventDispatcher eventDispatcher;
  private final com.google.android.exoplayer2.drm.d.a drmEventDispatcher;

  @Nullable private Looper looper;
  @Nullable private com.google.android.exoplayer2.s0 timeline;

  public BaseMediaSource() {
    eventListeners = new ArrayList<>(/* initialCapacity= */ 1);
    enabledListeners = new HashSet<>(/* initialCapacity= */ 1);
    eventDispatcher = new MediaEventListener.EventDispatcher();
    drmEventDispatcher = new com.google.android.exoplayer2.drm.d.a();
  }

  @Override
  public final void addEventListener(Handler handler, MediaEventListener eventListener) {
    Checks.checkNotNull(handler);
    Checks.checkNotNull(eventListener);
    eventDispatcher.addEventListener(handler, eventListener);
  }

  @Override
  public final void removeEventListener(MediaEventListener eventListener) {
    eventDispatcher.removeEventListener(eventListener);
  }

  @Override
  public final void prepareSource(MediaSourceContract.SourceCaller caller, @Nullable MediaTransferObserver mediaTransferListener) {
    Looper looper = Looper.myLooper();
    // All prepare calls must come from the first caller's looper, otherwise this check throws.
    Checks.checkArgument(this.looper == null || this.looper == looper);
    // Read before the caller is added, so a timeline published later reaches it through
    // refreshSourceInfo.
    com.google.android.exoplayer2.s0 timeline = this.timeline;
    eventListeners.add(caller);
    // The first caller starts preparation and is enabled directly. onEnabled is not called for it.
    if (this.looper == null) {
      this.looper = looper;
      enabledListeners.add(caller);
      prepareSourceInternal(mediaTransferListener);
    } else if (timeline != null) {
      enableSource(caller);
      caller.onSourceInfoRefreshed(this, timeline);
    }
  }

  @Override
  public final void releaseSource(MediaSourceContract.SourceCaller caller) {
    eventListeners.remove(caller);
    // When the last caller leaves, all state resets and releaseSourceInternal runs. onDisabled is
    // not called on this path.
    if (eventListeners.isEmpty()) {
      looper = null;
      timeline = null;
      enabledListeners.clear();
      releaseSourceInternal();
    } else {
      disableSource(caller);
    }
  }

  @Override
  public final void enableSource(MediaSourceContract.SourceCaller caller) {
    // The source must be prepared, so that looper is set, before any caller is enabled.
    Checks.checkNotNull(looper);
    // onEnabled fires only on the change from no enabled callers to one. Re-adding the same caller
    // has no effect.
    boolean wasDisabled = enabledListeners.isEmpty();
    enabledListeners.add(caller);
    if (wasDisabled) {
      onEnabled();
    }
  }

  @Override
  public final void disableSource(MediaSourceContract.SourceCaller caller) {
    boolean wasEnabled = !enabledListeners.isEmpty();
    enabledListeners.remove(caller);
    // onDisabled fires only when the last enabled caller is removed.
    if (wasEnabled && enabledListeners.isEmpty()) {
      onDisabled();
    }
  }

  @Override
  public final void addDrmEventListener(
      Handler handler, com.google.android.exoplayer2.drm.d eventListener) {
    Checks.checkNotNull(handler);
    Checks.checkNotNull(eventListener);
    drmEventDispatcher.g(handler, eventListener);
  }

  // Internal methods.

  /**
   * Starts source preparation and enables the source, see {@link #prepareSource(MediaSourceContract.SourceCaller,
   * MediaTransferObserver)}. This method is called at most once until the next call to {@link
   * #releaseSourceInternal()}.
   *
   * @param mediaTransferListener The transfer listener to use from this point onwards, or {@code
   *     null}.
   */
  protected abstract void prepareSourceInternal(@Nullable MediaTransferObserver mediaTransferListener);

  /** Called when the source becomes enabled. */
  protected void onEnabled() {}

  /** Called when the source becomes disabled. */
  protected void onDisabled() {}

  /**
   * Releases the source. This method is called when the last caller has released the source.
   */
  protected abstract void releaseSourceInternal();

  /**
   * Updates the timeline and passes it to all callers.
   *
   * @param timeline The timeline of the media source.
   */
  protected final void refreshSourceInfo(com.google.android.exoplayer2.s0 timeline) {
    // Kept so that callers preparing later receive it in prepareSource.
    this.timeline = timeline;
    for (MediaSourceContract.SourceCaller listener : eventListeners) {
      listener.onSourceInfoRefreshed(this, timeline);
    }
  }

  /** Returns an {@link MediaEventListener.EventDispatcher} containing the given {@code mediaPeriodId}. */
  protected final MediaEventListener.EventDispatcher createEventDispatcher(@Nullable MediaSourceContract.PeriodId mediaPeriodId) {
    // Uses window index 0 and a time offset of 0.
    return eventDispatcher.withParameters(0, mediaPeriodId, 0);
  }

  /** Returns an {@link MediaEventListener.EventDispatcher} containing the given {@code windowIndex} and {@code
   * mediaPeriodId}. */
  protected final MediaEventListener.EventDispatcher createEventDispatcher(
      int windowIndex, @Nullable MediaSourceContract.PeriodId mediaPeriodId, long mediaTimeOffsetMs) {
    return eventDispatcher.withParameters(windowIndex, mediaPeriodId, mediaTimeOffsetMs);
  }

  /** Returns a {@link com.google.android.exoplayer2.drm.d.a} containing the given {@code mediaPeriodId}. */
  protected final com.google.android.exoplayer2.drm.d.a createDrmEventDispatcherForPeriod(
      @Nullable MediaSourceContract.PeriodId mediaPeriodId) {
    return drmEventDispatcher.t(0, mediaPeriodId);
  }

  /**
   * Returns a {@link com.google.android.exoplayer2.drm.d.a} containing the given {@code windowIndex} and
   * {@code mediaPeriodId}.
   */
  protected final com.google.android.exoplayer2.drm.d.a createDrmEventDispatcher(
      int windowIndex, @Nullable MediaSourceContract.PeriodId mediaPeriodId) {
    return drmEventDispatcher.t(windowIndex, mediaPeriodId);
  }

  /** Returns whether any caller is currently enabled. */
  protected final boolean hasEnabledListeners() {
    return !enabledListeners.isEmpty();
  }
}
