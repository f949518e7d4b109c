/*
 * Pairs a device id with an operation id kept as raw bytes, and encodes the pair as one sequence:
 * serialize writes the device id first and then the operation id, and deserialize reads them back
 * in that order.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCCancelOperation implements FStruct
{
    public java.math.BigInteger iDeviceID;
    public byte[] strOperationId;
   
    public AsnDCCancelOperation()
    {
    }

    public AsnDCCancelOperation(AsnDCCancelOperation arg)
    {
        this.iDeviceID = arg.iDeviceID;
        // arg.strOperationId must be non-null; its bytes are copied so that edits to one object's
        // array do not show in the other.
        this.strOperationId = new byte[arg.strOperationId.length];
        System.arraycopy(arg.strOperationId,
                         0,
                         this.strOperationId,
                         0,
                         arg.strOperationId.length);
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceID);
        enc.serializeOctetString(strOperationId);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDeviceID = dec.deserializeInteger();
        // The decoded array replaces the field's previous reference outright.
        strOperationId = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceID = ");
        os.print(iDeviceID.toString());
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strOperationId = ");
        // The byte array is shown through FStruFormat.convertToString; as the last field, this
        // line ends with a newline rather than a comma.
        os.print(FStruFormat.convertToString(strOperationId));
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
        // print builds the text in memory, and it is returned once the stream is closed and
        // flushed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
