// Stand-in for the outside message codec (net.commustru, which no registry serves):
// a BER (X.690) encoder. A SEQUENCE, SEQUENCE OF or explicit tag is opened by its
// serialize... method, which returns a handle, and closed by finishedBy(handle); its
// length is written when it is closed.
package net.commustru.fstru;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Encoder
{
    /** Open elements: [0] is the whole message, each further one an open constructed element. */
    private final List<ByteArrayOutputStream> contents = new ArrayList<ByteArrayOutputStream>();
    private final List<Integer> tags = new ArrayList<Integer>();

    protected Encoder()
    {
        contents.add(new ByteArrayOutputStream());
        tags.add(Integer.valueOf(-1));
    }

    /** A tag of class cls (0 universal, 1 application, 2 context, 3 private) and number. */
    public static int buildTag(int cls, int number)
    {
        return ((cls & 3) << 28) | (number & 0x0FFFFFFF);
    }

    static int tagClass(int tag)
    {
        return tag >>> 28;
    }

    static int tagNumber(int tag)
    {
        return tag & 0x0FFFFFFF;
    }

    public int serializeSequence() throws FStruException
    {
        return open(buildTag(0, 16));
    }

    public int serializeSequenceOf() throws FStruException
    {
        return open(buildTag(0, 16));
    }

    public int serializeExplicit(int tag) throws FStruException
    {
        return open(tag);
    }

    /** Closes the element that handle opened, and any still open inside it. */
    public void finishedBy(int handle) throws FStruException
    {
        if (handle < 1 || handle >= contents.size())
        {
            throw new FStruException("no open element " + handle);
        }
        while (contents.size() > handle)
        {
            int last = contents.size() - 1;
            byte[] body = contents.remove(last).toByteArray();
            int tag = tags.remove(last).intValue();
            writeElement(tag, true, body);
        }
    }

    public void serializeInteger(BigInteger value) throws FStruException
    {
        if (value == null)
        {
            throw new FStruException("INTEGER is null");
        }
        writeElement(buildTag(0, 2), false, value.toByteArray());
    }

    public void serializeEnumeration(int value) throws FStruException
    {
        writeElement(buildTag(0, 10), false, BigInteger.valueOf(value).toByteArray());
    }

    public void serializeBoolean(boolean value) throws FStruException
    {
        writeElement(buildTag(0, 1), false, new byte[] {value ? (byte) 0xFF : 0});
    }

    public void serializeOctetString(byte[] value) throws FStruException
    {
        if (value == null)
        {
            throw new FStruException("OCTET STRING is null");
        }
        writeElement(buildTag(0, 4), false, value);
    }

    /**
     * Writes the calendar's own fields (YYMMDDhhmmssZ) as they stand: the callers hand in a
     * calendar already set to UTC.
     */
    public void serializeUTCTime(Calendar value) throws FStruException
    {
        if (value == null)
        {
            throw new FStruException("UTCTime is null");
        }
        String text = String.format("%02d%02d%02d%02d%02d%02dZ",
            value.get(Calendar.YEAR) % 100, value.get(Calendar.MONTH) + 1,
            value.get(Calendar.DAY_OF_MONTH), value.get(Calendar.HOUR_OF_DAY),
            value.get(Calendar.MINUTE), value.get(Calendar.SECOND));
        writeElement(buildTag(0, 23), false, text.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    /** Closes whatever is still open; the message is then complete. */
    protected void closeAll() throws FStruException
    {
        if (contents.size() > 1)
        {
            finishedBy(1);
        }
    }

    protected byte[] bytes()
    {
        return contents.get(0).toByteArray();
    }

    private int open(int tag)
    {
        contents.add(new ByteArrayOutputStream());
        tags.add(Integer.valueOf(tag));
        return contents.size() - 1;
    }

    private void writeElement(int tag, boolean constructed, byte[] body)
    {
        ByteArrayOutputStream out = contents.get(contents.size() - 1);
        int number = tagNumber(tag);
        int first = (tagClass(tag) << 6) | (constructed ? 0x20 : 0);
        if (number < 31)
        {
            out.write(first | number);
        }
        else
        {
            out.write(first | 31);
            int shift = 28;
            while (shift > 0 && (number >>> shift) == 0)
            {
                shift -= 7;
            }
            for (; shift > 0; shift -= 7)
            {
                out.write(0x80 | ((number >>> shift) & 0x7F));
            }
            out.write(number & 0x7F);
        }
        int length = body.length;
        if (length < 128)
        {
            out.write(length);
        }
        else
        {
            int n = (32 - Integer.numberOfLeadingZeros(length) + 7) / 8;
            out.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--)
            {
                out.write(length >>> (8 * i));
            }
        }
        out.write(body, 0, body.length);
    }
}
