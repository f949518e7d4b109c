/*
 * Carries two big-integer ids, device and slot, plus three typed values for package file type,
 * task result and task status, as one sequence that can be encoded, decoded, copied or printed.
 * The two integers go through the Encoder and Decoder directly, while the three typed values
 * encode and decode themselves. serialize, deserialize and print all share one fixed field order.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnOnlineBoardNtf implements FStruct {

    /**
     * Both ids are null on a new instance until assigned, copied in or deserialized; the three
     * typed fields start as default-constructed objects.
     */
    public BigInteger iDeviceID;
    public BigInteger iSlotID;
    public AsnDCPKGFileTypeEnum ePKGFileType = new AsnDCPKGFileTypeEnum();
    public AsnTaskResultEnum oTaskResult = new AsnTaskResultEnum();
    public AsnStatusEnum oTaskStatus = new AsnStatusEnum();

    public AsnOnlineBoardNtf() {
    }

    public AsnOnlineBoardNtf(AsnOnlineBoardNtf arg) {
        // BigInteger is immutable, so the ids share arg's references, while the three typed fields
        // get new objects from their copy constructors.
        iDeviceID = arg.iDeviceID;
        iSlotID = arg.iSlotID;
        ePKGFileType = new AsnDCPKGFileTypeEnum(arg.ePKGFileType);
        oTaskResult = new AsnTaskResultEnum(arg.oTaskResult);
        oTaskStatus = new AsnStatusEnum(arg.oTaskStatus);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceID);
        enc.serializeInteger(iSlotID);
        ePKGFileType.serialize(enc);
        oTaskResult.serialize(enc);
        oTaskStatus.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // The order device id, slot id, file type, result, status must match serialize exactly,
        // since each read takes the next field in turn.
        iDeviceID = dec.deserializeInteger();
        iSlotID = dec.deserializeInteger();
        ePKGFileType.deserialize(dec);
        oTaskResult.deserialize(dec);
        oTaskStatus.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDeviceID = ");
        os.print(iDeviceID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iSlotID = ");
        // A null slot id prints as the text null.
        os.print(iSlotID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("ePKGFileType = ");
        ePKGFileType.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oTaskResult = ");
        oTaskResult.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oTaskStatus = ");
        oTaskStatus.print(os, indent + 2);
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
