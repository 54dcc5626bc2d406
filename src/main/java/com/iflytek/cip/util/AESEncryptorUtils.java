package com.iflytek.cip.util;

import android.text.TextUtils;
import android.util.Base64;

import com.iflytek.cip.BuildConfig;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据加解密（SharedPreferences 和数据库中的敏感字段），密钥取自 BuildConfig.AESKEY。
 * 加密结果为 Base64 文本；空值原样返回空串，无法解密的内容返回空串。
 */
public class AESEncryptorUtils {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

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
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec());
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF8)), Base64.NO_WRAP);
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
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec());
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            return "";
        }
    }
}
