/*
 * Computes MD5 digests as 32 lowercase hex characters, either of a file read in 4 KB chunks or of
 * a string's bytes in the platform default charset. Both methods return null instead of throwing
 * when hashing fails.
 */
package com.iflytek.mobileXCorebusiness.base.utils.security;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Helper
{
    private static final int BUFF_SIZE = 1024 * 4;

    private static char[] hexDigits =
    {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final String md5EncodeFile(File file)
    {
        try
        {
            int index = 0;
            byte[] buffer = new byte[BUFF_SIZE];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            // An empty file returns null, not the digest of zero bytes.
            if (raf.length() <= 0)
            {
                raf.close();

                return null;
            }
            raf.seek(0);
            // read returns -1 at end of file. Only the index bytes actually read are hashed, so a
            // short last chunk adds no stale buffer data.
            while ((index = raf.read(buffer)) > 0)
            {
                digest.update(buffer, 0, index);
            }
            raf.close();
            byte[] digestBytes = digest.digest();
            // 摘要字节转16进制
            char[] digestChars = new char[digestBytes.length * 2]; // 单个byte被转换为2个hex字符
            int digestCharsIndex = 0;
            for (byte b : digestBytes)
            {
                // b >>> 4 works on the sign-extended int, and & 0xf keeps only the high nibble,
                // e.g. byte 0xA5 gives 'a' then '5'.
                digestChars[digestCharsIndex++] = hexDigits[b >>> 4 & 0xf];
                digestChars[digestCharsIndex++] = hexDigits[b & 0xf];
            }
            return new String(digestChars);
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public static final String md5Encode(String key)
    {
        try
        {
            // For non-ASCII text the digest depends on the platform default charset used by
            // getBytes.
            byte[] keyBytes = key.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(keyBytes);
            byte[] digestBytes = digest.digest();
            // 摘要字节转16进制
            char[] digestChars = new char[digestBytes.length * 2]; // 单个byte被转换为2个hex字符
            int digestCharsIndex = 0;
            for (byte b : digestBytes)
            {
                digestChars[digestCharsIndex++] = hexDigits[b >>> 4 & 0xf];
                digestChars[digestCharsIndex++] = hexDigits[b & 0xf];
            }
            return new String(digestChars);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
