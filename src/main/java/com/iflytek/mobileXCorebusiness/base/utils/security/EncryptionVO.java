/*
 * Immutable pair of strings for an encrypted message, a wrapped key and the encrypted payload, set
 * once in the constructor and only read afterwards.
 */
package com.iflytek.mobileXCorebusiness.base.utils.security;

/**
 * 加密报文实体<br>
 * key：RSA加密后的AES密钥；data：AES加密后的报文（十六进制）
 */
public class EncryptionVO
{
    /**
     * RSA加密后的AES密钥
     */
    private String key;
    
    /**
     * AES加密后的数据
     */
    private String data;
    
    public EncryptionVO(String key, String data)
    {
        this.key = key;
        this.data = data;
    }
    
    public String getKey()
    {
        return key;
    }
    
    public String getData()
    {
        return data;
    }
}
