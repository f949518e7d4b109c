/*
 * Represents one cell as raw value bytes plus an optional integer mark. serialize always writes
 * the bytes and adds the mark inside an explicit tag only when the mark is non-null. deserialize
 * reads the bytes and takes the mark only if that tag comes next. print shows the bytes through
 * FStruFormat and adds the mark line only when a mark is present.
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

public class AsnCheckReportCell implements FStruct {

    /**
     * Null by default. The copy constructor gives each instance its own array.
     */
    public byte[] strCellValue;
    /**
     * Optional. A null mark is left out of both the encoding and the printed output, while any
     * non-null value, including zero, is encoded.
     */
    public BigInteger iCheckResultMark = null;

    public AsnCheckReportCell() {
    }

    public AsnCheckReportCell(AsnCheckReportCell arg) {
        if (null != arg.strCellValue) {
            strCellValue = new byte[arg.strCellValue.length];
            System.arraycopy(arg.strCellValue, 0, strCellValue, 0, arg.strCellValue.length);
        }
        iCheckResultMark = arg.iCheckResultMark;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strCellValue);
        if (null != iCheckResultMark) {
            // The integer is nested in an explicit wrapper, and the wrapper's number closes it
            // before the enclosing sequence is closed.
            int ex_id_iCheckResultMark = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iCheckResultMark);
            enc.finishedBy(ex_id_iCheckResultMark);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strCellValue = dec.deserializeOctetString();
        // A false result from isNextOptional means the tagged mark is present. Otherwise
        // iCheckResultMark is left unchanged, so a reused instance can keep a mark from an earlier
        // decode.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_iCheckResultMark = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iCheckResultMark = dec.deserializeInteger();
            dec.finishedBy(ex_id_iCheckResultMark);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strCellValue = ");
        // The bytes are rendered through FStruFormat.convertToString instead of being printed as
        // an array reference.
        os.print(FStruFormat.convertToString(strCellValue));
        os.println(',');
        if (null != iCheckResultMark) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iCheckResultMark = ");
            os.print(iCheckResultMark);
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
