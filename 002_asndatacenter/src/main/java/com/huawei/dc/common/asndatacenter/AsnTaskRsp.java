/*
 * Replies to a task with the task id and a list of per-device results, encoded as a two-field
 * SEQUENCE. serialize writes the id and then the list inside one sequence level, and deserialize
 * reads them in that same order, decoding the list into the object already held. The copy
 * constructor and print follow the same field order.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskRsp implements FStruct {

    public BigInteger iTaskID;
    public AsnDevResultList oDevResultLst = new AsnDevResultList();

    public AsnTaskRsp() {
    }

    /**
     * The id is shared because BigInteger is immutable; the result list is rebuilt through its
     * copy constructor so the two objects do not share it.
     */
    public AsnTaskRsp(AsnTaskRsp arg) {
        iTaskID = arg.iTaskID;
        oDevResultLst = new AsnDevResultList(arg.oDevResultLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskID);
        oDevResultLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Reading the list before the id would misplace both values, since the wire order is fixed as
     * id then list.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iTaskID = dec.deserializeInteger();
        oDevResultLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * The result list prints itself at indent + 2, so its entries sit two levels deeper than the
     * closing brace written at the end.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTaskID = ");
        os.print(iTaskID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oDevResultLst = ");
        oDevResultLst.print(os, indent + 2);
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
