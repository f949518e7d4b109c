/*
 * Pairs a task resource with a list of device operation records in a two-field SEQUENCE. serialize
 * writes the resource and then the list inside one sequence level, and deserialize reads them back
 * in that same order into the existing field objects. The copy constructor rebuilds each field
 * through its own type's copy constructor, and print nests each field's text two spaces deeper
 * than its own.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskDevResult implements FStruct {

    public AsnTaskResource oResourceInfo = new AsnTaskResource();
    public AsnTaskDevOpInfoLst oTaskDevOpInfoLst = new AsnTaskDevOpInfoLst();

    public AsnTaskDevResult() {
    }

    public AsnTaskDevResult(AsnTaskDevResult arg) {
        oResourceInfo = new AsnTaskResource(arg.oResourceInfo);
        oTaskDevOpInfoLst = new AsnTaskDevOpInfoLst(arg.oTaskDevOpInfoLst);
    }

    /**
     * The order resource-then-list is the wire layout, so deserialize must read the fields in
     * exactly this order or it will decode one field's bytes as the other.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oResourceInfo.serialize(enc);
        oTaskDevOpInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oResourceInfo.deserialize(dec);
        oTaskDevOpInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Fields are separated by a comma at the end of every line except the last; at indent 0 each
     * field line starts with two spaces and the closing brace starts at column 0.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oResourceInfo = ");
        oResourceInfo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oTaskDevOpInfoLst = ");
        oTaskDevOpInfoLst.print(os, indent + 2);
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
