/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back. encode walks the
 * input three bytes at a time. decode feeds 6-bit values into a bit buffer, using the INDEX table
 * built when the class loads.
 */
package com.iflytek.mobileXCorebusiness.base.utils.security;

import java.io.ByteArrayOutputStream;

/**
 * Base64编解码（RFC 2045 字母表，解码时忽略换行等非编码字符）
 */
public final class Base64
{
    private static final char[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    
    /**
     * Maps ASCII codes to their 6-bit values; -1 marks characters that are not in the alphabet.
     */
    private static final int[] INDEX = new int[128];
    
    static
    {
        for (int i = 0; i < INDEX.length; i++)
        {
            INDEX[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++)
        {
            INDEX[ALPHABET[i]] = i;
        }
    }
    
    private Base64()
    {
    }
    
    /**
     * 编码
     * 
     * @param data 原始字节
     * @return
     *     String 返回类型
     */
    public static String encode(byte[] data)
    {
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3)
        {
            int b0 = data[i] & 0xFF;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xFF : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xFF : 0;
            sb.append(ALPHABET[b0 >> 2]);
            // Example for 'Ma' (77, 97): 77>>2=19 gives T, (1<<4)|(97>>4)=22 gives W, (1<<2)|0=4
            // gives E, and the missing third byte gives '=', so the result is TWE=.
            sb.append(ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)]);
            sb.append(i + 1 < data.length ? ALPHABET[((b1 & 0x0F) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < data.length ? ALPHABET[b2 & 0x3F] : '=');
        }
        return sb.toString();
    }
    
    /**
     * 解码
     * 
     * @param data 编码后的字节
     * @return
     *     byte[] 返回类型
     */
    public static byte[] decode(byte[] data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (byte b : data)
        {
            int c = b & 0xFF;
            // Padding ends decoding; anything after the first '=' is ignored.
            if (c == '=')
            {
                break;
            }
            // Bytes of 128 and up, and characters outside the alphabet such as line breaks, are
            // skipped.
            if (c >= INDEX.length || INDEX[c] < 0)
            {
                continue;
            }
            buffer = (buffer << 6) | INDEX[c];
            bits += 6;
            if (bits >= 8)
            {
                bits -= 8;
                // A byte is written once 8 bits are buffered. For TWE: 19 gives 6 bits;
                // 19*64+22=1238 gives 12 bits and writes 1238>>4 & 0xFF = 77; 1238*64+4 gives 10
                // bits and writes 97; the 2 leftover bits are dropped. Only low bits are read, so
                // overflow in the buffer's high bits does not change the output.
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return out.toByteArray();
    }
}
