/*
 * Holds one setting record and converts it to and from a tagged sequence with the fstru Encoder
 * and Decoder, and can also print it as text. serialize and deserialize walk the fields in the
 * same fixed order. The boolean comes first with no wrapper. Each optional field follows inside an
 * explicit wrapper from buildTag(2, n), with n running 0 to 4 in field order. A null optional
 * field is left out of the encoding and of print. A change to field order or tag numbers must be
 * made in serialize and deserialize together, or stored encodings stop decoding.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnHAServerSetting
 */

public class AsnHAServerSetting implements FStruct{

    /**
     * Primitive and mandatory, so it is always encoded, printed and copied, and it is false on a
     * new instance.
     */
    public boolean bEnable;
    /**
     * Null means absent here and in each optional field below. Each optional field owns one tag
     * index in field order, from 0 here to 4 for strPolicyTime.
     */
    public byte [] strServerName = null;
// OPTIONAL
    public AsnDCPolicyPeriodEnum enPolicyPeriod = null;
// OPTIONAL
    public AsnDCPolicyDayEnum enPolicyDayInAWeek = null;
// OPTIONAL
    public BigInteger iPolicyDayInAMonth = null;
// OPTIONAL
    public byte [] strPolicyTime = null;
// OPTIONAL
/**
 * Default constructor
 */
    public AsnHAServerSetting() {
    }

/**
 * Copy constructor
 *
 * @param arg the instance to copy from
 */
    public AsnHAServerSetting(AsnHAServerSetting arg) {
        // Fields that are null in arg are skipped and stay null, so absence carries over to the
        // copy.
        this.bEnable = arg.bEnable;
        if (arg.strServerName != null) {
            // A fresh array is allocated, so later changes to one instance's bytes do not show in
            // the other.
            this.strServerName = new byte[arg.strServerName.length];
            System.arraycopy(arg.strServerName, 0, this.strServerName, 0, arg.strServerName.length);
        }
        if (arg.enPolicyPeriod != null) {
            // The enum holders are rebuilt through their copy constructors, so the copy gets its
            // own value holder.
            this.enPolicyPeriod = new AsnDCPolicyPeriodEnum(arg.enPolicyPeriod);
        }
        if (arg.enPolicyDayInAWeek != null) {
            this.enPolicyDayInAWeek = new AsnDCPolicyDayEnum(arg.enPolicyDayInAWeek);
        }
        if (arg.iPolicyDayInAMonth != null) {
            // BigInteger is immutable, so sharing the reference is enough.
            this.iPolicyDayInAMonth = arg.iPolicyDayInAMonth;
        }
        if (arg.strPolicyTime != null) {
            this.strPolicyTime = new byte[arg.strPolicyTime.length];
            System.arraycopy(arg.strPolicyTime, 0, this.strPolicyTime, 0, arg.strPolicyTime.length);
        }
    }

/**
 * Serialize this instance
 *
 * @param enc the encoder to write to.
 */
    public void serialize(Encoder enc) 
        throws FStruException {
        // The returned id goes to the final finishedBy call, which closes the sequence after every
        // present field is written.
        int seq_nr = enc.serializeSequence();
        
        enc.serializeBoolean(bEnable);
        if (strServerName != null) {
            // Each optional field is opened with serializeExplicit, written, then closed with
            // finishedBy on the same id before the next field starts. The wrappers never nest.
            int ex_id_strServerName1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strServerName);
            enc.finishedBy(ex_id_strServerName1);
        }
        if (enPolicyPeriod != null) {
            int ex_id_enPolicyPeriod1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enPolicyPeriod.serialize(enc);
            enc.finishedBy(ex_id_enPolicyPeriod1);
        }
        if (enPolicyDayInAWeek != null) {
            int ex_id_enPolicyDayInAWeek1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enPolicyDayInAWeek.serialize(enc);
            enc.finishedBy(ex_id_enPolicyDayInAWeek1);
        }
        if (iPolicyDayInAMonth != null) {
            int ex_id_iPolicyDayInAMonth1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(iPolicyDayInAMonth);
            enc.finishedBy(ex_id_iPolicyDayInAMonth1);
        }
        if (strPolicyTime != null) {
            int ex_id_strPolicyTime1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(strPolicyTime);
            enc.finishedBy(ex_id_strPolicyTime1);
        }
        enc.finishedBy(seq_nr);
    }

/**
 * Deserialize this instance
 *
 * @param dec the decoder to read from.
 */
    public void deserialize(Decoder dec) 
        throws FStruException {
        // Reads in exactly the order serialize writes. The boolean has no tag, so it must be the
        // sequence's first element.
        int seq_nr = dec.deserializeSequence();
        
        bEnable = dec.deserializeBoolean();
        // The block runs only when isNextOptional reports false for tag (2, 0), meaning the field
        // is present. Otherwise strServerName keeps its previous value, which is null on a fresh
        // instance.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_strServerName1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strServerName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strServerName1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            // The holder is created before its contents are read, because its deserialize fills an
            // existing object.
            enPolicyPeriod = new AsnDCPolicyPeriodEnum();
            int ex_id_enPolicyPeriod1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            enPolicyPeriod.deserialize(dec);
            dec.finishedBy(ex_id_enPolicyPeriod1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            enPolicyDayInAWeek = new AsnDCPolicyDayEnum();
            int ex_id_enPolicyDayInAWeek1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            enPolicyDayInAWeek.deserialize(dec);
            dec.finishedBy(ex_id_enPolicyDayInAWeek1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
            int ex_id_iPolicyDayInAMonth1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            iPolicyDayInAMonth = dec.deserializeInteger();
            dec.finishedBy(ex_id_iPolicyDayInAMonth1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
            int ex_id_strPolicyTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            strPolicyTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPolicyTime1);
        }
        dec.finishedBy(seq_nr);
    }

/**
 * Prints this instance
 *
 * @param os     Where to print this instance.
 * @param indent Prefix each row with this number of spaces.
 */
    public void print(java.io.PrintStream os, int indent) {
        // Prints a header line, then each present field on its own line indented by indent+2. With
        // indent 0, for example, field lines start with two spaces and the closing brace sits at
        // column 0 with no newline, so the caller decides what follows.
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("bEnable = "); 
            os.print(bEnable); os.println(',');
        if (strServerName != null) {
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("strServerName = "); 
            os.print(net.commustru.util.FStruFormat.convertToString(strServerName)); os.println(',');
        }
        if (enPolicyPeriod != null) {
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("enPolicyPeriod = "); 
            enPolicyPeriod.print(os, indent+2); os.println(',');
        }
        if (enPolicyDayInAWeek != null) {
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("enPolicyDayInAWeek = "); 
            enPolicyDayInAWeek.print(os, indent+2); os.println(',');
        }
        if (iPolicyDayInAMonth != null) {
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iPolicyDayInAMonth = "); 
            os.print(iPolicyDayInAMonth.toString()); os.println(',');
        }
        if (strPolicyTime != null) {
        for (int ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("strPolicyTime = "); 
            os.print(net.commustru.util.FStruFormat.convertToString(strPolicyTime)); os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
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
        // Renders through print with indent 0 into a memory buffer. Closing the stream flushes it
        // before the bytes are turned into a string with the platform default charset.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
