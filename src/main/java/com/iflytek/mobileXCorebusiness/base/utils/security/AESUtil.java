/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding and carries the ciphertext as uppercase
 * hex. The caller's key string is not used as key bytes. encrypt and decrypt both MD5-hash SUFFIX
 * plus that string, keep hex characters 8 through 23, and use their 16 bytes as an AES-128 key, so
 * both sides must pass the same string. Every call uses the fixed IV constant. Both cipher methods
 * catch every exception and return an empty string instead.
 */
package com.iflytek.mobileXCorebusiness.base.utils.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtil
{
    /**
     * 算法
     */
    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    
    /**
     * 向量
     */
    private static final String IV = "b3abc897b54e4ff1";
    
    /**
     * 尾缀
     */
    private static final String SUFFIX = "";
    
    
    /**
     * 获取AES密钥
     * 
     * @return
     *     String 返回类型
     */
    public static String getKey()
    {       
        // A random UUID string serves only as a passphrase; encrypt and decrypt hash it down to 16
        // key bytes.
        return UUID.randomUUID().toString();
    }
    
    /**
     * AES加密<br>
     * 利用密钥对明文进行加密得到密文
     * 
     * @param cleartext 明文串
     * @param key 密钥
     * @return
     *     String 返回类型
     */
    public static String encrypt(String cleartext, String key)
    {
        String result = "";
        try
        {
            // MD5 gives 32 hex characters, and substring(8, 24) keeps 16 of them; their ASCII
            // bytes fill getKey's 16-byte array exactly.
            SecretKeySpec skeySpec = getKey(getMD5Str(SUFFIX + key).toLowerCase().substring(8, 24));
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // CBC needs a 16-byte IV, the AES block size, so the IV constant must stay 16
            // single-byte characters.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(IV.getBytes()));
            // getBytes uses the platform default charset, and decrypt rebuilds the text with new
            // String, so both ends must share that charset.
            byte[] encrypted = cipher.doFinal(cleartext.getBytes());
            result = parseByte2HexStr(encrypted);
        }
        catch (Exception e)
        {
            // Even empty cleartext encrypts to one padded 16-byte block, which is 32 hex
            // characters, so an empty result here means failure.
            result = "";
        }
        return result;
    }

    /**
     * AES解密<br>
     * 利用密钥对密文进行解密得到明文
     * 
     * @param encrypteText 密文
     * @param key 密钥
     * @return
     *     String 返回类型
     */
    public static String decrypt(String encrypteText, String key)
    {
        String result = "";
        try
        {
            SecretKeySpec skeySpec = getKey(getMD5Str(SUFFIX + key).toLowerCase().substring(8, 24));
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(IV.getBytes()));
            // A wrong key or damaged hex makes doFinal fail the padding check, and the catch below
            // turns that into an empty string.
            byte[] encrypted = cipher.doFinal(parseHexStr2Byte(encrypteText));
            result = new String(encrypted);
        }
        catch (Exception e)
        {
            result = "";
        }
        return result;
    }
    
    /**
     * Copies at most 16 bytes of the string into a zero-filled array: shorter input is padded with
     * zeros and longer input is cut, so the result is always a 16-byte AES key.
     */
    private static SecretKeySpec getKey(String key)
        throws Exception
    {
        byte[] raw = key.getBytes();
        byte[] rawKey = new byte[16];
        for (int i = 0; i < raw.length && i < 16; i++)
        {
            rawKey[i] = raw[i];
        }
        return new SecretKeySpec(rawKey, "AES");
    }
    
    /**
     * 获取MD5串
     * 
     * @param text
     *            加密的串
     * @return String
     */
    private static String getMD5Str(String text)
    {
        MessageDigest messageDigest = null;
        try
        {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(text.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e)
        {
            System.exit(-1);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuilder md5sb = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++)
        {
            // Each byte becomes two lowercase hex digits, e.g. 0x0A gives "0a" instead of "a", so
            // a 16-byte digest always yields 32 characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
            {
                md5sb.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            }
            else
            {
                md5sb.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5sb.toString();
    }
    
    /**
     * Writes two uppercase hex digits per byte, e.g. {0x0A, 0xFF} gives "0AFF"; an empty array
     * gives an empty string.
     */
    public static String parseByte2HexStr(byte buf[])
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++)
        {
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1)
            {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }
    
    /**
     * Reverses parseByte2HexStr in either letter case, e.g. "0AFF" gives {0x0A, 0xFF}. An empty
     * string returns null, an odd trailing character is ignored, and a non-hex character throws
     * NumberFormatException.
     */
    public static byte[] parseHexStr2Byte(String hexStr)
    {
        if (hexStr.length() < 1)
            return null;
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++)
        {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte)(high * 16 + low);
        }
        return result;
    }
    
}
