/*
 * Finds the byte position for a target media time by bisection over an input. startSearchAt
 * creates a SearchState whose bounds start at the seek table's first and last offsets. Repeated
 * seekPosition calls then move to the interpolated estimate, let the SeekProbe inspect the input
 * there, and narrow the lower or upper bound. The search ends when the probe reports success, the
 * input ends, or the byte range shrinks to minSeekRangeBytes. When the estimate cannot be reached
 * by skipping forward, seekPosition returns 1 with the wanted position; the caller seeks there and
 * calls again, and the same SearchState continues.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * 通过二分搜索在输入中查找给定媒体时间对应的字节位置。
 */
public abstract class BinarySeeker {

    /**
     * 最小查找范围（字节）。上下界之间的字节数不大于此值时结束搜索。
     */
    private final int minSeekRangeBytes;

    /**
     * 用于在输入中探测时间戳的探测器。
     */
    protected final SeekProbe seekMap;

    /**
     * 对外提供的 SeekMap。
     */
    protected final SeekMapAdapter seekTable;

    /**
     * 搜索正在进行时为当前搜索状态，否则为空。
     */
    @Nullable
    protected SearchState currentSearch;

    /**
     * @param positionMapper      媒体时间到搜索时间位置的转换。
     * @param seekMap             用于探测时间戳的探测器。
     * @param durationUs          总时长（微秒）。
     * @param firstTimeUs         初始下界的时间位置。
     * @param lastTimeUs          初始上界的时间位置。
     * @param firstOffset         初始下界的字节位置。
     * @param lastOffset          初始上界的字节位置。
     * @param approxBytesPerFrame 估算位置时额外减去的字节数。
     * @param minSeekRangeBytes   最小查找范围（字节）。
     */
    protected BinarySeeker(
            PositionMapper positionMapper,
            SeekProbe seekMap,
            long durationUs,
            long firstTimeUs,
            long lastTimeUs,
            long firstOffset,
            long lastOffset,
            long approxBytesPerFrame,
            int minSeekRangeBytes) {
        this.seekMap = seekMap;
        this.minSeekRangeBytes = minSeekRangeBytes;
        // The adapter keeps the initial bounds, and every new search copies them, so bounds
        // narrowed in one search never carry into the next.
        seekTable = new SeekMapAdapter(
                positionMapper,
                durationUs,
                firstTimeUs,
                lastTimeUs,
                firstOffset,
                lastOffset,
                approxBytesPerFrame);
    }

    /**
     * 执行搜索。
     *
     * @param input              搜索的 {@link ExtractorInput}。
     * @param seekPositionHolder 需要跳转时用于保存目标位置。
     * @return 输入已在目标位置时为 0，需要跳转到 {@code seekPositionHolder} 中的位置时为 1。
     * @throws IOException 如果在读取 {@code input} 时发生错误。
     */
    public int seekPosition(ExtractorInput input, PositionHolder seekPositionHolder)
            throws IOException {
        // Each pass either narrows a bound and loops, or ends with 0 (the input is already at the
        // result) or 1 (the caller must seek). The bounds persist in currentSearch across calls,
        // so returning 1 midway loses no progress.
        while (true) {
            // currentSearch is null before startSearchAt and after finishSearch, so this call
            // requires a search in progress.
            SearchState searchState = Assertions.checkNotNull(currentSearch);
            long lowerBoundPosition = searchState.getLowerBoundPosition();
            long upperBoundPosition = searchState.getUpperBoundPosition();
            long estimatedPosition = searchState.getEstimate();

            // Example: with minSeekRangeBytes 10,000, bounds of 100,000 and 108,000 differ by
            // 8,000, so the search stops at the lower bound without probing.
            if (upperBoundPosition - lowerBoundPosition <= minSeekRangeBytes) {
                // 搜索范围已不大于最小值
                finishSearch(/* foundSeekPoint= */ false, lowerBoundPosition);
                return resultForPosition(input, lowerBoundPosition, seekPositionHolder);
            }

            // skipTo fails when the estimate is behind the input or more than 256 KB ahead. The
            // position then differs from the input's, so 1 is returned; if the caller seeks there,
            // the next call skips zero bytes and probes.
            if (!skipTo(input, estimatedPosition)) {
                // 无法直接跳到估算位置，需要跳转
                return resultForPosition(input, estimatedPosition, seekPositionHolder);
            }
            // Clears any peek offset, so peeking in the probe starts at the estimate just reached.
            input.resetPeekPosition();
            // The probe gets the mapped search time from SearchState, not the media time or the
            // byte estimate.
            SeekOperation operation = seekMap.probe(input, searchState.getSearchPosition());

            switch (operation.type) {
                case SeekOperation.TYPE_CONTINUE:
                    // 目标在探测到的时间戳之后，提高下界
                    searchState.setLowerBound(operation.targetTimeUs, operation.targetPosition);
                    break;
                case SeekOperation.TYPE_SEEK:
                    // 目标在探测到的时间戳之前，降低上界
                    searchState.setUpperBound(operation.targetTimeUs, operation.targetPosition);
                    break;
                case SeekOperation.TYPE_END_OF_INPUT:
                    // 未探测到时间戳，在估算位置结束搜索
                    finishSearch(/* foundSeekPoint= */ false, estimatedPosition);
                    return resultForPosition(input, estimatedPosition, seekPositionHolder);
                case SeekOperation.TYPE_SUCCESS:
                    // 已找到目标位置
                    skipTo(input, operation.targetPosition);
                    finishSearch(/* foundSeekPoint= */ true, operation.targetPosition);
                    return resultForPosition(input, operation.targetPosition, seekPositionHolder);
                default:
                    throw new IllegalStateException("Invalid case");
            }
        }
    }


