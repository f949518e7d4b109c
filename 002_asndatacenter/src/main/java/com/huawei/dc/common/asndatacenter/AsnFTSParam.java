/*
 * Carries one set of file-transfer server connection parameters: a protocol type, then an optional
 * HA server IP, user name, password and port. The protocol is always encoded first. Each optional
 * byte string is written only when it is non-null, inside its own explicit tag built from (2, 0),
 * (2, 1) or (2, 2), and deserialize checks those same tags in the same order to tell which were
 * sent. The port is written as a plain integer without an explicit tag, and deserialize checks for
 * it with the tag built from (0, 2). print lists only the fields that are set.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.util.FStruFormat;

public class AsnFTSParam implements net.commustru.fstru.FStruct {

    public AsnProtocolEnum enProtocolType; /* 数据传输协议 */

    /**
     * Null marks this field as absent: serialize skips it and print omits it. The other optional
     * fields below follow the same rule.
     */
    public byte[] strHAServerIP = null; /* HA 服务器 IP地址 */

    public byte[] strUserName = null; /* FTS登录用户名 */

    public byte[] strPassword = null; /* FTS登录密码 */

    public BigInteger iPortNum = null; /* 端口号 */

    /**
     * Only the protocol is created; every optional field starts null, which means absent.
     */
    public AsnFTSParam() {
        enProtocolType = new AsnProtocolEnum();
    }

    /**
     * Each optional array is copied only when present, so a null field stays null. The port
     * BigInteger is shared rather than copied, since it is immutable.
     */
    public AsnFTSParam(AsnFTSParam arg) {
        super();
        this.enProtocolType = new AsnProtocolEnum(arg.enProtocolType);

        if (arg.strHAServerIP != null) {
            this.strHAServerIP = new byte[(arg.strHAServerIP).length];
            System.arraycopy(arg.strHAServerIP, 0, this.strHAServerIP, 0,
                    (arg.strHAServerIP).length);
        }

        if (arg.strUserName != null) {
            this.strUserName = new byte[(arg.strUserName).length];
            System.arraycopy(arg.strUserName, 0, this.strUserName, 0, (arg.strUserName).length);
        }

        if (arg.strPassword != null) {
            this.strPassword = new byte[(arg.strPassword).length];
            System.arraycopy(arg.strPassword, 0, this.strPassword, 0, (arg.strPassword).length);
        }

        if (arg.iPortNum != null) {
            this.iPortNum = arg.iPortNum;
        }
    }

    public void serialize(Encoder enc) throws net.commustru.fstru.FStruException {
        int seq_nr = enc.serializeSequence();
        enProtocolType.serialize(enc);
        // Each optional field needs its own tag so the decoder can tell which ones were left out.
        // For example, with only the user name set, the encoding holds the protocol and then one
        // element tagged (2, 1).
        if (strHAServerIP != null) {
            int ex_id_strHAServerIP1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strHAServerIP);
            enc.finishedBy(ex_id_strHAServerIP1);
        }
        if (strUserName != null) {
            int ex_id_strUserName1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strUserName);
            enc.finishedBy(ex_id_strUserName1);
        }
        if (strPassword != null) {
            int ex_id_strPassword1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(strPassword);
            enc.finishedBy(ex_id_strPassword1);
        }
        // The port has no explicit wrapper, so it follows the last tagged element directly.
        if (iPortNum != null) {
            enc.serializeInteger(iPortNum);
        }

        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException {
        int seq_nr = dec.deserializeSequence();
        enProtocolType.deserialize(dec);
        // The checks run in encoding order. A field whose tag is not next is skipped and keeps its
        // current value, which is null on a fresh object.
        if (! dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_strHAServerIP1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strHAServerIP = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strHAServerIP1);
        }
        if (! dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_strUserName1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            strUserName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strUserName1);
        }
        if (! dec.isNextOptional(Decoder.buildTag(2, 2))) {
            int ex_id_strPassword1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            strPassword = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPassword1);
        }
        // The port is read when isNextOptional reports false for the tag built from (0, 2).
        if (! dec.isNextOptional(Decoder.buildTag(0, 2))) {
            iPortNum = dec.deserializeInteger();
        }
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("enProtocolType = ");
        enProtocolType.print(os, indent + 2);
        // Each printed field is followed by a comma even when the later fields are absent, so with
        // only the protocol set, the output is the header, one protocol line ending in a comma,
        // and "}".
        os.println(',');
        if (strHAServerIP != null) {
            for (ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            };
            os.print("strHAServerIP = ");
            os.print(FStruFormat.convertToString(strHAServerIP));
            os.println(',');
        }
        if (strUserName != null) {
            for (ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            };
            os.print("strUserName = ");
            os.print(FStruFormat.convertToString(strUserName));
            os.println(',');
        }
        if (strPassword != null) {
            for (ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            };
            os.print("strPassword = ");
            os.print(FStruFormat.convertToString(strPassword));
            os.println(',');
        }
        // The port is the last possible field, so its line alone ends without a comma.
        if (iPortNum != null) {
            for (ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            };
            os.print("iPortNum = ");
            os.print(iPortNum.toString());
            os.println();
        }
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
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
