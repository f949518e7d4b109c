/*
 * Pairs one TL1 message text with the colour it is drawn in, and toString returns only the text.
 * The constants number the message types that processMsgType maps to colour keys.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import java.awt.Color;

/**
 * TL1 消息，添加颜色属性
 */
public class TKTL1MsgString
{
    public static final int MSG_TYPE_OF_CMD = 1;
    public static final int MSG_TYPE_OF_RSP = 2;
    public static final int MSG_TYPE_OF_EVT = 3;
    public static final int MSG_TYPE_OF_PUT = 4;
    public static final int MSG_TYPE_OF_ACP = 5;
    String msg = "";
    Color color = Color.black;
    public TKTL1MsgString(String msg, Color color)
    {
        super();
        this.msg = msg;
        this.color = color;
    }
    public Color getColor()
    {
        return color;
    }
    @Override
    public  String toString()
    {
        return msg;
    }
}
