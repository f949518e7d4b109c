/*
 * Bundles an operation identifier held as raw bytes with a level code, a task type code and node
 * information, and moves them as one sequence through the encoder, decoder and printer. serialize,
 * deserialize and print all use the same field order, and each nested object does its own encoding
 * inside the sequence. The copy constructor gives the new instance its own byte array and its own
 * nested objects.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnCheckOperationDef implements FStruct {

    /**
     * Raw octets of the identifier. It is null by default and handed to the encoder as it is.
     * Decoding replaces the reference with the array the decoder returns.
     */
    public byte[] strOperId;
    public AsnOperationLevelEnum enOperLevel = new AsnOperationLevelEnum();
    public AsnTaskTypeEnum enTaskType = new AsnTaskTypeEnum();
    public AsnDCNodeInfo oAsnDCNodeInfo = new AsnDCNodeInfo();

    public AsnCheckOperationDef() {
    }

    public AsnCheckOperationDef(AsnCheckOperationDef arg) {
        // Copies the bytes into a fresh array of the same length, so later edits to either
        // instance's array stay separate. A null source array leaves this one null.
        if (null != arg.strOperId) {
            strOperId = new byte[arg.strOperId.length];
            System.arraycopy(arg.strOperId, 0, strOperId, 0, arg.strOperId.length);
        }
        enOperLevel = new AsnOperationLevelEnum(arg.enOperLevel);
        enTaskType = new AsnTaskTypeEnum(arg.enTaskType);
        oAsnDCNodeInfo = new AsnDCNodeInfo(arg.oAsnDCNodeInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        // This order fixes the encoded layout: identifier, level, task type, node info.
        // deserialize reads fields by position, so reordering one side without the other puts
        // values into the wrong fields.
        enc.serializeOctetString(strOperId);
        enOperLevel.serialize(enc);
        enTaskType.serialize(enc);
        oAsnDCNodeInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strOperId = dec.deserializeOctetString();
        enOperLevel.deserialize(dec);
        enTaskType.deserialize(dec);
        oAsnDCNodeInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strOperId = ");
        // The bytes go through FStruFormat.convertToString for display instead of being printed as
        // an array reference.
        os.print(FStruFormat.convertToString(strOperId));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enOperLevel = ");
        enOperLevel.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enTaskType = ");
        enTaskType.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDCNodeInfo = ");
        oAsnDCNodeInfo.print(os, indent + 2);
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
