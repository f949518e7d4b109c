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
 * 目录列表
 */
public class AsnDCDeviceDirectoryList extends Vector implements FStruct {

    /**
     * Raw Vector whose elements must be AsnDCDeviceDirectory. serialize, print and the copy
     * constructor cast each element and throw ClassCastException on anything else.
     */
    public  AsnDCDeviceDirectoryList () {
        super();
    }

    /**
     * Create a shallow copy of the list.
     */
    public  AsnDCDeviceDirectoryList (AsnDCDeviceDirectoryList arg) {
        // Shallow copy: both lists hold the same AsnDCDeviceDirectory instances, so a change to an
        // element is seen through both.
        super();
        for (Enumeration e = arg.elements(); e.hasMoreElements();) {
            addElement((AsnDCDeviceDirectory) e.nextElement());
        }
    }


    /**
     * Write the contents of the object to Encoder.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();

        for (Enumeration e = elements(); e.hasMoreElements();) {
            ((AsnDCDeviceDirectory) e.nextElement()).serialize(enc);
        }

        enc.finishedBy(seq_of_nr);
    }

    /**
     * Read the contents of the object from Decoder.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();

        // Loops until finishedBy reports the sequence used up. Decoded entries are appended after
        // any elements already in the list.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDCDeviceDirectory tmp = new AsnDCDeviceDirectory();
            tmp.deserialize(dec);
            addElement(tmp);
        }

    }


    /**
     * Print a textual representation of the object using the given PrintStream.
     */
    public void print(PrintStream os, int tab) {
        // nonePrinted puts a comma before every element except the first. The newline after the
        // last element is printed inside the loop, so an empty list prints only the header and the
        // closing brace.
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        int ii;
        for (Enumeration e = elements(); e.hasMoreElements();) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (ii = 0; ii < tab + 2; ii++) {
                os.print(' ');
            }
            ((AsnDCDeviceDirectory) e.nextElement()).print(os, tab + 2);
            if (!e.hasMoreElements()) {
                os.println();
            }
        }
        for (ii = 0; ii < tab; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    /**
     * Print a textual representation of the object using the given PrintStream.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns a textual representation of the object.
     */
    public String toString() {
        // Closing the PrintStream flushes it before the bytes are read. The text uses the platform
        // default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
