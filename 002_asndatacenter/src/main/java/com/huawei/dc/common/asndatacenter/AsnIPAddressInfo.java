package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnIPAddressInfo
 */

public class AsnIPAddressInfo implements FStruct{

    public byte [] strServerIP;
    public byte [] strNeSegementIP;
    public byte [] strNatIP;
    public BigInteger iProperty;
    public boolean bisMasterServer;
/**
 * Default constructor
 */
    public AsnIPAddressInfo() {
    }

/**
 * Copy constructor
 *
 * @param arg the instance to copy from
 */
    public AsnIPAddressInfo(AsnIPAddressInfo arg) {
        // Every array in arg must be non-null, since none of these fields is optional. iProperty
        // is shared because BigInteger is immutable.
        this.strServerIP = new byte[arg.strServerIP.length];
        System.arraycopy(arg.strServerIP, 0, this.strServerIP, 0, arg.strServerIP.length);
        this.strNeSegementIP = new byte[arg.strNeSegementIP.length];
        System.arraycopy(arg.strNeSegementIP, 0, this.strNeSegementIP, 0, arg.strNeSegementIP.length);
        this.strNatIP = new byte[arg.strNatIP.length];
        System.arraycopy(arg.strNatIP, 0, this.strNatIP, 0, arg.strNatIP.length);
        this.iProperty = arg.iProperty;
        this.bisMasterServer = arg.bisMasterServer;
    }

/**
 * Serialize this instance
 *
 * @param enc the encoder to write to.
 */
    public void serialize(Encoder enc) 
        throws FStruException {
        // All five fields are mandatory and untagged, so each one is identified only by its
        // position. This order must stay identical to deserialize.
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strServerIP);
        enc.serializeOctetString(strNeSegementIP);
        enc.serializeOctetString(strNatIP);
        enc.serializeInteger(iProperty);
        enc.serializeBoolean(bisMasterServer);
        enc.finishedBy(seq_nr);
    }

/**
 * Deserialize this instance
 *
 * @param dec the decoder to read from.
 */
    public void deserialize(Decoder dec) 
        throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // The fields are read in the same order serialize writes them. A value of a different type
        // at any position does not map onto the intended field.
        strServerIP = dec.deserializeOctetString();
        strNeSegementIP = dec.deserializeOctetString();
        strNatIP = dec.deserializeOctetString();
        iProperty = dec.deserializeInteger();
        bisMasterServer = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 * @param indent Prefix each row with this number of spaces.
 */
    public void print(java.io.PrintStream os, int indent) {
        // Every field is printed unconditionally. The last one, bisMasterServer, ends with a
        // newline instead of a comma.
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("strServerIP = "); 
            os.print(net.commustru.util.FStruFormat.convertToString(strServerIP)); os.println(',');
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("strNeSegementIP = "); 
            os.print(net.commustru.util.FStruFormat.convertToString(strNeSegementIP)); os.println(',');
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("strNatIP = "); 
            os.print(net.commustru.util.FStruFormat.convertToString(strNatIP)); os.println(',');
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iProperty = "); 
            os.print(iProperty.toString()); os.println(',');
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("bisMasterServer = "); 
            os.print(bisMasterServer); os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }


/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 */
    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

/**
 * Returns a string representing this instance.
 *
 * @return A string representing this instance.
 */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
