/*
 * Holds a task resource and a custom-operation parameter list and turns them into and out of an
 * encoded SEQUENCE through the FStruct Encoder and Decoder, with an indented text dump for logs.
 * serialize and deserialize walk the two members in the same fixed order, oTaskResource then
 * oCustomOpParaLst, so both ends of a link must agree on that order. toString reuses print by
 * capturing its output in memory.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCustomOpInfo implements FStruct {

    public AsnTaskResource oTaskResource = new AsnTaskResource();
    public AsnCustomOpParaLst oCustomOpParaLst = new AsnCustomOpParaLst();

    public AsnCustomOpInfo() {
    }

    /**
     * Gives this object its own member objects, made by the members' copy constructors, rather
     * than sharing arg's references.
     */
    public AsnCustomOpInfo(AsnCustomOpInfo arg) {
        oTaskResource = new AsnTaskResource(arg.oTaskResource);
        oCustomOpParaLst = new AsnCustomOpParaLst(arg.oCustomOpParaLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        // The number returned by serializeSequence marks the open SEQUENCE; passing it to
        // finishedBy after the last member closes it, so members written between the two calls
        // land inside it.
        int seq_nr = enc.serializeSequence();
        oTaskResource.serialize(enc);
        oCustomOpParaLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Decodes into the member objects already held rather than fresh ones, so both members must be
     * non-null, as the field initializers make them.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oTaskResource.deserialize(dec);
        oCustomOpParaLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oTaskResource = ");
        oTaskResource.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oCustomOpParaLst = ");
        oCustomOpParaLst.print(os, indent + 2);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Closing the PrintStream flushes it into the buffer before the buffer is read; the bytes
     * become text through the platform default charset.
     */
    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
