/*
 * Turns a 24-byte header plus an encoded body into one byte array and parses such an array back
 * into the public header and body fields. The header's contentLength drives both directions: it
 * sizes the output buffer and tells fromByte how many body bytes to take, so senders must set it
 * to match content before calling toByte.
 */
package com.huawei.dc.toolkit.client.base.communicate;

import com.huawei.dc.common.util.DCDebugTracer;

/**
 * 通信消息类，包括消息头和通信消息内容
 * 
 * 包括对此消息的各种处理
 * 
 */
public class TKCmdMSG extends TKConvertByte
{
    /**
     * 消息头
     */
    public TKCmdMSGHeader msgHead = new TKCmdMSGHeader();

    /**
     * 消息内容
     */
    public byte[] content;

    /**
     * 将通信消息输出
     * 
     * @return 输出字节内容
     */
    public byte[] toByte()
    {
        // The buffer size comes from the header, not from content: a contentLength of 10 gives 34
        // bytes, with the body at indexes 24 to 33. A shorter content leaves trailing zeros, and a
        // longer one makes arraycopy throw, so null is returned.
        byte[] data = new byte[TKCmdMSGHeader.TKCmdMSGHeaderLength
                + msgHead.contentLength];
        try
        {
            byte[] tmp = msgHead.toByte();
            System.arraycopy(tmp, 0, data, 0, TKCmdMSGHeader.TKCmdMSGHeaderLength);
            if (content != null && content.length > 0)
            {
                System.arraycopy(content, 0, data,
                        TKCmdMSGHeader.TKCmdMSGHeaderLength, content.length);
            }
            return data;
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
            return null;
        }
    }

    /**
     * 将通信原始数据转为对象
     * 
     * @param data 通信原始数据
     * @exception java.lang.Exception 异常
     */
    public void fromByte(byte[] data) throws Exception
    {
        if (data.length < TKCmdMSGHeader.TKCmdMSGHeaderLength)
        {
            throw new Exception("invalid msg data");
        }
        // Parsing the header also fills its timestamp fields and may update the client's clock,
        // before the body length is checked.
        msgHead.fromByte(data);
        if (data.length < (TKCmdMSGHeader.TKCmdMSGHeaderLength + msgHead.contentLength))
        {
            throw new Exception("invalid msg data");
        }
        // Bytes beyond the header plus contentLength are ignored, and an empty body is stored as
        // null rather than as an empty array.
        if (msgHead.contentLength == 0)
        {
            content = null;
        }
        else
        {
            content = new byte[msgHead.contentLength];
            System.arraycopy(data, TKCmdMSGHeader.TKCmdMSGHeaderLength, content, 0, msgHead.contentLength);
        }
    }

    public byte[] getContent()
    {
        return content;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("msgHead pVer(");
        sb.append(msgHead.protocolVer);
        sb.append(") cID(");
        sb.append(msgHead.connectID);
        sb.append(") sM(");
        sb.append(msgHead.senderModule);
        sb.append(") rM(");
        sb.append(msgHead.receiverModule);
        sb.append(") cC(");
        // Char fields are cast to int so the codes print as numbers rather than as characters.
        sb.append((int) msgHead.cmdCode);
        sb.append(") mT(");
        sb.append((int) msgHead.msgType);
        sb.append(") sq(");
        sb.append((int) msgHead.sequence);
        sb.append(") rs(");
        sb.append((int) msgHead.reserved);
        sb.append(") cL(");
        sb.append(msgHead.contentLength);
        sb.append(") hl(");
        sb.append(TKCmdMSGHeader.TKCmdMSGHeaderLength);
        sb.append(")");
        sb.append(" hc(" + this.hashCode() + ")");
        return sb.toString();
    }
}
