/*
 * Sends two nested lists as a single encoded sequence and rebuilds them on decode in the same
 * order. Both lists encode, decode and print themselves. This class supplies only the sequence
 * framing and indentation.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSWCompatibilityCheckReq implements FStruct {

    public AsnDevTypeIdInfoList oAsnDevTypeIdInfoList = new AsnDevTypeIdInfoList();
    public AsnLoadFileLst oAsnLoadFileList = new AsnLoadFileLst();

    public AsnSWCompatibilityCheckReq() {
    }

    /**
     * Each list is rebuilt through its copy constructor, so the new request holds its own list
     * objects.
     */
    public AsnSWCompatibilityCheckReq(AsnSWCompatibilityCheckReq arg) {
        oAsnDevTypeIdInfoList = new AsnDevTypeIdInfoList(arg.oAsnDevTypeIdInfoList);
        oAsnLoadFileList = new AsnLoadFileLst(arg.oAsnLoadFileList);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oAsnDevTypeIdInfoList.serialize(enc);
        oAsnLoadFileList.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Decodes the first list before the second, matching serialize; both are filled in place.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oAsnDevTypeIdInfoList.deserialize(dec);
        oAsnLoadFileList.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDevTypeIdInfoList = ");
        oAsnDevTypeIdInfoList.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnLoadFileList = ");
        oAsnLoadFileList.print(os, indent + 2);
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
