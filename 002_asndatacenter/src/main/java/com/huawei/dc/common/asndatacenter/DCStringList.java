/*
 * List of raw byte-array strings that encodes each element as an octet string inside one
 * sequence-of and decodes octet strings until the decoder closes that sequence. Unlike the record
 * lists it stores the byte arrays themselves, so print converts each one to text with the format
 * helper.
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
import net.commustru.util.FStruFormat;

public class DCStringList extends Vector implements FStruct {
    public DCStringList () {
    }

    /**
     * The copy holds the same byte-array references as arg, so writing into an array through one
     * list changes it in the other.
     */
    public DCStringList (DCStringList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((byte [])e.nextElement());
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements())
            enc.serializeOctetString((byte [])e.nextElement());
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize (Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while(!dec.finishedBy(seq_of_nr)){
            byte [] tmp;
            tmp = dec.deserializeOctetString();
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
            os.print(FStruFormat.convertToString((byte [])e.nextElement()));
            // The last element gets a newline with no comma, and an empty list prints just the
            // header and the brace.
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
