/*
 * Wraps a single integer enumeration value, with named constants 1, 2, 4 and 8, and encodes or
 * decodes it as one enumeration item.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnftpTypeEnum implements FStruct {
    public int value;
    public static final int FTP = 1;
    public static final int TFTP = 2;
    public static final int SFTP = 4;
    public static final int UNKNOWN = 8;
    public AsnftpTypeEnum () {
    }

    /**
     * The value is stored as given and is not checked against the four constants. The default
     * constructor leaves it at 0, which matches none of them.
     */
    public AsnftpTypeEnum (int arg) {
        this.value = arg;
    }

    public AsnftpTypeEnum (AsnftpTypeEnum arg) {
        this.value = arg.value;
    }

    public void serialize (Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize (Decoder dec) throws FStruException {
        this.value = dec.deserializeEnumeration();
    }

    /**
     * Prints the bare number and ignores indent, since the value sits on the caller's current
     * line.
     */
    public void print (PrintStream os, int indent) {
        os.print(value);
    }

    public void print (PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString(){
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
