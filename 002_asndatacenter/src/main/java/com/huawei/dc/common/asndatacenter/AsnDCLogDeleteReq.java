/*
 * Carries a start row number, an end row number and a client id as a fixed ASN.1 SEQUENCE with no
 * optional parts. It converts these to and from the Encoder and Decoder format and renders them as
 * indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCLogDeleteReq implements FStruct {

    public BigInteger iStartRowNumber;

    public BigInteger iEndRowNumber;

    public BigInteger iClientId;

    public AsnDCLogDeleteReq() {
    }

    /**
     * Sharing the references gives an independent copy in effect, because BigInteger values cannot
     * change.
     */
    public AsnDCLogDeleteReq(AsnDCLogDeleteReq arg) {
        iStartRowNumber = arg.iStartRowNumber;
        iEndRowNumber = arg.iEndRowNumber;
        iClientId = arg.iClientId;
    }

    /**
     * All three integers are required. They are written in this order, and deserialize reads them
     * back in the same order, so reordering only one side pairs values with the wrong fields.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iStartRowNumber);
        enc.serializeInteger(iEndRowNumber);
        enc.serializeInteger(iClientId);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iStartRowNumber = dec.deserializeInteger();
        iEndRowNumber = dec.deserializeInteger();
        iClientId = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * print throws NullPointerException if any of the three values is null. With indent 0 and
     * values 1, 5 and 7 the output is "{ -- SEQUENCE --", "  iStartRowNumber = 1,", "
     * iEndRowNumber = 5,", "  iClientId = 7", "}", with a comma after every line except the last
     * field.
     */
    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("iStartRowNumber = ");
        os.print(iStartRowNumber.toString());
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("iEndRowNumber = ");
        os.print(iEndRowNumber.toString());
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("iClientId = ");
        os.print(iClientId.toString());
        os.println();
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
