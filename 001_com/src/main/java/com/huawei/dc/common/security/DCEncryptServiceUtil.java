package com.huawei.dc.common.security;

import com.huawei.dc.adapter.swimap.external.cbb.baseutil.DCAESCipher;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;

/**
 * Encrypts the passwords and community names that the program stores, and decrypts them again,
 * with AES under the program's local key. A value that is not a cipher text of that key is plain
 * text: decrypt returns it unchanged. Null or empty input gives an empty array.
 */
public final class DCEncryptServiceUtil
{
    private static final char[] LOCAL_KEY_SEED = "com.huawei.dc.common.security.local".toCharArray();

    private static SecretKey localKey = null;

    private DCEncryptServiceUtil()
    {
    }

    private static synchronized SecretKey getLocalKey() throws GeneralSecurityException
    {
        if (null == localKey)
        {
            localKey = DCAESCipher.generateDynamicKey(LOCAL_KEY_SEED);
        }
        return localKey;
    }

    /**
     * Encrypts the value, whether or not it is already encrypted.
     */
    public static char[] encrypt(char[] plainText)
    {
        return encrypt(plainText, true);
    }

    /**
     * @param bEncryptAlways true encrypts the value as it is; false leaves a value that is
     *            already a cipher text unchanged and encrypts only plain text
     */
    public static char[] encrypt(char[] plainText, boolean bEncryptAlways)
    {
        if (null == plainText || 0 == plainText.length)
        {
            return new char[0];
        }
        try
        {
            if (!bEncryptAlways && isEncrypted(plainText))
            {
                return plainText;
            }
            return DCAESCipher.encrypt(plainText, getLocalKey());
        }
        catch (GeneralSecurityException e)
        {
            // No AES in this runtime: nothing can be stored safely.
            throw new IllegalStateException("password encryption failed", e);
        }
    }

    /**
     * Decrypts a value that encrypt made; any other value is returned unchanged.
     */
    public static char[] decrypt(char[] cipherText)
    {
        if (null == cipherText || 0 == cipherText.length)
        {
            return new char[0];
        }
        try
        {
            return DCAESCipher.decrypt(cipherText, getLocalKey());
        }
        catch (GeneralSecurityException e)
        {
            // not a cipher text of the local key: plain text
            return cipherText;
        }
    }

    private static boolean isEncrypted(char[] value) throws GeneralSecurityException
    {
        try
        {
            DCAESCipher.decrypt(value, getLocalKey());
            return true;
        }
        catch (GeneralSecurityException e)
        {
            return false;
        }
    }
}
