/*
 * Wraps a single nested record in an encoded sequence and unwraps it again, adding no fields of
 * its own. Every method delegates to that one member. On the wire it is framed by a sequence, and
 * in text by braces and indentation.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSNMPParaSetReq implements FStruct {

    /**
     * The only member; it is created at construction so decoding can fill it in place.
     */
    public AsnSNMPParaInfo oAsnSNMPParaInfo = new AsnSNMPParaInfo();

    public AsnSNMPParaSetReq() {
    }

    public AsnSNMPParaSetReq(AsnSNMPParaSetReq arg) {
        oAsnSNMPParaInfo = new AsnSNMPParaInfo(arg.oAsnSNMPParaInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oAsnSNMPParaInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oAsnSNMPParaInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnSNMPParaInfo = ");
        oAsnSNMPParaInfo.print(os, indent + 2);
        // With only one field, it ends with a line break and no comma before the closing brace.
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
