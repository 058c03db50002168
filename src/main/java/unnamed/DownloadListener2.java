package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

/**
 * No method has a default, so implementers must provide all eleven. blockIndex is zero-based on
 * every per-block callback.
 */
public interface DownloadListener2 {

    /**
     * Called when the task begins.
     * 任务开始时调用。
     *
     * @param task The task.
     */
    void taskStart(@NonNull DownloadTask task);   //任务启动

    /**
     * Called when task completed.
     * 任务结束通知接口
     *
     * @param task        任务
     * @param cause       下载结果
     * @param realCause   异常原因
     */
    void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,    //任务结束
                 @Nullable Exception realCause);

    /**
     * Called before downloading a block.
     *
     * @param task      任务
     * @param blockIndex 块索引
     * @param contentLength 文件大小
     */
    void fetchStart(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex,    //开始获取
                    @IntRange(from = 0) long contentLength);

    /**
     * Called when each block increases.
     *
     * @param task 任务
     * @param blockIndex 块索引
     * @param increaseBytes 增加了多少字节
     */
    void fetchProgress(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex,    //获取进度
                       @IntRange(from = 0) long increaseBytes);

    /**
     * 每个块下载结束时调用。
     *
     * @param task      任务
     * @param blockIndex 块索引
     * @param contentLength 文件大小
     */
    void fetchEnd(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex,      //结束获取
                  @IntRange(from = 0) long contentLength);

    /**
     * Called when resume is failed.
     *
     * @param task               The task.
     * @param breakpointInfo     The unrecoverable info.
     * @param resumeFailedCause The resume failed cause.
     */
    void resumeFailed(@NonNull DownloadTask task, @NonNull BreakpointInfo breakpointInfo,
                      @NonNull ResumeFailedCause resumeFailedCause);     //恢复失败

    /**
     * Called before trying to request a breakpoint.
     *
     * @param task     The task.
     * @param responseHeaderFields The request(connection) header fields.
     */
    void connectTrialStart(@NonNull DownloadTask task,    //连接试验开始
                           @NonNull Map<String, List<String>> responseHeaderFields);

    /**
     * Called when the trial completed.
     *
     * @param task     The task.
     * @param responseCode The response code.
     * @param responseHeaderFields The response(connection) header fields.
     */
    void connectTrialEnd(@NonNull DownloadTask task, int responseCode,    //连接试验结束
                         @NonNull Map<String, List<String>> responseHeaderFields);

    /**
     * Called before trying to request every block.
     * 尝试请求每个块之前调用。
     *
     * @param task     The task.
     * @param blockIndex The index of the block.
     * @param requestHeaderFields The request(connection) header fields.
     */
    void connectStart(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex,      //开始连接
                      @NonNull Map<String, List<String>> requestHeaderFields);

    /**
     * Called when responded.
     *
     * @param task      The task.
     * @param blockIndex  The index of the block.
     * @param responseCode  The response code.
     * @param responseHeaderFields The response(connection) header fields.
     */
    void connectEnd(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex,       //结束连接
                    int responseCode, @NonNull Map<String, List<String>> responseHeaderFields);

    /**
     * 从断点开始下载时调用。
     *
     * @param task 任务
     * @param breakpointInfo 断点信息
     */
    void downloadFromBreakpoint(@NonNull DownloadTask task,       //从断点开始下载
                                @NonNull BreakpointInfo breakpointInfo);
}
