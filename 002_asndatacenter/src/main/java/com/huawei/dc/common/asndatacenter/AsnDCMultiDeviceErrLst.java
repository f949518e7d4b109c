/*
 * Stores AsnDCMultiDeviceErr entries in a Vector and converts the whole list to and from a
 * sequence-of through the Encoder and Decoder. serialize emits each element between the opening
 * call and finishedBy. deserialize keeps decoding new elements until finishedBy on the decoder
 * returns true.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMultiDeviceErrLst class represents the type AsnDCMultiDeviceErrLst.
 * The type is a SEQUENCE OF the type AsnDCMultiDeviceErr.
 */
public class AsnDCMultiDeviceErrLst extends Vector implements FStruct {
    public AsnDCMultiDeviceErrLst() {
    }

    /**
     * Shallow copy: elements are shared with arg, not duplicated. Any element of another type
     * throws ClassCastException.
     */
    public AsnDCMultiDeviceErrLst(AsnDCMultiDeviceErrLst arg) {
        for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
            this.addElement((AsnDCMultiDeviceErr) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDCMultiDeviceErr) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while (! dec.finishedBy(seq_of_nr)) {
            AsnDCMultiDeviceErr tmp = new AsnDCMultiDeviceErr();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    /**
     * With indent 0 and two elements, the output is the header line, then two spaces, the first
     * element, a comma and a newline, then two spaces, the second element and a newline, and
     * finally '}' with no trailing newline. An empty list prints just the header line and '}'.
     */
    public void print(java.io.PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (! nonePrinted) {
                os.println(',');
            }

            nonePrinted = false;
            for (int ii = 0; ii < indent+2; ii++) {
                os.print(' ');
            }

            ((AsnDCMultiDeviceErr) e.nextElement()).print(os,indent+2);
            if (! e.hasMoreElements()) {
                os.println();
            }
        }

        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
