/*
 * Describes a device type as a SEQUENCE of seven required members followed by two optional ones,
 * and encodes and decodes it with the Encoder and Decoder. The two enumerated members are objects
 * that encode themselves, so serialize, deserialize and print hand them the same encoder, decoder
 * or stream. The trailing two fields are the only ones that may be null. Every other field must be
 * set before serialize, print or the copy constructor is used.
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

public class AsnDCDeviceType implements FStruct {
    /**
     * Required, like iDevVersionId and iType. print calls toString on it, so a null here throws
     * NullPointerException.
     */
    public BigInteger iDevTypeId;
    public byte[] strDevTypeName;
    public BigInteger iDevVersionId;
    public byte[] strDevVersionName;
    /**
     * Both enum members are created here so deserialize can decode into the existing objects
     * instead of replacing them.
     */
    public AsnDcDevDomainEnum enDeviceDomain = new AsnDcDevDomainEnum();
    public AsnDCIsSnmpEnum enSnmpType = new AsnDCIsSnmpEnum();
    public BigInteger iType;
    /**
     * Optional, like iCreateAuto. Null means the field is left out of the encoding and the dump.
     */
    public byte[] strDevSeries;
    public BigInteger iCreateAuto;
    
    public AsnDCDeviceType()
    {
        strDevSeries = null;
        iCreateAuto = null;
    }
    /**
     * strDevTypeName and strDevVersionName are read without null checks, so both must be non-null
     * or this constructor throws NullPointerException. Byte arrays are copied into new arrays,
     * BigIntegers are shared because they are immutable, and the enums go through their own copy
     * constructors.
     */
    public AsnDCDeviceType(AsnDCDeviceType arg) {
        iDevTypeId = arg.iDevTypeId;
        strDevTypeName = new byte[arg.strDevTypeName.length];
        System.arraycopy(arg.strDevTypeName, 0, strDevTypeName, 0, arg.strDevTypeName.length);
        iDevVersionId = arg.iDevVersionId;
        strDevVersionName = new byte[arg.strDevVersionName.length];
        System.arraycopy(arg.strDevVersionName, 0, strDevVersionName, 0, arg.strDevVersionName.length);
        enDeviceDomain = new AsnDcDevDomainEnum(arg.enDeviceDomain);
        enSnmpType = new AsnDCIsSnmpEnum(arg.enSnmpType);
        iType = arg.iType;
        if (arg.strDevSeries!= null) {
            strDevSeries = new byte[arg.strDevSeries.length];
            System.arraycopy(arg.strDevSeries, 0, strDevSeries, 0, arg.strDevSeries.length);
        }
        if (arg.iCreateAuto!= null) {
            iCreateAuto = arg.iCreateAuto;
        }
        
    }
    
    /**
     * Writes the nine members in declaration order, which is the order deserialize reads them
     * back. Only the last two may be skipped, so a reader can tell a missing optional from the
     * next required field.
     */
    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevTypeId);
        enc.serializeOctetString(strDevTypeName);
        enc.serializeInteger(iDevVersionId);
        enc.serializeOctetString(strDevVersionName);
        enDeviceDomain.serialize(enc);
        enSnmpType.serialize(enc);
        enc.serializeInteger(iType);
        if (strDevSeries != null) {
            enc.serializeOctetString(strDevSeries);
        }
        if (iCreateAuto != null) {
            enc.serializeInteger(iCreateAuto);
        }
        enc.finishedBy(seq_nr);
    }
    
    /**
     * The required members are read by position with no tag test. Only the two trailing optionals
     * are probed by universal tag. An optional the stream leaves out keeps its current value,
     * which is null on a new object.
     */
    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = dec.deserializeSequence();
        iDevTypeId = dec.deserializeInteger();
        strDevTypeName = dec.deserializeOctetString();
        iDevVersionId = dec.deserializeInteger();
        strDevVersionName = dec.deserializeOctetString();
        enDeviceDomain.deserialize(dec);
        enSnmpType.deserialize(dec);
        iType = dec.deserializeInteger();
        // universal class: 4 = OCTET STRING, 2 = INTEGER
        if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
            strDevSeries = dec.deserializeOctetString();
        }
        if (!dec.isNextOptional(Decoder.buildTag(0, 2))) {
            iCreateAuto = dec.deserializeInteger();
        }
        dec.finishedBy(seq_nr);
    }
    
    /**
     * Uses the same layout as the other SEQUENCE types: members at indent + 2 and the closing
     * brace at indent. Byte arrays are shown through FStruFormat.convertToString and BigIntegers
     * through toString, so the three required integers must be non-null.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDevTypeId = ");
        os.print(iDevTypeId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strDevTypeName = ");
        os.print(FStruFormat.convertToString(strDevTypeName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDevVersionId = ");
        os.print(iDevVersionId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strDevVersionName = ");
        os.print(FStruFormat.convertToString(strDevVersionName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("enDeviceDomain = ");
        enDeviceDomain.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("enSnmpType = ");
        enSnmpType.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iType = ");
        os.print(iType.toString());
        os.println(',');
        
        if (strDevSeries != null) {
            
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("strDevSeries = ");
            os.print(FStruFormat.convertToString(strDevSeries));
            os.println(',');
        }
        
        if (iCreateAuto != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iCreateAuto = ");
            os.print(iCreateAuto.toString());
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
     * Captures print at indent 0 in memory and decodes it with the platform default charset.
     */
    public String toString() {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
