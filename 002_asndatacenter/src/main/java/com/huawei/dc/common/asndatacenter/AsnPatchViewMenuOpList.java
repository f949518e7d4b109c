/*
 * Keeps an ordered list of AsnPatchTypeMenuDef entries and encodes it as a SEQUENCE OF. serialize
 * writes the entries in Vector order inside one sequence, which finishedBy closes using the number
 * its opening call returned. deserialize builds a fresh AsnPatchTypeMenuDef for each encoded entry
 * until the decoder reports that sequence closed. print and toString give an indented text view.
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

public class AsnPatchViewMenuOpList  extends Vector implements FStruct {
    public AsnPatchViewMenuOpList() {
    }

    /**
     * Creates AsnPatchViewMenuOpList and initializes it with given argument.
     *
     * @param arg AsnPatchViewMenuOpList to use as initializer
     */
    public AsnPatchViewMenuOpList(AsnPatchViewMenuOpList arg) {
        // Shares the entry objects with arg instead of copying them. A foreign element type throws
        // ClassCastException.
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((AsnPatchTypeMenuDef) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        // The returned number identifies this sequence to finishedBy, so nested entries cannot
        // close it early.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnPatchTypeMenuDef) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Each new entry is appended, so any entries already in the list stay ahead of the decoded
        // ones.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnPatchTypeMenuDef tmp = new AsnPatchTypeMenuDef();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                // Separators go before every entry except the first, so no trailing comma appears.
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            ((AsnPatchTypeMenuDef) e.nextElement()).print(os, indent + 2);
            // Ends the last entry's line so the brace below sits on its own line.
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
        // print uses indent 0, and the bytes are turned into text with the platform default
        // charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }
}
