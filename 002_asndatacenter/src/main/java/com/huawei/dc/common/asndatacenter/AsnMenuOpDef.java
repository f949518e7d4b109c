/*
 * Groups an enumerated type reference and an opaque byte string into one encoded sequence. Both
 * are written and read in the same order, enOpertypeRef then strOpId. The byte string is printed
 * through FStruFormat.convertToString rather than as raw bytes.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnMenuOpDef implements FStruct
{
    /**
     * Created eagerly so that deserialize can fill it in place instead of replacing it.
     */
    public AsnTypeRefEnum enOpertypeRef = new AsnTypeRefEnum();
    /**
     * Has no default value. The copy constructor reads its length, so copying an instance whose
     * strOpId is null throws NullPointerException.
     */
    public byte[] strOpId;

    public AsnMenuOpDef()
    {
    }

    public AsnMenuOpDef(AsnMenuOpDef arg)
    {
        // Deep copy: a new enum wrapper and a cloned byte array, so later edits to either object's
        // bytes do not affect the other.
        enOpertypeRef = new AsnTypeRefEnum(arg.enOpertypeRef);
        strOpId = new byte[arg.strOpId.length];
        System.arraycopy(arg.strOpId, 0, strOpId, 0, arg.strOpId.length);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enOpertypeRef.serialize(enc);
        enc.serializeOctetString(strOpId);
        enc.finishedBy(seq_nr);

    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        enOpertypeRef.deserialize(dec);
        strOpId = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("enOpertypeRef = ");
        enOpertypeRef.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("strOpId = ");
        os.print(FStruFormat.convertToString(strOpId));
        os.println();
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
