// Stand-in for the TBS file reader interface com.tencent.tbs.reader.ITbsReaderCallback.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
