/*
 * Pairs a byte-string patch state id with an AsnPatchItemLst and encodes them as one SEQUENCE, id
 * first and then the list. serialize and deserialize must keep that field order. Each brackets its
 * work with the number returned by the opening sequence call and passes that number to finishedBy.
 * print writes both fields at indent + 2 and hands the list to its own print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnPatchStateDef implements FStruct {
    public byte[] strPatchStateId;
    /**
     * Created eagerly so deserialize can fill it in place, which means a reused instance adds to
     * its existing items.
     */
    public AsnPatchItemLst stPatchItemLst = new AsnPatchItemLst();

    public AsnPatchStateDef() {
    }

    /**
     * Creates AsnPatchStateDef and initializes it with given argument.
     *
     * @param arg AsnPatchStateDef to use as initializer
     */
    public AsnPatchStateDef(AsnPatchStateDef arg) {
        // The id bytes are copied into a new array, so the copy does not share it. A null id in
        // arg throws NullPointerException here.
        strPatchStateId = new byte[arg.strPatchStateId.length];
        System.arraycopy(arg.strPatchStateId, 0, strPatchStateId, 0, arg.strPatchStateId.length);
        // The item list is rebuilt through its own copy constructor rather than assigned, so the
        // two objects hold separate list instances.
        stPatchItemLst = new AsnPatchItemLst(arg.stPatchItemLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strPatchStateId);
        stPatchItemLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strPatchStateId = dec.deserializeOctetString();
        stPatchItemLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strPatchStateId = ");
        // FStruFormat turns the raw id bytes into printable text.
        os.print(FStruFormat.convertToString(strPatchStateId));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("stPatchItemLst = ");
        // The nested list prints its own braces, starting on this line, and ends with a '}' that
        // the println below closes off.
        stPatchItemLst.print(os, indent + 2);
        os.println();
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
