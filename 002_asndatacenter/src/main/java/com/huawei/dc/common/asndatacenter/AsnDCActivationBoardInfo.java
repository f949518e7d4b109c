/*
 * Describes a board with its board record, an activation mode and a flag named isDeleteDatabase,
 * encoded as a three-member SEQUENCE in that order. serialize writes the members between opening
 * the SEQUENCE and finishedBy; deserialize reads them back in the same order into freshly created
 * objects. print renders an indented dump and toString captures it as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCActivationBoardInfo implements FStruct
{
    public AsnDCBoardInfo oBoardInfo = new AsnDCBoardInfo();
    public AsnActivationTypeEnum enActiveDeviceMode = new AsnActivationTypeEnum();
    /**
     * Plain boolean, so a new object holds false until set; it is encoded last and printed as true
     * or false.
     */
    public boolean isDeleteDatabase;

    public AsnDCActivationBoardInfo()
    {
    }

    /**
     * Gives this object its own board record and mode object built by their copy constructors, so
     * reassigning members here does not affect arg.
     */
    public AsnDCActivationBoardInfo(AsnDCActivationBoardInfo arg)
    {
        oBoardInfo = new AsnDCBoardInfo(arg.oBoardInfo);
        enActiveDeviceMode = new AsnActivationTypeEnum(arg.enActiveDeviceMode);
        isDeleteDatabase = arg.isDeleteDatabase;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oBoardInfo.serialize(enc);
        enActiveDeviceMode.serialize(enc);
        enc.serializeBoolean(isDeleteDatabase);
        enc.finishedBy(seq_nr);
    }

    /**
     * New member objects are created before decoding so values left from an earlier use of this
     * object cannot mix into the result; the order board, mode, boolean must match serialize.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oBoardInfo = new AsnDCBoardInfo();
        oBoardInfo.deserialize(dec);
        enActiveDeviceMode = new AsnActivationTypeEnum();
        enActiveDeviceMode.deserialize(dec);
        isDeleteDatabase = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    /**
     * Example at indent 0: the header line, then "  oBoardInfo = ..." and "  enActiveDeviceMode =
     * ..." each ending in a comma, then "  isDeleteDatabase = false", a newline and "}".
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oBoardInfo = ");
        oBoardInfo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enActiveDeviceMode = ");
        enActiveDeviceMode.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("isDeleteDatabase = ");
        os.print(isDeleteDatabase);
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
