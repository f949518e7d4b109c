/*
 * Encodes two integers as one sequence, the second optional. serialize writes iContentType only
 * when it is non-null, and deserialize reads it only when isNextOptional returns false for the tag
 * built from (0,2). Both sides handle the fields in the same fixed order inside the
 * deserializeSequence/finishedBy pair, so any new field has to be added at the same position in
 * each method.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnManualSaveInfo implements FStruct
{
    /**
     * Required field: print calls toString on it unconditionally, so printing an instance with a
     * null iDeviceID throws NullPointerException.
     */
    public java.math.BigInteger iDeviceID;
    public java.math.BigInteger iContentType = null;

    public AsnManualSaveInfo()
    {
    }

    /**
     * Shares the BigInteger references, which needs no copy because BigInteger is immutable; a
     * null iContentType in arg stays null here.
     */
    public AsnManualSaveInfo(AsnManualSaveInfo arg)
    {
        iDeviceID = arg.iDeviceID;
        if (arg.iContentType != null)
        {
            iContentType = arg.iContentType;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceID);
        if (iContentType != null)
        {
            enc.serializeInteger(iContentType);
        }
        enc.finishedBy(seq_nr);

    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDeviceID = dec.deserializeInteger();

        // When isNextOptional returns true the field is skipped, and iContentType keeps its
        // previous value, which is null on a fresh object.
        if (!dec.isNextOptional(Decoder.buildTag(0,2) ))
        {
            iContentType = dec.deserializeInteger();
        }

        dec.finishedBy(seq_nr);
    }

    
    /**
     * The line after iDeviceID always ends in a comma, even when iContentType is absent. For
     * example, iDeviceID 7 alone prints "{ -- SEQUENCE --", then "  iDeviceID = 7,", then "}".
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iDeviceID = ");
        os.print(iDeviceID.toString());
        os.println(',');
        if (iContentType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("iContentType = ");
            os.print(iContentType.toString());
            os.println();
        }
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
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
