/*
 * Groups an AsnUpgradeDevVersionInfo with an AsnDevSetInfoLst and moves both through the fstru
 * Encoder and Decoder as one SEQUENCE. Both fields are required: they start as empty objects and
 * are always encoded and decoded in the same fixed order, version first. print and toString
 * produce an indented text view.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCheckUpgradeDevInfo implements FStruct {

    public AsnUpgradeDevVersionInfo oDevVersion = new AsnUpgradeDevVersionInfo();
    public AsnDevSetInfoLst oDevSetInfoLst = new AsnDevSetInfoLst();

    public AsnCheckUpgradeDevInfo() {
    }

    /**
     * Replaces both default fields with new objects built from arg's fields through their copy
     * constructors.
     */
    public AsnCheckUpgradeDevInfo(AsnCheckUpgradeDevInfo arg) {
        oDevVersion = new AsnUpgradeDevVersionInfo(arg.oDevVersion);
        oDevSetInfoLst = new AsnDevSetInfoLst(arg.oDevSetInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oDevVersion.serialize(enc);
        oDevSetInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Each field decodes into its existing object in the order serialize wrote it; changing the
     * order on one side alone would misread the stream.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oDevVersion.deserialize(dec);
        oDevSetInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * With indent 0 the output is the header line, '  oDevVersion = ' with its value and a comma,
     * '  oDevSetInfoLst = ' with its value, then '}'.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oDevVersion = ");
        oDevVersion.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oDevSetInfoLst = ");
        oDevSetInfoLst.print(os, indent + 2);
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
