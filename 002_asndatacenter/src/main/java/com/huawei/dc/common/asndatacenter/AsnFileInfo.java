/*
 * Represents one file entry: a name as raw bytes, an integer content type and an existence flag,
 * all required. serialize writes them as a sequence in declaration order, and deserialize reads
 * them back in that same order. The two methods must stay aligned whenever a field is added. print
 * lists each field on its own indented line, and toString captures that output.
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

public class AsnFileInfo implements FStruct
{
    public AsnFileInfo() {}
    /**
     * strFileName is copied into a fresh array, so later byte changes in either object stay
     * separate. iContentType is shared, as BigInteger is immutable. arg.strFileName must not be
     * null.
     */
    public AsnFileInfo(AsnFileInfo arg)
    {
        strFileName = new byte [arg.strFileName.length];
            System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length); 
        iContentType = arg.iContentType;
        bIsExist = arg.bIsExist;
    }

    /**
     * No field is optional here, so strFileName and iContentType must be set before this is
     * called.
     */
    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr = enc.serializeSequence();

        enc.serializeOctetString(strFileName);
        enc.serializeInteger(iContentType);
        enc.serializeBoolean(bIsExist);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr = dec.deserializeSequence();

        strFileName = dec.deserializeOctetString();
        iContentType = dec.deserializeInteger();
        bIsExist = dec.deserializeBoolean();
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

        os.print("iContentType = ");

		// Requires iContentType to be non-null, as toString is called on it directly.
		os.print(iContentType.toString());
        os.println(',');
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("bIsExist = ");

		os.print(bIsExist);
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
    public BigInteger iContentType;
    public boolean bIsExist;
}
