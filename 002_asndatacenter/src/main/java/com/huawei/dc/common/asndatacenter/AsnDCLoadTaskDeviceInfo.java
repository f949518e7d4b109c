/*
 * Describes one device in a load task: a device id, an optional name, its list of boards, an
 * optional error result and an optional failure reason. It encodes these fields in a fixed order
 * as one ASN.1 SEQUENCE and decodes them in the same order. The board list and the error result
 * encode and decode themselves into the same Encoder or Decoder. Optional fields that are null are
 * left out of the encoding, and the decoder detects them by tag. print writes the present fields
 * as indented text, and toString returns that text.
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

public class AsnDCLoadTaskDeviceInfo implements FStruct {

    /**
     * iDevId has no null check. serialize always writes it and print calls toString on it, so
     * print throws NullPointerException while it is unset.
     */
    public BigInteger iDevId;

    public byte[] strDeviceName = null;

    /**
     * Starts as an empty list, so serialize and print always have a board list to write even when
     * no boards were added.
     */
    public AsnDCLoadBoardList oBoardList = new AsnDCLoadBoardList();

    public AsnDCErrorCodeInfo result = null;

    public byte[] strFaliureReason = null;

    public AsnDCLoadTaskDeviceInfo() {
    }

    /**
     * Both byte arrays are copied. The board list is rebuilt but shares its element objects, and
     * result goes through AsnDCErrorCodeInfo's copy constructor. iDevId is shared, since a
     * BigInteger value cannot change.
     */
    public AsnDCLoadTaskDeviceInfo(AsnDCLoadTaskDeviceInfo arg) {
        iDevId = arg.iDevId;
        if ( arg.strDeviceName != null ) {
            strDeviceName = new byte[arg.strDeviceName.length];
            System.arraycopy(arg.strDeviceName,0,strDeviceName,0,arg.strDeviceName.length);
        }
        oBoardList = new AsnDCLoadBoardList(arg.oBoardList);
        if ( arg.result != null ) {
            result = new AsnDCErrorCodeInfo(arg.result);
        }
        if ( arg.strFaliureReason != null ) {
            strFaliureReason = new byte[arg.strFaliureReason.length];
            System.arraycopy(arg.strFaliureReason,0,strFaliureReason,0,arg.strFaliureReason.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevId);
        if ( strDeviceName != null ) {
            enc.serializeOctetString(strDeviceName);
        }
        oBoardList.serialize(enc);
        if ( result != null ) {
            // result and strFaliureReason each get their own explicit wrapper, tagged (2,1) and
            // (2,2). Each wrapper is closed with the id it returned, so the decoder can tell which
            // optional field follows.
            int ex_id_result_1 = enc.serializeExplicit(Encoder.buildTag(2,1));
            result.serialize(enc);
            enc.finishedBy(ex_id_result_1);
        }
        if ( strFaliureReason != null ) {
            int ex_id_strFaliureReason_1 = enc.serializeExplicit(Encoder.buildTag(2,2));
            enc.serializeOctetString(strFaliureReason);
            enc.finishedBy(ex_id_strFaliureReason_1);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDevId = dec.deserializeInteger();
        // A field is read only when isNextOptional returns false for its tag. Otherwise the field
        // keeps its current value, which is null on a fresh object.
        if ( ! dec.isNextOptional(Decoder.buildTag(0,4)) ) {
            strDeviceName = dec.deserializeOctetString();
        }
        // Boards are appended to the existing list, so decoding into an object that already holds
        // boards keeps the old ones in front of the new ones.
        oBoardList.deserialize(dec);
        if ( ! dec.isNextOptional(Decoder.buildTag(2,1)) ) {
            result = new AsnDCErrorCodeInfo();
            int ex_id_result_1 = dec.deserializeExplicit(Decoder.buildTag(2,1));
            result.deserialize(dec);
            dec.finishedBy(ex_id_result_1);
        }
        if ( ! dec.isNextOptional(Decoder.buildTag(2,2)) ) {
            int ex_id_strFaliureReason_1 = dec.deserializeExplicit(Decoder.buildTag(2,2));
            strFaliureReason = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strFaliureReason_1);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Each present field goes on its own line, indented two spaces past indent. A nested structure
     * is printed with indent + 2 so that its closing brace lines up under its field name.
     */
    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("iDevId = ");
        os.print(iDevId.toString());
        os.println(',');
        if ( strDeviceName != null ) {
            for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
            os.print("strDeviceName = ");
            os.print(FStruFormat.convertToString(strDeviceName));
            os.println(',');
        }
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("oBoardList = ");
        oBoardList.print(os,indent + 2);
        os.println(',');
        if ( result != null ) {
            for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
            os.print("result = ");
            result.print(os,indent + 2);
            os.println(',');
        }
        if ( strFaliureReason != null ) {
            for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
            os.print("strFaliureReason = ");
            os.print(FStruFormat.convertToString(strFaliureReason));
            os.println();
        }
        for ( int ii = 0; ii < indent; ii++ ) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        this.print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
