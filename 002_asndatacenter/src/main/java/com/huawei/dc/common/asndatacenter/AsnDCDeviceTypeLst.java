/*
 * A growable list of device-type records that encodes and decodes as a SEQUENCE OF. Each element
 * encodes, decodes and prints itself inside the list's own framing. The list is a raw Vector, so
 * the element type is enforced only by the casts in each loop.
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

/**
 * Anything other than an AsnDCDeviceType added through the inherited Vector methods makes
 * serialize, print and the copy constructor throw ClassCastException.
 */
public class AsnDCDeviceTypeLst extends Vector implements FStruct {
    public AsnDCDeviceTypeLst() {}
    
    /**
     * Shallow copy: the new list holds the same element objects as arg, so changing an element
     * through one list shows in the other.
     */
    public AsnDCDeviceTypeLst(AsnDCDeviceTypeLst arg) {
        for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
            addElement((AsnDCDeviceType) e.nextElement());
        }
    }
    
    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_of_nr;
        
        seq_of_nr = enc.serializeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            ((AsnDCDeviceType) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }
    
    /**
     * Decodes elements until finishedBy reports the end of the SEQUENCE OF. Each element goes into
     * a new object and is appended after any existing contents, so calling this on a non-empty
     * list keeps the old elements in front.
     */
    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_of_nr;
        
        seq_of_nr = dec.deserializeSequenceOf();
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDCDeviceType tmp = new AsnDCDeviceType();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }
    
    /**
     * Puts a comma and line break between elements and a line break after the last one. For two
     * elements the output is the header, element one followed by a comma, element two, then the
     * closing brace. An empty list prints only the header line and the indented closing brace.
     */
    public void print(PrintStream os, int indent) {
        {
            boolean nonePrinted = true;
            
            os.println("{ -- SEQUENCE OF --");
            for (Enumeration e = elements(); e.hasMoreElements(); ) {
                if (!nonePrinted) {
                    os.println(',');
                }
                nonePrinted = false;
                for (int ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                ((AsnDCDeviceType) e.nextElement()).print(os, indent + 2);
                if (!e.hasMoreElements()) {
                    os.println();
                }
            }
            for (int ii = 0; ii < indent; ii++) {
                os.print(' ');
            }
            os.print('}');
        }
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
