/*
 * Keeps an ordered list of AsnDCMultiGrpError entries in a Vector and encodes it as a sequence-of.
 * serialize writes each element in list order between the opening call and finishedBy. deserialize
 * appends decoded elements until finishedBy on the decoder returns true. print shows each entry
 * two spaces deeper, separated by commas.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMultiGrpErrorList class represents the type AsnDCMultiGrpErrorList.
 * The type is a SEQUENCE OF the type AsnDCMultiGrpError.
 */
public class AsnDCMultiGrpErrorList extends Vector implements FStruct {
    public AsnDCMultiGrpErrorList() {
    }

    /**
     * Only the list is new: each AsnDCMultiGrpError, including its byte array, is shared with arg.
     * Use the element copy constructor to get independent entries.
     */
    public AsnDCMultiGrpErrorList(AsnDCMultiGrpErrorList arg) {
        for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
            this.addElement((AsnDCMultiGrpError) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDCMultiGrpError) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // The end check comes before each decode, so when finishedBy reports true at once no
        // element is created.
        while (! dec.finishedBy(seq_of_nr)) {
            AsnDCMultiGrpError tmp = new AsnDCMultiGrpError();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    public void print(java.io.PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            // nonePrinted suppresses the separator before the first element. Each later element
            // puts a comma and a newline after the previous one, and only the last element gets a
            // bare newline.
            if (! nonePrinted) {
                os.println(',');
            }

            nonePrinted = false;
            for (int ii = 0; ii < indent+2; ii++) {
                os.print(' ');
            }

            ((AsnDCMultiGrpError) e.nextElement()).print(os,indent+2);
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
