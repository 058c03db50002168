/*
 * Encrypts and decrypts files, strings and images with AES, using a key built directly from the
 * password bytes, and generates random alphanumeric strings. The file and bitmap methods stream
 * through CipherOutputStream or CipherInputStream in 1,024-byte chunks and request plain "AES", so
 * they follow the provider's default mode and padding. encryptStr and decryptStr both use
 * AES/ECB/PKCS5Padding with UTF-8 key bytes and carry ciphertext as Base64, so either decrypts the
 * other's output under the same password. Exceptions in the cipher methods are caught and printed,
 * leaving false or null where a value is returned.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Logger2;

public class FileEncryptionUtil {
    /**
     *      * 加密文件
     * @param sourceFile 原始文件路径
     * @param destinationFile  加密后存放路径
     * @param password  密码, 必须是16位
     *
     */
    public static void aesEncrypt(String sourceFile,String destinationFile, String password){
        // Every exception is printed and the method returns normally, so the caller cannot tell
        // success from failure.
        try {
            FileInputStream inputStream = new FileInputStream(sourceFile);
            FileOutputStream outputStream = new FileOutputStream(destinationFile);
            // The password bytes are the key itself, so in the default charset they must total 16,
            // 24 or 32 bytes, or init throws into the catch below.
            SecretKeySpec keySpec = new SecretKeySpec(password.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            byte[] buffer=new byte[1024];
            int r;
            while ((r=inputStream.read(buffer))!=-1){
                cipherOutputStream.write(buffer,0,r);
            }
            cipherOutputStream.flush();
            // Closing the cipher stream writes the final padded block and also closes the file
            // output stream. Without it the output would end before the last block.
            cipherOutputStream.close();
            inputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *
     * @param sourceFilePath 需要解密 源文件路径
     * @param destinationFilePath   解密后 存放文件路径
     * @param password   密码 必须是16位
     * @return 是否解密成功
     */
    public static boolean aesDecrypt(String sourceFilePath, String destinationFilePath, String password) {
        FileOutputStream fileout = null;
        try {
            FileInputStream inputStream = new FileInputStream(sourceFilePath);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
            // The destination is opened, and so created or emptied, before any decryption. A wrong
            // password therefore still leaves an empty file while the method returns false.
            fileout = new FileOutputStream(destinationFilePath);
            SecretKeySpec keySpec = new SecretKeySpec(password.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
            byte[] buffer = new byte[1024];
            int r;
            // The whole plaintext is gathered in memory and written in one call only after the
            // cipher stream reaches end of input, which is when padding is checked.
            while ((r = cipherInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, r);
            }
            outputStream.flush();
            outputStream.close();
            cipherInputStream.close();
            fileout.write(outputStream.toByteArray());

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after both the true and false returns, closing the destination whether or not
            // decryption succeeded.
            if (fileout != null) {
                try {
                    fileout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    public static final String ASSETS_DEV_PWD_FIELD= "e+bZfVjSYvmoXCAXBTJMlg==";
    /**
     * 拼接三段Base64字符串并解码
     * @return 解码后的字符串，失败返回空字符串
     */

    public static String decryptStrlist(String source1,String source2,String source3){

        // Joins the three parts first and decodes once. The catch cannot trigger in practice
        // because UTF-8 is always supported, but malformed Base64 makes Base64.decode throw
        // IllegalArgumentException, which reaches the caller.
        String result = "";
        try {
           byte[] b = Base64.decode(source1+source2+source3, Base64.DEFAULT);
            result = new String(b, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     *
     * @param content 需要解密的Base64字符串
     * @param password   密码 必须是16位
     * @return 解密结果，失败返回null
     */
    public static String decryptStr(String content, String password) {
        try {
            byte[] bkey = password.getBytes("utf-8");
            SecretKeySpec key = new SecretKeySpec(bkey, "AES");
            // Must match encryptStr exactly. The key is the password's UTF-8 bytes, so it must be
            // 16, 24 or 32 bytes, and any mismatch in key, Base64 or padding ends in null.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decodeContent = Base64.decode(content, Base64.DEFAULT);
            decodeContent = cipher.doFinal(decodeContent);
            String result = new String(decodeContent,"utf-8");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same decryption as aesDecrypt, but the plaintext stays in memory and is decoded as an image.
     * The result is null if decryption fails or if BitmapFactory cannot decode the bytes.
     */
    public static Bitmap aesDecryptBitmap(String sourceFilePath, String password) {
        Bitmap sourceBitmap = null;
        try {
            FileInputStream inputStream = new FileInputStream(sourceFilePath);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
            SecretKeySpec keySpec = new SecretKeySpec(password.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = cipherInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, r);
            }
            outputStream.flush();
            outputStream.close();
            cipherInputStream.close();
            byte[] data = outputStream.toByteArray();
            sourceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceBitmap;
    }

    /**
     *
     * @param content 需要加密的字符串
     * @param password   密钥
     * @return 加密后的Base64字符串，失败返回null
     */
    public static String encryptStr(String content, String password) {
        try {
            byte[] bkey = password.getBytes("utf-8");
            SecretKeySpec key = new SecretKeySpec(bkey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            Logger2.forTag("mgEncrypt").info("FileEncryptionUtil  originalContent");
            // On Android the default charset is UTF-8, matching the UTF-8 decoding in decryptStr.
            byte[] byte_AES = cipher.doFinal(content.getBytes());
            // Base64.DEFAULT inserts a line break every 76 characters and a trailing one.
            // decryptStr decodes with the same flag, which accepts them.
            String result = Base64.encodeToString(byte_AES, Base64.DEFAULT);
            Logger2.forTag("mgEncrypt").debug("FileEncryptionUtil  encryptStr   result: " + result);
            return result;
        } catch (Exception e) {
            Logger2.forTag("mgEncrypt").debug("FileEncryptionUtil  encryptStr   Exception: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 生成随机字符串
     *
     * @param length 长度
     * @return 随机字符串
     */
    public static String generateRandomString(int length) {
        String allChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();

        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits. A length of 0
            // gives an empty string, and a negative length makes the StringBuilder constructor
            // throw.
            builder.append(allChar.charAt(random.nextInt(allChar.length())));
        }
        return builder.toString();
    }

}
