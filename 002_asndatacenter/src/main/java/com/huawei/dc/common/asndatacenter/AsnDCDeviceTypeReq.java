/*
 * A request carrying two required integers, encoded as a SEQUENCE in field order. It has no
 * optional members, so both fields must be set before serialize or print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDeviceTypeReq implements FStruct {
    /**
     * Both fields are required. print calls toString on each, so a null throws
     * NullPointerException.
     */
    public BigInteger iDeviceTypeId;
    public BigInteger iDeviceVersionId;
    
    public AsnDCDeviceTypeReq() {}
    public AsnDCDeviceTypeReq(AsnDCDeviceTypeReq arg) {
        iDeviceTypeId = arg.iDeviceTypeId;
        iDeviceVersionId = arg.iDeviceVersionId;
    }
    
    /**
     * The type id is written before the version id, and deserialize reads them back in the same
     * order with no tag test.
     */
    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceTypeId);
        enc.serializeInteger(iDeviceVersionId);
        enc.finishedBy(seq_nr);
    }
    
    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = dec.deserializeSequence();
        iDeviceTypeId = dec.deserializeInteger();
        iDeviceVersionId = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }
    
    /**
     * Same layout as the other SEQUENCE types, with a comma after the first member and a plain
     * line break after the second.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDeviceTypeId = ");
        os.print(iDeviceTypeId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDeviceVersionId = ");
        os.print(iDeviceVersionId.toString());
        os.println();
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }
    
    public void print(PrintStream os) {
        print(os, 0);
    }
    
    /**
     * Renders print at indent 0 into a buffer and decodes it with the platform default charset.
     */
    public String toString() {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