    /**
     * 完成搜索请求。
     *
     * @param releasedInput 是否找到了寻道点。
     * @param position      搜索结束时的位置。
     */
    protected final void finishSearch(boolean releasedInput, long position) {
        // Because currentSearch is cleared before the callback, isSearching() already reports
        // false inside onSearchFinished, and a new startSearchAt always creates fresh state.
        currentSearch = null;
        // Lets the probe discard any per-search state; the default reset does nothing.
        seekMap.reset();

        onSearchFinished(releasedInput, position);
    }

    /**
     * 搜索完成回调。
     *
     * @param releasedInput 是否找到了寻道点。
     * @param position      搜索结束时的位置。
     */
    protected void onSearchFinished(boolean releasedInput, long position) {}

    protected final int resultForPosition(
            ExtractorInput input, long position, PositionHolder seekPositionHolder) {
        // seekPositionHolder is set only when a seek is needed; when 0 is returned the holder is
        // left untouched.
        if (position == input.getPosition()) {
            // 输入已在该位置，无需跳转。
            return 0;
        } else {
            seekPositionHolder.position = position;
            return 1;
        }
    }

    /**
     * 开始一次可通过 {@link #seekPosition} 执行的搜索。
     * <p>若已在搜索同一媒体时间，则不做任何事。
     *
     * @param targetTimeUs 要查找的目标时间（微秒）。
     */
    public final void startSearchAt(long targetTimeUs) {
        // Calling again with the same time keeps the current bounds, so a restarted seek resumes
        // instead of starting over; any other time discards them.
        if (currentSearch == null || currentSearch.getSearchTimeUs() != targetTimeUs) {
            currentSearch = createSearch(targetTimeUs);
        }
    }

    /**
     * 为给定的媒体时间创建搜索状态。
     */
    protected SearchState createSearch(long seekTimeUs) {
        // The search position is the target time run through the PositionMapper, and the starting
        // bounds are the seek table's full time and byte range.
        return new SearchState(
                seekTimeUs,
                seekTable.mapTimeToPosition(seekTimeUs),
                seekTable.firstTimeUs,
                seekTable.lastTimeUs,
                seekTable.firstOffset,
                seekTable.lastOffset,
                seekTable.approxBytesPerFrame);
    }

    /**
     * 向前跳过输入直到 <code>targetPosition</code>。
     *
     * @param input          要读取的 {@link ExtractorInput}.
     * @param targetPosition 目标位置。
     * @return 目标位置在当前位置之后且距离不超过 256 KB 并已跳过时为 {@code true}，否则为 {@code false}。
     * @throws IOException 如果在读取 {@code input} 时发生错误。
     */
    protected final boolean skipTo(ExtractorInput input, long targetPosition) throws IOException {
        // This is the distance from the current read position. 256 * 1024 = 262,144 bytes is the
        // largest forward skip, so the cast to int below cannot overflow, and a zero distance
        // succeeds without reading.
        long longBy = targetPosition - input.getPosition();
        // 搜索距离
        if (longBy < 0 || longBy > 256 * 1024) {
            return false;
        }
        input.skipFully((int) longBy);
        return true;
    }

    /**
     * 返回此查找器的 {@link SeekMap}。
     */
    public final SeekMap getSeekMap() {
        return seekTable;
    }

    /**
     * 如果当前有正在进行的搜索，则返回 {@code true}; 否则返回 {@code false}。
     */
    public final boolean isSearching() {
        return currentSearch != null;
    }

    /**
     * 迭代搜索期间使用的状态。
     */
    protected static class SearchState {

