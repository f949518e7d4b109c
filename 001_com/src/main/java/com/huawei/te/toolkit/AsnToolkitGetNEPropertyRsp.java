/*
 * Holds a reply made of ten public fields and converts it to and from the toolkit's ASN.1-style
 * encoding through the Encoder and Decoder, and to indented text. Callers set the fields directly
 * before serialize or read them after deserialize. serialize writes a SEQUENCE with each non-null
 * field in its own explicit tag, 0 to 9. deserialize checks for the same tags in the same order,
 * so both methods must keep matching tag numbers and field order.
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
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE in which each field sits in its own explicit tag, [0] to [9] in declaration order. A
 * field left null is not written, and a field whose tag is absent keeps its current value when
 * decoded.
 */
public class AsnToolkitGetNEPropertyRsp implements TKASN1Type
{
    public BigInteger neID = null;

    public byte[] activeVersion = null;

    public byte[] gateAddress = null;

    /**
     * A primitive has no null state, so this field is always encoded and printed. It defaults to
     * false until it is set or decoded.
     */
    public boolean isGWType;

    public byte[] neName = null;

    public byte[] neType = null;

    public byte[] port = null;

    public AsnSingleReturn ret = null;

    /**
     * Starts as an empty list rather than null, so a freshly built reply writes tag [8] unless the
     * caller sets this field to null.
     */
    public AsnToolkitFuncIDAndSupportList supportFuncIDList = new AsnToolkitFuncIDAndSupportList();

    public byte[] userName = null;

    public AsnToolkitGetNEPropertyRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitGetNEPropertyRsp(AsnToolkitGetNEPropertyRsp arg)
    {
        neID = arg.neID;
        if (arg.activeVersion != null)
        {
            activeVersion = new byte[arg.activeVersion.length];
            System.arraycopy(arg.activeVersion, 0, activeVersion, 0, arg.activeVersion.length);
        }
        if (arg.gateAddress != null)
        {
            gateAddress = new byte[arg.gateAddress.length];
            System.arraycopy(arg.gateAddress, 0, gateAddress, 0, arg.gateAddress.length);
        }
        isGWType = arg.isGWType;
        if (arg.neName != null)
        {
            neName = new byte[arg.neName.length];
            System.arraycopy(arg.neName, 0, neName, 0, arg.neName.length);
        }
        if (arg.neType != null)
        {
            neType = new byte[arg.neType.length];
            System.arraycopy(arg.neType, 0, neType, 0, arg.neType.length);
        }
        if (arg.port != null)
        {
            port = new byte[arg.port.length];
            System.arraycopy(arg.port, 0, port, 0, arg.port.length);
        }
        // Copied only when present; otherwise ret keeps its default of null.
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
        if (arg.supportFuncIDList != null)
        {
            supportFuncIDList = new AsnToolkitFuncIDAndSupportList(arg.supportFuncIDList);
        }
        else
        {
            // This branch is needed because the field initializer already created an empty list.
            // Without it, copying a reply whose list is null would give a copy that has a list and
            // encodes tag [8].
            supportFuncIDList = null;
        }
        if (arg.userName != null)
        {
            userName = new byte[arg.userName.length];
            System.arraycopy(arg.userName, 0, userName, 0, arg.userName.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // serializeSequence returns a handle that must later be passed to finishedBy to close the
        // SEQUENCE. Each explicit wrapper below is opened and closed the same way, so the wrappers
        // nest inside the outer SEQUENCE.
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
        if (gateAddress != null)
        {
            int ex_id_gateAddress = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(gateAddress);
            enc.finishedBy(ex_id_gateAddress);
        }
        {
            // No null check here, unlike the other fields, so tag [3] appears in every encoding of
            // this reply.
            int ex_id_isGWType = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeBoolean(isGWType);
            enc.finishedBy(ex_id_isGWType);
        }
        if (neName != null)
        {
            int ex_id_neName = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(neName);
            enc.finishedBy(ex_id_neName);
        }
        if (neType != null)
        {
            int ex_id_neType = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeOctetString(neType);
            enc.finishedBy(ex_id_neType);
        }
        if (port != null)
        {
            int ex_id_port = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeOctetString(port);
            enc.finishedBy(ex_id_port);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 7));
            // The nested message writes its own encoding inside the explicit [7] wrapper, which is
            // closed only after that call returns.
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        if (supportFuncIDList != null)
        {
            int ex_id_supportFuncIDList = enc.serializeExplicit(Encoder.buildTag(2, 8));
            supportFuncIDList.serialize(enc);
            enc.finishedBy(ex_id_supportFuncIDList);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        // Closes the outer SEQUENCE after the last field, matching the handle opened at the start.
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // isNextOptional is asked about the tag expected next. When it returns true, the block is
        // skipped and the field keeps whatever value it held before the call. Tags are checked in
        // the order 0 to 9, the same order serialize writes them.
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
            int ex_id_gateAddress = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            gateAddress = dec.deserializeOctetString();
            dec.finishedBy(ex_id_gateAddress);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_isGWType = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            // If tag [3] is absent, isGWType is left as it was, so a reused object keeps its
            // earlier value.
            isGWType = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isGWType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_neName = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            neName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_neType = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            neType = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_port = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            port = dec.deserializeOctetString();
            dec.finishedBy(ex_id_port);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            // A fresh object replaces any earlier ret, so decoded values are never merged into an
            // old one.
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_supportFuncIDList = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            // A new list replaces the default or previously decoded one, so old entries are
            // dropped rather than kept next to the newly decoded ones.
            supportFuncIDList = new AsnToolkitFuncIDAndSupportList();
            supportFuncIDList.deserialize(dec);
            dec.finishedBy(ex_id_supportFuncIDList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        // Closes the outer SEQUENCE; it must come after every tag check so the decoder leaves the
        // whole structure.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // No leading indent here, because an enclosing printer has already written the indent and
        // "name = " on this line.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            // Field lines sit two spaces deeper than the brace. For example, at indent 4 each
            // field gets 6 spaces and the closing brace gets 4.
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
        if (gateAddress != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("gateAddress = ");
            os.print(FStruFormat.convertToString(gateAddress));
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isGWType = ");
            os.print(isGWType);
            os.println(',');
        }
        if (neName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neName = ");
            os.print(FStruFormat.convertToString(neName));
            os.println(',');
        }
        if (neType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neType = ");
            os.print(FStruFormat.convertToString(neType));
            os.println(',');
        }
        if (port != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("port = ");
            os.print(FStruFormat.convertToString(port));
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            // The nested print gets indent+2 so its closing brace lines up with this field's name.
            // It ends without a newline, so the println(',') after it finishes the line.
            ret.print(os, indent + 2);
            os.println(',');
        }
        if (supportFuncIDList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("supportFuncIDList = ");
            supportFuncIDList.print(os, indent + 2);
            os.println(',');
        }
        if (userName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userName = ");
            os.print(FStruFormat.convertToString(userName));
            // userName is the last field, so it ends its line without a comma.
            os.println();
        }
        // The closing brace is left without a newline so that an enclosing printer can follow it
        // with ',' or a line break.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // Prints into memory, then closes the stream to flush it. baos.toString decodes the bytes
        // with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
