/*
 * Holds an integer content type plus three optional members and converts them to and from an
 * encoded SEQUENCE. The optional members are written without an explicit wrapper, so deserialize
 * decides whether each is present by checking the next element against the tag given to
 * isNextOptional, in the order serialize writes them.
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

/**
 * SEQUENCE
 */
public class AsnContentTypeInfo implements FStruct {
    /**
     * This is the only required member and it has no default, so it must be set before print,
     * which calls toString on it.
     */
    public BigInteger iContentType;
    public byte[] strDestination = null;
    public BigInteger iSequence = null;
    public AsnDCNodeInfo oAsnDCNodeInfo = null;

    /**
     * Constructor
     */
    public AsnContentTypeInfo() {
    }

    public AsnContentTypeInfo(AsnContentTypeInfo arg) {
        // BigInteger is immutable, so sharing the reference is enough, whereas the byte array is
        // duplicated and the node info is rebuilt through its copy constructor.
        iContentType = arg.iContentType;
        if (arg.strDestination != null) {
            strDestination = new byte[arg.strDestination.length];
            System.arraycopy(arg.strDestination, 0, strDestination, 0, arg.strDestination.length);
        }
        if (arg.iSequence != null) iSequence = arg.iSequence;
        if (arg.oAsnDCNodeInfo != null) oAsnDCNodeInfo = new AsnDCNodeInfo(arg.oAsnDCNodeInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr;
        seq_nr = enc.serializeSequence();

        enc.serializeInteger(iContentType);
        // Optional members are written bare and only when non-null, and nothing marks a skipped
        // one, so the reader relies on the next element's tag alone.
        if (strDestination != null) {
            enc.serializeOctetString(strDestination);
        }
        if (iSequence != null) {
            enc.serializeInteger(iSequence);
        }
        if (oAsnDCNodeInfo != null) {
            oAsnDCNodeInfo.serialize(enc);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr;
        seq_nr = dec.deserializeSequence();

        iContentType = dec.deserializeInteger();
        // When isNextOptional is true the member is left untouched, so decoding into a reused
        // instance keeps an earlier value rather than resetting it to null.
        if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
            strDestination = dec.deserializeOctetString();
        }
        if (!dec.isNextOptional(Decoder.buildTag(0, 2))) {
            iSequence = dec.deserializeInteger();
        }
        if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
            oAsnDCNodeInfo = new AsnDCNodeInfo();
            oAsnDCNodeInfo.deserialize(dec);
        }
        // Closes the SEQUENCE opened above, which may happen only after all three optional checks
        // have run.
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');

        os.print("iContentType = ");
        os.print(iContentType.toString());
        os.println(',');
        if (strDestination != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strDestination = ");
            os.print(FStruFormat.convertToString(strDestination));
            os.println(',');
        }
        if (iSequence != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iSequence = ");
            os.print(iSequence.toString());
            os.println(',');
        }
        if (oAsnDCNodeInfo != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oAsnDCNodeInfo = ");
            oAsnDCNodeInfo.print(os, indent + 2);
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns the object as a string
     */
    @Override
    public String toString() {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
