/*
 * Keeps an ordered, untyped Vector of AsnDCDevicePolicyState items and encodes them as a SEQUENCE
 * OF. Each element handles its own serialize, deserialize and print. Every element must be an
 * AsnDCDevicePolicyState, because each loop casts to that type.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * Policy Configuration Subject And Its Backup And Save Policy Status List.
 *
 */
public class AsnDCDevicePolicyStateLst extends Vector implements FStruct {
    /**
     * Creates a new uninitalized value of AsnDCDevicePolicyStateLst.
     */
    public AsnDCDevicePolicyStateLst() {
        super();
    }

    /**
     * Creates a new value of AsnDCDevicePolicyStateLst and initializes its
     * contents.
     *
     * @param arg the AsnDCDevicePolicyStateLst to copy from.
     */
    public AsnDCDevicePolicyStateLst(AsnDCDevicePolicyStateLst arg) {
        super();
        Enumeration e = arg.elements();

        while (e.hasMoreElements()) {
            // Unlike the request list, each element is copied through the AsnDCDevicePolicyState
            // copy constructor. The new list therefore owns separate objects whose byte arrays are
            // not shared with arg.
            this.addElement(new AsnDCDevicePolicyState((AsnDCDevicePolicyState) e.nextElement()));
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = this.elements();

        while (e.hasMoreElements()) {
            ((AsnDCDevicePolicyState) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();

        // Elements are decoded until finishedBy reports the end of the sequence. Each fresh object
        // starts with null statuses, so a missing status stays absent, and items are appended
        // after any existing ones.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDCDevicePolicyState tmp = new AsnDCDevicePolicyState();

            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");
        Enumeration e = this.elements();

        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            ((AsnDCDevicePolicyState) e.nextElement()).print(os, indent + 2);
            // A newline follows only the last item. Earlier items get their newline from the comma
            // printed before the next one.
            if (!e.hasMoreElements()) {
                os.println();
            }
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
        return baos.toString();
    }
}
