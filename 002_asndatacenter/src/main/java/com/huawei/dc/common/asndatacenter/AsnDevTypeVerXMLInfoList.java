/*
 * Wraps a list of AsnDevTypeVerXMLInfo records for the encoder, framing them as one sequence-of
 * value whose elements each encode themselves. It also formats the list as indented text.
 * AsnDevTypeVerXMLListRsp holds one of these and calls serialize, deserialize and print on it in
 * place of a field value.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevTypeVerXMLInfoList extends java.util.Vector implements FStruct {

    public AsnDevTypeVerXMLInfoList() {
        super();
    }

    /**
     * Builds a new Vector with the same element references. A null arg throws NullPointerException
     * before any element is added.
     */
    public AsnDevTypeVerXMLInfoList
    (AsnDevTypeVerXMLInfoList arg) {
        super();
        java.util.Enumeration e = ((java.util.Vector) arg).elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDevTypeVerXMLInfo) e.nextElement());
        }

    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDevTypeVerXMLInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // The list is not cleared first, so calling deserialize on a non-empty list keeps the old
        // entries ahead of the decoded ones.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDevTypeVerXMLInfo tmp = new AsnDevTypeVerXMLInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            ((AsnDevTypeVerXMLInfo) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Prints through a PrintStream over a byte buffer using the platform default charset. Closing
     * the stream flushes it before the bytes become a string.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }

}
