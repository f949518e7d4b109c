/*
 * Holds the five fields of a gateway-switch request and moves them to and from the fstru encoding.
 * neID and gatewayType are BigIntegers; newGateway, oldGateway and port are byte arrays. serialize
 * opens a SEQUENCE, writes each non-null field inside its own explicit tag in ascending order [0]
 * to [4], and closes the sequence. deserialize reads the same tags in the same order. Every field
 * is nullable, so a freshly built request encodes as an empty SEQUENCE. print and toString give an
 * indented text form.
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
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE in which
 * each field sits in its own explicit tag, [0] to [4] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnTkSwitchGatewayReq implements TKASN1Type
{
    /**
     * Written as an INTEGER in tag [0]; this class passes any BigInteger value to the encoder
     * unchanged, with no range check.
     */
    public BigInteger neID = null;

    public BigInteger gatewayType = null;

    public byte[] newGateway = null;

    public byte[] oldGateway = null;

    /**
     * Kept as raw bytes and written as an OCTET STRING, unlike neID and gatewayType, which are
     * written as INTEGERs.
     */
    public byte[] port = null;

    public AsnTkSwitchGatewayReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkSwitchGatewayReq(AsnTkSwitchGatewayReq arg)
    {
        neID = arg.neID;
        gatewayType = arg.gatewayType;
        // The three arrays get new storage, so changing a byte in arg.newGateway after the copy
        // leaves this object unchanged.
        if (arg.newGateway != null)
        {
            newGateway = new byte[arg.newGateway.length];
            System.arraycopy(arg.newGateway, 0, newGateway, 0, arg.newGateway.length);
        }
        if (arg.oldGateway != null)
        {
            oldGateway = new byte[arg.oldGateway.length];
            System.arraycopy(arg.oldGateway, 0, oldGateway, 0, arg.oldGateway.length);
        }
        if (arg.port != null)
        {
            port = new byte[arg.port.length];
            System.arraycopy(arg.port, 0, port, 0, arg.port.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr names the open SEQUENCE. Each explicit wrapper is closed with its own id before
        // the next one opens, and the sequence is closed last.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (gatewayType != null)
        {
            int ex_id_gatewayType = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(gatewayType);
            enc.finishedBy(ex_id_gatewayType);
        }
        if (newGateway != null)
        {
            int ex_id_newGateway = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(newGateway);
            enc.finishedBy(ex_id_newGateway);
        }
        if (oldGateway != null)
        {
            int ex_id_oldGateway = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(oldGateway);
            enc.finishedBy(ex_id_oldGateway);
        }
        if (port != null)
        {
            int ex_id_port = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(port);
            enc.finishedBy(ex_id_port);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Fields are tried in ascending tag order. A decoded field overwrites the current value
        // and an absent one leaves it as it was, so decoding into a reused object can mix new and
        // old values.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_gatewayType = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            gatewayType = dec.deserializeInteger();
            dec.finishedBy(ex_id_gatewayType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_newGateway = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            newGateway = dec.deserializeOctetString();
            dec.finishedBy(ex_id_newGateway);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_oldGateway = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            oldGateway = dec.deserializeOctetString();
            dec.finishedBy(ex_id_oldGateway);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_port = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            port = dec.deserializeOctetString();
            dec.finishedBy(ex_id_port);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Example: with indent 0 and neID set to 5, the first field line reads "  neID = 5," and
        // the final '}' sits at column 0.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (gatewayType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("gatewayType = ");
            os.print(gatewayType.toString());
            os.println(',');
        }
        if (newGateway != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("newGateway = ");
            os.print(FStruFormat.convertToString(newGateway));
            os.println(',');
        }
        if (oldGateway != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oldGateway = ");
            os.print(FStruFormat.convertToString(oldGateway));
            os.println(',');
        }
        // port is printed last, so its line ends without a comma. When port is null, the preceding
        // field's comma is the last thing before '}'.
        if (port != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("port = ");
            os.print(FStruFormat.convertToString(port));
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
        // platform default charset; close flushes the stream before the buffer is read.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
