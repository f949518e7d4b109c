/*
 * Holds a list of device records in a raw Vector and encodes it as a sequence-of whose elements
 * are all AsnDCDeviceInfo structures. Each element is cast to that type when it is encoded, copied
 * or printed.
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

public class AsnDCDeviceLst extends Vector implements FStruct{

    public AsnDCDeviceLst(){
    }

    /**
     * Adds the same element references as arg, so this is a shallow copy, and changing an element
     * changes it in both lists. An element of any other type raises a ClassCastException.
     */
    public AsnDCDeviceLst(AsnDCDeviceLst arg){
        Enumeration e = arg.elements();
        while(e.hasMoreElements()){
            addElement((AsnDCDeviceInfo)e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException{
        final int active_id = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements()){
            ((AsnDCDeviceInfo)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(active_id);
    }

    public void deserialize(Decoder dec) throws FStruException{
        // Each pass of the loop decodes one element until finishedBy reports that the sequence-of
        // has been fully read. New elements are appended after any already in the Vector, and an
        // empty input adds nothing.
        final int active_id = dec.deserializeSequenceOf();
        while(!dec.finishedBy(active_id)){
            AsnDCDeviceInfo tmp = new AsnDCDeviceInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * Puts a comma line before every element except the first, and a newline after the last. An
     * empty list prints the header and then the closing brace directly.
     */
    public void print(PrintStream os, int indent){
        boolean first_element = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while(e.hasMoreElements()){
            if(!first_element)
                os.println(',');
            first_element = false;
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            ((AsnDCDeviceInfo)e.nextElement()).print(os,indent + 2);
            if(!e.hasMoreElements())
                os.println();
        }
        for(int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os){
        this.print(os, 0);
    }

    public String toString(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