        /**
         * searchPosition is in the mapper's time units, and each bound pairs a time with a byte
         * offset; only the bounds and the estimate change, through setLowerBound and
         * setUpperBound.
         */
        private final long searchTimeUs;
        private final long searchPosition;
        private final long approxBytesPerFrame;
        private long lowerBoundTimeUs;
        private long upperBoundTimeUs;
        private long lowerBoundPosition;
        private long upperBoundPosition;
        private long estimate;

        protected SearchState(long searchTimeUs, long searchPosition, long lowerBoundTimeUs, long upperBoundTimeUs, long lowerBoundPosition, long upperBoundPosition, long approxBytesPerFrame) {
            this.searchTimeUs = searchTimeUs;
            this.searchPosition = searchPosition;
            this.lowerBoundTimeUs = lowerBoundTimeUs;
            this.upperBoundTimeUs = upperBoundTimeUs;
            this.lowerBoundPosition = lowerBoundPosition;
            this.upperBoundPosition = upperBoundPosition;
            this.approxBytesPerFrame = approxBytesPerFrame;

            // The estimate is computed here and again on every bound change, so getEstimate never
            // recalculates.
            estimate = estimatePosition(searchPosition, lowerBoundTimeUs, upperBoundTimeUs, lowerBoundPosition, upperBoundPosition, approxBytesPerFrame);
        }

        /**
         * 按上下界之间的线性插值估算目标字节位置。
         *
         * @param searchTimeUs        要搜索的时间位置。
         * @param approxBytesPerFrame 额外减去的字节数。
         * @return 估算的字节位置。
         */
        protected static long estimatePosition(long searchTimeUs,
                                               long lowerBoundTimeUs, long upperBoundTimeUs,
                                               long lowerBoundPosition, long upperBoundPosition,
                                               long approxBytesPerFrame) {
            // Bounds at most one byte or one microsecond apart give the lower bound directly; this
            // also keeps the division below from dividing by zero when the two times are equal.
            if (lowerBoundPosition + 1 >= upperBoundPosition ||
                    lowerBoundTimeUs + 1 >= upperBoundTimeUs) {
                return lowerBoundPosition;
            }

            long searchTimeInRangeUs = searchTimeUs - lowerBoundTimeUs;
            long positionRangeBytes = upperBoundPosition - lowerBoundPosition;
            // Example: times 0 to 1,000,000 and bytes 0 to 100,000 give 0.1 bytes per microsecond,
            // so a search time of 500,000 yields 50,000 bytes. Subtracting approxBytesPerFrame
            // 1,000 and 50,000 / 20 = 2,500 gives 46,500, which lies inside the limits 0 and
            // 99,999 passed to constrainValue.
            float timePerPositionRange = (float) positionRangeBytes / (upperBoundTimeUs - lowerBoundTimeUs);
            long positionRangeEstimate = (long) (timePerPositionRange * searchTimeInRangeUs);
            // 减去一些字节，使估算位置略靠前
            long seekPositionEst =
                    (lowerBoundPosition + positionRangeEstimate - approxBytesPerFrame) - (positionRangeEstimate / 20);
            return ArrayUtil.constrainValue(seekPositionEst, lowerBoundPosition, upperBoundPosition - 1);
        }

        /**
         * Recomputes from the fixed searchPosition and the current bounds; both bound setters call
         * this, so the estimate never lags the bounds.
         */
        private void updateEstimate() {
            estimate = estimatePosition(searchPosition, lowerBoundTimeUs, upperBoundTimeUs, lowerBoundPosition, upperBoundPosition, approxBytesPerFrame);
        }

        private void setUpperBound(long upperBoundTimeUs, long upperBoundPosition) {
            this.upperBoundTimeUs = upperBoundTimeUs;
            this.upperBoundPosition = upperBoundPosition;
            updateEstimate();
        }

        private void setLowerBound(long lowerBoundTimeUs, long lowerBoundPosition) {
            this.lowerBoundTimeUs = lowerBoundTimeUs;
            this.lowerBoundPosition = lowerBoundPosition;
            updateEstimate();
        }

        private long getUpperBoundPosition() {
            return upperBoundPosition;
        }

        private long getLowerBoundPosition() {
            return lowerBoundPosition;
        }

        private long getEstimate() {
            return estimate;
        }

        private long getSearchTimeUs() {
            return searchTimeUs;
        }

        private long getSearchPosition() {
            return searchPosition;
        }

    }

    /**
     * 将媒体时间转换为搜索用时间位置的接口。
     */
    public interface PositionMapper {
        /**
         * 转换时间戳。
         *
         * @param timeUs 要转换的时间戳。
         * @return 转换后的值。
         */
        long map(long timeUs);
    }

