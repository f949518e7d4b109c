/*
 * Holds an ordered list of AsnDCMxuUpgradePolicyInfoReq records and converts it to and from an
 * encoder or decoder as a sequence-of structure, with each element encoding and decoding itself.
 * serialize opens the sequence, writes the elements in Vector order and closes it with the id the
 * opening call returned. deserialize keeps appending newly decoded requests until the decoder
 * reports the sequence finished. print produces an indented text form, which toString captures.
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

public class AsnDCMxuUpgradePolicyInfoReqLst extends Vector  implements FStruct
{
    public AsnDCMxuUpgradePolicyInfoReqLst() {}

    /**
     * The new list refers to the same request objects as arg rather than copying them; any element
     * that is not an AsnDCMxuUpgradePolicyInfoReq makes the cast throw ClassCastException.
     */
    public AsnDCMxuUpgradePolicyInfoReqLst (AsnDCMxuUpgradePolicyInfoReqLst arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDCMxuUpgradePolicyInfoReq) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The id must be passed back to finishedBy so that the encoder closes this sequence; an
        // empty list still writes an opened and closed sequence.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            ((AsnDCMxuUpgradePolicyInfoReq) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // finishedBy is checked before each element, so an empty encoded sequence adds nothing,
        // and decoded elements go after any that already exist.
        while(!dec.finishedBy(seq_of_nr)) {
            AsnDCMxuUpgradePolicyInfoReq tmp = new AsnDCMxuUpgradePolicyInfoReq();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        // Starts true so no comma comes before the first element; for two elements at indent 4,
        // each element starts at column 6, a comma ends the first one, and the closing brace sits
        // at column 4.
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
            ((AsnDCMxuUpgradePolicyInfoReq) e.nextElement()).print(os, indent + 2);
            // Only the final element is followed by a newline, which puts the closing brace on its
            // own line.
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
