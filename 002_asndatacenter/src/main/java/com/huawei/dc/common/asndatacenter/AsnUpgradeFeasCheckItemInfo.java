/*
 * Holds one upgrade check item as three raw byte strings and converts it to and from an encoded
 * SEQUENCE through the fstru Encoder and Decoder. The third string is optional. serialize and
 * deserialize must visit the fields in the same order and use the same wrapper tag for the
 * optional one, and print and toString render a readable dump.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnUpgradeFeasCheckItemInfo implements FStruct {

    /**
     * 待检查项目ID
     */
    public byte[] strCheckItemId = null;

    /**
     * 检测结果
     */
    public byte[] strResult = null;

    /**
     * 处理建议信息
     */
    public byte[] strHandleSuggestion = null;

    /**
     * Constructors
     */
    public AsnUpgradeFeasCheckItemInfo() {
    }

    /**
     * Deep-copies each byte array so the copy never shares buffers with _SP. strCheckItemId and
     * strResult must be non-null or this throws NullPointerException, while a null
     * strHandleSuggestion leaves the copy's field null.
     */
    public AsnUpgradeFeasCheckItemInfo(AsnUpgradeFeasCheckItemInfo _SP) {
        strCheckItemId = new byte[_SP.strCheckItemId.length];
        System.arraycopy(_SP.strCheckItemId, 0, this.strCheckItemId, 0, _SP.strCheckItemId.length);
        strResult = new byte[_SP.strResult.length];
        System.arraycopy(_SP.strResult, 0, this.strResult, 0, _SP.strResult.length);
        if (_SP.strHandleSuggestion != null) {
            this.strHandleSuggestion = new byte[_SP.strHandleSuggestion.length];
            System.arraycopy(_SP.strHandleSuggestion, 0, this.strHandleSuggestion, 0, _SP.strHandleSuggestion.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        // The int returned by serializeSequence is a handle that finishedBy closes last, so
        // everything written between the two calls lands inside this sequence.
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strCheckItemId);
        enc.serializeOctetString(strResult);
        // A null strHandleSuggestion is simply left out; otherwise it is wrapped in an explicit
        // tag built from (2, 0), which deserialize checks for to tell whether the field was sent.
        if (strHandleSuggestion != null) {
            int ex_id_strHandleSuggestion = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strHandleSuggestion);
            enc.finishedBy(ex_id_strHandleSuggestion);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strCheckItemId = dec.deserializeOctetString();
        strResult = dec.deserializeOctetString();
        // The optional field is read only when isNextOptional reports false for tag (2, 0);
        // otherwise strHandleSuggestion keeps whatever value it already had.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_strHandleSuggestion = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strHandleSuggestion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strHandleSuggestion);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        // Field lines are indented by indent + 2 spaces and the closing brace by indent, so nested
        // structures line up one level below their parent.
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strCheckItemId = ");
        os.print(FStruFormat.convertToString(strCheckItemId));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strResult = ");
        os.print(FStruFormat.convertToString(strResult));
        os.println(',');
        if (strHandleSuggestion != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strHandleSuggestion = ");
            os.print(FStruFormat.convertToString(strHandleSuggestion));
            os.println();
        }

        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        this.print(os, 0);
    }

    public String toString() {
        // Captures print output in memory; closing the stream flushes it before the buffer is
        // turned into a String with the platform default charset.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
