/*
 * Holds an ordered list of AsnTaskDevResult entries in a Vector and converts it to and from the
 * encoder's sequence-of format. serialize writes elements in Vector order, and deserialize appends
 * decoded entries in stream order. print lists them one level deeper, separated by commas.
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

public class AsnTaskDevResultLst extends Vector implements FStruct {

    public AsnTaskDevResultLst() {
    }

    /**
     * Adds arg's element references rather than copies, so both lists share the same entries. A
     * non-AsnTaskDevResult element makes the cast throw ClassCastException.
     */
    public AsnTaskDevResultLst(AsnTaskDevResultLst arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) {
            addElement((AsnTaskDevResult)e.nextElement());
        }
    }

    /**
     * With no elements, only the opening and closing of the sequence-of are written.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        AsnTaskDevResult tmp;
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            tmp = (AsnTaskDevResult)e.nextElement();
            tmp.serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    /**
     * The boolean from finishedBy ends the loop, and each pass decodes one entry. Decoded entries
     * go after any already in the vector rather than replacing them.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while(!dec.finishedBy(seq_of_nr)) {
            AsnTaskDevResult tmp = new AsnTaskDevResult();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * A comma precedes every element but the first, and a newline follows the last. For an empty
     * list, the header line is followed directly by the closing brace at column indent.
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
            ((AsnTaskDevResult)e.nextElement()).print(os, indent + 2);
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
