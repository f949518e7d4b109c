/*
 * Models a reply made of an error-code block followed by a command-result list, with FStruct
 * encoding, decoding and indented printing. Encoding opens one sequence, lets each nested record
 * write itself in order, then closes the sequence with the number it was opened with. Decoding
 * mirrors that, using fresh nested instances, and toString prints into an in-memory buffer.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCGetCommandResultRsp implements FStruct
{
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    public AsnCommandResultLst oCommandResultLst = new AsnCommandResultLst();

    public AsnDCGetCommandResultRsp()
    {
    }

    /**
     * Copies each nested record through its own copy constructor, so the new object shares neither
     * record with arg.
     */
    public AsnDCGetCommandResultRsp(AsnDCGetCommandResultRsp arg)
    {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        oCommandResultLst = new AsnCommandResultLst(arg.oCommandResultLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        oCommandResultLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        oCommandResultLst = new AsnCommandResultLst();
        oCommandResultLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        // A comma and newline end every field except the last, which gets a bare newline before
        // the closing brace.
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oCommandResultLst = ");
        oCommandResultLst.print(os, indent + 2);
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
        // Closing the PrintStream flushes it into the buffer before the bytes are turned into a
        // String using the platform default charset.
        ps.close();
        return baos.toString();
    }

}
