/*
 * Starts a task: a required task id and resource list, followed by two OPTIONAL fields under
 * explicit context tags. iReqLevel uses null for absent. The boolean uses the companion flag
 * _bIsContinueNextOper, because a primitive cannot be null. serialize writes each optional field
 * only when its marker says it is present, and deserialize sets the value, and for the boolean
 * also the flag, only when the tag is found.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskReq implements FStruct {

    public BigInteger iTaskID;
    public AsnTaskResourceLst oTaskResLst = new AsnTaskResourceLst();
    /**
     * Null means the optional request level is left out of the encoding.
     */
    public BigInteger iReqLevel = null;
    /**
     * Only meaningful when _bIsContinueNextOper is true; otherwise it is neither encoded nor
     * printed.
     */
    public boolean bIsContinueNextOper;
    /**
     * Presence flag for bIsContinueNextOper. Set it to true when assigning that boolean, or the
     * value is dropped on encoding.
     */
    public boolean _bIsContinueNextOper = false;

    public AsnTaskReq() {
    }

    /**
     * Copies the presence flag along with the value, so an absent boolean stays absent. The
     * BigIntegers are shared because they are immutable.
     */
    public AsnTaskReq(AsnTaskReq arg) {
        iTaskID = arg.iTaskID;
        oTaskResLst = new AsnTaskResourceLst(arg.oTaskResLst);
        iReqLevel = arg.iReqLevel;
        bIsContinueNextOper = arg.bIsContinueNextOper;
        _bIsContinueNextOper = arg._bIsContinueNextOper;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskID);
        oTaskResLst.serialize(enc);
        // Tag (2, 0) is used for iReqLevel and tag (2, 1) for the boolean. Each must match the tag
        // that deserialize checks, and the two must stay in this order.
        if (null != iReqLevel) {
            int ex_id_iReqLevel = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iReqLevel);
            enc.finishedBy(ex_id_iReqLevel);
        }
        if (_bIsContinueNextOper) {
            int ex_id_bIsContinueNextOper = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeBoolean(bIsContinueNextOper);
            enc.finishedBy(ex_id_bIsContinueNextOper);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * When an optional field is absent, nothing is assigned, so a reused object keeps its earlier
     * iReqLevel, flag and boolean.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iTaskID = dec.deserializeInteger();
        oTaskResLst.deserialize(dec);
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_iReqLevel = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iReqLevel = dec.deserializeInteger();
            dec.finishedBy(ex_id_iReqLevel);
        }
        // Finding tag (2, 1) decodes the boolean and also sets the flag, so re-encoding the object
        // writes the field again.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_bIsContinueNextOper = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            bIsContinueNextOper = dec.deserializeBoolean();
            _bIsContinueNextOper = true;
            dec.finishedBy(ex_id_bIsContinueNextOper);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * The optional lines appear only when present; for example, with iReqLevel 3 and no boolean
     * the output shows "iReqLevel = 3," before the closing brace.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTaskID = ");
        os.print(iTaskID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oTaskResLst = ");
        oTaskResLst.print(os, indent + 2);
        os.println(',');
        if (null != iReqLevel) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iReqLevel = ");
            os.print(iReqLevel);
            os.println(',');
        }
        if (_bIsContinueNextOper) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bIsContinueNextOper = ");
            os.print(bIsContinueNextOper);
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
