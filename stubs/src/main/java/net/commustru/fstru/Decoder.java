// Stand-in for the outside message codec (net.commustru, which no registry serves):
// a BER (X.690) decoder over one message's bytes. A SEQUENCE, SEQUENCE OF or explicit tag
// is entered by its deserialize... method, which returns a handle; finishedBy(handle) is
// true once its content is used up. Every read checks the next element's tag and that its
// length fits in what encloses it, and throws FStruException otherwise.
package net.commustru.fstru;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class Decoder
{
    private final byte[] data;
    private int pos;
    /** End offsets: [0] is the whole message, each further one an entered constructed element. */
    private final List<Integer> ends = new ArrayList<Integer>();

    // Header of the element at pos, as read by peek().
    private int nextTag;
    private boolean nextConstructed;
    private int nextBodyStart;
    private int nextBodyEnd;

    protected Decoder(byte[] data)
    {
        this.data = data;
        ends.add(Integer.valueOf(data.length));
    }

    public static int buildTag(int cls, int number)
    {
        return Encoder.buildTag(cls, number);
    }

    public int deserializeSequence() throws FStruException
    {
        return enter(buildTag(0, 16));
    }

    public int deserializeSequenceOf() throws FStruException
    {
        return enter(buildTag(0, 16));
    }

    public int deserializeExplicit(int tag) throws FStruException
    {
        return enter(tag);
    }

    /** True, and the element is left, once the content that handle entered is used up. */
    public boolean finishedBy(int handle) throws FStruException
    {
        if (handle < 1 || handle >= ends.size())
        {
            throw new FStruException("no open element " + handle);
        }
        if (pos < ends.get(handle).intValue())
        {
            return false;
        }
        while (ends.size() > handle)
        {
            ends.remove(ends.size() - 1);
        }
        return true;
    }

    /** True when the next element is not one tagged tag (or nothing is left where we are). */
    public boolean isNextOptional(int tag) throws FStruException
    {
        if (pos >= currentEnd())
        {
            return true;
        }
        peek();
        return nextTag != tag;
    }

    public BigInteger deserializeInteger() throws FStruException
    {
        byte[] body = primitive(buildTag(0, 2));
        if (body.length == 0)
        {
            throw new FStruException("empty INTEGER");
        }
        return new BigInteger(body);
    }

    public int deserializeEnumeration() throws FStruException
    {
        byte[] body = primitive(buildTag(0, 10));
        if (body.length == 0 || body.length > 4)
        {
            throw new FStruException("bad ENUMERATED length " + body.length);
        }
        return new BigInteger(body).intValue();
    }

    public boolean deserializeBoolean() throws FStruException
    {
        byte[] body = primitive(buildTag(0, 1));
        if (body.length != 1)
        {
            throw new FStruException("bad BOOLEAN length " + body.length);
        }
        return body[0] != 0;
    }

    public byte[] deserializeOctetString() throws FStruException
    {
        return primitive(buildTag(0, 4));
    }

    /**
     * Reads YYMMDDhhmm[ss](Z|+hhmm|-hhmm) as the instant it names, in a UTC calendar
     * (YY from 50 on is 19YY, else 20YY).
     */
    public Calendar deserializeUTCTime() throws FStruException
    {
        String text = new String(primitive(buildTag(0, 23)), StandardCharsets.US_ASCII);
        if (!text.matches("\\d{10}(\\d\\d)?(Z|[+-]\\d{4})"))
        {
            throw new FStruException("bad UTCTime " + text);
        }
        int year = Integer.parseInt(text.substring(0, 2));
        int i = 10;
        int second = 0;
        if (Character.isDigit(text.charAt(10)))
        {
            second = Integer.parseInt(text.substring(10, 12));
            i = 12;
        }
        int offsetMinutes = 0;
        if (text.charAt(i) != 'Z')
        {
            offsetMinutes = Integer.parseInt(text.substring(i + 1, i + 3)) * 60
                + Integer.parseInt(text.substring(i + 3, i + 5));
            if (text.charAt(i) == '-')
            {
                offsetMinutes = -offsetMinutes;
            }
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year < 50 ? 2000 + year : 1900 + year, Integer.parseInt(text.substring(2, 4)) - 1,
            Integer.parseInt(text.substring(4, 6)), Integer.parseInt(text.substring(6, 8)),
            Integer.parseInt(text.substring(8, 10)), second);
        cal.add(Calendar.MINUTE, -offsetMinutes);
        return cal;
    }

    private int currentEnd()
    {
        return ends.get(ends.size() - 1).intValue();
    }

    private int enter(int tag) throws FStruException
    {
        expect(tag, true);
        pos = nextBodyStart;
        ends.add(Integer.valueOf(nextBodyEnd));
        return ends.size() - 1;
    }

    private byte[] primitive(int tag) throws FStruException
    {
        expect(tag, false);
        byte[] body = new byte[nextBodyEnd - nextBodyStart];
        System.arraycopy(data, nextBodyStart, body, 0, body.length);
        pos = nextBodyEnd;
        return body;
    }

    private void expect(int tag, boolean constructed) throws FStruException
    {
        peek();
        if (nextTag != tag || nextConstructed != constructed)
        {
            throw new FStruException("expected tag [" + Encoder.tagClass(tag) + " " + Encoder.tagNumber(tag)
                + "] at offset " + pos + ", found [" + Encoder.tagClass(nextTag) + " "
                + Encoder.tagNumber(nextTag) + "]");
        }
    }

    /** Reads the header at pos without moving; its element must fit inside the current one. */
    private void peek() throws FStruException
    {
        int end = currentEnd();
        int p = pos;
        if (p >= end)
        {
            throw new FStruException("no element left at offset " + p);
        }
        int first = data[p++] & 0xFF;
        int number = first & 31;
        if (number == 31)
        {
            number = 0;
            int b;
            do
            {
                if (p >= end || number > (0x0FFFFFFF >>> 7))
                {
                    throw new FStruException("bad tag at offset " + pos);
                }
                b = data[p++] & 0xFF;
                number = (number << 7) | (b & 0x7F);
            }
            while ((b & 0x80) != 0);
        }
        if (p >= end)
        {
            throw new FStruException("cut length at offset " + pos);
        }
        int length = data[p++] & 0xFF;
        if (length > 127)
        {
            int n = length & 0x7F;
            if (n == 0 || n > 4)
            {
                throw new FStruException("unsupported length form at offset " + pos);
            }
            length = 0;
            for (int i = 0; i < n; i++)
            {
                if (p >= end)
                {
                    throw new FStruException("cut length at offset " + pos);
                }
                length = (length << 8) | (data[p++] & 0xFF);
            }
            if (length < 0)
            {
                throw new FStruException("bad length at offset " + pos);
            }
        }
        if (length > end - p)
        {
            throw new FStruException("element at offset " + pos + " runs past its end");
        }
        nextTag = buildTag(first >>> 6, number);
        nextConstructed = (first & 0x20) != 0;
        nextBodyStart = p;
        nextBodyEnd = p + length;
    }
}
