/*
 * Encodes a column name key held as raw bytes and a boolean split flag as a two-field sequence,
 * and decodes and prints them in that same order.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnCheckReportHeader implements FStruct {

    /**
     * Raw key bytes, null by default. Decoding replaces the reference with the array the decoder
     * returns.
     */
    public byte[] strColumnNameKey;
    /**
     * Defaults to false. It is encoded with serializeBoolean and printed as true or false.
     */
    public boolean bIsSplited;

    public AsnCheckReportHeader() {
    }

    /**
     * Gives the copy its own byte array of the same length. A null source key leaves the copy's
     * key null.
     */
    public AsnCheckReportHeader(AsnCheckReportHeader arg) {
        if (null != arg.strColumnNameKey) {
            strColumnNameKey = new byte[arg.strColumnNameKey.length];
            System.arraycopy(arg.strColumnNameKey, 0, strColumnNameKey, 0, arg.strColumnNameKey.length);
        }
        bIsSplited = arg.bIsSplited;
    }

    public void serialize(Encoder enc) throws FStruException {
        // The key comes first and the flag second. deserialize reads the two fields in this order,
        // so both methods must stay aligned.
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strColumnNameKey);
        enc.serializeBoolean(bIsSplited);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strColumnNameKey = dec.deserializeOctetString();
        bIsSplited = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    /**
     * At indent 0 the block prints the header line, two spaces with the key and a comma, two
     * spaces with the flag, and then the closing brace on its own line.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strColumnNameKey = ");
        os.print(FStruFormat.convertToString(strColumnNameKey));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bIsSplited = ");
        os.print(bIsSplited);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
