/*
 * Holds a deployment-information reply: an error record plus an optional DCStringList kept in
 * oInstallPackageIDLst, encoded as one fstru SEQUENCE. The fields are written, read and printed in
 * the same order. The list is handled only when it is present.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDeploymentInfoRsp implements FStruct
{
    // Structure elements

    public AsnDCErrorCodeInfo oErrorInfo;

    /**
     * Optional; null leaves it out of the encoding and the printed text.
     */
    public DCStringList oInstallPackageIDLst;


    // Default constructor

    public AsnDeploymentInfoRsp()
    {
        oErrorInfo = new AsnDCErrorCodeInfo();
        oInstallPackageIDLst = null;
    }


    public AsnDeploymentInfoRsp (AsnDeploymentInfoRsp arg)
    {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);

        // Built only when arg has a list; otherwise the field stays null.
        if ( arg.oInstallPackageIDLst != null )
        {
            oInstallPackageIDLst = new DCStringList
                (arg.oInstallPackageIDLst);
        }
    }


    // Serialization

    public void serialize(Encoder enc)
        throws FStruException
    {
        // Who am I?
        int seq_nr = enc.serializeSequence();

        // Serialize inner objects...
        oErrorInfo.serialize(enc);

        // An absent list writes nothing, so the SEQUENCE then holds only the error record.
        if ( oInstallPackageIDLst != null )
        {
            oInstallPackageIDLst.serialize(enc);
        }

        // This is the end...
        enc.finishedBy(seq_nr);
    }


    // Deserialization

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // Length identifier.
        int seq_nr;

        // Who am I?
        seq_nr = dec.deserializeSequence();

        // The error record is read first because serialize writes it first.
        oErrorInfo.deserialize(dec);

        // Optional list: universal SEQUENCE tag
        if ( !dec.isNextOptional(Decoder.buildTag
            (0, 16)) )
        {
            // A new list is made only if the next tag is universal SEQUENCE (class 0, number 16),
            // which is how the encoding marks the list as present.
            oInstallPackageIDLst = new DCStringList();
            oInstallPackageIDLst.deserialize(dec);
        }

        // The end?
        dec.finishedBy(seq_nr);
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        // With indent 4, the fields are printed six spaces in and the closing brace four spaces
        // in.
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');

        if ( oInstallPackageIDLst != null )
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oInstallPackageIDLst = ");
            oInstallPackageIDLst.print(os, indent + 2);
            os.println();
        }

        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }


    public void print(PrintStream os)
    {
        print(os, 0);
    }


    /**
     * Returns the print(os) text for indent 0, decoded with the platform default charset.
     */
    public String toString()
    {
        // Create a byte output stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Convert the byte stream to a print stream.
        PrintStream ps = new PrintStream(baos);

        // Print in this stream.
        print(ps);

        // Close.
        ps.close();

        // Return the string.
        return baos.toString();
    }

}
