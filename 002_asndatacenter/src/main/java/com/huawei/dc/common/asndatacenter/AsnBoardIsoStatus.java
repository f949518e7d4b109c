/*
 * Holds two integers, iBoard and status, and moves them through an Encoder or Decoder as one
 * sequence in a fixed order. print and toString give an indented text dump. serialize and
 * deserialize must name the fields in the same order, because the decoder reads values back by
 * position.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnBoardIsoStatus implements FStruct {

    public BigInteger iBoard;
    public BigInteger status;

    public AsnBoardIsoStatus() {
    }

    public AsnBoardIsoStatus(AsnBoardIsoStatus arg) {
        iBoard = arg.iBoard;
        status = arg.status;
    }

    /**
     * Opens a sequence and writes iBoard, then status. It closes the sequence with the handle the
     * opening call returned. Neither field is checked for null.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iBoard);
        enc.serializeInteger(status);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iBoard = dec.deserializeInteger();
        status = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * For indent 0, iBoard 5 and status 1 this prints "{ -- SEQUENCE --", "  iBoard = 5,", "
     * status = 1" and then "}". There is no newline after the brace, so an enclosing printer can
     * add a comma or newline itself.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iBoard = ");
        os.print(iBoard);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("status = ");
        os.print(status);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        // Sends print into an in-memory stream and turns its bytes back into text with the
        // platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
