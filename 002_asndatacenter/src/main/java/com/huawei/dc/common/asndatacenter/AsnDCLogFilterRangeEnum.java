/*
 * Wraps one integer encoded as an ASN.1 ENUMERATED value, and names three constants for the log
 * range choice. Encoding, decoding and printing all act on that single integer.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCLogFilterRangeEnum implements FStruct {

    /**
     * On a new object value starts at 0, which equals DEFAULTVALUE.
     */
    public int value;

    public final static int DEFAULTVALUE = 0;
    public final static int THEFIRSTLOG = 1;
    public final static int THELASTLOG = 2;

    public AsnDCLogFilterRangeEnum() {
    }

    public AsnDCLogFilterRangeEnum(int arg) {
        value = arg;
    }

    public AsnDCLogFilterRangeEnum(AsnDCLogFilterRangeEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Stores whatever integer the decoder returns. Nothing checks it against the three
        // constants.
        value = dec.deserializeEnumeration();
    }

    /**
     * Prints the bare number, for example 2 for THELASTLOG. indent is unused because the output
     * stays on one line.
     */
    public void print(PrintStream os,int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        this.print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
