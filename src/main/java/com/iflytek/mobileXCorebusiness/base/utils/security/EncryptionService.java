/*
 * Hybrid encryption. encrypt AES-encrypts the input under a fresh random passphrase, then
 * RSA-encrypts that passphrase with the asset public key and returns both in an EncryptionVO.
 * decrypt RSA-decrypts the passphrase with the private key and applies it to the data. RSA errors
 * become IllegalStateException, while AES errors show only as empty strings.
 */
package com.iflytek.mobileXCorebusiness.base.utils.security;

import android.content.Context;

public class EncryptionService
{
    
    /**
     * 加密<br>
     * AES+RSA加密方式
     * 
     * @param in
     * @param context
     * @return
     *     EncryptionVO 返回类型
     */
    public static EncryptionVO encrypt(String in, Context context)
    {
        // AES
        String key = AESUtil.getKey();
        String encryptText = AESUtil.encrypt(in, key);
        
        // RSA
        try
        {
            // The plain passphrase is replaced by its Base64 RSA ciphertext, which is what the VO
            // carries.
            key = RSAUtil.encrypt(key, context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        return new EncryptionVO(key, encryptText);
    }

    /**
     * 解密<br>
     * AES+RSA加密方式
     * 
     * @param in
     * @param context
     * @return
     *     String 返回类型
     */
    public static String decrypt(EncryptionVO in, Context context)
    {
        // AES
        String out = "";
        String key = in.getKey();
        
        // RSA
        try
        {
            key = RSAUtil.decrypt(key, context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        
        // AES
        out = AESUtil.decrypt(in.getData(), key);
        
        return out;
    }
}
