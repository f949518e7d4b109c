/*
 * Describes one add-device request: a mandatory device list plus two optional blocks, SNMP
 * parameters and router details, encoded as a fstru SEQUENCE. Each optional block is wrapped in
 * its own explicit context-specific tag, [1] for SNMP and [2] for router, and that tag is what
 * lets deserialize tell which blocks are present. serialize, deserialize and print handle the
 * fields in the same order. deserialize and the copy constructor create an optional block only
 * when the source has one.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevAddReq implements FStruct
{
    // Structure elements

    /**
     * 待添加设备信息列表
     */
    public AsnDevInfoList oAsnDevInfoList;

    /**
     * SNMP信息---此字段通过SNMP方式修改设备使用,其他方式不填
     */
    public AsnSNMPParaInfo oAsnSNMPParaInfo;

    /**
     * ROUTER设备信息---此字段备被动claim使用,其他方式不填
     */
    public AsnRouterExtInfo oAsnRouterExtInfo;


    // Default constructor

    public AsnDevAddReq()
    {
        // The device list always exists; only the two tagged blocks may be null.
        oAsnDevInfoList = new AsnDevInfoList();
        oAsnSNMPParaInfo = null;
        oAsnRouterExtInfo = null;
    }


    public AsnDevAddReq (AsnDevAddReq arg)
    {
        oAsnDevInfoList = new AsnDevInfoList(arg.oAsnDevInfoList);

        // Each optional block is built only when arg has one; an absent block stays null here.
        if ( arg.oAsnSNMPParaInfo != null )
        {
            oAsnSNMPParaInfo = new AsnSNMPParaInfo(arg.oAsnSNMPParaInfo);
        }

        if ( arg.oAsnRouterExtInfo != null )
        {
            oAsnRouterExtInfo = new AsnRouterExtInfo(arg.oAsnRouterExtInfo);
        }
    }


    // Serialization

    public void serialize(Encoder enc)
        throws FStruException
    {
        // Who am I?
        int seq_nr = enc.serializeSequence();

        // Serialize inner objects...
        oAsnDevInfoList.serialize(enc);

        if ( oAsnSNMPParaInfo != null )
        {
            // The SNMP block goes inside an explicit wrapper of class 2 (context-specific), number
            // 1, which finishedBy closes once the block is written.
            int ex_id_oAsnSNMPParaInfo1 = enc.serializeExplicit
                (Encoder.buildTag(2, 1));
            oAsnSNMPParaInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnSNMPParaInfo1);
        }

        if ( oAsnRouterExtInfo != null )
        {
            // Same wrapping with number 2; the numbers differ so the decoder can tell the two
            // blocks apart even when only one is sent.
            int ex_id_oAsnRouterExtInfo1 = enc.serializeExplicit
                (Encoder.buildTag(2, 2));
            oAsnRouterExtInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnRouterExtInfo1);
        }

        // This is the end...
        enc.finishedBy(seq_nr);
    }


    // Deserialization

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // Length identifier.
        int seq_nr;
        // Explicit tag.
        int ex_id_oAsnSNMPParaInfo1;
        int ex_id_oAsnRouterExtInfo1;

        // Who am I?
        seq_nr = dec.deserializeSequence();

        oAsnDevInfoList.deserialize(dec);

        // Checks for the [1] wrapper; if it is absent, the SNMP field keeps its current value,
        // which is null on a fresh object.
        if ( !dec.isNextOptional(Decoder.buildTag
            (2, 1)) )
        {
            oAsnSNMPParaInfo = new AsnSNMPParaInfo();
            // The wrapper is opened before the block is decoded and closed after it, mirroring
            // serialize.
            ex_id_oAsnSNMPParaInfo1 = dec.deserializeExplicit
                (Decoder.buildTag
                    (2, 1));
            oAsnSNMPParaInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnSNMPParaInfo1);
        }

        // The checks follow the write order, SNMP block first and router block second.
        if ( !dec.isNextOptional(Decoder.buildTag
            (2, 2)) )
        {
            oAsnRouterExtInfo = new AsnRouterExtInfo();
            ex_id_oAsnRouterExtInfo1 = dec.deserializeExplicit
                (Decoder.buildTag
                    (2, 2));
            oAsnRouterExtInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnRouterExtInfo1);
        }

        // The end?
        dec.finishedBy(seq_nr);
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        // For indent 0 with only the device list set, the text is "{ -- SEQUENCE --", then "
        // oAsnDevInfoList = " followed by the list's own text and a comma, then "}".
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("oAsnDevInfoList = ");
        oAsnDevInfoList.print(os, indent + 2);
        os.println(',');

        if ( oAsnSNMPParaInfo != null )
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oAsnSNMPParaInfo = ");
            oAsnSNMPParaInfo.print(os, indent + 2);
            os.println(',');
        }

        if ( oAsnRouterExtInfo != null )
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oAsnRouterExtInfo = ");
            oAsnRouterExtInfo.print(os, indent + 2);
            os.println();
        }

        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }


    public void print(PrintStream os)
    {
        print(os, 0);
    }


    public String toString()
    {
        // Create a byte output stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Convert the byte stream to a print stream.
        PrintStream ps = new PrintStream(baos);

        // Print in this stream.
        print(ps);

        // Close.
        ps.close();

        // Return the string.
        return baos.toString();
    }

}
