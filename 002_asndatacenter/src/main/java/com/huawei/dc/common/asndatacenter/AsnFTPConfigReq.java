/*
 * Carries an FTP configuration request made of a type, user name, password, storage path, a flag,
 * a port and a user id. serialize writes these seven fields as one sequence in declared order, and
 * deserialize reads them back in the same order, so the two methods and the field order must
 * change together. print renders the fields as an indented, comma-separated block, and toString
 * captures that output as a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnFTPConfigReq implements FStruct {

    public AsnftpTypeEnum eFtptype;
    /**
     * The byte arrays are written and read as octet strings and stay null until assigned or
     * decoded.
     */
    public byte[] strUserName; /* 用户名 */
    public byte[] strPassword; /* 密码 */
    public byte[] strPath; /* 存储路径 */
    public boolean bInsertDB; /* 是否将FTP入口与DB数据表入库 */
    /* false:否；true:是，需要 */
    public BigInteger iPort; /* 端口号, 服务器 FTP 服务端口 */
    public BigInteger iUserID; /* 源 USERID */

    /**
     * Only eFtptype is created here; the arrays and both BigIntegers stay null. print calls
     * iPort.toString() and iUserID.toString(), so those two must be set before printing.
     */
    public AsnFTPConfigReq() {
        eFtptype = new AsnftpTypeEnum();
    }

    /**
     * Copies the type and the three byte arrays into new objects but shares the BigInteger
     * instances, which are immutable. Reading the length of a null array throws
     * NullPointerException, so all three arrays in arg must be set.
     */
    public AsnFTPConfigReq(AsnFTPConfigReq arg) {
        super();
        this.eFtptype = new AsnftpTypeEnum(arg.eFtptype);

        this.strUserName = new byte[(arg.strUserName).length];
        System.arraycopy(arg.strUserName, 0, this.strUserName, 0, (arg.strUserName).length);

        this.strPassword = new byte[(arg.strPassword).length];
        System.arraycopy(arg.strPassword, 0, this.strPassword, 0, (arg.strPassword).length);

        this.strPath = new byte[(arg.strPath).length];
        System.arraycopy(arg.strPath, 0, this.strPath, 0, (arg.strPath).length);
        this.bInsertDB = arg.bInsertDB;
        this.iPort = arg.iPort;

        this.iUserID = arg.iUserID;
    }

    public void serialize(Encoder enc) throws FStruException {
        // The id returned here is passed to finishedBy after the last field to close the sequence.
        int seq_nr = enc.serializeSequence();
        eFtptype.serialize(enc);
        enc.serializeOctetString(strUserName);
        enc.serializeOctetString(strPassword);
        enc.serializeOctetString(strPath);
        enc.serializeBoolean(bInsertDB);
        enc.serializeInteger(iPort);
        enc.serializeInteger(iUserID);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // Decodes into the eFtptype object made by the constructor rather than replacing it.
        eFtptype.deserialize(dec);
        strUserName = dec.deserializeOctetString();
        strPassword = dec.deserializeOctetString();
        strPath = dec.deserializeOctetString();
        bInsertDB = dec.deserializeBoolean();
        iPort = dec.deserializeInteger();
        iUserID = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;

        // At indent 0 the output is the header line, then each field on its own line indented two
        // spaces as "name = value,", with no comma after the last field, then "}" with no trailing
        // newline.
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
        os.print("strUserName = ");
        os.print(FStruFormat.convertToString(strUserName));
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("strPassword = ");
        os.print(FStruFormat.convertToString(strPassword));
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("strPath = ");
        os.print(FStruFormat.convertToString(strPath));
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("bInsertDB = ");
        os.print(bInsertDB);
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("iPort = ");
        os.print(iPort.toString());
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("iUserID = ");
        os.print(iUserID.toString());
        os.println();
        // The closing brace uses the caller's indent, not indent + 2, so it lines up with the
        // field name the caller printed before this block.
        for (ii = 0; ii < indent; ii++) {
            os.print(' ');
        };
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        // Prints at indent 0 into an in-memory buffer. Closing the PrintStream flushes it before
        // the bytes are turned into a string with the platform default charset.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
