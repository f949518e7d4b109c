/*
 * Holds an ordered list of AsnFTPConfigItem objects and encodes, decodes and prints it as a
 * SEQUENCE OF through the Encoder or Decoder it is handed. Elements sit untyped in the inherited
 * Vector, so every read casts to AsnFTPConfigItem, and an element of any other type would throw
 * ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

public class AsnFTPConfigItemLst extends Vector implements net.commustru.fstru.FStruct {

    public AsnFTPConfigItemLst() {
        super();
    }

    /**
     * Copies the element references, not the items, so both lists share the same AsnFTPConfigItem
     * objects.
     */
    public AsnFTPConfigItemLst(AsnFTPConfigItemLst arg) {
        super();
        for (Enumeration e = arg.elements(); e.hasMoreElements();) {
            addElement((AsnFTPConfigItem) e.nextElement());
        }
    }

    public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException {
        // The id returned here must be passed to finishedBy after the last item is written, to
        // close this sequence.
        int seq_of_nr = enc.serializeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements();) {
            ((AsnFTPConfigItem) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    /**
     * Decoded items are appended after any elements already in the list; the list is not cleared
     * first.
     */
    public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Reads items until the decoder reports the end of the sequence opened above; an empty
        // sequence adds nothing.
        while (! dec.finishedBy(seq_of_nr)) {
            AsnFTPConfigItem tmp = new AsnFTPConfigItem();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements();) {
            // With two items at indent 0, the output is the header line, then two item lines
            // indented by two spaces and separated by a comma, then "}" on its own line. An empty
            // list prints only the header and "}".
            if (! nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            };
            ((AsnFTPConfigItem) e.nextElement()).print(os, indent + 2);
            if (! e.hasMoreElements()) {
                os.println();
            }
        }
        for (ii = 0; ii < indent; ii++) {
            os.print(' ');
        };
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
