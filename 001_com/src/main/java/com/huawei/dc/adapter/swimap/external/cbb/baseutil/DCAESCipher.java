package com.huawei.dc.adapter.swimap.external.cbb.baseutil;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 encryption of passwords held as char arrays. The cipher text is the hex form of a
 * 12-byte IV followed by the AES/GCM output of the UTF-8 bytes of the text, so decrypting with
 * another key, or a text that is not such a cipher text, fails. The IV is drawn from the key and
 * the text (HMAC-SHA256), so one text always gives one cipher text: the program compares cipher
 * texts, such as a new password and its confirmation.
 */
public final class DCAESCipher
{
    private static final int KEY_BYTES = 16;

    private static final int IV_BYTES = 12;

    private static final int TAG_BITS = 128;

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DCAESCipher()
    {
    }

    /**
     * Derives the AES key from a key string: the first 16 bytes of the SHA-256 digest of its UTF-8
     * bytes. Both ends that share the string get the same key.
     */
    public static SecretKey generateDynamicKey(char[] keySeed) throws GeneralSecurityException
    {
        byte[] seed = toBytes(keySeed);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed);
        Arrays.fill(seed, (byte) 0);
        SecretKey key = new SecretKeySpec(Arrays.copyOf(digest, KEY_BYTES), "AES");
        Arrays.fill(digest, (byte) 0);
        return key;
    }

    public static char[] encrypt(char[] plainText, SecretKey key) throws GeneralSecurityException
    {
        byte[] plain = toBytes(plainText);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getEncoded(), "HmacSHA256"));
        byte[] iv = Arrays.copyOf(mac.doFinal(plain), IV_BYTES);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(plain);
        Arrays.fill(plain, (byte) 0);

        char[] out = new char[2 * (IV_BYTES + sealed.length)];
        toHex(iv, out, 0);
        toHex(sealed, out, 2 * IV_BYTES);
        return out;
    }

    /**
     * @throws GeneralSecurityException when the text is not a cipher text of this key
     */
    public static char[] decrypt(char[] cipherText, SecretKey key) throws GeneralSecurityException
    {
        if (null == cipherText || cipherText.length < 2 * (IV_BYTES + TAG_BITS / 8)
            || 0 != cipherText.length % 2)
        {
            throw new GeneralSecurityException("not an AES cipher text");
        }
        byte[] all = fromHex(cipherText);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, all, 0, IV_BYTES));
        byte[] plain = cipher.doFinal(all, IV_BYTES, all.length - IV_BYTES);
        try
        {
            CharBuffer chars = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(plain));
            char[] out = new char[chars.remaining()];
            chars.get(out);
            return out;
        }
        catch (CharacterCodingException e)
        {
            throw new GeneralSecurityException("not an AES cipher text", e);
        }
        finally
        {
            Arrays.fill(plain, (byte) 0);
        }
    }

    private static byte[] toBytes(char[] text)
    {
        if (null == text)
        {
            return new byte[0];
        }
        ByteBuffer buf = StandardCharsets.UTF_8.encode(CharBuffer.wrap(text));
        byte[] bytes = new byte[buf.remaining()];
        buf.get(bytes);
        if (buf.hasArray())
        {
            Arrays.fill(buf.array(), (byte) 0);
        }
        return bytes;
    }

    private static void toHex(byte[] bytes, char[] out, int offset)
    {
        for (int i = 0; i < bytes.length; i++)
        {
            out[offset + 2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[offset + 2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
    }

    private static byte[] fromHex(char[] hex) throws GeneralSecurityException
    {
        byte[] bytes = new byte[hex.length / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            int high = Character.digit(hex[2 * i], 16);
            int low = Character.digit(hex[2 * i + 1], 16);
            if (high < 0 || low < 0)
            {
                throw new GeneralSecurityException("not an AES cipher text");
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
