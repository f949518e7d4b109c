/*
 * Represents a boards reply made of a device id, an error-code block, a frame list and the flag
 * bMoreBoards, written into one FStruct sequence in that exact order and read back the same way.
 * The integer and boolean fields go straight through the Encoder and Decoder, while the error
 * block and frame list encode themselves. print lays out all four fields with a comma after each
 * of the first three, and toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCGetBoardsRes implements FStruct
{
    public BigInteger iDeviceId;
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    public AsnDCFrameList oFrameList = new AsnDCFrameList();
    /**
     * Defaults to false on a fresh object until it is set or decoded.
     */
    public boolean bMoreBoards;

    public AsnDCGetBoardsRes()
    {
    }

    /**
     * Only the two nested records are copied through constructors; the BigInteger and the boolean
     * are plain values, so copying them directly is enough.
     */
    public AsnDCGetBoardsRes(AsnDCGetBoardsRes arg)
    {
        iDeviceId = arg.iDeviceId;
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        oFrameList = new AsnDCFrameList(arg.oFrameList);
        bMoreBoards = arg.bMoreBoards;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceId);
        oErrorInfo.serialize(enc);
        oFrameList.serialize(enc);
        enc.serializeBoolean(bMoreBoards);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDeviceId = dec.deserializeInteger();
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        oFrameList = new AsnDCFrameList();
        oFrameList.deserialize(dec);
        // The flag is read last because serialize writes it after the frame list; reordering
        // either method on its own would misread the stream.
        bMoreBoards = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceId = ");
        // iDeviceId must be non-null here, since its toString is called.
        os.print(iDeviceId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oFrameList = ");
        oFrameList.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("bMoreBoards = ");
        os.print(bMoreBoards);
        os.println();
        for (int ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
