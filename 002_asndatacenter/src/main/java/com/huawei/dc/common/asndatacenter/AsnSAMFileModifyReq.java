/*
 * Carries a request to change one file entry for a device type and version. It holds two integer
 * ids, an overwrite flag, the file version currently held, and the new AsnSAMFileInfo. All five
 * members are mandatory and are encoded as one ASN.1 SEQUENCE in declaration order, with oFileInfo
 * nested as its own SEQUENCE. deserialize reads them back in the same order, and print lists them
 * the same way. Nothing is optional.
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

public class AsnSAMFileModifyReq implements FStruct {

    public BigInteger iDevTypeId;//integer
    public BigInteger iDevTypeVersionId; //integer
    /**
     * Encoded as an ASN.1 BOOLEAN; it is false until it is set or decoded.
     */
    public boolean bOverWrite;//boolean
    public byte[] strCurrentFileVersion;//any
    public AsnSAMFileInfo oFileInfo;//SEQUENCE

    public AsnSAMFileModifyReq()
    {
        // Only oFileInfo is created here, because deserialize decodes into it. The two ids and
        // strCurrentFileVersion stay null until they are assigned or decoded.
        oFileInfo = new AsnSAMFileInfo();
    }

    /**
     * The BigInteger ids are shared, and since BigInteger is immutable neither object can change
     * them for the other. strCurrentFileVersion is copied, and oFileInfo is deep-copied by the
     * AsnSAMFileInfo copy constructor, so those fields in arg must be non-null.
     */
    public AsnSAMFileModifyReq(final AsnSAMFileModifyReq arg)
    {
        iDevTypeId = arg.iDevTypeId;
        iDevTypeVersionId = arg.iDevTypeVersionId;
        bOverWrite = arg.bOverWrite;
        strCurrentFileVersion = new byte[arg.strCurrentFileVersion.length];
        System.arraycopy(arg.strCurrentFileVersion,0,strCurrentFileVersion,0,arg.strCurrentFileVersion.length);
        oFileInfo = new AsnSAMFileInfo(arg.oFileInfo);
    }

    public void serialize(Encoder enc)
            throws FStruException
    {
        // The returned index opens the SEQUENCE; finishedBy with the same index closes it after
        // oFileInfo, so everything written in between belongs to this request.
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevTypeId);
        enc.serializeInteger(iDevTypeVersionId);
        enc.serializeBoolean(bOverWrite);
        enc.serializeOctetString(strCurrentFileVersion);
        oFileInfo.serialize(enc);

        enc.finishedBy(seq_nr);
    }



    public void deserialize(Decoder dec)
            throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDevTypeId = dec.deserializeInteger();
        iDevTypeVersionId = dec.deserializeInteger();
        bOverWrite = dec.deserializeBoolean();
        strCurrentFileVersion = dec.deserializeOctetString();
        // oFileInfo reads its own nested SEQUENCE before the outer SEQUENCE is closed.
        oFileInfo.deserialize(dec);

        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDevTypeId = ");
        // Calls toString on the id, so this throws NullPointerException if iDevTypeId was never
        // set; the same holds for iDevTypeVersionId below.
        os.print(iDevTypeId.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDevTypeVersionId = ");
        os.print(iDevTypeVersionId.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("bOverWrite = ");
        // The flag prints as true or false.
        os.print(bOverWrite);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strCurrentFileVersion = ");
        os.print(FStruFormat.convertToString(strCurrentFileVersion));
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oFileInfo = ");
        oFileInfo.print(os, indent + 2);
        os.println();

        for (ii = 0; ii < indent; ii++)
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
        ps.close();
        return baos.toString();
    }
}
