/*
 * Encrypts with an RSA public key and decrypts with the matching private key using
 * RSA/ECB/PKCS1Padding, carrying the ciphertext as Base64 text. Each call reads its key afresh
 * from a PEM file in the app's assets. The boundary lines and newlines are stripped, the rest is
 * Base64-decoded, and the bytes are parsed as X.509 for the public key or PKCS#8 for the private
 * key. Any read, parse or cipher error is thrown to the caller.
 */
package com.iflytek.mobileXCorebusiness.base.utils.security;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil
{
    /**
     * 算法
     */
    private static String ALGORITHM = "RSA/ECB/PKCS1Padding";
    
    /**
     * 密钥算法
     */
    private static String KEY_ALGORITHM = "RSA";
    
    /**
     * 密钥大小
     */
    private static int KEYSIZE = 512;
    
    /**
     * 私钥文件（assets）
     */
    private static String PRIVATE_KEY_FILE = "pkcs8_private_key.pem";
    
    /**
     * 公钥文件（assets）
     */
    private static String PUBLIC_KEY_FILE = "rsa_public_key.pem";
    
    /**
     * Regex for a PEM boundary with exactly one word before PRIVATE KEY, such as the BEGIN and END
     * lines of a PKCS#8 file. A label like BEGIN RSA PRIVATE KEY has two words and is not
     * stripped.
     */
    private static String PRIVATE_KEY_CERT = "-----\\w+ PRIVATE KEY-----";
    
    /**
     * The same pattern for the public key's BEGIN and END lines.
     */
    private static String PPUBLIC_KEY_CERT = "-----\\w+ PUBLIC KEY-----";

    public static String encrypt(String clearText, Context context)
        throws Exception
    {
        PublicKey publicKey = readPublicKey(context);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding limits the input to the modulus length minus 11 bytes, e.g. 53 bytes for
        // a 512-bit key. The output is one modulus-length block, Base64-encoded.
        String encryptString = Base64.encode(cipher.doFinal(clearText.getBytes()));
        return encryptString;
    }
    
    /**
     * 读取公钥
     * 
     * @param context
     * @return
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     *     PublicKey 返回类型
     */
    private static PublicKey readPublicKey(Context context)
        throws InvalidKeySpecException,
        NoSuchAlgorithmException,
        IOException
    {
        InputStream inputStream = context.getAssets().open(PUBLIC_KEY_FILE);

        // read the public key bytes
        int byteRead;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        
        byte[] publicKeyBytes = null;

        // The asset is copied byte by byte until read returns -1.
        while ((byteRead = inputStream.read()) != -1)
        {
            buffer.write(byteRead);
        }
        
        inputStream.close();
        buffer.close();
        // Removing the boundary lines and line feeds leaves only the Base64 body to decode.
        publicKeyBytes = buffer.toString().replaceAll(PPUBLIC_KEY_CERT, "").replace("\n", "").getBytes();
        publicKeyBytes = Base64.decode(publicKeyBytes);
        
        // 创建公钥
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);
        return pubKey;
    }
    
    /**
     * 读取私钥
     * 
     * @param context
     * @return
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     *     PrivateKey 返回类型
     */
    private static PrivateKey readPrivateKey(Context context)
        throws IOException,
        NoSuchAlgorithmException,
        InvalidKeySpecException
    {
        InputStream inputStream = context.getAssets().open(PRIVATE_KEY_FILE);
        // read the private key bytes
        int byteRead;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        
        byte[] privateKeyBytes = null;
        while ((byteRead = inputStream.read()) != -1)
        {
            buffer.write(byteRead);
        }
        inputStream.close();
        buffer.close();
        privateKeyBytes = buffer.toString().replaceAll(PRIVATE_KEY_CERT, "").replace("\n", "").getBytes();
        privateKeyBytes = Base64.decode(privateKeyBytes);
        
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(privateKeyBytes);
        PrivateKey priKey = keyFactory.generatePrivate(priPKCS8);
        return priKey;
    }
    
    public static String decrypt(String cipherText, Context context)
        throws Exception
    {
        PrivateKey privateKey = readPrivateKey(context);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // new String uses the default charset, which matches the getBytes call in encrypt.
        String cleartext = new String(cipher.doFinal(Base64.decode(cipherText.getBytes())));
        return cleartext;
    }
}
