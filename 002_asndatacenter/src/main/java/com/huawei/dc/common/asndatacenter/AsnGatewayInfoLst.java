/*
 * Stores a list of AsnGatewayInfo entries and converts it to and from a sequence-of. The list only
 * frames the elements; each gateway encodes or decodes its own fields. deserialize keeps creating
 * and appending gateways until the decoder signals the end. print nests each entry two spaces
 * deeper, and toString captures the printed form.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGatewayInfoLst extends java.util.Vector implements FStruct
{
    public AsnGatewayInfoLst() {}
    /**
     * The copy holds the same AsnGatewayInfo objects as arg, so editing one gateway affects both
     * lists.
     */
    public AsnGatewayInfoLst(AsnGatewayInfoLst arg)
    {
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
            addElement((AsnGatewayInfo)e.nextElement());
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int    seq_of_nr = enc.serializeSequenceOf(); 
        java.util.Enumeration e = this.elements();
        while(e.hasMoreElements()) {
            ((AsnGatewayInfo)e.nextElement())
                .serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // Entries are appended to the existing contents; an encoded list with no elements leaves
        // this list unchanged.
        int    seq_of_nr = dec.deserializeSequenceOf(); 
        while(!dec.finishedBy(seq_of_nr))
        {
            AsnGatewayInfo tmp = new AsnGatewayInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = this.elements();
        while(e.hasMoreElements())
        {
            // With three gateways, commas are printed before the second and third entries, and the
            // final newline comes only after the third.
            if(!nonePrinted) os.println(',');
            nonePrinted = false;
            { for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }
            ((AsnGatewayInfo)e.nextElement()).print(os, indent + 2);
            if(!e.hasMoreElements())
                os.println();
        }
        { for(int ii = 0; ii < (indent); ii++) os.print(' '); }

        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();

        return baos.toString();
    }
}
