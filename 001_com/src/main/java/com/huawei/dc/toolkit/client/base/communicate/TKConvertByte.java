/*
 * Converts between big-endian bytes and numbers: a char is split into the two byte fields, and
 * ints go to or from four bytes, most significant first.
 */
package com.huawei.dc.toolkit.client.base.communicate;

/*******************************************************************************
 * This class is convertbyte. It defines conver interfaces.
 ******************************************************************************/
public class TKConvertByte {
    protected byte highByte;
    protected byte lowByte;

    /**
     * Char convert byte.
     */
    protected void charToBytes(char param) {
        highByte = (byte) (param >> 8);
        lowByte = (byte) (param);
    }

    /**
     * Byte convert char. 8bit Byte convert 16bit char.
     */
    protected char bytesToChar(byte highByte, byte lowByte) {
        // Masking with 0xFF stops sign extension; high 0x01 and low (byte)0xFF give 256 + 255 =
        // 511.
        return (char) ((highByte & 0xFF) * 256 + (lowByte & 0xFF));
    }

    protected byte[] int2Bytes(int param) {
        byte[] data = new byte[4];

        data[0] = (byte) (param >> 24);
        data[1] = (byte) (param >> 16 & 0xFF);
        data[2] = (byte) (param >> 8 & 0xFF);
        data[3] = (byte) (param & 0xFF);

        return data;
    }

    protected int byte2int(byte b0, byte b1, byte b2, byte b3) {
        // The inverse of int2Bytes; a first byte of 0x80 or above gives a negative int.
        return ((b0 & 0xFF) << 24) + ((b1 & 0xFF) << 16) + ((b2 & 0xFF) << 8)
                + (b3 & 0xFF);
    }
}
