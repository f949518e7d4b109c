/*
 * Returns an error record and a nested list inside one encoded sequence. Decoding reads them back
 * in the same order into the members made at construction. Printing lists the error record first
 * and the list second, each nested two spaces deeper than the outer field names.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSnmpGetParaInfoRsp implements FStruct {

    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
    public AsnSNMPParaInfoList oAsnSNMPParaInfoList = new AsnSNMPParaInfoList();

    public AsnSnmpGetParaInfoRsp() {
    }

    /**
     * Members are copied through their own copy constructors instead of sharing the source's
     * objects.
     */
    public AsnSnmpGetParaInfoRsp(AsnSnmpGetParaInfoRsp arg) {
        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
        oAsnSNMPParaInfoList = new AsnSNMPParaInfoList(arg.oAsnSNMPParaInfoList);
    }

    /**
     * Writing the error record first matters because deserialize reads it first; both methods must
     * stay in step.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oErrorNo.serialize(enc);
        oAsnSNMPParaInfoList.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oErrorNo.deserialize(dec);
        oAsnSNMPParaInfoList.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorNo = ");
        oErrorNo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnSNMPParaInfoList = ");
        oAsnSNMPParaInfoList.print(os, indent + 2);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        // Renders via print at indent 0, so the string starts with the header line and has no
        // trailing newline.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
