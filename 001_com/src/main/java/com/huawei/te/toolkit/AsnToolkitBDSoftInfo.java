/*
 * Carries nineteen public fields: nine BigInteger integers, six byte arrays, two nested messages,
 * one list and one boolean. serialize writes them and deserialize reads them in one fixed order
 * through the Encoder and Decoder, wrapping each in an explicit tag that is opened and then closed
 * with finishedBy. The fields have no accessors or checks, so callers set them before serialize
 * and read them after deserialize. print renders the same fields as indented text, and
 * print(PrintStream) and toString both go through it at indent 0.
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
 * which each field sits in its own explicit tag, [0] to [18] in declaration order. A field left
 * null is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitBDSoftInfo implements TKASN1Type
{
    /**
     * Each BigInteger field is written with serializeInteger and read with deserializeInteger, so
     * the value is not limited to the range of an int or long.
     */
    public BigInteger neID = null;

    public BigInteger slotID = null;

    public BigInteger bdRstType = null;

    public BigInteger boardKind = null;

    /**
     * Each byte array field is coded as an OCTET STRING. On decode, the reference is replaced by
     * the array the decoder returns, and print renders it through FStruFormat.convertToString.
     */
    public byte[] boardSoftVer = null;

    public byte[] boardType = null;

    public byte[] endTime = null;

    /**
     * A nested message in tag [7]. On decode, a new instance is created rather than the existing
     * one being filled, so a reference a caller kept to the old object no longer reflects this
     * field.
     */
    public AsnToolkitLoadFileInfo fileCurCoping = null;

    public BigInteger guage = null;

    /**
     * This is a primitive, so it is never null. serialize writes tag [9] every time and print
     * always shows it. It starts as false and keeps its current value when tag [9] is not decoded.
     */
    public boolean isSupportAuto;

    /**
     * Starts as an empty list rather than null, so a fresh object encodes tag [10] holding an
     * empty SEQUENCE OF; setting it to null is the only way to leave the tag out.
     */
    public AsnToolkitLoadFileInfoList loadFiles = new AsnToolkitLoadFileInfoList();

    public byte[] loadSoftVer = null;

    public BigInteger loadState = null;

    public BigInteger relatingboardKind = null;

    public BigInteger relatingslotID = null;

    /**
     * A nested message in tag [15], coded by its own serialize and deserialize inside the explicit
     * wrapper.
     */
    public AsnSingleReturn ret = null;

    public BigInteger softType = null;

    public byte[] startTime = null;

    public byte[] strBDSoftVersion = null;

    /**
     * Every reference field except loadFiles starts null, so serializing a fresh object writes
     * only tags [9] and [10].
     */
    public AsnToolkitBDSoftInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitBDSoftInfo(AsnToolkitBDSoftInfo arg)
    {
        neID = arg.neID;
        slotID = arg.slotID;
        bdRstType = arg.bdRstType;
        boardKind = arg.boardKind;
        // When the source array is null, no branch runs and the field stays at its null default,
        // so no else is needed; the same holds for endTime, loadSoftVer, startTime,
        // strBDSoftVersion, fileCurCoping and ret.
        if (arg.boardSoftVer != null)
        {
            boardSoftVer = new byte[arg.boardSoftVer.length];
            System.arraycopy(arg.boardSoftVer, 0, boardSoftVer, 0, arg.boardSoftVer.length);
        }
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
            // The copy is made through AsnToolkitLoadFileInfo's own copy constructor, so how deep
            // it goes depends on that class.
            fileCurCoping = new AsnToolkitLoadFileInfo(arg.fileCurCoping);
        }
        guage = arg.guage;
        // The boolean is copied by value, so the two objects never share it.
        isSupportAuto = arg.isSupportAuto;
        // loadFiles needs the explicit else, unlike the array and message fields, because its
        // initializer has already made a non-null empty list. Without the else, copying an object
        // whose loadFiles is null would yield an empty list, and the copy would encode a tag [10]
        // that the source does not.
        if (arg.loadFiles != null)
        {
            // The list copy is a new Vector holding the same AsnToolkitLoadFileInfo objects as
            // arg's list, so changes to an element show through both objects.
            loadFiles = new AsnToolkitLoadFileInfoList(arg.loadFiles);
        }
        else
        {
            loadFiles = null;
        }
        if (arg.loadSoftVer != null)
        {
            loadSoftVer = new byte[arg.loadSoftVer.length];
            System.arraycopy(arg.loadSoftVer, 0, loadSoftVer, 0, arg.loadSoftVer.length);
        }
        loadState = arg.loadState;
        relatingboardKind = arg.relatingboardKind;
        relatingslotID = arg.relatingslotID;
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
        softType = arg.softType;
        if (arg.startTime != null)
        {
            startTime = new byte[arg.startTime.length];
            System.arraycopy(arg.startTime, 0, startTime, 0, arg.startTime.length);
        }
        if (arg.strBDSoftVersion != null)
        {
            strBDSoftVersion = new byte[arg.strBDSoftVersion.length];
            System.arraycopy(arg.strBDSoftVersion, 0, strBDSoftVersion, 0, arg.strBDSoftVersion.length);
        }
    }

    /**
     * Opens the outer SEQUENCE. For each field it then opens an explicit wrapper, writes the value
     * and closes the wrapper with the id that opening returned. The order of these blocks fixes
     * the order on the wire, and deserialize checks tags in the same order.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        // In every block the opening call, the value write and the finishedBy call must stay
        // paired. Closing with another block's id or skipping the close would leave the encoder's
        // nesting unbalanced for the fields that follow.
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (slotID != null)
        {
            int ex_id_slotID = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(slotID);
            enc.finishedBy(ex_id_slotID);
        }
        if (bdRstType != null)
        {
            int ex_id_bdRstType = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(bdRstType);
            enc.finishedBy(ex_id_bdRstType);
        }
        if (boardKind != null)
        {
            int ex_id_boardKind = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(boardKind);
            enc.finishedBy(ex_id_boardKind);
        }
        if (boardSoftVer != null)
        {
            int ex_id_boardSoftVer = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(boardSoftVer);
            enc.finishedBy(ex_id_boardSoftVer);
        }
        if (boardType != null)
        {
            int ex_id_boardType = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeOctetString(boardType);
            enc.finishedBy(ex_id_boardType);
        }
        if (endTime != null)
        {
            int ex_id_endTime = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeOctetString(endTime);
            enc.finishedBy(ex_id_endTime);
        }
        // A nested message is written by its own serialize, which adds its own SEQUENCE inside the
        // explicit wrapper opened here.
        if (fileCurCoping != null)
        {
            int ex_id_fileCurCoping = enc.serializeExplicit(Encoder.buildTag(2, 7));
            fileCurCoping.serialize(enc);
            enc.finishedBy(ex_id_fileCurCoping);
        }
        if (guage != null)
        {
            int ex_id_guage = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeInteger(guage);
            enc.finishedBy(ex_id_guage);
        }
        {
            // There is no null test here because isSupportAuto is a primitive; the braces only
            // scope the id variable.
            int ex_id_isSupportAuto = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeBoolean(isSupportAuto);
            enc.finishedBy(ex_id_isSupportAuto);
        }
        if (loadFiles != null)
        {
            // The list writes its own SEQUENCE OF inside this wrapper, with one entry per element
            // in list order.
            int ex_id_loadFiles = enc.serializeExplicit(Encoder.buildTag(2, 10));
            loadFiles.serialize(enc);
            enc.finishedBy(ex_id_loadFiles);
        }
        if (loadSoftVer != null)
        {
            int ex_id_loadSoftVer = enc.serializeExplicit(Encoder.buildTag(2, 11));
            enc.serializeOctetString(loadSoftVer);
            enc.finishedBy(ex_id_loadSoftVer);
        }
        if (loadState != null)
        {
            int ex_id_loadState = enc.serializeExplicit(Encoder.buildTag(2, 12));
            enc.serializeInteger(loadState);
            enc.finishedBy(ex_id_loadState);
        }
        if (relatingboardKind != null)
        {
            int ex_id_relatingboardKind = enc.serializeExplicit(Encoder.buildTag(2, 13));
            enc.serializeInteger(relatingboardKind);
            enc.finishedBy(ex_id_relatingboardKind);
        }
        if (relatingslotID != null)
        {
            int ex_id_relatingslotID = enc.serializeExplicit(Encoder.buildTag(2, 14));
            enc.serializeInteger(relatingslotID);
            enc.finishedBy(ex_id_relatingslotID);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 15));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        if (softType != null)
        {
            int ex_id_softType = enc.serializeExplicit(Encoder.buildTag(2, 16));
            enc.serializeInteger(softType);
            enc.finishedBy(ex_id_softType);
        }
        if (startTime != null)
        {
            int ex_id_startTime = enc.serializeExplicit(Encoder.buildTag(2, 17));
            enc.serializeOctetString(startTime);
            enc.finishedBy(ex_id_startTime);
        }
        if (strBDSoftVersion != null)
        {
            int ex_id_strBDSoftVersion = enc.serializeExplicit(Encoder.buildTag(2, 18));
            enc.serializeOctetString(strBDSoftVersion);
            enc.finishedBy(ex_id_strBDSoftVersion);
        }
        // Closes the outer SEQUENCE. This must come after every field block, since each of those
        // opens and closes inside it.
        enc.finishedBy(seq_nr);
    }

    /**
     * Decoded values overwrite fields that are already set, while fields whose tags are not
     * decoded keep what they held. Reusing one object for several decodes can therefore carry
     * values from an earlier message into a later one.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        // The id from opening the outer SEQUENCE is kept for the finishedBy call at the end, after
        // all nineteen tag checks.
        int seq_nr = dec.deserializeSequence();
        // Each block runs only when isNextOptional reports false for its tag. The checks go from
        // [0] up to [18], matching the order serialize writes.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_slotID = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            slotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_bdRstType = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            bdRstType = dec.deserializeInteger();
            dec.finishedBy(ex_id_bdRstType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_boardKind = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            boardKind = dec.deserializeInteger();
            dec.finishedBy(ex_id_boardKind);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_boardSoftVer = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            boardSoftVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_boardSoftVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_boardType = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            boardType = dec.deserializeOctetString();
            dec.finishedBy(ex_id_boardType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_endTime = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            endTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_endTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_fileCurCoping = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            // A new AsnToolkitLoadFileInfo is made before decoding into it, so the object the
            // field pointed to before is left untouched.
            fileCurCoping = new AsnToolkitLoadFileInfo();
            fileCurCoping.deserialize(dec);
            dec.finishedBy(ex_id_fileCurCoping);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_guage = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            guage = dec.deserializeInteger();
            dec.finishedBy(ex_id_guage);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_isSupportAuto = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            // Only when tag [9] is decoded does the value change; otherwise isSupportAuto keeps
            // whatever it held, false for a fresh object.
            isSupportAuto = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isSupportAuto);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 10)))
        {
            int ex_id_loadFiles = dec.deserializeExplicit(Decoder.buildTag(2, 10));
            // A fresh list replaces loadFiles before decoding because the list's deserialize
            // appends. Decoding into the existing list would add the new elements after its
            // current ones.
            loadFiles = new AsnToolkitLoadFileInfoList();
            loadFiles.deserialize(dec);
            dec.finishedBy(ex_id_loadFiles);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 11)))
        {
            int ex_id_loadSoftVer = dec.deserializeExplicit(Decoder.buildTag(2, 11));
            loadSoftVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_loadSoftVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 12)))
        {
            int ex_id_loadState = dec.deserializeExplicit(Decoder.buildTag(2, 12));
            loadState = dec.deserializeInteger();
            dec.finishedBy(ex_id_loadState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 13)))
        {
            int ex_id_relatingboardKind = dec.deserializeExplicit(Decoder.buildTag(2, 13));
            relatingboardKind = dec.deserializeInteger();
            dec.finishedBy(ex_id_relatingboardKind);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 14)))
        {
            int ex_id_relatingslotID = dec.deserializeExplicit(Decoder.buildTag(2, 14));
            relatingslotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_relatingslotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 15)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 15));
            // As with fileCurCoping, a new AsnSingleReturn is built and filled here rather than
            // reusing the old one.
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 16)))
        {
            int ex_id_softType = dec.deserializeExplicit(Decoder.buildTag(2, 16));
            softType = dec.deserializeInteger();
            dec.finishedBy(ex_id_softType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 17)))
        {
            int ex_id_startTime = dec.deserializeExplicit(Decoder.buildTag(2, 17));
            startTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_startTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 18)))
        {
            int ex_id_strBDSoftVersion = dec.deserializeExplicit(Decoder.buildTag(2, 18));
            strBDSoftVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strBDSoftVersion);
        }
        // Closes the outer SEQUENCE whose id was taken at the top of the method.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Each present field is printed on its own line: indent+2 spaces, the name, the value,
        // then a comma. Nested messages and the list print themselves at indent+2, so their
        // closing brace lines up with the field name. Example at indent 2: field lines start with
        // 4 spaces, and the final '}' starts with 2.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (slotID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("slotID = ");
            os.print(slotID.toString());
            os.println(',');
        }
        if (bdRstType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdRstType = ");
            os.print(bdRstType.toString());
            os.println(',');
        }
        if (boardKind != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("boardKind = ");
            os.print(boardKind.toString());
            os.println(',');
        }
        if (boardSoftVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("boardSoftVer = ");
            // Byte arrays are turned into text by FStruFormat.convertToString rather than printed
            // with the array's default toString.
            os.print(FStruFormat.convertToString(boardSoftVer));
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
            // The nested print leaves its '}' without a newline, so the comma printed next ends
            // that brace's line.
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
            // Printed every time, since a primitive has no null case to skip.
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSupportAuto = ");
            os.print(isSupportAuto);
            os.println(',');
        }
        if (loadFiles != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadFiles = ");
            loadFiles.print(os, indent + 2);
            os.println(',');
        }
        if (loadSoftVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadSoftVer = ");
            os.print(FStruFormat.convertToString(loadSoftVer));
            os.println(',');
        }
        if (loadState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadState = ");
            os.print(loadState.toString());
            os.println(',');
        }
        if (relatingboardKind != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("relatingboardKind = ");
            os.print(relatingboardKind.toString());
            os.println(',');
        }
        if (relatingslotID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("relatingslotID = ");
            os.print(relatingslotID.toString());
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            ret.print(os, indent + 2);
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
        if (strBDSoftVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strBDSoftVersion = ");
            os.print(FStruFormat.convertToString(strBDSoftVersion));
            // strBDSoftVersion is the only field ended with a bare newline instead of a comma.
            // When it is null, the last line printed ends with the comma of whichever field came
            // before it.
            os.println();
        }
        // The closing brace gets indent spaces and no newline, so an enclosing print can follow it
        // with a comma or a newline.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        // Starts at indent 0, so top-level fields get two spaces and the closing brace none.
        print(os, 0);
    }

    public String toString()
    {
        // Renders through print into an in-memory buffer. Closing the PrintStream flushes it
        // before the bytes are turned into a String with the platform's default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
