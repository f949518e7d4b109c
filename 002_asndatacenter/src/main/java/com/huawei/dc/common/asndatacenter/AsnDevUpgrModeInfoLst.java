/*
 * Stores AsnDevUpgrModeInfo entries in order and exchanges them with the encoder and decoder as a
 * single sequence-of value. Each entry writes and reads its own content between the list's opening
 * call and its finishedBy call. print and toString give the same indented text form, with
 * print(os) starting at indent 0.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevUpgrModeInfoLst extends java.util.Vector implements FStruct {

    public AsnDevUpgrModeInfoLst() {
        super();
    }

    public AsnDevUpgrModeInfoLst
    (AsnDevUpgrModeInfoLst arg) {
        super();
        java.util.Enumeration e = ((java.util.Vector) arg).elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDevUpgrModeInfo) e.nextElement());
        }

    }

    /**
     * The number returned here identifies this sequence and is handed to finishedBy once every
     * element has been written.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDevUpgrModeInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDevUpgrModeInfo tmp = new AsnDevUpgrModeInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * indent is the column of the caller's opening text. Elements go two columns further and the
     * closing brace returns to indent. No newline follows the brace, so the caller can append a
     * comma.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            ((AsnDevUpgrModeInfo) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }

}
