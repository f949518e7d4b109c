/*
 * Holds a startup-type value and an optional load-file list, and encodes them as a sequence in
 * which the list appears only when set. The list, when present, is wrapped in an explicit tag
 * built from (2, 0); deserialize checks for that same tag to decide whether to decode it, so
 * encoder and decoder must use identical tag arguments. Copying and printing follow the same rule
 * and skip the list when it is null.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnStartupConfigOpInfo implements FStruct {

    public AsnStartupTypeEnum enStartupType = new AsnStartupTypeEnum();
    /**
     * Null means absent: serialize writes nothing for it, and print omits its line.
     */
    public AsnLoadFileLst oLoadFileLst = null;

    public AsnStartupConfigOpInfo() {
    }

    public AsnStartupConfigOpInfo(AsnStartupConfigOpInfo arg) {
        enStartupType = new AsnStartupTypeEnum(arg.enStartupType);
        if (null != arg.oLoadFileLst) {
            oLoadFileLst = new AsnLoadFileLst(arg.oLoadFileLst);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enStartupType.serialize(enc);
        if (null != oLoadFileLst) {
            // The explicit wrapper id is closed right after the list, so the list's contents sit
            // inside the tag and the outer sequence is closed afterward.
            int ex_id_oLoadFileLst = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oLoadFileLst.serialize(enc);
            enc.finishedBy(ex_id_oLoadFileLst);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        enStartupType.deserialize(dec);
        // When isNextOptional returns false for the tag, a fresh list is created before decoding,
        // so no list object is needed beforehand.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oLoadFileLst = new AsnLoadFileLst();
            int ex_id_oLoadFileLst = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oLoadFileLst.deserialize(dec);
            dec.finishedBy(ex_id_oLoadFileLst);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enStartupType = ");
        enStartupType.print(os, indent + 2);
        os.println(',');
        if (null != oLoadFileLst) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oLoadFileLst = ");
            oLoadFileLst.print(os, indent + 2);
            os.println();
        }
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
