/*
 * Holds an ordered list of AsnOtherOperationDef entries in a Vector and converts it to and from
 * the encoder's sequence-of format. serialize writes elements in Vector order, and deserialize
 * appends decoded entries in stream order. print lists them one indent level deeper, separated by
 * commas.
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

public class AsnTaskFeatureConfigList extends Vector implements FStruct {

    public AsnTaskFeatureConfigList() {
    }

    /**
     * Copies only the element references from arg, so both lists hold the same entries. Any
     * element that is not an AsnOtherOperationDef makes the cast throw ClassCastException.
     */
    public AsnTaskFeatureConfigList(AsnTaskFeatureConfigList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) {
            addElement((AsnOtherOperationDef)e.nextElement());
        }
    }

    /**
     * An empty vector produces just the opening and closing of the sequence-of.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        AsnOtherOperationDef tmp;
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            tmp = (AsnOtherOperationDef)e.nextElement();
            tmp.serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    /**
     * finishedBy doubles as the loop condition, and each pass decodes one entry until the
     * sequence-of is exhausted. Entries are added after whatever the vector already contains.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while(!dec.finishedBy(seq_of_nr)) {
            AsnOtherOperationDef tmp = new AsnOtherOperationDef();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * Puts a comma before each element after the first and a newline after the last. Example with
     * one entry at indent 2: the header, the entry at column 4 with no comma, then the closing
     * brace at column 2.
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
            ((AsnOtherOperationDef)e.nextElement()).print(os, indent + 2);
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
