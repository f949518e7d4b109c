/*
 * Ordered list of sub-operation records. It encodes as a sequence-of, decodes by appending records
 * until the decoder reports the sequence finished, and prints as a comma-separated block. It
 * extends Vector without a type parameter, so each method casts elements back to
 * AsnUpgradeSubOperationDef, and a foreign element fails with ClassCastException.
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

public class AsnUpgradeSubOperationLst extends Vector implements FStruct {
    public AsnUpgradeSubOperationLst () {
    }

    /**
     * Shallow copy: the new list holds the same record objects as arg, so changing a record
     * through one list shows in the other.
     */
    public AsnUpgradeSubOperationLst (AsnUpgradeSubOperationLst arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((AsnUpgradeSubOperationDef)e.nextElement());
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements())
            ((AsnUpgradeSubOperationDef)e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize (Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // finishedBy is checked before each read, so an empty encoded sequence adds no elements;
        // decoded records are appended after any already present.
        while(!dec.finishedBy(seq_of_nr)){
            AsnUpgradeSubOperationDef tmp;
            tmp = new AsnUpgradeSubOperationDef();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print (PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            if(!nonePrinted)
                os.println(',');
            nonePrinted = false;
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            ((AsnUpgradeSubOperationDef)e.nextElement()).print(os, indent + 2);
            // With three elements the output is the header, e1, comma-newline, e2, comma-newline,
            // e3, newline, then the closing brace. An empty list prints only the header line and
            // the brace.
            if(!e.hasMoreElements())
                os.println();
        }
        for(int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print (PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString(){
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
