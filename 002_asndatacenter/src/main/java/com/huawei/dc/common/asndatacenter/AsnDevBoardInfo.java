package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * Groups a nested AsnTaskResource, an integer type code and a nested AsnT2000BoardList into one
 * sequence, encoded and decoded in exactly that order. Both nested objects are created at
 * construction and decoded in place. print renders the two nested objects inline at indent + 2
 * with the integer line between them.
 */
public class AsnDevBoardInfo implements FStruct {

    public AsnTaskResource oAsnTaskResource = new AsnTaskResource();
    public BigInteger iBoardInfoType;
    public AsnT2000BoardList oAsnT2000BoardList = new AsnT2000BoardList();

    public AsnDevBoardInfo() {
    }

    /**
     * Only the integer reference is shared; each nested object is rebuilt through its own copy
     * constructor.
     */
    public AsnDevBoardInfo(AsnDevBoardInfo arg) {
        oAsnTaskResource = new AsnTaskResource(arg.oAsnTaskResource);
        iBoardInfoType = arg.iBoardInfoType;
        oAsnT2000BoardList = new AsnT2000BoardList(arg.oAsnT2000BoardList);
    }

    /**
     * The three members must be written in the same order deserialize reads them, because the
     * sequence carries no field names.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oAsnTaskResource.serialize(enc);
        enc.serializeInteger(iBoardInfoType);
        oAsnT2000BoardList.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Both nested objects decode into the instances already held, so a reused instance passes on
     * whatever those types keep from earlier contents.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oAsnTaskResource.deserialize(dec);
        iBoardInfoType = dec.deserializeInteger();
        oAsnT2000BoardList.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Every line but the last ends with a comma. A null iBoardInfoType prints as "null" because
     * print(Object) goes through String.valueOf.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnTaskResource = ");
        oAsnTaskResource.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iBoardInfoType = ");
        os.print(iBoardInfoType);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnT2000BoardList = ");
        oAsnT2000BoardList.print(os, indent + 2);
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
