/*
 * Groups a comparison type code with a list of report headers into one sequence. serialize and
 * deserialize handle the code first and the list second, and AsnCheckReportHeaderList encodes its
 * elements inside this sequence. print nests the list's block at indent + 2.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCheckReportHeaderInfo implements FStruct {

    public AsnCompareTypeEnum enCompareType = new AsnCompareTypeEnum();
    /**
     * Starts as an empty list, so encoding a fresh instance writes a sequence-of with no elements.
     */
    public AsnCheckReportHeaderList oHeaderList = new AsnCheckReportHeaderList();

    public AsnCheckReportHeaderInfo() {
    }

    /**
     * AsnCheckReportHeaderList's copy constructor adds the same header objects instead of
     * duplicates, so the two header lists hold shared AsnCheckReportHeader instances.
     */
    public AsnCheckReportHeaderInfo(AsnCheckReportHeaderInfo arg) {
        enCompareType = new AsnCompareTypeEnum(arg.enCompareType);
        oHeaderList = new AsnCheckReportHeaderList(arg.oHeaderList);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enCompareType.serialize(enc);
        oHeaderList.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Decoding the list appends to the existing oHeaderList, so a reused instance keeps
        // headers from an earlier decode ahead of the new ones.
        int seq_nr = dec.deserializeSequence();
        enCompareType.deserialize(dec);
        oHeaderList.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enCompareType = ");
        enCompareType.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oHeaderList = ");
        oHeaderList.print(os, indent + 2);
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
