/*
 * Keeps an ordered list of AsnDCLoadBoardInfo entries and converts it to and from an ASN.1
 * SEQUENCE OF through the Encoder and Decoder. It can also render the list as indented text, which
 * toString returns as a String.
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

public class AsnDCLoadBoardList extends Vector implements FStruct {

    public AsnDCLoadBoardList() {
    }

    /**
     * Only element references are copied, so both lists share the same AsnDCLoadBoardInfo objects;
     * an element of any other type in arg throws ClassCastException.
     */
    public AsnDCLoadBoardList(AsnDCLoadBoardList arg) {
        final Enumeration items = arg.elements();
        while ( items.hasMoreElements() ) {
            this.addElement((AsnDCLoadBoardInfo) items.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        // The id returned here must be handed back to finishedBy after the last element, so that
        // the encoder closes this sequence and not another one.
        int seq_of_nr = enc.serializeSequenceOf();
        final Enumeration items = elements();
        while ( items.hasMoreElements() ) {
            ((AsnDCLoadBoardInfo) items.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Decoded items are appended after whatever the list already holds, so only a fresh list
        // ends up holding exactly the decoded items.
        while ( !dec.finishedBy(seq_of_nr) ) {
            AsnDCLoadBoardInfo tmp = new AsnDCLoadBoardInfo();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    /**
     * With indent 0 and two elements the output is "{ -- SEQUENCE OF --", "  e1,", "  e2", "}". An
     * empty list prints only the header line and "}", and no newline follows the brace.
     */
    public void print(PrintStream os,int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        final Enumeration items = elements();
        while ( items.hasMoreElements() ) {
            if ( !nonePrinted ) {
                os.println(',');
            }
            nonePrinted = false;
            for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
            ((AsnDCLoadBoardInfo) items.nextElement()).print(os,indent + 2);
            if( ! items.hasMoreElements() ) os.println();
        }
        for ( int ii = 0; ii < indent; ii++ ) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        this.print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
