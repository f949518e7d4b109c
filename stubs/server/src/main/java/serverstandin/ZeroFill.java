// Part of the server stand-ins (see DcServerStandIn and ToolkitServerStandIn): fills the fields
// of a message object with zero or empty values, so that a reply of any message type can be
// encoded. INTEGER becomes 0, OCTET STRING empty, UTCTime 1970-01-01 00:00:00 UTC, a nested
// message a new instance filled the same way, and a list stays empty.
package serverstandin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import net.commustru.fstru.FStruEncoder;
import net.commustru.fstru.FStruct;

final class ZeroFill
{
    private ZeroFill()
    {
    }

    /**
     * Fills every field that is null, the optional ones too.
     */
    static <T> T all(T oMessage)
    {
        fill(oMessage, new HashSet<Class<?>>(), false);
        return oMessage;
    }

    /**
     * Fills only the null fields that the encoding needs; optional fields left null stay absent.
     */
    static <T> T required(T oMessage)
    {
        fill(oMessage, new HashSet<Class<?>>(), true);
        return oMessage;
    }

    /**
     * @return a new instance of the class with its fields filled by all()
     */
    static <T> T newReply(Class<T> oClass)
    {
        try
        {
            return all(oClass.getDeclaredConstructor().newInstance());
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("cannot create " + oClass.getName(), e);
        }
    }

    /**
     * Sets every boolean field named isSuccess to true, in the message and the messages inside it:
     * the toolkit's replies report success this way.
     */
    static void markSuccess(Object oMessage)
    {
        if (null == oMessage)
        {
            return;
        }
        if (oMessage instanceof Vector)
        {
            for (Object oElement : (Vector<?>) oMessage)
            {
                markSuccess(oElement);
            }
            return;
        }
        for (Field oField : fields(oMessage.getClass()))
        {
            try
            {
                if (boolean.class == oField.getType() && "isSuccess".equals(oField.getName()))
                {
                    oField.setBoolean(oMessage, true);
                }
                else if (FStruct.class.isAssignableFrom(oField.getType()))
                {
                    markSuccess(oField.get(oMessage));
                }
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * @return true when the message encodes
     */
    static boolean encodes(FStruct oMessage)
    {
        try
        {
            FStruEncoder oEncoder = new FStruEncoder();
            oMessage.serialize(oEncoder);
            oEncoder.finish();
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /** The public instance fields that a message keeps its values in. */
    static List<Field> fields(Class<?> oClass)
    {
        List<Field> oFields = new ArrayList<Field>();
        for (Class<?> c = oClass; null != c && Object.class != c && Vector.class != c; c = c.getSuperclass())
        {
            for (Field oField : c.getDeclaredFields())
            {
                int iModifiers = oField.getModifiers();
                if (Modifier.isPublic(iModifiers) && !Modifier.isStatic(iModifiers)
                    && !Modifier.isFinal(iModifiers))
                {
                    oFields.add(oField);
                }
            }
        }
        return oFields;
    }

    private static void fill(Object oMessage, Set<Class<?>> oOpen, boolean bRequiredOnly)
    {
        if (null == oMessage || oMessage instanceof Vector || !oOpen.add(oMessage.getClass()))
        {
            return;
        }
        try
        {
            List<Field> oFilled = new ArrayList<Field>();
            for (Field oField : fields(oMessage.getClass()))
            {
                Object oValue = oField.get(oMessage);
                if (null == oValue)
                {
                    Object oZero = zero(oField.getType(), oOpen, bRequiredOnly);
                    if (null != oZero)
                    {
                        oField.set(oMessage, oZero);
                        oFilled.add(oField);
                    }
                }
                else if (oValue instanceof FStruct)
                {
                    fill(oValue, oOpen, bRequiredOnly);
                }
            }
            if (bRequiredOnly && oMessage instanceof FStruct)
            {
                // A field that was null and may stay absent is emptied again.
                for (Field oField : oFilled)
                {
                    Object oZero = oField.get(oMessage);
                    oField.set(oMessage, null);
                    if (!encodes((FStruct) oMessage))
                    {
                        oField.set(oMessage, oZero);
                    }
                }
            }
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        finally
        {
            oOpen.remove(oMessage.getClass());
        }
    }

    private static Object zero(Class<?> oType, Set<Class<?>> oOpen, boolean bRequiredOnly)
    {
        if (BigInteger.class == oType)
        {
            return BigInteger.ZERO;
        }
        if (byte[].class == oType)
        {
            return new byte[0];
        }
        if (Calendar.class == oType)
        {
            Calendar oTime = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            oTime.clear();
            oTime.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
            return oTime;
        }
        if (String.class == oType)
        {
            return "";
        }
        if (!FStruct.class.isAssignableFrom(oType) || oType.isInterface()
            || Modifier.isAbstract(oType.getModifiers()) || oOpen.contains(oType))
        {
            return null;
        }
        try
        {
            Object oValue = oType.getDeclaredConstructor().newInstance();
            fill(oValue, oOpen, bRequiredOnly);
            return oValue;
        }
        catch (ReflectiveOperationException e)
        {
            return null;
        }
    }
}