    /**
     * 单次探测的结果。
     */
    public static final class SeekOperation {

        /**
         * These are the type codes seekPosition switches on. The factory methods pass the same
         * literals -1, 0 and -2, and NONE uses -3, so changing a value here requires changing
         * those too.
         */
        private static final int TYPE_END_OF_INPUT = -3;
        private static final int TYPE_CONTINUE = -2;
        private static final int TYPE_SEEK = -1;
        private static final int TYPE_SUCCESS = 0;

        /**
         * 未探测到时间戳的结果。
         */
        public static final SeekOperation NONE = new SeekOperation(-3, -9223372036854775807L, -1L);

        private final long targetPosition;
        private final long targetTimeUs;

        private final int type;

        private SeekOperation(int type, long targetTimeUs, long targetPosition) {
            this.type = type;
            this.targetTimeUs = targetTimeUs;
            this.targetPosition = targetPosition;
        }

        /**
         * 目标在探测到的时间戳之前，该时间戳作为新的上界。
         *
         * @param timeUs   探测到的时间戳。
         * @param position 该时间戳所在的字节位置。
         * @return 指定的{@link SeekOperation}
         */
        public static SeekOperation seekToPositionAndTime(long timeUs, long position) {
            // Gives TYPE_SEEK: seekPosition makes this time and position the new upper bound.
            return new SeekOperation(-1, timeUs, position);
        }

        /**
         * 已找到目标位置。
         *
         * @param position 目标字节位置。
         * @return 指定的{@link SeekOperation}
         */
        public static SeekOperation seekToEnd(long position) {
            // Gives TYPE_SUCCESS: seekPosition skips to the position and ends the search there,
            // and the time is unused.
            return new SeekOperation(0, -9223372036854775807L, position);
        }

        /**
         * 目标在探测到的时间戳之后，该时间戳作为新的下界。
         *
         * @param timeUs   探测到的时间戳。
         * @param position 该时间戳所在的字节位置。
         * @return 指定的{@link SeekOperation}
         */
        public static SeekOperation seekForward(long timeUs, long position) {
            // Gives TYPE_CONTINUE: seekPosition makes this time and position the new lower bound.
            return new SeekOperation(-2, timeUs, position);
        }
    }

    /**
     * 在输入中探测时间戳的接口。
     */
    public interface SeekProbe {

        /**
         * 搜索结束时调用。
         */
        default void reset() {
        }

        /**
         * 从 {@code input} 的当前位置探测时间戳，并返回 {@link SeekOperation}。
         *
         * @param input          {@link ExtractorInput}.
         * @param targetPosition 要搜索的时间位置.
         * @return 探测结果的{@link SeekOperation} 。
         * @throws IOException 如果在读取{@code input}时发生错误。
         */
        SeekOperation probe(ExtractorInput input, long targetPosition) throws IOException;
    }


    /**
     * 基于 {@link PositionMapper} 的 {@link SeekMap} 实现。
     */
    public static class SeekMapAdapter implements SeekMap {

        /**
         * These hold the initial search range that every new SearchState copies; durationUs is
         * only reported and never used in estimates.
         */
        private final PositionMapper source;
        private final long durationUs;
        private final long firstTimeUs, lastTimeUs;
        private final long firstOffset, lastOffset;
        private final long approxBytesPerFrame;

        public SeekMapAdapter(PositionMapper source,
                              long durationUs, long firstTimeUs, long lastTimeUs,
                              long firstOffset, long lastOffset, long approxBytesPerFrame) {
            this.source = source;
            this.durationUs = durationUs;
            this.firstTimeUs = firstTimeUs;
            this.lastTimeUs = lastTimeUs;
            this.firstOffset = firstOffset;
            this.lastOffset = lastOffset;
            this.approxBytesPerFrame = approxBytesPerFrame;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // Answers without probing: the estimate uses only the initial bounds, so it is one
            // rough point that the bisection in seekPosition refines.
            long targetPosition = source.map(timeUs);
            long estimatedPosition = SearchState.estimatePosition(targetPosition,
                    firstTimeUs, lastTimeUs,
                    firstOffset, lastOffset, approxBytesPerFrame);
            return new SeekPoints(new SeekPoint(timeUs, estimatedPosition));
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        /**
         * Used by createSearch to turn the target media time into the search position.
         */
        public long mapTimeToPosition(long timeUs) {
            return source.map(timeUs);
        }

    }

    /**
     * 原样返回时间的 {@link PositionMapper} 实现。
     */
    public static final class IdentityMapper implements PositionMapper {

        @Override
        public long map(long timeUs) {
            // With this mapper, search positions equal media times in microseconds, matching
            // bounds given in microseconds.
            return timeUs;
        }

    }

}
