/*
 * Represents one file found on a device: name bytes, an integer size and a startup-file flag, all
 * required. serialize and deserialize handle the three fields as a sequence in the same fixed
 * order, which forms the encoded layout. print shows each field on its own indented line, and
 * toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnFileOnDevInfo implements FStruct
{
    public AsnFileOnDevInfo() {}
    /**
     * The name bytes are copied into a new array, while iFileSize is shared as an immutable
     * BigInteger. arg.strFileName must be non-null.
     */
    public AsnFileOnDevInfo(AsnFileOnDevInfo arg)
    {
        strFileName = new byte [arg.strFileName.length];
            System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length); 
        iFileSize = arg.iFileSize;
        bIsStartupFiles = arg.bIsStartupFiles;
    }

    /**
     * Field order here must match deserialize exactly, since the decoder reads positionally: name,
     * then size, then flag.
     */
    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr = enc.serializeSequence();

        enc.serializeOctetString(strFileName);
        enc.serializeInteger(iFileSize);
        enc.serializeBoolean(bIsStartupFiles);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr = dec.deserializeSequence();

        strFileName = dec.deserializeOctetString();
        iFileSize = dec.deserializeInteger();
        bIsStartupFiles = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("strFileName = ");

		os.print(FStruFormat.convertToString(strFileName));
        os.println(',');
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("iFileSize = ");

		// iFileSize must be non-null when printing, since toString is called on it directly.
		os.print(iFileSize.toString());
        os.println(',');
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("bIsStartupFiles = ");

		os.print(bIsStartupFiles);
        os.println();
        { for(int ii = 0; ii < (indent); ii++) os.print(' '); }

        os.print('}');
    }

    public void print(PrintStream os) {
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

    public byte[] strFileName;
    public BigInteger iFileSize;
    public boolean bIsStartupFiles;
}
