/*
 * Holds a backup file list response: an error code structure followed by a file list. serialize
 * writes both inside one sequence, and deserialize reads them back in that order into the existing
 * objects. print gives an indented text form, which toString returns as a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnBackUpFileListResp implements FStruct {

    /**
     * Both fields are created up front because deserialize fills them in place.
     */
    public AsnDCErrorCodeInfo iErrorCode = new AsnDCErrorCodeInfo();
    public AsnDCFileLst oAsnDCFileLst = new AsnDCFileLst();

    public AsnBackUpFileListResp() {
    }

    public AsnBackUpFileListResp(AsnBackUpFileListResp arg) {
        // Each nested field is rebuilt through its own copy constructor, so the copy does not
        // share these objects with the source.
        iErrorCode = new AsnDCErrorCodeInfo(arg.iErrorCode);
        oAsnDCFileLst = new AsnDCFileLst(arg.oAsnDCFileLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        // The marker from serializeSequence is closed by finishedBy, and the field order must
        // match deserialize.
        int seq_nr = enc.serializeSequence();
        iErrorCode.serialize(enc);
        oAsnDCFileLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Reads the error code first and the file list second, as serialize writes them.
        int seq_nr = dec.deserializeSequence();
        iErrorCode.deserialize(dec);
        oAsnDCFileLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Each field is printed on its own line indented by indent + 2, and the closing brace is
     * printed at indent.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iErrorCode = ");
        iErrorCode.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDCFileLst = ");
        oAsnDCFileLst.print(os, indent + 2);
        // The last field gets no trailing comma.
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns the text that print gives at indent 0, decoded with the platform's default charset.
     */
    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
