package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Part of other toolkit messages. Encoded as a SEQUENCE in which each field sits in its own
 * explicit tag, [0] to [1] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitParameter implements TKASN1Type
{
    public byte[] name = null;

    public byte[] value = null;

    public AsnToolkitParameter()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitParameter(AsnToolkitParameter arg)
    {
        if (arg.name != null)
        {
            name = new byte[arg.name.length];
            System.arraycopy(arg.name, 0, name, 0, arg.name.length);
        }
        if (arg.value != null)
        {
            value = new byte[arg.value.length];
            System.arraycopy(arg.value, 0, value, 0, arg.value.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (name != null)
        {
            int ex_id_name = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(name);
            enc.finishedBy(ex_id_name);
        }
        if (value != null)
        {
            int ex_id_value = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(value);
            enc.finishedBy(ex_id_value);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_name = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            name = dec.deserializeOctetString();
            dec.finishedBy(ex_id_name);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_value = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            value = dec.deserializeOctetString();
            dec.finishedBy(ex_id_value);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (name != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("name = ");
            os.print(FStruFormat.convertToString(name));
            os.println(',');
        }
        if (value != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("value = ");
            os.print(FStruFormat.convertToString(value));
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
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
