/*
 * Pairs a task resource and an error-code structure with an optional octet-string operation
 * identifier, encoding them as one sequence. The identifier is written only when non-null, wrapped
 * in an explicit tag built from (2, 0), and decoding probes for the same tag to tell whether it
 * was sent. print omits the identifier line when it is null, and toString renders print's output
 * into a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDevResult implements FStruct {

    public AsnTaskResource oTaskResource = new AsnTaskResource();
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Null means absent; a non-null array, even an empty one, is encoded.
     */
    public byte[] oNextOperID = null;

    public AsnDevResult() {
    }

    public AsnDevResult(AsnDevResult arg) {
        oTaskResource = new AsnTaskResource(arg.oTaskResource);
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        // The bytes are copied into a new array, so the copy does not share the source's array.
        if (null != arg.oNextOperID) {
            oNextOperID = new byte[arg.oNextOperID.length];
            System.arraycopy(arg.oNextOperID, 0, oNextOperID, 0, arg.oNextOperID.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oTaskResource.serialize(enc);
        oErrorInfo.serialize(enc);
        if (null != oNextOperID) {
            int ex_id_oNextOperID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(oNextOperID);
            enc.finishedBy(ex_id_oNextOperID);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oTaskResource.deserialize(dec);
        oErrorInfo.deserialize(dec);
        // When isNextOptional reports the tagged field missing, the block is skipped and
        // oNextOperID keeps whatever it held, which is null only on a fresh object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_oNextOperID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oNextOperID = dec.deserializeOctetString();
            dec.finishedBy(ex_id_oNextOperID);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oTaskResource = ");
        oTaskResource.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        if (null != oNextOperID) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oNextOperID = ");
            // FStruFormat turns the raw bytes into text for display; this line carries no trailing
            // comma because it is the last field.
            os.print(FStruFormat.convertToString(oNextOperID));
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
