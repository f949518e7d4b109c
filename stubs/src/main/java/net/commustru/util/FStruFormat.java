// Stand-in for the outside message codec (net.commustru, which no registry serves):
// text form of an OCTET STRING for the messages' print dumps.
package net.commustru.util;

public class FStruFormat
{
    /** "text" when every byte is printable ASCII, else hex as 'A1B2'H. */
    public static String convertToString(byte[] value)
    {
        boolean printable = true;
        for (byte b : value)
        {
            if (b < 0x20 || b > 0x7E)
            {
                printable = false;
                break;
            }
        }
        StringBuilder text = new StringBuilder();
        if (printable)
        {
            return text.append('"').append(new String(value, java.nio.charset.StandardCharsets.US_ASCII))
                .append('"').toString();
        }
        text.append('\'');
        for (byte b : value)
        {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.append("'H").toString();
    }
}
