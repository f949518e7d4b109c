package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnHighefficiencyModeEnum
 */

public class AsnHighefficiencyModeEnum implements FStruct{

    /**
     * This holds the raw enumeration value. Nothing restricts it to the three constants below, so
     * any int is encoded, decoded and printed as is.
     */
    public int value;
    public static final int ENUNSUPPORTHIGHEFFICIENCYMODE = 0;
    public static final int ENSELECTHIGHEFFICIENCYMODE = 1;
    public static final int ENDISSELECTHIGHEFFICIENCYMODE = 2;
/**
 * Default constructor
 */
    public AsnHighefficiencyModeEnum() {
    }

/**
 * Constructor with initialisation
 *
 * @param arg the value to use as initialiser
 */
    public AsnHighefficiencyModeEnum(int arg) {
        this.value = arg;
    }

/**
 * Copy constructor
 *
 * @param arg the instance to copy from
 */
    public AsnHighefficiencyModeEnum(AsnHighefficiencyModeEnum arg) {
        this.value = arg.value;
    }

/**
 * Serialize this instance
 *
 * @param enc the encoder to write to.
 */
    public void serialize(Encoder enc) 
        throws FStruException {
        // The value is written unchecked, so a number outside 0 to 2 is still encoded.
        enc.serializeEnumeration(value);
    }

/**
 * Deserialize this instance
 *
 * @param dec the decoder to read from.
 */
    public void deserialize(Decoder dec) 
        throws FStruException {
        value = dec.deserializeEnumeration();
    }

/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 * @param indent Prefix each row with this number of spaces.
 */
    public void print(java.io.PrintStream os, int indent) {
        // Only the number is printed, with no constant name and no newline, so it can sit inline
        // after a field label.
        os.print(value);
    }


/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 */
    public void print(java.io.PrintStream os) {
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
