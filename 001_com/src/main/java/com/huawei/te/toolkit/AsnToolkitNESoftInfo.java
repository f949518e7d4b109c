/*
 * Carries eighteen values (six BigIntegers, seven byte arrays, three booleans, one nested
 * load-file record and one load-file list) and converts them to and from the fstru Encoder and
 * Decoder. serialize and deserialize visit the fields in declaration order, tags [0] through [17],
 * so both must keep that order for a message written by one to be read back by the other. Each
 * field is framed by an explicit construct whose opening call returns the id later passed to
 * finishedBy. print builds the nested, indented text that toString returns, passing indent+2 to
 * the nested record and list.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: a report that the toolkit server sends on its own. Encoded as a SEQUENCE in
 * which each field sits in its own explicit tag, [0] to [17] in declaration order. A field left
 * null is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitNESoftInfo implements TKASN1Type
{
    public BigInteger neID = null;

    /**
     * Byte-array fields are written as OCTET STRINGs of their raw bytes; no character set is
     * applied in this class.
     */
    public byte[] activeVersion = null;

    public BigInteger bdRstType = null;

    public byte[] boardType = null;

    public byte[] endTime = null;

    /**
     * Starts null, unlike loadFiles, so tag [5] is left out until a record is assigned.
     */
    public AsnToolkitLoadFileInfo fileCurCoping = null;

    public BigInteger guage = null;

    /**
     * The three booleans are primitives and can never be null, so serialize always writes tags
     * [7], [8] and [9] and print always shows them; they hold false until set or decoded.
     */
    public boolean isSupportAuto;

    public boolean isSupportSyn;

    public boolean isSyn;

    public BigInteger loadArea = null;

    /**
     * Starts as an empty list, so tag [11] is written unless the field is set to null.
     */
    public AsnToolkitLoadFileInfoList loadFiles = new AsnToolkitLoadFileInfoList();

    public byte[] loadingVersion = null;

    public BigInteger loadState = null;

    public BigInteger softType = null;

    public byte[] startTime = null;

    public byte[] strMainVersion = null;

    public byte[] strNESoftVersion = null;

    public AsnToolkitNESoftInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitNESoftInfo(AsnToolkitNESoftInfo arg)
    {
        neID = arg.neID;
        // Byte-array branches need no else: those fields start null, so a null source keeps the
        // copy null.
        if (arg.activeVersion != null)
        {
            activeVersion = new byte[arg.activeVersion.length];
            System.arraycopy(arg.activeVersion, 0, activeVersion, 0, arg.activeVersion.length);
        }
        bdRstType = arg.bdRstType;
        if (arg.boardType != null)
        {
            boardType = new byte[arg.boardType.length];
            System.arraycopy(arg.boardType, 0, boardType, 0, arg.boardType.length);
        }
        if (arg.endTime != null)
        {
            endTime = new byte[arg.endTime.length];
            System.arraycopy(arg.endTime, 0, endTime, 0, arg.endTime.length);
        }
        if (arg.fileCurCoping != null)
        {
            // The nested record is copied through AsnToolkitLoadFileInfo's own copy constructor,
            // so how deep that copy goes is decided by that class.
            fileCurCoping = new AsnToolkitLoadFileInfo(arg.fileCurCoping);
        }
        guage = arg.guage;
        // Primitive booleans are copied by value, so later changes to arg do not reach the copy.
        isSupportAuto = arg.isSupportAuto;
        isSupportSyn = arg.isSupportSyn;
        isSyn = arg.isSyn;
        loadArea = arg.loadArea;
        if (arg.loadFiles != null)
        {
            loadFiles = new AsnToolkitLoadFileInfoList(arg.loadFiles);
        }
        else
        {
            // Explicit null is needed because the initializer has already built an empty list; a
            // null source would otherwise become an empty list and the copy would encode tag [11].
            loadFiles = null;
        }
        if (arg.loadingVersion != null)
        {
            loadingVersion = new byte[arg.loadingVersion.length];
            System.arraycopy(arg.loadingVersion, 0, loadingVersion, 0, arg.loadingVersion.length);
        }
        loadState = arg.loadState;
        softType = arg.softType;
        if (arg.startTime != null)
        {
            startTime = new byte[arg.startTime.length];
            System.arraycopy(arg.startTime, 0, startTime, 0, arg.startTime.length);
        }
        if (arg.strMainVersion != null)
        {
            strMainVersion = new byte[arg.strMainVersion.length];
            System.arraycopy(arg.strMainVersion, 0, strMainVersion, 0, arg.strMainVersion.length);
        }
        if (arg.strNESoftVersion != null)
        {
            strNESoftVersion = new byte[arg.strNESoftVersion.length];
            System.arraycopy(arg.strNESoftVersion, 0, strNESoftVersion, 0, arg.strNESoftVersion.length);
        }
    }

    /**
     * Writes only the non-null fields plus the three booleans, so an object fresh from the no-arg
     * constructor encodes tags [7], [8], [9] and [11] and nothing else.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        // The sequence id must be the last one closed; each explicit wrapper below is opened and
        // closed in full before the next field starts.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (activeVersion != null)
        {
            int ex_id_activeVersion = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(activeVersion);
            enc.finishedBy(ex_id_activeVersion);
        }
        if (bdRstType != null)
        {
            int ex_id_bdRstType = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(bdRstType);
            enc.finishedBy(ex_id_bdRstType);
        }
        if (boardType != null)
        {
            int ex_id_boardType = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(boardType);
            enc.finishedBy(ex_id_boardType);
        }
        if (endTime != null)
        {
            int ex_id_endTime = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(endTime);
            enc.finishedBy(ex_id_endTime);
        }
        if (fileCurCoping != null)
        {
            int ex_id_fileCurCoping = enc.serializeExplicit(Encoder.buildTag(2, 5));
            fileCurCoping.serialize(enc);
            enc.finishedBy(ex_id_fileCurCoping);
        }
        if (guage != null)
        {
            int ex_id_guage = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeInteger(guage);
            enc.finishedBy(ex_id_guage);
        }
        {
            // No null test here because a boolean always has a value; the bare braces only scope
            // the wrapper id.
            int ex_id_isSupportAuto = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeBoolean(isSupportAuto);
            enc.finishedBy(ex_id_isSupportAuto);
        }
        {
            int ex_id_isSupportSyn = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeBoolean(isSupportSyn);
            enc.finishedBy(ex_id_isSupportSyn);
        }
        {
            int ex_id_isSyn = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeBoolean(isSyn);
            enc.finishedBy(ex_id_isSyn);
        }
        // Tags [10] onward keep counting after the booleans, so inserting a field anywhere shifts
        // every later tag and breaks exchange with any peer built on the current numbering.
        if (loadArea != null)
        {
            int ex_id_loadArea = enc.serializeExplicit(Encoder.buildTag(2, 10));
            enc.serializeInteger(loadArea);
            enc.finishedBy(ex_id_loadArea);
        }
        if (loadFiles != null)
        {
            int ex_id_loadFiles = enc.serializeExplicit(Encoder.buildTag(2, 11));
            loadFiles.serialize(enc);
            enc.finishedBy(ex_id_loadFiles);
        }
        if (loadingVersion != null)
        {
            int ex_id_loadingVersion = enc.serializeExplicit(Encoder.buildTag(2, 12));
            enc.serializeOctetString(loadingVersion);
            enc.finishedBy(ex_id_loadingVersion);
        }
        if (loadState != null)
        {
            int ex_id_loadState = enc.serializeExplicit(Encoder.buildTag(2, 13));
            enc.serializeInteger(loadState);
            enc.finishedBy(ex_id_loadState);
        }
        if (softType != null)
        {
            int ex_id_softType = enc.serializeExplicit(Encoder.buildTag(2, 14));
            enc.serializeInteger(softType);
            enc.finishedBy(ex_id_softType);
        }
        if (startTime != null)
        {
            int ex_id_startTime = enc.serializeExplicit(Encoder.buildTag(2, 15));
            enc.serializeOctetString(startTime);
            enc.finishedBy(ex_id_startTime);
        }
        if (strMainVersion != null)
        {
            int ex_id_strMainVersion = enc.serializeExplicit(Encoder.buildTag(2, 16));
            enc.serializeOctetString(strMainVersion);
            enc.finishedBy(ex_id_strMainVersion);
        }
        if (strNESoftVersion != null)
        {
            int ex_id_strNESoftVersion = enc.serializeExplicit(Encoder.buildTag(2, 17));
            enc.serializeOctetString(strNESoftVersion);
            enc.finishedBy(ex_id_strNESoftVersion);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * Fields whose tag is present are overwritten and the rest keep whatever this object held, so
     * decoding into a reused object can mix old and new values; decode into a new object to get
     * only the message's content.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        // A field is read only when isNextOptional reports false for its tag, and the tags are
        // tested in the order serialize writes them.
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_activeVersion = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            activeVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_activeVersion);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_bdRstType = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            bdRstType = dec.deserializeInteger();
            dec.finishedBy(ex_id_bdRstType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_boardType = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            boardType = dec.deserializeOctetString();
            dec.finishedBy(ex_id_boardType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_endTime = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            endTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_endTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_fileCurCoping = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            // A fresh record is built before decoding so no values from an earlier fileCurCoping
            // carry over into the decoded one.
            fileCurCoping = new AsnToolkitLoadFileInfo();
            fileCurCoping.deserialize(dec);
            dec.finishedBy(ex_id_fileCurCoping);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_guage = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            guage = dec.deserializeInteger();
            dec.finishedBy(ex_id_guage);
        }
        // When tag [7], [8] or [9] is absent the boolean keeps its current value, which is false
        // only on an object where it has never been set.
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_isSupportAuto = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            isSupportAuto = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isSupportAuto);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_isSupportSyn = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            isSupportSyn = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isSupportSyn);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_isSyn = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            isSyn = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isSyn);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 10)))
        {
            int ex_id_loadArea = dec.deserializeExplicit(Decoder.buildTag(2, 10));
            loadArea = dec.deserializeInteger();
            dec.finishedBy(ex_id_loadArea);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 11)))
        {
            int ex_id_loadFiles = dec.deserializeExplicit(Decoder.buildTag(2, 11));
            // A new list is made for each decode so the result holds only the entries read here,
            // never those of the default or a previous list.
            loadFiles = new AsnToolkitLoadFileInfoList();
            loadFiles.deserialize(dec);
            dec.finishedBy(ex_id_loadFiles);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 12)))
        {
            int ex_id_loadingVersion = dec.deserializeExplicit(Decoder.buildTag(2, 12));
            loadingVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_loadingVersion);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 13)))
        {
            int ex_id_loadState = dec.deserializeExplicit(Decoder.buildTag(2, 13));
            loadState = dec.deserializeInteger();
            dec.finishedBy(ex_id_loadState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 14)))
        {
            int ex_id_softType = dec.deserializeExplicit(Decoder.buildTag(2, 14));
            softType = dec.deserializeInteger();
            dec.finishedBy(ex_id_softType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 15)))
        {
            int ex_id_startTime = dec.deserializeExplicit(Decoder.buildTag(2, 15));
            startTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_startTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 16)))
        {
            int ex_id_strMainVersion = dec.deserializeExplicit(Decoder.buildTag(2, 16));
            strMainVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strMainVersion);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 17)))
        {
            int ex_id_strNESoftVersion = dec.deserializeExplicit(Decoder.buildTag(2, 17));
            strNESoftVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strNESoftVersion);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Each field line is indented by indent+2 spaces; at indent 4, a neID of 7 prints as six
        // spaces then 'neID = 7,'.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (activeVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("activeVersion = ");
            os.print(FStruFormat.convertToString(activeVersion));
            os.println(',');
        }
        if (bdRstType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdRstType = ");
            os.print(bdRstType.toString());
            os.println(',');
        }
        if (boardType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("boardType = ");
            os.print(FStruFormat.convertToString(boardType));
            os.println(',');
        }
        if (endTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("endTime = ");
            os.print(FStruFormat.convertToString(endTime));
            os.println(',');
        }
        if (fileCurCoping != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileCurCoping = ");
            // The nested record gets indent+2 so its own field lines sit two spaces deeper than
            // this object's.
            fileCurCoping.print(os, indent + 2);
            os.println(',');
        }
        if (guage != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("guage = ");
            os.print(guage.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSupportAuto = ");
            // PrintStream.print(boolean) writes the word true or false.
            os.print(isSupportAuto);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSupportSyn = ");
            os.print(isSupportSyn);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSyn = ");
            os.print(isSyn);
            os.println(',');
        }
        if (loadArea != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadArea = ");
            os.print(loadArea.toString());
            os.println(',');
        }
        if (loadFiles != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadFiles = ");
            // The comma that follows the list's output is written here, after the call returns.
            loadFiles.print(os, indent + 2);
            os.println(',');
        }
        if (loadingVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadingVersion = ");
            os.print(FStruFormat.convertToString(loadingVersion));
            os.println(',');
        }
        if (loadState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadState = ");
            os.print(loadState.toString());
            os.println(',');
        }
        if (softType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softType = ");
            os.print(softType.toString());
            os.println(',');
        }
        if (startTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("startTime = ");
            os.print(FStruFormat.convertToString(startTime));
            os.println(',');
        }
        if (strMainVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strMainVersion = ");
            os.print(FStruFormat.convertToString(strMainVersion));
            os.println(',');
        }
        if (strNESoftVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strNESoftVersion = ");
            os.print(FStruFormat.convertToString(strNESoftVersion));
            // strNESoftVersion is the last field, so its line ends without a comma before the
            // closing brace.
            os.println();
        }
        // The closing brace goes at the caller's indent with no newline, so an enclosing print can
        // append a comma or a line break after it.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    /**
     * Starts at indent 0, so field lines get two leading spaces and the closing brace sits at
     * column 0.
     */
    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // print(os, 0) writes into a memory buffer; closing the PrintStream flushes it, and the
        // bytes become a String in the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
