/*
 * Describes a device's version as three required members and two optional octet strings, encoded
 * as a SEQUENCE. Unlike the other optional fields in this package, each optional here sits inside
 * its own explicit tag wrapper. The wrapper uses tag number 0 for strPatchVersion and 1 for
 * strBoard, so both can be octet strings and still be told apart. serialize and deserialize must
 * open and close each wrapper in matching order inside the outer sequence.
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

public class AsnDCDeviceVersion implements FStruct {
    /**
     * Required, like strVersion and iSupportDelayReboot. The copy constructor reads strVersion
     * without a null check, and print calls toString on both integers.
     */
    public BigInteger iDeviceId;
    public byte[] strVersion;
    public BigInteger iSupportDelayReboot;
    /**
     * Optional, like strBoard. Null means the field and its explicit wrapper are both left out.
     */
    public byte[] strPatchVersion;
    public byte[] strBoard;
    
    public AsnDCDeviceVersion()
    {
        strPatchVersion = null;
        strBoard = null;
    }
    /**
     * strVersion must be non-null. Byte arrays are copied into new arrays, and BigIntegers are
     * shared because they are immutable.
     */
    public AsnDCDeviceVersion(AsnDCDeviceVersion arg) {
        iDeviceId = arg.iDeviceId;
        strVersion = new byte[arg.strVersion.length];
        System.arraycopy(arg.strVersion, 0, strVersion, 0, arg.strVersion.length);
        iSupportDelayReboot = arg.iSupportDelayReboot;
        if (arg.strPatchVersion!= null) {
            strPatchVersion = new byte[arg.strPatchVersion.length];
            System.arraycopy(arg.strPatchVersion, 0, strPatchVersion, 0, arg.strPatchVersion.length);
        }
        if (arg.strBoard!= null) {
            strBoard = new byte[arg.strBoard.length];
            System.arraycopy(arg.strBoard, 0, strBoard, 0, arg.strBoard.length);
        }
        
    }
    
    /**
     * Each optional opens an explicit wrapper, writes its octet string inside, and closes the
     * wrapper with its own marker before the next field. Closing the outer sequence first, or
     * leaving a wrapper open, would nest the data wrongly.
     */
    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceId);
        enc.serializeOctetString(strVersion);
        enc.serializeInteger(iSupportDelayReboot);
        // optional fields carry explicit context-specific tags [0] and [1]
        if (strPatchVersion != null) {
            int ex_id_strPatchVersion1 = enc.serializeExplicit(Encoder.buildTag(
                2,
                0));
            enc.serializeOctetString(strPatchVersion);
            enc.finishedBy(ex_id_strPatchVersion1);
        }
        if (strBoard != null) {
            int ex_id_strBoard1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strBoard);
            enc.finishedBy(ex_id_strBoard1);
        }
        enc.finishedBy(seq_nr);
    }
    
    /**
     * The two optionals are probed by their explicit tags rather than by the octet-string tag,
     * because both carry the same inner type. deserializeExplicit returns a marker that finishedBy
     * uses to close that wrapper before the next probe.
     */
    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr;
        
        seq_nr = dec.deserializeSequence();
        iDeviceId = dec.deserializeInteger();
        strVersion = dec.deserializeOctetString();
        iSupportDelayReboot = dec.deserializeInteger();
        
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_strPatchVersion1 = dec.deserializeExplicit(Decoder.buildTag(2,
                0));
            strPatchVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPatchVersion1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_strBoard1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            strBoard = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strBoard1);
        }
        dec.finishedBy(seq_nr);
    }
    
    /**
     * Both optional lines appear only when set. strPatchVersion's line ends with a comma and
     * strBoard's with a plain line break, and members are indented by indent + 2.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDeviceId = ");
        os.print(iDeviceId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strVersion = ");
        os.print(FStruFormat.convertToString(strVersion));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iSupportDelayReboot = ");
        os.print(iSupportDelayReboot.toString());
        os.println(',');
        
        if (strPatchVersion != null) {
            
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("strPatchVersion = ");
            os.print(FStruFormat.convertToString(strPatchVersion));
            os.println(',');
        }
        
        if (strBoard != null) {
            
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("strBoard = ");
            os.print(FStruFormat.convertToString(strBoard));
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
