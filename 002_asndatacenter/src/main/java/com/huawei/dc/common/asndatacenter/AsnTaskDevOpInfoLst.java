/*
 * Holds an ordered list of AsnTaskDevOpInfo entries in a Vector and converts it to and from the
 * encoder's sequence-of format. serialize writes the elements in Vector order, and deserialize
 * appends decoded entries in stream order. print lists them one level deeper, separated by commas.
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

public class AsnTaskDevOpInfoLst extends Vector implements FStruct {

    public AsnTaskDevOpInfoLst() {
    }

    /**
     * Adds the same element references as arg, so the two lists share their entries. Every element
     * must be an AsnTaskDevOpInfo, or the cast throws ClassCastException.
     */
    public AsnTaskDevOpInfoLst(AsnTaskDevOpInfoLst arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) {
            addElement((AsnTaskDevOpInfo)e.nextElement());
        }
    }

    /**
     * An empty vector writes only the opening and closing of the sequence-of.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        AsnTaskDevOpInfo tmp;
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            tmp = (AsnTaskDevOpInfo)e.nextElement();
            tmp.serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    /**
     * finishedBy serves as the loop test, and each pass decodes one entry until the sequence-of
     * ends. Entries are appended after any the vector already holds.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while(!dec.finishedBy(seq_of_nr)) {
            AsnTaskDevOpInfo tmp = new AsnTaskDevOpInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * Writes a comma before every element except the first, and a newline after the last. Example
     * with two entries at indent 0: the header line, the first entry at column 2 followed by a
     * comma, the second at column 2, then the closing brace at column 0.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        int ii;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            ((AsnTaskDevOpInfo)e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements())
                os.println();
        }
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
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
