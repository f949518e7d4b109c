/*
 * Holds a reply message made of a byte-string field, two lists and a nested AsnSingleReturn, and
 * converts it to and from an explicitly tagged SEQUENCE through the Encoder and Decoder. The list
 * fields hand their own encoding to AsnToolkitFileBrowseRspSeqOf, which holds AsnToolkitFileInfo
 * entries, and to AsnToolkitFileBrowseRspSeqOf1, which holds byte strings. serialize and
 * deserialize visit the fields in the same tag order, [0] to [3]. Each construct is opened with an
 * id and closed by passing that same id to finishedBy, so the calls must stay nested in that
 * order. print renders a readable tree by calling into the nested types with a growing indent, and
 * toString captures print at indent 0.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE in which each field sits in its own explicit tag, [0] to [3] in declaration order. A
 * field left null is not written, and a field whose tag is absent keeps its current value when
 * decoded.
 */
public class AsnToolkitFileBrowseRsp implements TKASN1Type
{
    /**
     * Written as an OCTET STRING inside tag [0]. It starts as null, so a new instance omits the
     * tag.
     */
    public byte[] dir = null;

    /**
     * Starts as an empty list, not null. A new instance therefore still writes tag [1] holding an
     * empty SEQUENCE OF. Set the field to null to leave the tag out.
     */
    public AsnToolkitFileBrowseRspSeqOf fileList = new AsnToolkitFileBrowseRspSeqOf();

    public AsnSingleReturn ret = null;

    /**
     * Like fileList, this starts as an empty list, so tag [3] is written unless the field is set
     * to null.
     */
    public AsnToolkitFileBrowseRspSeqOf1 rootList = new AsnToolkitFileBrowseRspSeqOf1();

    public AsnToolkitFileBrowseRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitFileBrowseRsp(AsnToolkitFileBrowseRsp arg)
    {
        // dir and ret get no else branch because their initializers already leave them null.
        if (arg.dir != null)
        {
            dir = new byte[arg.dir.length];
            System.arraycopy(arg.dir, 0, dir, 0, arg.dir.length);
        }
        if (arg.fileList != null)
        {
            fileList = new AsnToolkitFileBrowseRspSeqOf(arg.fileList);
        }
        else
        {
            // This must be assigned explicitly. Without it, the initializer's empty list would
            // stay, and the copy would write an empty [1] where the source wrote nothing.
            fileList = null;
        }
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
        if (arg.rootList != null)
        {
            rootList = new AsnToolkitFileBrowseRspSeqOf1(arg.rootList);
        }
        else
        {
            // This keeps the source's null for the same reason as fileList: otherwise an empty [3]
            // would appear in the copy's encoding.
            rootList = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr identifies the open SEQUENCE, and the final finishedBy(seq_nr) closes it after
        // every field. Each explicit tag inside it is opened and closed the same way, so a new
        // field must keep its open and close calls paired within this block.
        int seq_nr = enc.serializeSequence();
        if (dir != null)
        {
            int ex_id_dir = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(dir);
            enc.finishedBy(ex_id_dir);
        }
        if (fileList != null)
        {
            int ex_id_fileList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            fileList.serialize(enc);
            enc.finishedBy(ex_id_fileList);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 2));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        if (rootList != null)
        {
            int ex_id_rootList = enc.serializeExplicit(Encoder.buildTag(2, 3));
            rootList.serialize(enc);
            enc.finishedBy(ex_id_rootList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // When isNextOptional returns true, the field is skipped and keeps whatever value it held
        // before. A reused object can therefore carry values over from an earlier decode. Each
        // check only looks at the next element, so the fields must arrive in tag order.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_dir = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            dir = dec.deserializeOctetString();
            dec.finishedBy(ex_id_dir);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_fileList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // A new list is created first because AsnToolkitFileBrowseRspSeqOf.deserialize
            // appends. Decoding into the old list would add to the entries already there.
            fileList = new AsnToolkitFileBrowseRspSeqOf();
            fileList.deserialize(dec);
            dec.finishedBy(ex_id_fileList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_rootList = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            rootList = new AsnToolkitFileBrowseRspSeqOf1();
            rootList.deserialize(dec);
            dec.finishedBy(ex_id_rootList);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (dir != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("dir = ");
            os.print(FStruFormat.convertToString(dir));
            os.println(',');
        }
        if (fileList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileList = ");
            // The nested print writes its own header line and ends with '}' at indent+2 without a
            // newline, so the ',' printed next ends that line.
            fileList.print(os, indent + 2);
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            ret.print(os, indent + 2);
            os.println(',');
        }
        if (rootList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("rootList = ");
            rootList.print(os, indent + 2);
            // The last field ends its line with a plain newline rather than ','. When rootList is
            // null, the line of the field printed before it keeps its trailing comma.
            os.println();
        }
        // With indent 0 and only dir set, the output is the header line, then "  dir = " followed
        // by the converted bytes and ",", then "}".
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        // Closing the PrintStream flushes its bytes into baos. baos.toString() then decodes them
        // with the platform default charset.
        ps.close();
        return baos.toString();
    }

}
