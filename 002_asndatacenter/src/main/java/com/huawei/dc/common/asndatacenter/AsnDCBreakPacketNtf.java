/*
 * Bundles a request id, a break-packet value, a final flag and progress information into one
 * record encoded as a sequence. serialize and deserialize handle the four fields in the same
 * order, and the two nested values delegate to their own serialize and deserialize against the
 * same Encoder or Decoder, so their content lands inside this sequence.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCBreakPacketNtf implements FStruct
{
    public java.math.BigInteger oReqID;
    public AsnDCBreakPacket oBreakPacket = new AsnDCBreakPacket();
    public boolean bIsFinal;
    public AsnDCMultiRequestProgressInfo oProgressInfo = new AsnDCMultiRequestProgressInfo();
   
    public AsnDCBreakPacketNtf()
    {
    }

    public AsnDCBreakPacketNtf(AsnDCBreakPacketNtf arg)
    {
        // oReqID is shared as an immutable BigInteger, while the nested values are rebuilt through
        // their own copy constructors and bIsFinal is copied by value.
        this.oReqID = arg.oReqID;
        this.oBreakPacket = new AsnDCBreakPacket(arg.oBreakPacket);
        this.bIsFinal = arg.bIsFinal;
        this.oProgressInfo = new AsnDCMultiRequestProgressInfo(arg.oProgressInfo);
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        oBreakPacket.serialize(enc);
        enc.serializeBoolean(bIsFinal);
        oProgressInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        // The nested values are decoded into the objects this record already holds rather than
        // replaced.
        oBreakPacket.deserialize(dec);
        bIsFinal = dec.deserializeBoolean();
        oProgressInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        // oReqID must be non-null here or toString throws NullPointerException.
        os.print("oReqID = ");
        os.print(oReqID.toString());
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oBreakPacket = ");
        oBreakPacket.print(os, indent + 2);
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("bIsFinal = ");
        os.print(bIsFinal);
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oProgressInfo = ");
        oProgressInfo.print(os, indent + 2);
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
        // toString reuses print at indent 0, so it gives the same multi-line text as print(os).
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
