/*
 * Holds a reply made of an error-info structure and an optional task-response list, and turns it
 * to and from one encoded SEQUENCE through the fstru Encoder and Decoder. serialize writes the
 * error info first, then writes the list only when it is non-null, wrapped in an explicit element
 * tagged (2, 0). deserialize reads in the same order and reads the list only when that tag comes
 * next, so the two methods must change together. print renders the fields as indented text, and
 * toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnToleranceRsp implements FStruct {

    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Null marks the optional list as absent: serialize then writes no tagged element and print
     * leaves out its line.
     */
    public AsnTaskRspList oTaskRspList = null;

    public AsnToleranceRsp() {
    }

    /**
     * Deep copy through each field's copy constructor; a null list in the source stays null here.
     */
    public AsnToleranceRsp(AsnToleranceRsp arg) {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        if (null != arg.oTaskRspList) {
            oTaskRspList = new AsnTaskRspList(arg.oTaskRspList);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        if (null != oTaskRspList) {
            int ex_id_oTaskRspList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oTaskRspList.serialize(enc);
            enc.finishedBy(ex_id_oTaskRspList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo.deserialize(dec);
        // The list is read only when isNextOptional reports false for tag (2, 0); otherwise the
        // field keeps whatever value it already held, since nothing resets it.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oTaskRspList = new AsnTaskRspList();
            int ex_id_oTaskRspList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oTaskRspList.deserialize(dec);
            dec.finishedBy(ex_id_oTaskRspList);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Fields go on their own lines at indent + 2 and the closing brace at indent, with no newline
     * after it, so a parent that nests this output ends the line itself.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        if (null != oTaskRspList) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oTaskRspList = ");
            oTaskRspList.print(os, indent + 2);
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
