/*
 * Describes one recovery element: three integer ids, a file path held as raw bytes, and a flag,
 * encoded as a five-field SEQUENCE. serialize and deserialize handle the fields in one fixed
 * order: device id, group id, sequence id, path, flag. The copy constructor duplicates the byte
 * array, and print writes each field on its own line, passing the path through
 * FStruFormat.convertToString.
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

public class AsnTaskRecoverElementInfo implements FStruct {

    public BigInteger iDeviceID;
    public BigInteger iGroupID;
    public BigInteger iSequenceId;
    /**
     * Held as bytes and encoded as an OCTET STRING, so no character set is applied when it is
     * encoded or decoded.
     */
    public byte[] strFilePath;
    /**
     * A primitive with no presence flag, so it is always encoded and has the value false until it
     * is set.
     */
    public boolean bDeliverToBoard;

    public AsnTaskRecoverElementInfo() {
    }

    /**
     * The BigInteger ids can be shared because BigInteger is immutable.
     */
    public AsnTaskRecoverElementInfo(AsnTaskRecoverElementInfo arg) {
        iDeviceID = arg.iDeviceID;
        iGroupID = arg.iGroupID;
        iSequenceId = arg.iSequenceId;
        // The byte array is copied element by element so that changes to either array do not reach
        // the other; a null path stays null in the copy.
        if (null != arg.strFilePath) {
            strFilePath = new byte[arg.strFilePath.length];
            System.arraycopy(arg.strFilePath, 0, strFilePath, 0, arg.strFilePath.length);
        }
        bDeliverToBoard = arg.bDeliverToBoard;
    }

    /**
     * The five calls must stay in this order because deserialize reads the same positions back.
     * Swapping two integer fields would still decode without an error but would put the values in
     * the wrong fields.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceID);
        enc.serializeInteger(iGroupID);
        enc.serializeInteger(iSequenceId);
        enc.serializeOctetString(strFilePath);
        enc.serializeBoolean(bDeliverToBoard);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDeviceID = dec.deserializeInteger();
        iGroupID = dec.deserializeInteger();
        iSequenceId = dec.deserializeInteger();
        // Replaces the array reference with the decoder's result instead of writing into the old
        // array.
        strFilePath = dec.deserializeOctetString();
        bDeliverToBoard = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDeviceID = ");
        os.print(iDeviceID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iGroupID = ");
        os.print(iGroupID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iSequenceId = ");
        os.print(iSequenceId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strFilePath = ");
        // The bytes go through FStruFormat before printing, because printing the array object
        // itself would show the array's identity and not its contents.
        os.print(FStruFormat.convertToString(strFilePath));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bDeliverToBoard = ");
        os.print(bDeliverToBoard);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
