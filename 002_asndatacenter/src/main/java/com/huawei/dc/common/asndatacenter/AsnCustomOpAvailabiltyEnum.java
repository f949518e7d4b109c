/*
 * Stores one ENUMERATED value as a public int, with constants naming the five defined codes, and
 * passes it through the Encoder and Decoder unchanged.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * ENUMERATED
 */
public class AsnCustomOpAvailabiltyEnum implements FStruct {
    /**
     * Enumeration value
     */
    public int value;

    /**
     * possible values for this ENUMERATED
     */
    public static final int POPUPMENU = 0;
    public static final int TAB = 1;
    public static final int CREATETASKDIALOG = 2;
    public static final int MODIFYTASKDIALOG = 3;
    public static final int VIEWTASKDIALOG = 4;

    /**
     * Constructor
     */
    public AsnCustomOpAvailabiltyEnum() {
    }

    public AsnCustomOpAvailabiltyEnum(int arg) {
        value = arg;
    }

    /**
     * Copies only the int, so the two objects are independent afterwards.
     */
    public AsnCustomOpAvailabiltyEnum(AsnCustomOpAvailabiltyEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        // value is written as is, even when it falls outside 0 to 4, because nothing here checks
        // it against the constants.
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // Prints only the number, for example 3 for MODIFYTASKDIALOG, and indent is ignored
        // because the output never spans lines.
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns the object as a string
     */
    @Override
    public String toString() {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
