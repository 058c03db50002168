/*
 * Abstract download listener that ties a SpeedAssistExtend to its listener assist. The public
 * constructor creates the extension. The private one passes a ListenerAssist with a BlockFactory
 * to super, registers this as the extension's callback and installs the extension. The low-level
 * block, progress, info and end callbacks are final and empty, so subclasses cannot override them.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

public abstract class DownloadTaskListener extends AssistDownloadListener implements SpeedAssistExtend.Callback {
    private DownloadTaskListener(SpeedAssistExtend listener) {
        super(new ListenerAssist(new BlockFactory()));
        listener.setCallback(this);
        setAssistExtend(listener);
    }

    public DownloadTaskListener() {
        this(new SpeedAssistExtend());
    }

    @Override
    public final void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

    }

    @Override
    public final void progressBlock(DownloadTask task, int blockIndex, long currentOffset) {

    }

    @Override
    public final void progress(DownloadTask task, long increaseBytes) {

    }

    @Override
    public final void infoReady(DownloadTask task, @NonNull BreakpointInfo cause, boolean fromBreakpoint,
                                @NonNull ListenerAssist.TaskModel model) {

    }

    @Override
    public final void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause,
                              @NonNull ListenerAssist.TaskModel model) {

    }

    /**
     * Gives the assist a SpeedModel sized to each task's block count.
     */
    private static class BlockFactory implements ModelHandler.ModelCreator<SpeedAssistExtend.SpeedModel> {

        @Override
        public SpeedAssistExtend.SpeedModel create(int blockCount) {
            return new SpeedAssistExtend.SpeedModel(blockCount);
        }
    }
}
