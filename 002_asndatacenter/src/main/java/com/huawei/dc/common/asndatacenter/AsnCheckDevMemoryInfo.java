/*
 * Describes the result of a memory check for one device: an integer id, a result code, a directory
 * list and an optional error record. serialize writes the three mandatory fields in order and
 * then, only when oErrorNo is non-null, wraps that record in an explicit tag. deserialize reads
 * the same order and creates oErrorNo only when that tag comes next. print mirrors this and omits
 * the error line when the field is null.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCheckDevMemoryInfo implements FStruct {

    /**
     * Starts null. The copy constructor shares this reference, but BigInteger is immutable, so
     * neither copy can change the other's number.
     */
    public BigInteger iDeviceID;
    public AsnDCCheckMemoryResultEnum enCheckResult = new AsnDCCheckMemoryResultEnum();
    public AsnDirectoryList oDirList = new AsnDirectoryList();
    /**
     * Optional. A null value leaves the error record out of both the encoding and the printed
     * text.
     */
    public AsnDCErrorCodeInfo oErrorNo = null;

    public AsnCheckDevMemoryInfo() {
    }

    public AsnCheckDevMemoryInfo(AsnCheckDevMemoryInfo arg) {
        iDeviceID = arg.iDeviceID;
        enCheckResult = new AsnDCCheckMemoryResultEnum(arg.enCheckResult);
        oDirList = new AsnDirectoryList(arg.oDirList);
        // Copies the error record only when the source has one, so a copy of an instance without a
        // record also holds null.
        if (null != arg.oErrorNo) {
            oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceID);
        enCheckResult.serialize(enc);
        oDirList.serialize(enc);
        if (null != oErrorNo) {
            // The explicit wrapper is opened and closed around the nested encoding. Its number
            // must reach finishedBy before the outer sequence is closed, because the two closings
            // have to nest in this order.
            int ex_id_oErrorNo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oErrorNo.serialize(enc);
            enc.finishedBy(ex_id_oErrorNo);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDeviceID = dec.deserializeInteger();
        enCheckResult.deserialize(dec);
        oDirList.deserialize(dec);
        // isNextOptional returns false when the tagged element is present, so the record is built
        // and read only in that case. When the element is absent, oErrorNo keeps whatever it held
        // before this call.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oErrorNo = new AsnDCErrorCodeInfo();
            int ex_id_oErrorNo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oErrorNo.deserialize(dec);
            dec.finishedBy(ex_id_oErrorNo);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDeviceID = ");
        os.print(iDeviceID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enCheckResult = ");
        enCheckResult.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oDirList = ");
        oDirList.print(os, indent + 2);
        os.println(',');
        if (null != oErrorNo) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oErrorNo = ");
            oErrorNo.print(os, indent + 2);
            os.println();
        }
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
