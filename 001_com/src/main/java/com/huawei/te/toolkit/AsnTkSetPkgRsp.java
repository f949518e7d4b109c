/*
 * Holds the four fields of a package-setting reply and moves them between Java objects and the
 * fstru encoding. serialize opens a SEQUENCE and writes each non-null field inside its own
 * explicit wrapper. It closes every wrapper with finishedBy before it opens the next one, and
 * closes the sequence last. deserialize tries the same tags in the same ascending order, so a new
 * field has to be added at matching places in both methods. print and toString render the fields
 * as indented text, and the copy constructor gives the copy its own list and array objects.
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
public class AsnTkSetPkgRsp implements TKASN1Type
{
    /**
     * Starts as an empty list rather than null, so a freshly built reply still writes tag [0]; set
     * it to null to leave that tag out of the encoding.
     */
    public AsnTkPkgBdRstInfoList bdRstInfoList = new AsnTkPkgBdRstInfoList();

    /**
     * Like bdRstInfoList, this is non-null by default, so tag [1] is written unless a caller sets
     * the field to null.
     */
    public AsnToolkitLoadFileInfoList loadFileList = new AsnToolkitLoadFileInfoList();

    public byte[] pkgVer = null;

    public AsnSingleReturn ret = null;

    public AsnTkSetPkgRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkSetPkgRsp(AsnTkSetPkgRsp arg)
    {
        if (arg.bdRstInfoList != null)
        {
            bdRstInfoList = new AsnTkPkgBdRstInfoList(arg.bdRstInfoList);
        }
        else
        {
            // The explicit null is needed because the field initializer has already stored an
            // empty list here. Without it, a null list in arg would become an empty list in the
            // copy, and the copy would write tag [0].
            bdRstInfoList = null;
        }
        if (arg.loadFileList != null)
        {
            loadFileList = new AsnToolkitLoadFileInfoList(arg.loadFileList);
        }
        else
        {
            loadFileList = null;
        }
        // pkgVer and ret need no else branch because their initializers already leave them null.
        if (arg.pkgVer != null)
        {
            pkgVer = new byte[arg.pkgVer.length];
            System.arraycopy(arg.pkgVer, 0, pkgVer, 0, arg.pkgVer.length);
        }
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr identifies the open SEQUENCE, and the final finishedBy(seq_nr) closes it only
        // after each inner explicit wrapper has been closed with its own id.
        int seq_nr = enc.serializeSequence();
        if (bdRstInfoList != null)
        {
            int ex_id_bdRstInfoList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            bdRstInfoList.serialize(enc);
            enc.finishedBy(ex_id_bdRstInfoList);
        }
        if (loadFileList != null)
        {
            int ex_id_loadFileList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            loadFileList.serialize(enc);
            enc.finishedBy(ex_id_loadFileList);
        }
        if (pkgVer != null)
        {
            int ex_id_pkgVer = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(pkgVer);
            enc.finishedBy(ex_id_pkgVer);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 3));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Fields are tried in the same tag order that serialize writes them, and each block runs
        // only when isNextOptional returns false for that field's tag.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_bdRstInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            // A new list replaces the current one before decoding, so elements held before the
            // call are dropped instead of being mixed with the decoded ones.
            bdRstInfoList = new AsnTkPkgBdRstInfoList();
            bdRstInfoList.deserialize(dec);
            dec.finishedBy(ex_id_bdRstInfoList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_loadFileList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            loadFileList = new AsnToolkitLoadFileInfoList();
            loadFileList.deserialize(dec);
            dec.finishedBy(ex_id_loadFileList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_pkgVer = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            pkgVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_pkgVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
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
        if (bdRstInfoList != null)
        {
            // Example: with indent 4, each field line starts with 6 spaces, nested lists and ret
            // are printed with indent 6, and the closing '}' gets 4 spaces.
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdRstInfoList = ");
            bdRstInfoList.print(os, indent + 2);
            os.println(',');
        }
        if (loadFileList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadFileList = ");
            loadFileList.print(os, indent + 2);
            os.println(',');
        }
        if (pkgVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("pkgVer = ");
            os.print(FStruFormat.convertToString(pkgVer));
            os.println(',');
        }
        // ret is printed last, so its line ends with a bare newline. When ret is null, the
        // previous field's comma is the last thing before '}'.
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            ret.print(os, indent + 2);
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // The text passes through a PrintStream into a byte buffer and back to a String using the
        // platform default charset; close flushes anything buffered before the buffer is read.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
