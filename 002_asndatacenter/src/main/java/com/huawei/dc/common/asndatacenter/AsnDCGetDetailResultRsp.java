/*
 * Holds a detail-result response made of an error number, an operation id and two optional nested
 * responses, and moves it through the fstru Encoder and Decoder as one sequence. serialize writes
 * the fields in a fixed order between serializeSequence and finishedBy, and wraps each non-null
 * optional in an explicit tag. deserialize must read them back in that same order. print renders
 * an indented, brace-delimited text form, and toString captures it as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCGetDetailResultRsp implements FStruct
{
    /**
     * Required integer; print calls its toString directly, so it must be set before print or
     * toString is used.
     */
    public BigInteger iErrorNo;
    public AsnDcDetailOperIdEnum enOperationId = new AsnDcDetailOperIdEnum();
    /**
     * Both optional members use null to mean absent, and serialize then writes nothing for them.
     */
    public AsnDCGetCommandResultRsp oAsnDCGetCommandResultRsp = null;
    public AsnUpgradeFeasibilityRsp oAsnUpgradeFeasibilityRsp = null;

    public AsnDCGetDetailResultRsp()
    {
    }

    public AsnDCGetDetailResultRsp(AsnDCGetDetailResultRsp arg)
    {
        iErrorNo = arg.iErrorNo;
        enOperationId = new AsnDcDetailOperIdEnum(arg.enOperationId);
        if (arg.oAsnDCGetCommandResultRsp != null)
        {
            oAsnDCGetCommandResultRsp = new AsnDCGetCommandResultRsp(arg.oAsnDCGetCommandResultRsp);
        }
        if (arg.oAsnUpgradeFeasibilityRsp != null)
        {
            oAsnUpgradeFeasibilityRsp = new AsnUpgradeFeasibilityRsp(arg.oAsnUpgradeFeasibilityRsp);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iErrorNo);
        enOperationId.serialize(enc);
        if (oAsnDCGetCommandResultRsp != null)
        {
            // Tag (2, 0) must match the tag deserialize checks; the second optional uses (2, 1),
            // so the decoder can tell which of the two is present.
            int ex_id_oAsnDCGetCommandResultRsp = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oAsnDCGetCommandResultRsp.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCGetCommandResultRsp);
        }
        if (oAsnUpgradeFeasibilityRsp != null)
        {
            int ex_id_oAsnUpgradeFeasibilityRsp = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oAsnUpgradeFeasibilityRsp.serialize(enc);
            enc.finishedBy(ex_id_oAsnUpgradeFeasibilityRsp);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iErrorNo = dec.deserializeInteger();
        enOperationId = new AsnDcDetailOperIdEnum();
        enOperationId.deserialize(dec);
        // The member is read only when isNextOptional returns false for its tag; otherwise the
        // field keeps its prior value, which is null on a new object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oAsnDCGetCommandResultRsp = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oAsnDCGetCommandResultRsp = new AsnDCGetCommandResultRsp();
            oAsnDCGetCommandResultRsp.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCGetCommandResultRsp);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_oAsnUpgradeFeasibilityRsp = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oAsnUpgradeFeasibilityRsp = new AsnUpgradeFeasibilityRsp();
            oAsnUpgradeFeasibilityRsp.deserialize(dec);
            dec.finishedBy(ex_id_oAsnUpgradeFeasibilityRsp);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Field lines sit at indent+2 spaces, and nested printers get indent+2 too, so print(os, 4)
     * puts field names at 6 spaces and the closing brace at 4. The opening brace is not indented
     * because the caller has already written the field name on that line.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iErrorNo = ");
        os.print(iErrorNo.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enOperationId = ");
        enOperationId.print(os, indent + 2);
        os.println(',');
        if (oAsnDCGetCommandResultRsp != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oAsnDCGetCommandResultRsp = ");
            oAsnDCGetCommandResultRsp.print(os, indent + 2);
            os.println(',');
        }
        if (oAsnUpgradeFeasibilityRsp != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oAsnUpgradeFeasibilityRsp = ");
            oAsnUpgradeFeasibilityRsp.print(os, indent + 2);
            os.println();
        }
        for (int ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
