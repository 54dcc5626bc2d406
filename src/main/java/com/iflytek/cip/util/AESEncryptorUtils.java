/*
 * Encrypts and decrypts local text with AES-GCM. Both methods rebuild the key through keySpec on
 * every call and share one layout: a 12-byte IV followed by ciphertext and tag, encoded as Base64
 * without line breaks.
 */
package com.iflytek.cip.util;

import android.text.TextUtils;
import android.util.Base64;

import com.iflytek.cip.BuildConfig;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据加解密（SharedPreferences 和数据库中的敏感字段），密钥取自 BuildConfig.AESKEY。
 * 每次加密取随机 IV（GCM），同一内容两次加密结果不同；结果为 IV 与密文合在一起的 Base64 文本。
 * 空值原样返回空串，无法解密的内容返回空串。
 */
public class AESEncryptorUtils {

    private static final String ALGORITHM = "AES/GCM/NoPadding";

    /**
     * The standard GCM nonce size; decode reads exactly this many leading bytes back as the IV.
     */
    private static final int IV_LENGTH = 12;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SecretKeySpec keySpec() throws Exception {
        // 任意长度的配置密钥经 MD5 得到 128 位 AES 密钥
        byte[] key = MessageDigest.getInstance("MD5").digest(BuildConfig.AESKEY.getBytes(UTF8));
        return new SecretKeySpec(key, "AES");
    }

    /**
     * 加密
     */
    public static String encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV for each call, since reusing an IV with the same key breaks GCM.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(), new GCMParameterSpec(128, iv));
            // Output is the ciphertext plus a 16-byte tag: "abc" (3 bytes) gives 19 bytes, 31 with
            // the IV, and 44 Base64 characters.
            byte[] sealed = cipher.doFinal(content.getBytes(UTF8));
            // copyOf extends the IV to the full length, leaving room for the sealed bytes copied
            // in next.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 解密
     */
    public static String decode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] in = Base64.decode(content, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // Input under 12 bytes, a different key or altered data throws here and yields "", so
            // callers cannot tell a failure from an empty value.
            cipher.init(Cipher.DECRYPT_MODE, keySpec(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
        } catch (Exception e) {
            return "";
        }
    }
}
