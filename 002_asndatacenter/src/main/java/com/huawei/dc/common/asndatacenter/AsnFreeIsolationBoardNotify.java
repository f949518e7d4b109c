/*
 * Reports a result for one board: request, task, device and board identifiers, followed by an
 * error-code struct, all encoded as one sequence. serialize writes the four integers and then the
 * struct, and deserialize reads them back in exactly that order. Adding or moving a field must
 * therefore change serialize, deserialize and print together. The copy constructor shares the
 * immutable integers and clones the struct.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFreeIsolationBoardNotify implements FStruct {

    /**
     * The identifiers are null until set; nothing here checks them before encoding, and print
     * shows an unset value as the text null.
     */
    public BigInteger oReqID;
    public BigInteger iTaskID;
    public BigInteger iDevID;
    public BigInteger iBoardID;
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();

    public AsnFreeIsolationBoardNotify() {
    }

    public AsnFreeIsolationBoardNotify(AsnFreeIsolationBoardNotify arg) {
        oReqID = arg.oReqID;
        iTaskID = arg.iTaskID;
        iDevID = arg.iDevID;
        iBoardID = arg.iBoardID;
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        // This write order defines the encoded layout, and deserialize relies on the same
        // four-integer prefix before the struct.
        enc.serializeInteger(oReqID);
        enc.serializeInteger(iTaskID);
        enc.serializeInteger(iDevID);
        enc.serializeInteger(iBoardID);
        oErrorInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        iTaskID = dec.deserializeInteger();
        iDevID = dec.deserializeInteger();
        iBoardID = dec.deserializeInteger();
        oErrorInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        // Each field line is indented by indent plus two and ends in a comma, except the last,
        // which is closed by the nested struct's print and a bare newline.
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oReqID = ");
        os.print(oReqID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTaskID = ");
        os.print(iTaskID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevID = ");
        os.print(iDevID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iBoardID = ");
        os.print(iBoardID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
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
