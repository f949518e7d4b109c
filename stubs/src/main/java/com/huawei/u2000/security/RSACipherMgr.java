// Stand-in for the other host's RSA cipher manager (outside code that no registry serves).
// Encrypts with javax.crypto under a 2048-bit RSA key pair that it makes on first use and keeps
// in memory. Data longer than one RSA block is encrypted block by block (PKCS#1 padding) and
// the blocks are joined before Base64 encoding.
package com.huawei.u2000.security;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSACipherMgr
{
    private static final int KEY_SIZE = 2048;

    /** PKCS#1 v1.5 padding takes 11 bytes of each block. */
    private static final int BLOCK_DATA = KEY_SIZE / 8 - 11;

    private static RSACipherMgr instance;

    private final KeyPair keyPair;

    private RSACipherMgr(KeyPair keyPair)
    {
        this.keyPair = keyPair;
    }

    public static synchronized RSACipherMgr getInstance()
    {
        if (null == instance)
        {
            try
            {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(KEY_SIZE);
                instance = new RSACipherMgr(generator.generateKeyPair());
            }
            catch (GeneralSecurityException e)
            {
                throw new IllegalStateException("RSA is not available", e);
            }
        }
        return instance;
    }

    public IRSACipherOper getCipherOper()
    {
        return new IRSACipherOper()
        {
            public String encrypt(byte[] data)
            {
                try
                {
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    for (int offset = 0; offset < data.length; offset += BLOCK_DATA)
                    {
                        out.write(cipher.doFinal(data, offset, Math.min(BLOCK_DATA, data.length - offset)));
                    }
                    return Base64.getEncoder().encodeToString(out.toByteArray());
                }
                catch (Exception e)
                {
                    throw new IllegalStateException("RSA encryption failed", e);
                }
            }
        };
    }
}
