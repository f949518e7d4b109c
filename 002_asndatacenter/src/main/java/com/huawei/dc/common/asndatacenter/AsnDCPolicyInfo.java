/*
 * Holds one policy record, encodes it as a SEQUENCE through the Encoder, rebuilds it through the
 * Decoder, and renders it as indented text. serialize and deserialize walk the same field order:
 * the integer ID, the optional name under explicit tag (2, 0), the type-info list, then the
 * optional per-device-type list under tag (2, 1). A null optional field is left out on encode, and
 * on decode isNextOptional decides whether it is read.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCPolicyInfo implements FStruct {
    /**
     * Never null-checked: print calls toString on it, so it must be set before printing.
     */
    public BigInteger iPolicyID;
    public byte[] strPolicyName = null;
    /**
     * Created eagerly because every method uses it without a null check; deserialize fills this
     * instance in place.
     */
    public AsnDCPolicytypeInfoLst oAsnDCPolicytypeInfoLst = new AsnDCPolicytypeInfoLst();
    public AsnDCPolicyPropertiesForDevTypeLst oAsnDCPolicyPropertiesForDevTypeLst = null;


    public AsnDCPolicyInfo() {
    }

    /**
     * Name bytes are cloned so the two objects never share an array; the BigInteger ID is shared,
     * which is harmless because BigInteger is immutable.
     */
    public AsnDCPolicyInfo(AsnDCPolicyInfo arg) {
        iPolicyID = arg.iPolicyID;
        if (arg.strPolicyName != null) {
            strPolicyName = new byte[arg.strPolicyName.length];
            System.arraycopy(arg.strPolicyName, 0, strPolicyName, 0, arg.strPolicyName.length);
        }

        oAsnDCPolicytypeInfoLst = new AsnDCPolicytypeInfoLst(arg.oAsnDCPolicytypeInfoLst);

        if (arg.oAsnDCPolicyPropertiesForDevTypeLst != null) {
            oAsnDCPolicyPropertiesForDevTypeLst = new AsnDCPolicyPropertiesForDevTypeLst(arg.oAsnDCPolicyPropertiesForDevTypeLst);
        }

    }


    public void serialize(Encoder enc) throws FStruException {
        // The marker returned here is passed to finishedBy at the end; every open in this method
        // is closed in reverse order.
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iPolicyID);
        if (strPolicyName != null) {
            int ex_id_strPolicyName1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strPolicyName);
            enc.finishedBy(ex_id_strPolicyName1);
        }
        oAsnDCPolicytypeInfoLst.serialize(enc);
        if (oAsnDCPolicyPropertiesForDevTypeLst != null) {
            int ex_id_oAsnDCPolicyPropertiesForDevTypeLst1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oAsnDCPolicyPropertiesForDevTypeLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCPolicyPropertiesForDevTypeLst1);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();

        iPolicyID = dec.deserializeInteger();

        // A false result means the tagged name comes next and is read; otherwise strPolicyName
        // keeps whatever it held before.
        if (dec.isNextOptional(Decoder.buildTag(2, 0)) == false) {

            int ex_id_strPolicyName1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strPolicyName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPolicyName1);
        }


        oAsnDCPolicytypeInfoLst.deserialize(dec);

        if (dec.isNextOptional(Decoder.buildTag(2, 1)) == false) {
            oAsnDCPolicyPropertiesForDevTypeLst = new AsnDCPolicyPropertiesForDevTypeLst();

            int ex_id_oAsnDCPolicyPropertiesForDevTypeLst1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oAsnDCPolicyPropertiesForDevTypeLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCPolicyPropertiesForDevTypeLst1);
        }


        dec.finishedBy(seq_nr);
    }

    /**
     * Lines are indented by indent + 2, nested lists print at that depth, and the closing brace
     * goes at indent with no newline, so the caller decides what follows.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iPolicyID = ");
        os.print(iPolicyID.toString());
        os.println(',');

        if (strPolicyName != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strPolicyName = ");
            os.print(FStruFormat.convertToString(strPolicyName));
            os.println(',');
        }

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDCPolicytypeInfoLst = ");
        oAsnDCPolicytypeInfoLst.print(os, indent + 2);
        os.println(',');

        if (oAsnDCPolicyPropertiesForDevTypeLst != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oAsnDCPolicyPropertiesForDevTypeLst = ");
            oAsnDCPolicyPropertiesForDevTypeLst.print(os, indent + 2);
            os.println();
        }

        for (int ii = 0; ii < indent; ii++) os.print(' ');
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
        return baos.toString();
    }


}
