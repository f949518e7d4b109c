/*
 * Holds a node attribute made of a required name and two optional octet strings, and converts it
 * to and from an encoder or decoder as one sequence. A null optional field means absent: serialize
 * leaves it out, and each present one is wrapped in an explicit tag of its own so the decoder can
 * tell the two apart. deserialize reads the name, then decodes each optional only when the
 * decoder's isNextOptional check for that tag returns false. print shows only the fields that are
 * present, and toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCNodeAttr implements FStruct
{
    public byte[] strName;   
    /**
     * Null marks this field as absent in both encoding and printing.
     */
    public byte[] strCmd = null;
    public byte[] strDesc = null;

    public AsnDCNodeAttr() {}

    /**
     * strName must be non-null in arg, while the optional arrays are copied only when present, so
     * a null value stays null in the copy.
     */
    public AsnDCNodeAttr (AsnDCNodeAttr arg) {
        strName = new byte[arg.strName.length];
        System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
        if (arg.strCmd != null) {
            strCmd = new byte[arg.strCmd.length];
            System.arraycopy(arg.strCmd, 0, strCmd, 0, arg.strCmd.length);
        }
        if (arg.strDesc != null) {
            strDesc = new byte[arg.strDesc.length];
            System.arraycopy(arg.strDesc, 0, strDesc, 0, arg.strDesc.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strName);
        if (strCmd != null) {
            // The explicit wrapper gets its own id, which the inner finishedBy closes before the
            // outer sequence is closed.
            int ex_id_strCmd1 = enc.serializeExplicit (Encoder.buildTag(2,0));
            enc.serializeOctetString(strCmd);
            enc.finishedBy (ex_id_strCmd1);    
        }    
        if (strDesc != null) {
            // Uses a tag different from strCmd's, so when only one optional value is present the
            // decoder can still tell which field it is.
            int ex_id_strDesc1 = enc.serializeExplicit (Encoder.buildTag(2,1));
            enc.serializeOctetString(strDesc);
            enc.finishedBy (ex_id_strDesc1);    
        }    
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strName = dec.deserializeOctetString();
        // When this check returns true, strCmd is not assigned and keeps its current value, which
        // is null on a new object.
        if (!dec.isNextOptional ( Decoder. buildTag(2,0))) {
            int ex_id_strCmd1 = dec. deserializeExplicit ( Decoder. buildTag (2,0));
            strCmd = dec.deserializeOctetString();
            dec.finishedBy (ex_id_strCmd1);
        }
        if (!dec.isNextOptional ( Decoder. buildTag(2,1))) {
            int ex_id_strDesc1 = dec. deserializeExplicit ( Decoder. buildTag (2,1));
            strDesc = dec.deserializeOctetString();
            dec.finishedBy (ex_id_strDesc1);
        }
        // Both optional checks run in order, strCmd first and then strDesc, matching the order
        // serialize writes them in.
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        {
            int ii;
            for (ii = 0; ii < indent + 2; ii ++)
                os.print(' ');
        }

        os.print("strName = ");
        os.print(FStruFormat.convertToString(strName));
        os.println(',');
        // Absent optional fields produce no line at all, so the output shows only the fields that
        // are set.
        if (strCmd != null) {
            {
                int ii;
                for (ii = 0; ii < indent + 2; ii ++)
                    os.print(' ');
            }

            os.print("strCmd = ");
            os.print(FStruFormat.convertToString(strCmd));
            os.println(',');
        }    
        if (strDesc != null) {
            {
                int ii;
                for (ii = 0; ii < indent + 2; ii ++)
                    os.print(' ');
            }

            os.print("strDesc = ");
            os.print(FStruFormat.convertToString(strDesc));
            // strDesc is the last field that can be printed, so its line ends without a comma,
            // just before the closing brace.
            os.println();
        }    
        {
            int ii;
            for (ii = 0; ii < indent; ii ++) {
                os.print(' ');
            }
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
