/*
 * Holds an ordered list of AsnDCMxuUpgradePolicyInfo records and converts it to and from an
 * encoder or decoder as a sequence-of structure, with each element encoding and decoding itself.
 * serialize opens the sequence, writes the elements in Vector order and closes the sequence with
 * the id the opening call returned. deserialize keeps appending freshly decoded records until the
 * decoder reports the sequence finished. print produces an indented text form, and toString
 * captures it.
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

public class AsnDCMxuUpgradePolicyInfoLst extends Vector  implements FStruct
{
    public AsnDCMxuUpgradePolicyInfoLst() {}

    /**
     * Only the references are copied, so both lists share the same AsnDCMxuUpgradePolicyInfo
     * objects; an element of any other type makes the cast throw ClassCastException.
     */
    public AsnDCMxuUpgradePolicyInfoLst (AsnDCMxuUpgradePolicyInfoLst arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDCMxuUpgradePolicyInfo) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // This id pairs with the finishedBy call after the loop; an empty list still produces an
        // opened and closed sequence.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            ((AsnDCMxuUpgradePolicyInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // New records are added after existing ones, so deserializing into a non-empty list keeps
        // the old entries in front.
        while(!dec.finishedBy(seq_of_nr)) {
            AsnDCMxuUpgradePolicyInfo tmp = new AsnDCMxuUpgradePolicyInfo();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        // Makes sure the separating comma comes only before the second and later elements. For an
        // empty list the output is just the header line followed by the closing brace at the
        // caller's indent.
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
            ((AsnDCMxuUpgradePolicyInfo) e.nextElement()).print(os, indent + 2);
            // Only the last element gets a newline, so the closing brace starts on a line of its
            // own.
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
