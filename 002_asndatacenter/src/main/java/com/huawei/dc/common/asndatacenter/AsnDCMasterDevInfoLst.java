/*
 * Holds an ordered, growable list of AsnDCMasterDevInfo values and moves it to and from an Encoder
 * or Decoder as a sequence-of. serialize opens the sequence, writes each element in list order,
 * then closes it with the number the opening call returned. deserialize mirrors this by reading
 * and appending elements until the decoder reports that numbered sequence finished. print and
 * toString build an indented text form by calling each element's own print.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMasterDevInfoLst class represents the type AsnDCMasterDevInfoLst.
 * The type is a SEQUENCE OF the type AsnDCMasterDevInfo.
 */
public class AsnDCMasterDevInfoLst extends Vector implements FStruct {
    public AsnDCMasterDevInfoLst() {
    }

    /**
     * Shallow copy: the new list holds the same element objects as arg, not clones, so a change to
     * an element through either list shows in both. An element of another type throws
     * ClassCastException.
     */
    public AsnDCMasterDevInfoLst(AsnDCMasterDevInfoLst arg) {
        for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
            this.addElement((AsnDCMasterDevInfo) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDCMasterDevInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Decoded elements are appended after whatever the list already holds, so decode into a
        // fresh instance to avoid mixing old and new entries.
        while (! dec.finishedBy(seq_of_nr)) {
            AsnDCMasterDevInfo tmp = new AsnDCMasterDevInfo();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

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

            ((AsnDCMasterDevInfo) e.nextElement()).print(os,indent+2);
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
