/*
 * A Vector of per-device-type property records that encodes as a SEQUENCE OF, with each element
 * serialized in list order. It decodes by appending elements until the decoder reports the end of
 * the sequence.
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

public class AsnDCPolicyPropertiesForDevTypeLst extends Vector implements FStruct {


    public AsnDCPolicyPropertiesForDevTypeLst() {
    }

    /**
     * Copies references, not records: the new list holds the same element objects as arg, so
     * editing an element through one list shows in the other.
     */
    public AsnDCPolicyPropertiesForDevTypeLst(AsnDCPolicyPropertiesForDevTypeLst arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((AsnDCPolicyPropertiesForDevType) e.nextElement());
        }
    }


    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDCPolicyPropertiesForDevType) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // finishedBy serves as the loop test, and each pass decodes one element, so an empty
        // SEQUENCE OF leaves the list unchanged. Elements are appended to any already present.
        while (dec.finishedBy(seq_of_nr) == false) {
            AsnDCPolicyPropertiesForDevType tmp = new AsnDCPolicyPropertiesForDevType();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * Separates elements with a comma and a newline and ends the last with a plain newline; an
     * empty list prints just the header line and the closing brace.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (nonePrinted == false) os.println(',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            ((AsnDCPolicyPropertiesForDevType) e.nextElement()).print(os, indent + 2);
            if (e.hasMoreElements() == false) os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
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
