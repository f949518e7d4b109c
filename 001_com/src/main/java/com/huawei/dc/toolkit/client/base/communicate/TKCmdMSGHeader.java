/*
 * Maps the fixed 24-byte message header to public fields and back. toByte writes four one-byte
 * ids, four two-byte codes, the body length, and eight zero bytes in the timestamp slot. fromByte
 * reads the same layout and also decodes the server's timestamp from those last eight bytes. As a
 * side effect of parsing, a counter shared by every instance periodically pushes the decoded time
 * to the main frame.
 */
package com.huawei.dc.toolkit.client.base.communicate;

import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;

/**
 * 通信消息头
 * 
 */
public class TKCmdMSGHeader extends TKConvertByte
{
    /**
     * 通信消息头长度
     */
    public final static int TKCmdMSGHeaderLength = 24;

    /**
     * 版本
     */
    public byte protocolVer;

    /**
     * 连接ID
     */
    public byte connectID;

    /**
     * 发送模块
     */
    public byte senderModule;

    /**
     * 接受模块
     */
    public byte receiverModule;

    /**
     * 命令码
     */
    public char cmdCode;

    /**
     * 消息类型
     */
    public char msgType;

    /**
     * 序列号
     */
    public char sequence;

    /**
     * RESERVED
     */
    public char reserved;

    /**
     * 报文体长度
     */
    public int contentLength;

    /**
     * Only the version and module ids get defaults; connectID, the codes, the sequence and
     * contentLength stay zero until the sender sets them.
     */
    public TKCmdMSGHeader()
    {
        protocolVer = TKCommConstant.DEFAULTVER;
        senderModule = TKCommConstant.DEFAULT_SENDMODULE;
        receiverModule = TKCommConstant.DEFAULT_RECEIVMODULE;
        reserved = 0x0000;
    }

    /**
     * 将通信消息输出
     * 
     * @return 输出字节内容
     */
    public byte[] toByte()
    {
        byte[] data = new byte[TKCmdMSGHeaderLength];
        data[0] = protocolVer;
        data[1] = connectID;
        data[2] = senderModule;
        data[3] = receiverModule;
        // Each charToBytes call is followed at once by reading the inherited highByte and lowByte
        // fields, high byte at the lower index, so keep this call-then-read order for every field.
        charToBytes(cmdCode);
        data[4] = highByte;
        data[5] = lowByte;
        charToBytes(msgType);
        data[6] = highByte;
        data[7] = lowByte;
        charToBytes(sequence);
        data[8] = highByte;
        data[9] = lowByte;
        charToBytes(reserved);
        data[10] = highByte;
        data[11] = lowByte;
        byte[] tmp = int2Bytes(contentLength);
        data[12] = tmp[0];
        data[13] = tmp[1];
        data[14] = tmp[2];
        data[15] = tmp[3];
        // Outgoing headers carry eight zero bytes in the timestamp slot; only incoming headers are
        // decoded from it.
        data[16] = 0x00; // dateTime
        data[17] = 0x00;
        data[18] = 0x00;
        data[19] = 0x00;
        data[20] = 0x00;
        data[21] = 0x00;
        data[22] = 0x00;
        data[23] = 0x00;
        return data;
    }

    /**
     * 将通信原始数据转为对象
     * 
     * @param data 通信原始数据
     * @exception java.lang.Exception 异常
     */
    public void fromByte(byte[] data) throws Exception
    {
        if (data.length < TKCmdMSGHeaderLength)
        {
            throw new Exception("invalid msg data");
        }
        protocolVer = data[0];
        connectID = data[1];
        senderModule = data[2];
        receiverModule = data[3];
        cmdCode = bytesToChar(data[4], data[5]);
        msgType = bytesToChar(data[6], data[7]);
        sequence = bytesToChar(data[8], data[9]);
        reserved = bytesToChar(data[10], data[11]);
        contentLength = byte2int(data[12], data[13], data[14], data[15]);
        // In the timestamp, the year is two bytes at 16 and 17, then month, day, hour, minute and
        // second are single bytes; byte 20 is skipped.
        year = bytesToChar(data[16], data[17]);
        month = data[18];
        day = data[19];
        hour = data[21];
        minute = data[22];
        second = data[23];
        // Each one-byte part is padded to two digits by format, so month 3 and hour 9 appear as 03
        // and 09.
        dateTime = (int) bytesToChar(data[16], data[17]) + "-"
                + format("" + (int) data[18]) + '-'
                + format("" + (int) data[19]) + ' '
                + format("" + (int) data[21]) + ':'
                + format("" + (int) data[22]) + ':'
                + format("" + (int) data[23]);
        // 同步台解一侧时间
        if (TKMainFrame.instance != null
                && msgType == TKCommConstant.INMCOMM_REGISTERING_NOTIFY)
        {
            // The count is static, so headers parsed by any instance share it; the clock is pushed
            // on every 61st registering notice, after which the count restarts.
            count++;
            if (count > 60)
            {
                TKCommUtility.serverTime.set(year, month, day, hour, minute,
                        second);
                TKMainFrame.instance.updateTime();
                count = 0;
            }
        }
    }

    /** 服务器返回的日期 */
    public String dateTime = "";

    /** 戳记中的年 */
    public int year;

    /** 戳记中的月份 */
    public int month;

    /** 戳记中的日 */
    public int day;

    /** 戳记中的时 */
    public int hour;

    /** 戳记中的分 */
    public int minute;

    /** 戳记中的秒 */
    public int second;

    /** 个数计算器 */
    private static int count = 0;

    /**
     * Left-pads the text with zeros and keeps its last two characters: 7 becomes 07, 12 stays 12,
     * and longer text is cut to its final two characters.
     */
    private String format(String text)
    {
        String tempText = "0000" + text;
        return tempText.substring(tempText.length() - 2);
    }

}
