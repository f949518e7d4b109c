/*
 * Carries one operation definition: a byte-string id, a boolean flag and a nested
 * AsnOperParamDefLst, encoded as a single SEQUENCE in that fixed field order. The decoder reads
 * fields by position between deserializeSequence and finishedBy, so serialize and deserialize must
 * keep the same order. print writes the three fields as indented text, and toString captures that
 * output.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnOtherOperationDef implements FStruct {

    /**
     * Not initialised, so it stays null until assigned or decoded. The copy constructor also
     * leaves it null when the source's is null.
     */
    public byte[] strOperId;
    public boolean bisSupported;
    public AsnOperParamDefLst stOperParaLst = new AsnOperParamDefLst();

    public AsnOtherOperationDef() {
    }

    /**
     * Duplicates the id bytes with arraycopy, so later changes to either array do not affect the
     * other. The flag is copied by value, and a new list is built through AsnOperParamDefLst's own
     * copy constructor.
     */
    public AsnOtherOperationDef(AsnOtherOperationDef arg) {
        if (null != arg.strOperId) {
            strOperId = new byte[arg.strOperId.length];
            System.arraycopy(arg.strOperId, 0, strOperId, 0, arg.strOperId.length);
        }
        bisSupported = arg.bisSupported;
        stOperParaLst = new AsnOperParamDefLst(arg.stOperParaLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strOperId);
        enc.serializeBoolean(bisSupported);
        stOperParaLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strOperId = dec.deserializeOctetString();
        bisSupported = dec.deserializeBoolean();
        // Decodes into the list instance created at construction instead of replacing it with a
        // new one.
        stOperParaLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strOperId = ");
        os.print(FStruFormat.convertToString(strOperId));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bisSupported = ");
        os.print(bisSupported);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("stOperParaLst = ");
        stOperParaLst.print(os, indent + 2);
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
