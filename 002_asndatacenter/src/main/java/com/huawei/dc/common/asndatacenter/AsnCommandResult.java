/*
 * Holds an operation id and a raw byte result and moves them through the fstru Encoder and Decoder
 * as one SEQUENCE, an INTEGER followed by an OCTET STRING. Both fields start as null until set or
 * decoded. print writes the id and a string form of the bytes, and toString captures that output.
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

public class AsnCommandResult implements FStruct {

    public BigInteger iOperationid;
    public byte[] strCommandResult;

    public AsnCommandResult() {
    }

    public AsnCommandResult(AsnCommandResult arg) {
        // BigInteger is immutable, so sharing arg's id is enough to keep the copies independent.
        iOperationid = arg.iOperationid;
        // The byte array gets its own copy, so later edits to either array do not reach the other;
        // a null array in arg leaves this one null.
        if (null != arg.strCommandResult) {
            strCommandResult = new byte[arg.strCommandResult.length];
            System.arraycopy(arg.strCommandResult, 0, strCommandResult, 0, arg.strCommandResult.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iOperationid);
        enc.serializeOctetString(strCommandResult);
        enc.finishedBy(seq_nr);
    }

    /**
     * Reads the id and then the bytes, the same order serialize writes them.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iOperationid = dec.deserializeInteger();
        strCommandResult = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iOperationid = ");
        // PrintStream prints a null BigInteger as the text null.
        os.print(iOperationid);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strCommandResult = ");
        os.print(FStruFormat.convertToString(strCommandResult));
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
