/*
 * Carries one task id integer as a single-field sequence, with matching encode, decode and
 * indented print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCTaskTypeInfo implements FStruct
{
    public BigInteger iTaskId;

    public AsnDCTaskTypeInfo()
    {
    }

    public AsnDCTaskTypeInfo(AsnDCTaskTypeInfo arg)
    {
        iTaskId = arg.iTaskId;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskId);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // The handle from deserializeSequence is passed back to finishedBy so the decoder closes
        // the same sequence it opened.
        int seq_nr = dec.deserializeSequence();
        iTaskId = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iTaskId = ");
        // String.valueOf turns a null id into the text "null" instead of throwing.
        os.print(String.valueOf(iTaskId));
        os.println();
        for (int ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        // Left without a newline so an enclosing printer can put its comma or newline after the
        // brace.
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
