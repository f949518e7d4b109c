package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnIPAddressInfoList
 */

public class AsnIPAddressInfoList extends java.util.Vector implements FStruct{

/**
 * Default constructor
 */
    public AsnIPAddressInfoList() {
    }

/**
 * Copy constructor; the elements themselves are shared, not copied.
 *
 * @param arg the instance to copy from
 */
    public AsnIPAddressInfoList(AsnIPAddressInfoList arg) {
        // Elements are shared, not copied, so a change to an element shows in both lists. An
        // element that is not an AsnIPAddressInfo makes the cast throw ClassCastException.
        for (java.util.Enumeration e = arg.elements(); e.hasMoreElements(); ) {
            this.addElement((AsnIPAddressInfo)e.nextElement());
        }
    }

/**
 * Serialize this instance
 *
 * @param enc the encoder to write to.
 */
    public void serialize(Encoder enc) 
        throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        
        // Each element writes its own SEQUENCE in Vector order, and deserialize restores that
        // order.
        for (java.util.Enumeration e = this.elements(); e.hasMoreElements(); ) {
            ((AsnIPAddressInfo)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

/**
 * Deserialize this instance
 *
 * @param dec the decoder to read from.
 */
    public void deserialize(Decoder dec) 
        throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Elements are read until the decoder reports the end of the SEQUENCE OF, so an empty
        // encoding adds nothing. Decoded elements are appended after any existing contents.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnIPAddressInfo tmp =  new AsnIPAddressInfo();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 * @param indent Prefix each row with this number of spaces.
 */
    public void print(java.io.PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (java.util.Enumeration e = this.elements(); e.hasMoreElements(); ) {
            // Commas go only between elements, and the last element is followed by a newline. An
            // empty list prints only the header line and the closing brace.
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent+2; ii++) os.print(' ');
            ((AsnIPAddressInfo)e.nextElement()).print(os, indent+2);
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }


/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 */
    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

/**
 * Returns a string representing this instance.
 *
 * @return A string representing this instance.
 */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
