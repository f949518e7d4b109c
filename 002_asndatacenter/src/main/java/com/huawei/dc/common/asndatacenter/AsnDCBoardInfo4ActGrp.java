/*
 * Carries one board record: a group id, a slot id, a board name kept as raw bytes, and an
 * activation-mode value. serialize writes these four fields as one sequence in a fixed order, and
 * deserialize reads them back in the same order, so a change to one method must be made in the
 * other. print renders the record as an indented text block, and toString captures that text in a
 * String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCBoardInfo4ActGrp implements FStruct
{
    public java.math.BigInteger iGroupId;
    public java.math.BigInteger iSlotId;
    public byte[] strBoardName;
    public AsnActivationTypeEnum enActiveDeviceMode = new AsnActivationTypeEnum();
   
    public AsnDCBoardInfo4ActGrp()
    {
    }

    public AsnDCBoardInfo4ActGrp(AsnDCBoardInfo4ActGrp arg)
    {
        this.iGroupId = arg.iGroupId;
        this.iSlotId = arg.iSlotId;
        // The name bytes are copied into a new array so the two objects do not share it; a null
        // arg.strBoardName makes this line throw NullPointerException.
        this.strBoardName = new byte[arg.strBoardName.length];
        System.arraycopy(arg.strBoardName,
                         0,
                         this.strBoardName,
                         0,
                         arg.strBoardName.length);
        this.enActiveDeviceMode = new AsnActivationTypeEnum(arg.enActiveDeviceMode);
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iGroupId);
        enc.serializeInteger(iSlotId);
        enc.serializeOctetString(strBoardName);
        enActiveDeviceMode.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // The marker from deserializeSequence is passed to finishedBy to close the sequence;
        // enActiveDeviceMode is decoded into the object its field initializer created.
        int seq_nr = dec.deserializeSequence();
        iGroupId = dec.deserializeInteger();
        iSlotId = dec.deserializeInteger();
        strBoardName = dec.deserializeOctetString();
        enActiveDeviceMode.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        // The header line prints at the caller's cursor; fields go at indent + 2, and the closing
        // brace goes at indent with no newline after it, leaving any separator to the caller.
        os.println("{ -- SEQUENCE --");
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iGroupId = ");
        os.print(iGroupId.toString());
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iSlotId = ");
        os.print(iSlotId.toString());
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strBoardName = ");
        os.print(FStruFormat.convertToString(strBoardName));
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enActiveDeviceMode = ");
        enActiveDeviceMode.print(os, indent + 2);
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
        // close flushes the PrintStream before the buffer is decoded with the platform default
        // charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
