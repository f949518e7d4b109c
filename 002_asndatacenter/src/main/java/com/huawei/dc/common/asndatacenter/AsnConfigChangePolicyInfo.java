/*
 * Holds one policy record of three required fields followed by four optional ones, and converts it
 * to and from an encoded SEQUENCE. Optional fields are null when absent; serialize writes each
 * non-null one inside an explicit wrapper tagged with buildTag(2, n), where n runs from 0 to 3,
 * and deserialize probes for the same tags in the same order. The copy constructor and print
 * follow the same rule, so a field set to null is skipped everywhere.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 * SEQUENCE
 */
public class AsnConfigChangePolicyInfo implements FStruct {
    /**
     * The required members are created up front and bselected starts as false, so serialize,
     * deserialize and print can use them without a null check.
     */
    public AsnSpecificPolicyEnum oAsnSpecificPolicyEnum = new AsnSpecificPolicyEnum();
    public boolean bselected;
    public AsnDCPolicyStateEnum enCfgChangeBackupPolicyStatus = new AsnDCPolicyStateEnum();
    /**
     * Periods and times come in pairs by name, but each of the four is optional on its own, so a
     * period may be present without its time.
     */
    public AsnDCPolicyUnitForBackupTimeEnum enSpecificBackupPeriod = null;
    public byte[] oSpecificBackupPolicyTime = null;
    public AsnDCPolicyUnitForBackupTimeEnum enSpecificStaticBackupPeriod = null;
    public byte[] oSpecificStaticBackupPolicyTime = null;

    /**
     * Constructor
     */
    public AsnConfigChangePolicyInfo() {
    }

