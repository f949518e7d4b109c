/*
 * Holds an ordered list of AsnDCMxUWithOLT records and converts it to and from an encoder or
 * decoder as a sequence-of structure, with each element encoding and decoding itself.
 * Serialization opens the sequence, writes the elements in Vector order, then closes the sequence
 * using the id that the opening call returned. Decoding appends new elements until the decoder
 * reports the sequence finished. The print methods produce an indented text form, which toString
 * captures as a String.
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

public class AsnDCMxUWithOLTList extends Vector  implements FStruct
{
    public AsnDCMxUWithOLTList() {}

    /**
     * The copy holds the same element objects as arg, not copies of them, so changing an element
     * through either list affects both; a non-AsnDCMxUWithOLT element makes the cast throw
     * ClassCastException.
     */
    public AsnDCMxUWithOLTList (AsnDCMxUWithOLTList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDCMxUWithOLT) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The returned id must go back to finishedBy so that the encoder closes this sequence
        // rather than an enclosing one.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            ((AsnDCMxUWithOLT) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Decoded elements are appended after any that are already present, because the list is
        // not cleared first.
        while(!dec.finishedBy(seq_of_nr)) {
            AsnDCMxUWithOLT tmp = new AsnDCMxUWithOLT();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        // Puts a comma and newline between elements but none before the first; for two elements at
        // indent 0 the output is the header line, each element indented by two spaces and joined
        // by ",", then "}" at column 0.
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            {
                int ii;
                for (ii = 0; ii < indent + 2; ii ++)
                    os.print(' ');
            }
            ((AsnDCMxUWithOLT) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) {
                os.println();
            }
        }
        {
            int ii;
            for (ii = 0; ii < indent; ii ++) {
                os.print(' ');
            }
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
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
