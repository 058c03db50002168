package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.charset.Charset;

/**
 * Every put returns the funnel for chaining. CanIgnoreReturnValue lets callers drop that result
 * without a warning.
 */
@Beta
@CanIgnoreReturnValue
public interface HashFunnel {

    /**
     * 写入给定字节数组的内容。
     */
    HashFunnel putBytes(byte[] bytes);

    /**
     * 写入 32 位整数。
     */
    HashFunnel putInt(int i);

        /**
         * 写入 64 位长整数。
         */
        HashFunnel putLong(long l);

        /**
         * 以给定字符集写入字符序列。
         *
         * @param charSequence 要写入的字符序列。
         * @param charset 要编码字节的字符集
         * @return 这个流以允许链式调用的语法
         */
        HashFunnel putStringWithCharset(CharSequence charSequence, Charset charset);

        /**
         * 写入字符序列。
         *
         * @return 这个流以允许链式调用的语法
         */
        HashFunnel putString(CharSequence charSequence);

}
