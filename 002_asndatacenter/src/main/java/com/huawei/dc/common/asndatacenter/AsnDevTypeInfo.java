/*
 * Holds two raw byte strings, strDevTypeName and strDevTypeVersionName, and encodes them in that
 * order as octet strings inside one sequence. Decoding replaces both arrays with the ones the
 * decoder returns. print shows each through FStruFormat.convertToString, one field per line, two
 * spaces past the caller's indent.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDevTypeInfo implements FStruct {

    public AsnDevTypeInfo() {
        super();
    }

    /**
     * Deep copy: each array is copied into a new one of the same length, so later edits to the
     * source bytes do not reach this object. Both source arrays must be non-null, or reading
     * length throws NullPointerException.
     */
    public AsnDevTypeInfo
    (AsnDevTypeInfo arg) {
        super();
        this.strDevTypeName = new byte[ arg.strDevTypeName.length ];
        System.arraycopy(arg.strDevTypeName, 0, this.strDevTypeName, 0, arg.strDevTypeName.length);
        this.strDevTypeVersionName = new byte[ arg.strDevTypeVersionName.length ];
        System.arraycopy(arg.strDevTypeVersionName, 0, this.strDevTypeVersionName, 0, arg.strDevTypeVersionName.length);

    }

    /**
     * Left null by the no-argument constructor, so it must be set before this object is passed to
     * the copy constructor.
     */
    public byte[] strDevTypeName;

    public byte[] strDevTypeVersionName;


    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strDevTypeName);
        enc.serializeOctetString(strDevTypeVersionName);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // The array returned by the decoder is stored as is, without a copy being made here.
        strDevTypeName = dec.deserializeOctetString();
        strDevTypeVersionName = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strDevTypeName = ");
        os.print(FStruFormat.convertToString(strDevTypeName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strDevTypeVersionName = ");
        os.print(FStruFormat.convertToString(strDevTypeVersionName));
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
        return (baos.toString());
    }

}
