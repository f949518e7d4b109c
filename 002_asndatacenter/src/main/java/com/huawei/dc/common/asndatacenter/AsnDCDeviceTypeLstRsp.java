/*
 * A response that pairs an error-code record with an optional list of device types, encoded as a
 * SEQUENCE. A null list means none was sent. serialize omits it, deserialize builds it only when a
 * SEQUENCE tag follows the error info, and print skips its line.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDeviceTypeLstRsp implements FStruct {
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Optional. Null means the list is absent, which is different from an empty list that is still
     * encoded.
     */
    public AsnDCDeviceTypeLst oDeviceTypeLst;
    
    public AsnDCDeviceTypeLstRsp()
    {
        oDeviceTypeLst = null;
    }
    /**
     * The list is copied through its copy constructor. That gives a new Vector, but the
     * device-type elements inside it are shared with arg.
     */
    public AsnDCDeviceTypeLstRsp(AsnDCDeviceTypeLstRsp arg) {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        if (arg.oDeviceTypeLst!= null) {
            oDeviceTypeLst = new AsnDCDeviceTypeLst(arg.oDeviceTypeLst);
        }
        
    }
    
    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        if (oDeviceTypeLst != null) {
            oDeviceTypeLst.serialize(enc);
        }
        enc.finishedBy(seq_nr);
    }
    
    /**
     * When the SEQUENCE tag is not next, the list is left untouched, so on a reused object an
     * earlier list survives. A new list is created before decoding because the list's deserialize
     * appends to whatever it already holds.
     */
    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = dec.deserializeSequence();
        oErrorInfo.deserialize(dec);
        // universal class: 16 = SEQUENCE
        if (! dec.isNextOptional(Decoder.buildTag(0, 16))) {
            oDeviceTypeLst = new AsnDCDeviceTypeLst();
            oDeviceTypeLst.deserialize(dec);
        }
        dec.finishedBy(seq_nr);
    }
    
    /**
     * The error info line always ends with a comma. The list line follows at indent + 2 only when
     * the list is present.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        
        if (oDeviceTypeLst != null) {
            
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oDeviceTypeLst = ");
            oDeviceTypeLst.print(os, indent + 2);
            os.println();
        }
        
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }
    
    public void print(PrintStream os) {
        print(os, 0);
    }
    
    public String toString() {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
