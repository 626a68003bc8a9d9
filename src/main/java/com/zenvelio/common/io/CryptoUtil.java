package com.zenvelio.common.io;

import android.util.Base64;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Utility to handle encryption and decryption.
 */
public abstract class CryptoUtil
{
    // Cleartext format.
    private static final String CLEARTEXT_ENCODING = "UTF-8";

    /**
     * Encrypts the cleartext string using a secret key.
     * 
     * @param secretKey
     *            The secret key to use in encrypting.
     * @param cleartext
     *            The cleartext string to encrypt.
     * 
     * @return
     *            The encrypted string.
     * 
     * @throws Exception
     *            Caused by: Invalid key length||security.nullparam.
     */
    public static String encrypt(final String secretKey, final String cleartext) throws Exception
    {
        Cipher cipher = getCipher(secretKey, true);

        return Base64.encodeToString(cipher.doFinal(cleartext.getBytes(CLEARTEXT_ENCODING)), Base64.DEFAULT);
    }
    
    /**
     * Decrypts the encrypted string using a secret key.
     * 
     * @param secretKey
     *            The secret key to use when decrypting.
     * @param encrypted
     *            The encrypted string to decrypt.
     * 
     * @return
     *            The decrypted cleartext string.
     *            
     * @throws Exception
     *            Caused by: Invalid key length||security.nullparam.
     */
    public static String decrypt(final String secretKey, final String encrypted) throws Exception
    {
        byte[] byteEncrypt = Base64.decode(encrypted, Base64.DEFAULT);
        Cipher cipher = getCipher(secretKey, false);
        
        return new String(cipher.doFinal(byteEncrypt), CLEARTEXT_ENCODING);
    }
    
    private static Cipher getCipher(final String secretKey, boolean encrypt) throws Exception
    {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        
        KeySpec keySpec = new DESKeySpec(secretKey.getBytes(CLEARTEXT_ENCODING));
        
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init( encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, factory.generateSecret(keySpec));
        
        return cipher;
    }
}
