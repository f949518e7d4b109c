/*
 * Holds one sub-operation record (an octet-string id, a level enumeration and an optional
 * parameter list), converts it to and from the encoder's sequence form, and prints it as an
 * indented text dump. serialize and deserialize walk the fields in the same fixed order, so the
 * two must change together. On the way out the optional list is wrapped in an explicit context tag
 * (2, 0), and on the way in it is looked for under that tag. toString goes through print, which
 * hands the nested level and list to their own print methods.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnUpgradeSubOperationDef implements FStruct {
    public byte [] strOperId;
    public AsnOperationLevelEnum enOperLevel;
    public AsnOperParamDefLst stOperParaLst;
    /**
     * enOperLevel starts as an empty enumeration object so that deserialize can fill it in place;
     * strOperId stays null until it is set or decoded.
     */
    public AsnUpgradeSubOperationDef () {
        enOperLevel = new AsnOperationLevelEnum();
        stOperParaLst = null;
    }

    /**
     * Deep copy: the id bytes and the level are duplicated, and the list is copied only when
     * present. arg.strOperId must be non-null or the array allocation throws NullPointerException.
     */
    public AsnUpgradeSubOperationDef (AsnUpgradeSubOperationDef arg) {
        strOperId = new byte [arg.strOperId.length];
        System.arraycopy(arg.strOperId, 0, strOperId, 0, arg.strOperId.length);
        enOperLevel = new AsnOperationLevelEnum(arg.enOperLevel);
        if(arg.stOperParaLst != null)
            stOperParaLst = new AsnOperParamDefLst(arg.stOperParaLst);
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        {
            enc.serializeOctetString(strOperId);
        }
        enOperLevel.serialize(enc);
        // A null list means the optional field is absent, so nothing is written for it, not even
        // the tag.
        if(stOperParaLst != null)
            {
                int ex_id_stOperParaLst1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
                stOperParaLst.serialize(enc);
                enc.finishedBy(ex_id_stOperParaLst1);
            }
        enc.finishedBy(seq_nr);
    }

    public void deserialize (Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        {
            strOperId = dec.deserializeOctetString();
        }
        enOperLevel.deserialize(dec);
        // The list is decoded only when isNextOptional returns false for tag (2, 0); otherwise the
        // field keeps whatever value it had before the call.
        if(!dec.isNextOptional(Decoder.buildTag(2, 0)))
            {
                stOperParaLst = new AsnOperParamDefLst();
                int ex_id_stOperParaLst1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
                stOperParaLst.deserialize(dec);
                dec.finishedBy(ex_id_stOperParaLst1);
            }
        dec.finishedBy(seq_nr);
    }

    public void print (PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("strOperId = ");
            os.print(FStruFormat.convertToString(strOperId));
            os.println(',');
        }
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("enOperLevel = ");
            enOperLevel.print(os, indent + 2);
            os.println(',');
        }
        if(stOperParaLst != null)
            {
                for(int ii = 0; ii < indent + 2; ii++)
                    os.print(' ');
                os.print("stOperParaLst = ");
                stOperParaLst.print(os, indent + 2);
                os.println();
            }
        for(int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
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
