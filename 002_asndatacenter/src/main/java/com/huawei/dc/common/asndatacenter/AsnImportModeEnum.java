package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnImportModeEnum
 */
public class AsnImportModeEnum implements FStruct {
    /**
     * This holds the raw enumeration value and is not checked against SINGLEVERSION or
     * WHOLEVERSION, so any int is written and read unchanged.
     */
    public int value;

    public static final int SINGLEVERSION = 0;
    public static final int WHOLEVERSION = 1;
/**
 * Default constructor
 */
    public AsnImportModeEnum() {
    }

/**
 * Constructor with initialisation
 *
 * @param arg the value to use as initialiser
 */
    public AsnImportModeEnum(int arg) {
        this.value = arg;
    }

/**
 * Copy constructor
 *
 * @param arg the instance to copy from
 */
    public AsnImportModeEnum(AsnImportModeEnum arg) {
        this.value = arg.value;
    }

/**
 * Serialize this instance
 *
 * @param enc the encoder to write to.
 */

    public void serialize(Encoder enc)  throws FStruException {
        // The value is written unchecked, so a number other than 0 or 1 is still encoded.
        enc.serializeEnumeration(value);
    }


/**
 * Deserialize this instance
 *
 * @param dec the decoder to read from.
 */

    public void deserialize(Decoder dec)  throws FStruException {
        value = dec.deserializeEnumeration();
    }

/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 * @param indent Prefix each row with this number of spaces.
 */

    public void print(java.io.PrintStream os, int indent) {
        // Only the number is printed, with no constant name and no newline.
        os.print(value);
    }

/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 */

    public void print(java.io.PrintStream os) 
    {
        print(os, 0);
    }


/**
 * Returns a string representing this instance.
 *
 * @return A string representing this instance.
 */

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