    public AsnConfigChangePolicyInfo(AsnConfigChangePolicyInfo arg) {
        // Required members are rebuilt through their own copy constructors rather than shared with
        // arg.
        oAsnSpecificPolicyEnum = new AsnSpecificPolicyEnum(arg.oAsnSpecificPolicyEnum);
        bselected = arg.bselected;
        enCfgChangeBackupPolicyStatus = new AsnDCPolicyStateEnum(arg.enCfgChangeBackupPolicyStatus);
        // Optional members are copied only when present, so a null in the source stays null here.
        if (arg.enSpecificBackupPeriod != null) enSpecificBackupPeriod =
                new AsnDCPolicyUnitForBackupTimeEnum(arg.enSpecificBackupPeriod);
        if (arg.oSpecificBackupPolicyTime != null) {
            // Byte arrays are duplicated, so a later edit to either object's array does not affect
            // the other.
            oSpecificBackupPolicyTime = new byte[arg.oSpecificBackupPolicyTime.length];
            System.arraycopy(
                    arg.oSpecificBackupPolicyTime, 0, oSpecificBackupPolicyTime, 0,
                    arg.oSpecificBackupPolicyTime.length);
        }
        if (arg.enSpecificStaticBackupPeriod != null) enSpecificStaticBackupPeriod =
                new AsnDCPolicyUnitForBackupTimeEnum(arg.enSpecificStaticBackupPeriod);
        if (arg.oSpecificStaticBackupPolicyTime != null) {
            oSpecificStaticBackupPolicyTime = new byte[arg.oSpecificStaticBackupPolicyTime.length];
            System.arraycopy(
                    arg.oSpecificStaticBackupPolicyTime, 0, oSpecificStaticBackupPolicyTime, 0,
                    arg.oSpecificStaticBackupPolicyTime.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr;
        // seq_nr marks the open SEQUENCE, and every member below must be written before
        // finishedBy(seq_nr) closes it, in this order, which deserialize reads back.
        seq_nr = enc.serializeSequence();

        oAsnSpecificPolicyEnum.serialize(enc);
        enc.serializeBoolean(bselected);
        enCfgChangeBackupPolicyStatus.serialize(enc);
        if (enSpecificBackupPeriod != null) {
            int ex_id_enSpecificBackupPeriod;
            // serializeExplicit opens a wrapper tagged with buildTag(2, 0) and finishedBy closes
            // it, which lets the decoder recognise the member by that tag; tags 0 to 3 must stay
            // distinct and match the ones deserialize checks.
            ex_id_enSpecificBackupPeriod = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enSpecificBackupPeriod.serialize(enc);
            enc.finishedBy(ex_id_enSpecificBackupPeriod);

        }
        if (oSpecificBackupPolicyTime != null) {
            int ex_id_oSpecificBackupPolicyTime;
            ex_id_oSpecificBackupPolicyTime = enc.serializeExplicit(Encoder.buildTag(2, 1));
            // The time arrays go out as octet strings, and an empty array still counts as present
            // because only null is skipped.
            enc.serializeOctetString(oSpecificBackupPolicyTime);
            enc.finishedBy(ex_id_oSpecificBackupPolicyTime);

        }
        if (enSpecificStaticBackupPeriod != null) {
            int ex_id_enSpecificStaticBackupPeriod;
            ex_id_enSpecificStaticBackupPeriod = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enSpecificStaticBackupPeriod.serialize(enc);
            enc.finishedBy(ex_id_enSpecificStaticBackupPeriod);

        }
        if (oSpecificStaticBackupPolicyTime != null) {
            int ex_id_oSpecificStaticBackupPolicyTime;
            ex_id_oSpecificStaticBackupPolicyTime = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(oSpecificStaticBackupPolicyTime);
            enc.finishedBy(ex_id_oSpecificStaticBackupPolicyTime);

        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr;
        seq_nr = dec.deserializeSequence();

        oAsnSpecificPolicyEnum.deserialize(dec);
        bselected = dec.deserializeBoolean();
        enCfgChangeBackupPolicyStatus.deserialize(dec);
        // When isNextOptional returns true the member is left untouched, so decoding into a reused
        // instance keeps an earlier value instead of resetting it to null; otherwise the wrapper
        // is opened, the value read and the wrapper closed.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            // The enum object is created before reading because its deserialize fills an existing
            // instance.
            enSpecificBackupPeriod = new AsnDCPolicyUnitForBackupTimeEnum();
            int ex_id_enSpecificBackupPeriod;
            ex_id_enSpecificBackupPeriod = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            enSpecificBackupPeriod.deserialize(dec);
            dec.finishedBy(ex_id_enSpecificBackupPeriod);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_oSpecificBackupPolicyTime;
            ex_id_oSpecificBackupPolicyTime = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // The octet string, by contrast, is returned by the decoder and assigned directly.
            oSpecificBackupPolicyTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_oSpecificBackupPolicyTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            enSpecificStaticBackupPeriod = new AsnDCPolicyUnitForBackupTimeEnum();
            int ex_id_enSpecificStaticBackupPeriod;
            ex_id_enSpecificStaticBackupPeriod = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            enSpecificStaticBackupPeriod.deserialize(dec);
            dec.finishedBy(ex_id_enSpecificStaticBackupPeriod);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
            int ex_id_oSpecificStaticBackupPolicyTime;
            ex_id_oSpecificStaticBackupPolicyTime = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            oSpecificStaticBackupPolicyTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_oSpecificStaticBackupPolicyTime);
        }
        // Closes the SEQUENCE only after all four optional checks, which must test their tags in
        // the same order serialize writes them.
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        // Output is a brace block with one member per line, each indented by indent + 2 spaces,
        // and the closing brace goes at indent with no newline after it, so the caller ends the
        // line.
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');

        os.print("oAsnSpecificPolicyEnum = ");
        oAsnSpecificPolicyEnum.print(os, indent + 2);
        os.println(',');

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');

        os.print("bselected = ");
        os.print(bselected);
        os.println(',');

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');

        os.print("enCfgChangeBackupPolicyStatus = ");
        enCfgChangeBackupPolicyStatus.print(os, indent + 2);
        os.println(',');

        if (enSpecificBackupPeriod != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("enSpecificBackupPeriod = ");
            enSpecificBackupPeriod.print(os, indent + 2);
            os.println(',');
        }
        if (oSpecificBackupPolicyTime != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oSpecificBackupPolicyTime = ");
            os.print(FStruFormat.convertToString(oSpecificBackupPolicyTime));
            os.println(',');
        }
        if (enSpecificStaticBackupPeriod != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("enSpecificStaticBackupPeriod = ");
            enSpecificStaticBackupPeriod.print(os, indent + 2);
            os.println(',');
        }
        if (oSpecificStaticBackupPolicyTime != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oSpecificStaticBackupPolicyTime = ");
            os.print(FStruFormat.convertToString(oSpecificStaticBackupPolicyTime));
            // The last member ends its line without a comma, while each member printed before it
            // ends with one, and absent members print nothing at all.
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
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
