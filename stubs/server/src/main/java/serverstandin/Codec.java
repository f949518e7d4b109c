// Part of the server stand-ins (see DcServerStandIn and ToolkitServerStandIn): encodes and decodes
// message bodies with the same codec classes as the client.
package serverstandin;

import com.huawei.dc.common.asndatacenter.FStruDecoderFixUTC;

import net.commustru.fstru.FStruEncoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

final class Codec
{
    private Codec()
    {
    }

    static byte[] encode(FStruct oMessage) throws FStruException
    {
        FStruEncoder oEncoder = new FStruEncoder();
        oMessage.serialize(oEncoder);
        oEncoder.finish();
        return oEncoder.toByteArray();
    }

    /**
     * @return the body decoded as the class, or null when it is empty or does not decode as it
     */
    static <T extends FStruct> T decode(byte[] arrBody, Class<T> oClass)
    {
        if (null == arrBody || 0 == arrBody.length)
        {
            return null;
        }
        try
        {
            T oMessage = oClass.getDeclaredConstructor().newInstance();
            oMessage.deserialize(new FStruDecoderFixUTC(arrBody));
            return oMessage;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * @return a copy that shares nothing with the message
     */
    @SuppressWarnings("unchecked")
    static <T extends FStruct> T copy(T oMessage)
    {
        try
        {
            return decode(encode(oMessage), (Class<T>) oMessage.getClass());
        }
        catch (FStruException e)
        {
            throw new IllegalStateException("cannot copy " + oMessage.getClass().getName(), e);
        }
    }
}
