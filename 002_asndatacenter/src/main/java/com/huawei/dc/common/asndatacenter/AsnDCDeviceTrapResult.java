/*
 * Holds an error-code record plus two optional fields, and converts them to and from an encoded
 * SEQUENCE through the Encoder and Decoder. print and toString give a readable dump of the same
 * data. A null optional field means absent: serialize skips it, deserialize fills it only when its
 * tag is next in the stream, and print leaves its line out.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCDeviceTrapResult implements FStruct {
    /**
     * Created when the object is built, so deserialize can decode into it in place and print never
     * meets a null here.
     */
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Optional. When null, this field is neither written nor printed.
     */
    public byte[] strFailureReasonDetailInfo;
    public BigInteger iFailureReasonOpt;
    
    public AsnDCDeviceTrapResult()
    {
        strFailureReasonDetailInfo = null;
        iFailureReasonOpt = null;
    }
    /**
     * The byte array is copied into a new array, so later edits to one object's bytes do not reach
     * the other. The BigInteger is shared, which does no harm because BigInteger is immutable.
     */
    public AsnDCDeviceTrapResult(AsnDCDeviceTrapResult arg) {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        if (arg.strFailureReasonDetailInfo!= null) {
            strFailureReasonDetailInfo = new byte[arg.strFailureReasonDetailInfo.length];
            System.arraycopy(arg.strFailureReasonDetailInfo, 0, strFailureReasonDetailInfo, 0, arg.strFailureReasonDetailInfo.length);
        }
        if (arg.iFailureReasonOpt!= null) {
            iFailureReasonOpt = arg.iFailureReasonOpt;
        }
        
    }
    
    /**
     * The decoder reads fields by position, so the order is fixed: error info, then the octet
     * string, then the integer. All of them sit between serializeSequence and the finishedBy call
     * that closes the sequence with the marker it returned.
     */
    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        if (strFailureReasonDetailInfo != null) {
            enc.serializeOctetString(strFailureReasonDetailInfo);
        }
        if (iFailureReasonOpt != null) {
            enc.serializeInteger(iFailureReasonOpt);
        }
        enc.finishedBy(seq_nr);
    }
    
    /**
     * A field whose tag is not next keeps its current value. On a new object it stays null, but an
     * object reused across decodes can keep a value from an earlier message.
     */
    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = dec.deserializeSequence();
        oErrorInfo.deserialize(dec);
        
        // universal class: 4 = OCTET STRING, 2 = INTEGER
        if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
            strFailureReasonDetailInfo = dec.deserializeOctetString();
        }
        if (!dec.isNextOptional(Decoder.buildTag(0, 2))) {
            iFailureReasonOpt = dec.deserializeInteger();
        }
        dec.finishedBy(seq_nr);
    }
    
    /**
     * The opening brace is written wherever the caller's cursor is. Members are indented by indent
     * + 2 spaces and the closing brace by indent, so at indent 0 members start at column 2. No
     * newline follows the closing brace; the caller adds it.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        
        if (strFailureReasonDetailInfo != null) {
            
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("strFailureReasonDetailInfo = ");
            os.print(FStruFormat.convertToString(strFailureReasonDetailInfo));
            os.println(',');
        }
        
        if (iFailureReasonOpt != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iFailureReasonOpt = ");
            os.print(iFailureReasonOpt.toString());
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
    
    /**
     * Runs print at indent 0 into an in-memory buffer, then turns the bytes into a String with the
     * platform default charset.
     */
    public String toString() {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
