/*
 * Holds one board record, with a device id, optional frame, slot and sub-slot numbers, a board
 * name, an isolation flag and a status, and converts it to and from a tagged sequence with the
 * fstru Encoder and Decoder, and can also print it as text. Every field, mandatory or optional,
 * sits inside its own explicit wrapper from buildTag(2, n), with n running 0 to 6 in field order.
 * serialize and deserialize must therefore keep the same order and numbers. Optional fields are
 * null when absent and are then skipped by serialize, print and the copy constructor. The
 * mandatory ones are handled with no null checks.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnIsolationBoard
 */

public class AsnIsolationBoard implements FStruct{

    /**
     * Mandatory, at tag index 0. print calls toString on it, so it must be non-null before
     * printing.
     */
    public BigInteger iDeviceId;
    /**
     * Null means absent, and the same holds for iSlotId and iSubSlotId. The three take tag indexes
     * 1 to 3.
     */
    public BigInteger iFrameId = null;
// OPTIONAL
    public BigInteger iSlotId = null;
// OPTIONAL
    public BigInteger iSubSlotId = null;
// OPTIONAL
    public byte [] strBoardName;
    /**
     * Primitive, so it always has a value (false by default), and it is written inside tag index
     * 5.
     */
    public boolean bIsolationBd;
    public BigInteger iBoardStatus;
/**
 * Default constructor
 */
    public AsnIsolationBoard() {
    }

/**
 * Copy constructor
 *
 * @param arg the instance to copy from
 */
    public AsnIsolationBoard(AsnIsolationBoard arg) {
        // The BigInteger references are shared, which is enough because BigInteger is immutable.
        this.iDeviceId = arg.iDeviceId;
        if (arg.iFrameId != null) {
            this.iFrameId = arg.iFrameId;
        }
        if (arg.iSlotId != null) {
            this.iSlotId = arg.iSlotId;
        }
        if (arg.iSubSlotId != null) {
            this.iSubSlotId = arg.iSubSlotId;
        }
        // There is no null check here, so arg.strBoardName must be non-null or this throws
        // NullPointerException. The bytes are copied into a new array.
        this.strBoardName = new byte[arg.strBoardName.length];
        System.arraycopy(arg.strBoardName, 0, this.strBoardName, 0, arg.strBoardName.length);
        this.bIsolationBd = arg.bIsolationBd;
        this.iBoardStatus = arg.iBoardStatus;
    }

/**
 * Serialize this instance
 *
 * @param enc the encoder to write to.
 */
    public void serialize(Encoder enc) 
        throws FStruException {
        int seq_nr = enc.serializeSequence();
        
        // Mandatory fields are wrapped the same way as optional ones: serializeExplicit, then the
        // value, then finishedBy on the returned id.
        int ex_id_iDeviceId1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
        enc.serializeInteger(iDeviceId);
        enc.finishedBy(ex_id_iDeviceId1);
        if (iFrameId != null) {
            int ex_id_iFrameId1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(iFrameId);
            enc.finishedBy(ex_id_iFrameId1);
        }
        if (iSlotId != null) {
            int ex_id_iSlotId1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(iSlotId);
            enc.finishedBy(ex_id_iSlotId1);
        }
        if (iSubSlotId != null) {
            int ex_id_iSubSlotId1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(iSubSlotId);
            enc.finishedBy(ex_id_iSubSlotId1);
        }
        
        // From here on the fields are mandatory again and are written without null checks, at tag
        // indexes 4, 5 and 6.
        int ex_id_strBoardName1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
        enc.serializeOctetString(strBoardName);
        enc.finishedBy(ex_id_strBoardName1);
        
        int ex_id_bIsolationBd1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
        enc.serializeBoolean(bIsolationBd);
        enc.finishedBy(ex_id_bIsolationBd1);
        
        int ex_id_iBoardStatus1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
        enc.serializeInteger(iBoardStatus);
        enc.finishedBy(ex_id_iBoardStatus1);
        
        // Closes the sequence only after all seven possible fields have had their turn.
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
        
        // The device id is read without an isNextOptional check, so it must be the first element
        // of the sequence.
        int ex_id_iDeviceId1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
        iDeviceId = dec.deserializeInteger();
        dec.finishedBy(ex_id_iDeviceId1);
        // Each optional block runs only when isNextOptional reports false for its tag. A skipped
        // field keeps its previous value, which is null on a fresh instance, so a reused instance
        // can carry old values over.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_iFrameId1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            iFrameId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iFrameId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            int ex_id_iSlotId1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            iSlotId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iSlotId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
            int ex_id_iSubSlotId1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            iSubSlotId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iSubSlotId1);
        }
        
        // The mandatory tail is read in the fixed order 4, 5, 6 with no presence checks.
        int ex_id_strBoardName1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
        strBoardName = dec.deserializeOctetString();
        dec.finishedBy(ex_id_strBoardName1);
        
        int ex_id_bIsolationBd1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
        bIsolationBd = dec.deserializeBoolean();
        dec.finishedBy(ex_id_bIsolationBd1);
        
        int ex_id_iBoardStatus1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
        iBoardStatus = dec.deserializeInteger();
        dec.finishedBy(ex_id_iBoardStatus1);
        
        dec.finishedBy(seq_nr);
    }

/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 * @param indent Prefix each row with this number of spaces.
 */
    public void print(java.io.PrintStream os, int indent) {
        // Example with indent 0 and, of the optional fields, only iFrameId set: the header line
        // prints first. Then iDeviceId, iFrameId, strBoardName, bIsolationBd and iBoardStatus each
        // print on a line indented two spaces, with a comma after each but the last. Then '}'
        // prints at column 0 with no newline.
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iDeviceId = "); 
            os.print(iDeviceId.toString()); os.println(',');
        if (iFrameId != null) {
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iFrameId = "); 
            os.print(iFrameId.toString()); os.println(',');
        }
        if (iSlotId != null) {
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iSlotId = "); 
            os.print(iSlotId.toString()); os.println(',');
        }
        if (iSubSlotId != null) {
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iSubSlotId = "); 
            os.print(iSubSlotId.toString()); os.println(',');
        }
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("strBoardName = "); 
            // Octet strings go through FStruFormat.convertToString, so the output shows their
            // contents rather than the array reference.
            os.print(net.commustru.util.FStruFormat.convertToString(strBoardName)); os.println(',');
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("bIsolationBd = "); 
            os.print(bIsolationBd); os.println(',');
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iBoardStatus = "); 
            os.print(iBoardStatus.toString()); os.println();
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
        // Reuses print with indent 0 into an in-memory buffer. close flushes the PrintStream
        // before the bytes become a string in the platform default charset.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
