/*
 * Groups frame, slot and board type integers with an AsnPatchOpInfoLst and encodes them as one
 * sequence. All four fields are required and go in that order. The list field starts as an empty
 * list, so serialize and print need no null check. deserialize decodes into that same list object
 * instead of making a new one.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnBoardPatchOpInfo implements FStruct {

    public BigInteger iFrameId;
    public BigInteger iSlotId;
    public BigInteger iBoardType;
    /**
     * Set here so every new object has a list to encode or fill.
     */
    public AsnPatchOpInfoLst oPatchInfoLst = new AsnPatchOpInfoLst();

    public AsnBoardPatchOpInfo() {
    }

    public AsnBoardPatchOpInfo(AsnBoardPatchOpInfo arg) {
        iFrameId = arg.iFrameId;
        iSlotId = arg.iSlotId;
        iBoardType = arg.iBoardType;
        // The list goes through AsnPatchOpInfoLst's copy constructor, so the copy holds its own
        // list object, not arg's.
        oPatchInfoLst = new AsnPatchOpInfoLst(arg.oPatchInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iFrameId);
        enc.serializeInteger(iSlotId);
        enc.serializeInteger(iBoardType);
        oPatchInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iFrameId = dec.deserializeInteger();
        iSlotId = dec.deserializeInteger();
        iBoardType = dec.deserializeInteger();
        // Decodes into the list already held, unlike the optional list in AsnBoardPatchInfo, which
        // is created fresh when present.
        oPatchInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * The nested list is printed at indent + 2 so its entries line up under this sequence's
     * fields. Every field line but the last ends with a comma.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iFrameId = ");
        os.print(iFrameId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iSlotId = ");
        os.print(iSlotId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iBoardType = ");
        os.print(iBoardType);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oPatchInfoLst = ");
        oPatchInfoLst.print(os, indent + 2);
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
