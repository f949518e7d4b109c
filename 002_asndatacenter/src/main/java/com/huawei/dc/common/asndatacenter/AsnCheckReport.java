/*
 * Carries one device's check report: a device id, a report type, a comparison result, five integer
 * counters and check node information. serialize, deserialize and print all handle these nine
 * fields in one fixed order, so the encoded layout and the printed layout match. The integer
 * fields are BigInteger and start null, while the enum and node fields start as empty objects.
 * AsnCheckReportLst creates these reports and decodes each one through deserialize.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCheckReport implements FStruct {

    /**
     * Null until it is assigned or decoded. If it is still null, print writes "null", because a
     * BigInteger argument goes to PrintStream.print(Object).
     */
    public BigInteger iDevID;
    public AsnCheckReportTypeEnum enCheckReportType = new AsnCheckReportTypeEnum();
    public AsnCheckCompareResultEnum enCheckCompareResultEnum = new AsnCheckCompareResultEnum();
    /**
     * The five counters are arbitrary-precision integers with no range check here. They reach the
     * encoder as BigInteger values in the order Pre, Post, Del, New, Old.
     */
    public BigInteger iNumOfPreCheckAlarm;
    public BigInteger iNumOfPostCheckAlarm;
    public BigInteger iNumOfDelCheckAlarm;
    public BigInteger iNumOfNewCheckAlarm;
    public BigInteger iNumOfOldCheckAlarm;
    public AsnDevCheckNodeInfo oAsnDevCheckNodeInfo = new AsnDevCheckNodeInfo();

    public AsnCheckReport() {
    }

    /**
     * The integer fields are shared by reference, and because BigInteger is immutable neither copy
     * can change the other's numbers. The enum and node fields get fresh copies.
     */
    public AsnCheckReport(AsnCheckReport arg) {
        iDevID = arg.iDevID;
        enCheckReportType = new AsnCheckReportTypeEnum(arg.enCheckReportType);
        enCheckCompareResultEnum = new AsnCheckCompareResultEnum(arg.enCheckCompareResultEnum);
        iNumOfPreCheckAlarm = arg.iNumOfPreCheckAlarm;
        iNumOfPostCheckAlarm = arg.iNumOfPostCheckAlarm;
        iNumOfDelCheckAlarm = arg.iNumOfDelCheckAlarm;
        iNumOfNewCheckAlarm = arg.iNumOfNewCheckAlarm;
        iNumOfOldCheckAlarm = arg.iNumOfOldCheckAlarm;
        oAsnDevCheckNodeInfo = new AsnDevCheckNodeInfo(arg.oAsnDevCheckNodeInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        // Nine fields are written between opening and closing the sequence, with the counters
        // placed between the comparison result and the node info. deserialize reads them back by
        // position, so inserting or reordering a field shifts every field after it.
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevID);
        enCheckReportType.serialize(enc);
        enCheckCompareResultEnum.serialize(enc);
        enc.serializeInteger(iNumOfPreCheckAlarm);
        enc.serializeInteger(iNumOfPostCheckAlarm);
        enc.serializeInteger(iNumOfDelCheckAlarm);
        enc.serializeInteger(iNumOfNewCheckAlarm);
        enc.serializeInteger(iNumOfOldCheckAlarm);
        oAsnDevCheckNodeInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Decoding is purely positional: each call takes the next element, so any difference in order
     * from serialize assigns values to the wrong fields.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDevID = dec.deserializeInteger();
        enCheckReportType.deserialize(dec);
        enCheckCompareResultEnum.deserialize(dec);
        iNumOfPreCheckAlarm = dec.deserializeInteger();
        iNumOfPostCheckAlarm = dec.deserializeInteger();
        iNumOfDelCheckAlarm = dec.deserializeInteger();
        iNumOfNewCheckAlarm = dec.deserializeInteger();
        iNumOfOldCheckAlarm = dec.deserializeInteger();
        oAsnDevCheckNodeInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one labelled line per field at indent + 2, each ending with a comma except the node
     * info line. At indent 0, for example, the first field line is two spaces, then "iDevID = "
     * and the number.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevID = ");
        os.print(iDevID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enCheckReportType = ");
        enCheckReportType.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enCheckCompareResultEnum = ");
        enCheckCompareResultEnum.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iNumOfPreCheckAlarm = ");
        os.print(iNumOfPreCheckAlarm);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iNumOfPostCheckAlarm = ");
        os.print(iNumOfPostCheckAlarm);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iNumOfDelCheckAlarm = ");
        os.print(iNumOfDelCheckAlarm);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iNumOfNewCheckAlarm = ");
        os.print(iNumOfNewCheckAlarm);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iNumOfOldCheckAlarm = ");
        os.print(iNumOfOldCheckAlarm);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDevCheckNodeInfo = ");
        oAsnDevCheckNodeInfo.print(os, indent + 2);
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
