/*
 * Ordered list of check items, stored in a raw Vector and encoded as a SEQUENCE OF whose elements
 * each encode themselves. Elements are cast to AsnUpgradeFeasCheckItemInfo, so any other element
 * type fails with ClassCastException in the copy constructor, serialize or print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnUpgradeFeasCheckItemInfoLst extends Vector  implements FStruct {

    public AsnUpgradeFeasCheckItemInfoLst () {}
    
    /**
     * Adds _SP's element references, not copies, so both lists share the same item objects.
     */
    public AsnUpgradeFeasCheckItemInfoLst (AsnUpgradeFeasCheckItemInfoLst _SP) {
        for (Enumeration e = _SP.elements (); e.hasMoreElements ();) {
            this.addElement ((AsnUpgradeFeasCheckItemInfo) e.nextElement ());
        }
    }
    
    public void serialize (Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf ();
        for (Enumeration e = this.elements (); e.hasMoreElements ();) {
            ((AsnUpgradeFeasCheckItemInfo) e.nextElement ()).serialize (enc);
        }
        enc.finishedBy (seq_of_nr);
    }
    
    public void deserialize (Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf ();
        // Each pass decodes one item and appends it until finishedBy reports the sequence handle
        // complete. Decoded items go after any items already in the list.
        while (!(dec.finishedBy (seq_of_nr))) {
            AsnUpgradeFeasCheckItemInfo tmp = new AsnUpgradeFeasCheckItemInfo ();
            tmp.deserialize (dec);
            this.addElement (tmp);
        }

    }
    
    public void print (PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println ("{ -- SEQUENCE OF --");
        for (Enumeration e = this.elements (); e.hasMoreElements ();) {
            // Writes a comma and line break before every item except the first, and a bare line
            // break after the last. For two items the output is header, item, comma, item,
            // newline, brace. An empty list prints just the header line and the indented brace.
            if (!nonePrinted) {
                os.println (',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
            ((AsnUpgradeFeasCheckItemInfo) e.nextElement ()).print (os, indent +2);
            if (!e.hasMoreElements ()) os.println ();
        }
        for (int ii = 0; ii < indent; ii++) os.print (' ');
        os.print ('}');
    }

    public void print (PrintStream os) {
        this.print (os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print (ps);
        ps.close();
        return baos.toString();
    }
}
