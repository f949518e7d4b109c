/*
 * Keeps an ordered list of AsnFeasibilityBoardInfo records and encodes or decodes it as one
 * sequence-of. On the way out, serialize frames the elements between serializeSequenceOf and
 * finishedBy, and each record writes its own fields. On the way in, deserialize creates, fills and
 * appends one record per encoded entry. print nests each record's own print two spaces deeper, and
 * toString returns that output as a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFeasibilityBoardInfoList extends java.util.Vector implements FStruct
{
    public AsnFeasibilityBoardInfoList() {}
    /**
     * The copy shares the same record objects as arg rather than duplicating them, so changing a
     * record through either list shows in both.
     */
    public AsnFeasibilityBoardInfoList(AsnFeasibilityBoardInfoList arg)
    {
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
            addElement((AsnFeasibilityBoardInfo)e.nextElement());
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int    seq_of_nr = enc.serializeSequenceOf(); 
        java.util.Enumeration e = this.elements();
        while(e.hasMoreElements()) {
            ((AsnFeasibilityBoardInfo)e.nextElement())
                .serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int    seq_of_nr = dec.deserializeSequenceOf(); 
        while(!dec.finishedBy(seq_of_nr))
        {
            AsnFeasibilityBoardInfo tmp = new AsnFeasibilityBoardInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        // With two records at indent 0, the output is: the header line; two spaces and the first
        // record; a comma and newline; two spaces and the second record; a newline; then the
        // closing brace. An empty list prints only the header and the brace.
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = this.elements();
        while(e.hasMoreElements())
        {
            if(!nonePrinted) os.println(',');
            nonePrinted = false;
            { for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }
            ((AsnFeasibilityBoardInfo)e.nextElement()).print(os, indent + 2);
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
