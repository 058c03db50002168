/*
 * Builds a signature string for a file URL and a timestamp by taking the MD5 string of their
 * concatenation and encrypting it with a fixed RSA public key. signTimestamp rebuilds the key and
 * cipher on every call and lets any of the listed JCA exceptions reach the caller.
 */
package unnamed

import android.util.Base64
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.MD5Util
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 *功能：用于生成RSA签名
 */
object RsaSigner {

    private fun publicKey(): String {
        return "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBANZ7HWbkTYVzj8+ANHhN1AR7b/gqoxSC7+VPbsIEYuOXC4JkBxU+hbDgNt7jAqIjMh4Mo4GwszAqG2mRE/MLrfsCAwEAAQ=="
    }

    /**
     * 功能：用于生成RSA签名字符串
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun signTimestamp(fileUrl: String, timeStamp: Long): String {
        val keyStr = publicKey()
        // No separator is used, so URL "a" with 12 and URL "a1" with 2 both give the text "a12".
        val text = "$fileUrl$timeStamp"

        LogUtils.e("wsSignKey--textToEncrypt---$text")

        // MD5生成加密摘要
        val encryptString = MD5Util.getMD5String(text)
        LogUtils.e("wsSignKey--encryptByPublicKey---$encryptString")

        //公钥
        val keySpec = X509EncodedKeySpec(Base64.decode(keyStr, Base64.DEFAULT))
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey: PublicKey = keyFactory.generatePublic(keySpec)

        //加密
        val cipherRSA = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        // PKCS#1 v1.5 encryption padding is random, so the same input gives different output on
        // each call.
        cipherRSA.init(Cipher.ENCRYPT_MODE, publicKey)
        val encodeString = encryptString.toByteArray()
        val encryptMultile = cipherRSA.doFinal(encodeString)
        // Base64.DEFAULT adds line breaks and a trailing newline, and those are part of the
        // returned string.
        val encryptText = Base64.encodeToString(encryptMultile, Base64.DEFAULT)

        return encryptText
    }

}
