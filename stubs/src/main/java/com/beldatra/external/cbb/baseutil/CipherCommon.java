// Stand-in for the platform's cipher helpers (outside code that no registry serves).
// encodePlainText turns the bytes of a plain text back into its characters, with the
// platform's default charset (the one that String.getBytes() uses), without making a String.
package com.beldatra.external.cbb.baseutil;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class CipherCommon
{
    public static char[] encodePlainText(byte[] data)
    {
        if (null == data)
        {
            return new char[0];
        }
        CharBuffer chars = Charset.defaultCharset().decode(ByteBuffer.wrap(data));
        char[] result = new char[chars.remaining()];
        chars.get(result);
        // The decoder's buffer held the plain text too.
        if (chars.hasArray())
        {
            Arrays.fill(chars.array(), '\0');
        }
        return result;
    }
}
