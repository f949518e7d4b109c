/*
 * Describes how to reach a router agent: agent and node types, protocol, user name and passwords,
 * port, and VPN name, encoded as one SEQUENCE. Five fields are optional. A null value means
 * absent: serialize skips such a field, and deserialize reads each one only when the decoder shows
 * its explicit tag next. The field order and the tag numbers (2, 1) to (2, 5) must stay identical
 * in serialize, deserialize and print, since both coding methods walk the stream in that fixed
 * order.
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

public class AsnRouterExtInfo implements FStruct
{
    public AsnAgentType oAsnAgentType;
    public AsnAgentNodeType oAsnAgentNodeType;
    public AsnProtocolTypeEnum oAsnProtocolType;
    /**
     * Kept as raw bytes rather than Strings, and print renders them through
     * FStruFormat.convertToString.
     */
    public byte[] strUserName;
    public byte[] strPassword;
    public byte[] superPassword;
    /**
     * Mandatory. serialize always writes it and print calls iPort.toString(), yet the default
     * constructor leaves it null, so it must be assigned before either is used.
     */
    public BigInteger iPort;
    public byte[] strVPN;

        /**
         * SEQUENCE
         */
    public AsnRouterExtInfo()
    {
	// The two mandatory nested fields get fresh objects so deserialize can decode into them in
	// place. The optional fields start null, which means absent.
	oAsnAgentType = new AsnAgentType();
	oAsnAgentNodeType = null;
	oAsnProtocolType = new AsnProtocolTypeEnum();
	strUserName = null;
	strPassword = null;
	superPassword = null;
	strVPN = null;
    }

    public AsnRouterExtInfo(AsnRouterExtInfo arg)
    {
        // Nested types get new instances through their own copy constructors, and byte arrays are
        // cloned with System.arraycopy, so later edits to arg's arrays do not reach the copy.
        // iPort shares its immutable BigInteger.
        oAsnAgentType = new AsnAgentType(arg.oAsnAgentType);
        if (arg.oAsnAgentNodeType != null)
            oAsnAgentNodeType = new AsnAgentNodeType(arg.oAsnAgentNodeType);
        oAsnProtocolType = new AsnProtocolTypeEnum(arg.oAsnProtocolType);
        if (arg.strUserName != null) {
            strUserName = new byte[arg.strUserName.length];
            System.arraycopy(arg.strUserName, 0,
                strUserName, 0, arg.strUserName.length);
        }
        if (arg.strPassword != null) {
            strPassword = new byte[arg.strPassword.length];
            System.arraycopy(arg.strPassword, 0,
                strPassword, 0, arg.strPassword.length);
        }
        if (arg.superPassword != null) {
            superPassword = new byte[arg.superPassword.length];
            System.arraycopy(arg.superPassword, 0,
                superPassword, 0, arg.superPassword.length);
        }
        iPort = arg.iPort;
        if (arg.strVPN != null) {
            strVPN = new byte[arg.strVPN.length];
            System.arraycopy(arg.strVPN, 0,
                strVPN, 0, arg.strVPN.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();

        oAsnAgentType.serialize(enc);

        // An explicit wrapper with tag (2, 1) is opened, the value is written inside it, and the
        // wrapper is closed with the id it returned. A null oAsnAgentNodeType writes nothing at
        // all.
        if (oAsnAgentNodeType != null) {
            int ex_id_oAsnAgentNodeType1 =
                enc.serializeExplicit(Encoder.buildTag(2, 1));
            oAsnAgentNodeType.serialize(enc);
            enc.finishedBy(ex_id_oAsnAgentNodeType1);
        }

        oAsnProtocolType.serialize(enc);

        if (strUserName != null) {
            int ex_id_strUserName1 =
                enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(strUserName);
            enc.finishedBy(ex_id_strUserName1);
        }

        if (strPassword != null) {
            int ex_id_strPassword1 =
                enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(strPassword);
            enc.finishedBy(ex_id_strPassword1);
        }

        if (superPassword != null) {
            int ex_id_superPassword1 =
                enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(superPassword);
            enc.finishedBy(ex_id_superPassword1);
        }

        // Sits between the optional credentials and strVPN, so deserialize must read it at exactly
        // this point.
        enc.serializeInteger(iPort);

        if (strVPN != null) {
            int ex_id_strVPN1 =
                enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeOctetString(strVPN);
            enc.finishedBy(ex_id_strVPN1);
        }

        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();

        // Decodes into the object built by the constructor, so oAsnAgentType must not be null
        // here.
        oAsnAgentType.deserialize(dec);

        // The block runs only when isNextOptional returns false for tag (2, 1), and then a fresh
        // AsnAgentNodeType is made. When the tag is not next, the field keeps its previous value,
        // so decoding into a reused object can leave old optional values in place.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            oAsnAgentNodeType = new AsnAgentNodeType();
            int ex_id_oAsnAgentNodeType1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oAsnAgentNodeType.deserialize(dec);
            dec.finishedBy(ex_id_oAsnAgentNodeType1);
        }

        oAsnProtocolType.deserialize(dec);

        // The optional octet strings follow the same pattern: a value replaces the field only when
        // its tag is present, otherwise the field is left untouched.
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_strUserName1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 2));
            strUserName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strUserName1);
        }

        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_strPassword1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 3));
            strPassword = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPassword1);
        }

        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_superPassword1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 4));
            superPassword = dec.deserializeOctetString();
            dec.finishedBy(ex_id_superPassword1);
        }

        iPort = dec.deserializeInteger();

        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_strVPN1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 5));
            strVPN = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strVPN1);
        }

        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        // Each present field goes on its own line at indent+2 followed by a comma. Absent
        // optionals are skipped entirely, and only strVPN ends with a bare line break.
        os.println("{ -- SEQUENCE --");

            int ii;

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("oAsnAgentType = ");
            oAsnAgentType.print(os, indent + 2);
            os.println(',');

            if (oAsnAgentNodeType != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("oAsnAgentNodeType = ");
            oAsnAgentNodeType.print(os, indent + 2);
            os.println(',');
            }

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("oAsnProtocolType = ");
            oAsnProtocolType.print(os, indent + 2);
            os.println(',');

            if (strUserName != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("strUserName = ");
            os.print(FStruFormat.convertToString(strUserName));
            os.println(',');
            }

            if (strPassword != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("strPassword = ");
            os.print(FStruFormat.convertToString(strPassword));
            os.println(',');
            }

            if (superPassword != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("superPassword = ");
            os.print(FStruFormat.convertToString(superPassword));
            os.println(',');
            }

            // The iPort line always ends in a comma, so when strVPN is null the closing brace
            // follows directly after that comma line.
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("iPort = ");
            os.print(iPort.toString());
            os.println(',');

            if (strVPN != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("strVPN = ");
            os.print(FStruFormat.convertToString(strVPN));
            os.println();
            }

        for (ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');

    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // Captures print(os) in a byte buffer and returns it as a string decoded with the platform
        // default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
