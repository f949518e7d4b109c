/*
 * Groups a device info record, a frame list and an error-code record into one sequence that can be
 * encoded, decoded, copied or printed. Each of the three parts is a structured object that encodes
 * and decodes itself. serialize, deserialize and print all visit them in the same order, with the
 * error record last.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnOnlineBoardInfo implements FStruct {

    public AsnDCDeviceInfo oDCDeviceInfo = new AsnDCDeviceInfo();
    public AsnDCFrameList oAsnFrameList = new AsnDCFrameList();
    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();

    public AsnOnlineBoardInfo() {
    }

    /**
     * Each of the three fields is rebuilt through its own copy constructor, so the copy holds no
     * top-level object from arg.
     */
    public AsnOnlineBoardInfo(AsnOnlineBoardInfo arg) {
        oDCDeviceInfo = new AsnDCDeviceInfo(arg.oDCDeviceInfo);
        oAsnFrameList = new AsnDCFrameList(arg.oAsnFrameList);
        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oDCDeviceInfo.serialize(enc);
        oAsnFrameList.serialize(enc);
        oErrorNo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Reads must follow the write order: device info, frame list, error record. Swapping two would
     * hand one part's encoding to another part's decoder.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oDCDeviceInfo.deserialize(dec);
        oAsnFrameList.deserialize(dec);
        oErrorNo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oDCDeviceInfo = ");
        oDCDeviceInfo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnFrameList = ");
        oAsnFrameList.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorNo = ");
        // Last field, so it ends with a plain newline rather than a comma.
        oErrorNo.print(os, indent + 2);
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
