/*
 * Carries one board's record and converts it to and from the encoder and decoder as a sequence.
 * The record has an integer id, a type as raw bytes, a match flag and an optional byte list.
 * serialize and deserialize walk the fields in the same fixed order, so that order is the encoded
 * layout and both methods must change together. The last field is optional: it is written only
 * when non-null, and read only when the decoder does not flag it as skipped. print renders the
 * fields as indented text, and toString returns that text.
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

public class AsnFeasibilityBoardInfo implements FStruct
{
    public AsnFeasibilityBoardInfo() {}
    /**
     * Both byte arrays are copied into new arrays. iBoardId is shared, which is harmless because
     * BigInteger is immutable. arg.strBoardType must be non-null or the length lookup throws.
     */
    public AsnFeasibilityBoardInfo(AsnFeasibilityBoardInfo arg)
    {
        iBoardId = arg.iBoardId;
        strBoardType = new byte [arg.strBoardType.length];
            System.arraycopy(arg.strBoardType, 0, strBoardType, 0, arg.strBoardType.length); 
        bIsMatch = arg.bIsMatch;
        if(arg.strUnmachedItemList != null){ 
            strUnmachedItemList = new byte [arg.strUnmachedItemList.length];
            System.arraycopy(arg.strUnmachedItemList, 0, strUnmachedItemList, 0, arg.strUnmachedItemList.length); 
        }
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(iBoardId);
        enc.serializeOctetString(strBoardType);
        enc.serializeBoolean(bIsMatch);
        // A null list is left out of the encoding entirely rather than written as an empty string.
        if(strUnmachedItemList != null)
            enc.serializeOctetString(strUnmachedItemList);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr = dec.deserializeSequence();

        iBoardId = dec.deserializeInteger();
        strBoardType = dec.deserializeOctetString();
        bIsMatch = dec.deserializeBoolean();
        // Reads the octet string only when isNextOptional returns false for the built tag.
        // Otherwise the field keeps its prior value, which is null on a freshly built instance.
        if(!dec.isNextOptional(Decoder.buildTag(0, 4)))
            strUnmachedItemList = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("iBoardId = ");

		// iBoardId must be non-null before printing, since toString is called on it directly.
		os.print(iBoardId.toString());
        os.println(',');
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("strBoardType = ");

		os.print(FStruFormat.convertToString(strBoardType));
        os.println(',');
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("bIsMatch = ");

		os.print(bIsMatch);
        os.println(',');
        if(strUnmachedItemList != null) {
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("strUnmachedItemList = ");

		os.print(FStruFormat.convertToString(strUnmachedItemList));
        os.println();
        }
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

    public BigInteger iBoardId;
    public byte[] strBoardType;
    public boolean bIsMatch;
    /**
     * Null means absent; serialize, print and the copy constructor all test for null before using
     * it.
     */
    public byte[] strUnmachedItemList = null;
}
