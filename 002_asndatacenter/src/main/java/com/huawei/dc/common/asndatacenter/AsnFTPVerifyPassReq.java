/*
 * Carries a password-change request for an FTP type: the type plus the old and new passwords as
 * byte strings. serialize and deserialize write and read these three fields as one sequence in the
 * same order, so a change to one method must be mirrored in the other. print shows them as an
 * indented block, and toString captures that output as a string.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.util.FStruFormat;

public class AsnFTPVerifyPassReq implements net.commustru.fstru.FStruct {

    public AsnftpTypeEnum eFtptype;
    public byte[] stroldPassword;

    public byte[] strnewPassword;

    /**
     * Only the type is created; both password arrays stay null until assigned or decoded.
     */
    public AsnFTPVerifyPassReq() {
        eFtptype = new AsnftpTypeEnum();
    }

    /**
     * Copies the type and both arrays into new objects, so edits to the copy leave arg unchanged.
     * Both arrays in arg must be non-null, because their length is read.
     */
    public AsnFTPVerifyPassReq(AsnFTPVerifyPassReq arg) {
        super();
        this.eFtptype = new AsnftpTypeEnum(arg.eFtptype);

        this.stroldPassword = new byte[(arg.stroldPassword).length];
        System.arraycopy(arg.stroldPassword, 0, this.stroldPassword, 0, (arg.stroldPassword).length);

        this.strnewPassword = new byte[(arg.strnewPassword).length];
        System.arraycopy(arg.strnewPassword, 0, this.strnewPassword, 0, (arg.strnewPassword).length);
    }

    public void serialize(Encoder enc) throws net.commustru.fstru.FStruException {
        // The id returned here is passed to finishedBy after the new password to close the
        // sequence.
        int seq_nr = enc.serializeSequence();
        eFtptype.serialize(enc);
        enc.serializeOctetString(stroldPassword);
        enc.serializeOctetString(strnewPassword);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException {
        int seq_nr = dec.deserializeSequence();
        // Decodes into the existing eFtptype object, so it relies on a constructor having created
        // it.
        eFtptype.deserialize(dec);
        stroldPassword = dec.deserializeOctetString();
        strnewPassword = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;

        // At indent 4, the header is followed by three field lines each starting with six spaces,
        // then "}" after four spaces.
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("eFtptype = ");
        eFtptype.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("stroldPassword = ");
        os.print(FStruFormat.convertToString(stroldPassword));
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("strnewPassword = ");
        os.print(FStruFormat.convertToString(strnewPassword));
        // The last field ends the line without a comma, unlike the two fields above it.
        os.println();
        for (ii = 0; ii < indent; ii++) {
            os.print(' ');
        };
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
