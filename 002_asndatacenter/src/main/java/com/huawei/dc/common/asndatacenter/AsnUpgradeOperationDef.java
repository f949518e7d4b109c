/*
 * Describes one upgrade operation: an ID as raw bytes, an operation level enum and a list of
 * sub-operations, encoded as a SEQUENCE of those three in that fixed order. The enum and the list
 * are created with the object and decode themselves in place. strOperId is the only field that
 * starts null and is replaced on decode.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnUpgradeOperationDef  implements FStruct  {

    public byte[] strOperId = null;

    public AsnOperationLevelEnum enOperLevel = new AsnOperationLevelEnum ();

    public AsnUpgradeSubOperationLst stSubOprList = new AsnUpgradeSubOperationLst ();

    /**
     * Constructors
     */
    public AsnUpgradeOperationDef () {
    }

    /**
     * Deep-copies the ID bytes and builds new enum and list objects through their copy
     * constructors; strOperId on _SP must be non-null.
     */
    public AsnUpgradeOperationDef (AsnUpgradeOperationDef _SP) {
        strOperId = new byte[_SP.strOperId.length];
        System.arraycopy (_SP.strOperId, 0, this.strOperId, 0, _SP.strOperId.length);
        this.enOperLevel = new AsnOperationLevelEnum (_SP.enOperLevel);
        this.stSubOprList = new AsnUpgradeSubOperationLst (_SP.stSubOprList);
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence ();
        enc.serializeOctetString (strOperId);
        enOperLevel.serialize (enc);
        stSubOprList.serialize (enc);
        enc.finishedBy (seq_nr);
    }

    /**
     * The decoder reads the ID, the level and then the sub-operations exactly as serialize wrote
     * them, and finishedBy closes the sequence opened first.
     */
    public void deserialize (Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence ();
        strOperId = dec.deserializeOctetString ();
        enOperLevel.deserialize (dec);
        stSubOprList.deserialize (dec);
        dec.finishedBy (seq_nr);
    }

    /**
     * Each field goes on its own line indented by indent + 2, with commas after all but the last.
     * The nested enum and list print at that deeper indent.
     */
    public void print (PrintStream os, int indent) {
        os.println ("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("strOperId = ");
        os.print (FStruFormat.convertToString (strOperId));
        os.println (',');
        for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("enOperLevel = ");
        enOperLevel.print (os, indent + 2);
        os.println (',');
        for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("stSubOprList = ");
        stSubOprList.print (os, indent + 2);
        os.println ();

        for (int ii = 0; ii < indent; ii++) os.print (' ');
        os.print ('}');
    }

    public void print (PrintStream os) {
        this.print (os, 0);
    }

    public String toString () {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream ();
        java.io.PrintStream ps = new java.io.PrintStream (baos);
        print (ps);
        ps.close ();
        return baos.toString();
    }
}
