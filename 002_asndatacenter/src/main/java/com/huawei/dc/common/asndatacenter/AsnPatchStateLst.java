/*
 * Keeps an ordered list of AsnPatchStateDef records and encodes it as a SEQUENCE OF. Each record
 * is itself a SEQUENCE of an id and an item list. serialize and deserialize walk the entries in
 * list order inside one sequence, closed with finishedBy and the number its opening call returned.
 * print nests each record's own output two spaces deeper.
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

public class AsnPatchStateLst extends Vector  implements FStruct {

    public AsnPatchStateLst() {
    }

    /**
     * Creates AsnPatchStateLst and initializes it with given argument.
     *
     * @param arg AsnPatchStateLst to use as initializer
     */
    public AsnPatchStateLst(AsnPatchStateLst arg) {
        // The new list holds the same AsnPatchStateDef objects as arg; a change made to a record
        // through one list shows in the other.
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((AsnPatchStateDef) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        // Entries are encoded in Vector order, which is the order deserialize later appends them.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnPatchStateDef) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Loops until the decoder says the sequence is finished, so zero entries leaves the list
        // unchanged. Entries are appended after any already present.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnPatchStateDef tmp = new AsnPatchStateDef();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        // The header always prints, even when there are no entries.
        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            ((AsnPatchStateDef) e.nextElement()).print(os, indent + 2);
            // A newline follows only the last entry, so the closing brace starts its own line. An
            // empty list prints just the header line and '}'.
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }

}
