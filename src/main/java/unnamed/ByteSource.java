package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * Seekable source opened from a DataSpec; getUri may return null.
 */
interface ByteSource {
  /**
   * 跳转到指定的偏移位置.
   * */
  void seek(long offset);
  
  /**
   * 打开数据源.
   *
   * @param dataSpec 要读取的数据描述
   * @return 打开后返回的长度
   * @throws IOException 打开失败时抛出
   */
  long open(DataSpec dataSpec) throws IOException;

  /**
   * 返回当前读取的地址, 可能为 null.
   */
  @Nullable
  Uri getUri();


}
