/*
 * Holds an extended node attribute record, converts it to and from an encoded SEQUENCE through the
 * FStru Encoder and Decoder, and prints it as text. serialize writes the fields in declaration
 * order and skips each null optional one. deserialize reads them back in that same order and
 * decides presence by peeking at the next tag, so the two methods must change together. Only the
 * two times are wrapped in explicit tags, (2, 0) and (2, 1). print and toString produce a nested
 * brace layout that enclosing records reuse by passing their indent.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
* DC  NodeAttrEx结点对象
*
*/
public class AsnDCNodeAttrEx implements FStruct {
    public AsnDCErrorCodeInfo oErrorInfo = null;// ASN_DCErrorCodeInfo - optinal
    /**
     * This is the only required field, so it starts non-null. serialize, print and deserialize
     * then use it without a null check, and the copy constructor gives the copy its own instance.
     */
    public AsnCheckResultTypeEnum oCheckResultTypeEnum = new AsnCheckResultTypeEnum();// ASN_CheckResultTypeEnum - required
    public byte[] strCmdResult = null;// cmd_result
    public Calendar oStartTime = null;// UTC_tmd1
    public Calendar oEndTime = null;// UTC_time2


    public AsnDCNodeAttrEx() {
    }

    /**
    * 拷贝构造函数
    * @param arg AsnDCNodeAttrEx
    *            源对象
    */
    public AsnDCNodeAttrEx(AsnDCNodeAttrEx arg) {
        // Deep copy the oErrorInfo
        if (arg.oErrorInfo != null) {
            oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        }

        // Deep copy the oCheckResultTypeEnum
        oCheckResultTypeEnum = new AsnCheckResultTypeEnum(arg.oCheckResultTypeEnum);

        // Deep copy the strCmdResult
        if (arg.strCmdResult != null) {
            strCmdResult = new byte[arg.strCmdResult.length];
            System.arraycopy(arg.strCmdResult, 0, strCmdResult, 0, arg.strCmdResult.length);
        }

        // Deep copy the oStartTime
        if (arg.oStartTime != null) {
            // Calendar.clone returns a separate instance, so changing the copy's time leaves arg
            // untouched.
            oStartTime = (Calendar) arg.oStartTime.clone();
        }

        // Deep copy the oEndTime
        if (arg.oEndTime != null) {
            oEndTime = (Calendar) arg.oEndTime.clone();
        }

    }

    /**
    * 序列化编码
    * @param enc Encoder
    *            编码
    * @throws FStruException
    *             Error during serialization
    */
    public void serialize(Encoder enc) throws FStruException {
        // The returned handle marks the open SEQUENCE. It goes to finishedBy only after every
        // field is written, so the fields stay inside it.
        int seq_nr = enc.serializeSequence();


        if (this.oErrorInfo != null) {
            this.oErrorInfo.serialize(enc);
        }
        this.oCheckResultTypeEnum.serialize(enc);
        // Only serialize optional elements when set
        if (this.strCmdResult != null) {
            enc.serializeOctetString(this.strCmdResult);
        }
        if (this.oStartTime != null) {
            // Each UTC time gets its own explicit tag, (2, 0) for start and (2, 1) for end, so the
            // decoder can tell them apart when only one is present. Each wrapper is closed right
            // after its value.
            int ex_id_oStartTime1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeUTCTime(this.oStartTime);
            enc.finishedBy(ex_id_oStartTime1);
        }
        if (this.oEndTime != null) {
            int ex_id_oEndTime1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeUTCTime(this.oEndTime);
            enc.finishedBy(ex_id_oEndTime1);
        }

        enc.finishedBy(seq_nr);
    }

    /**
    * 序列化解码
    * @param dec Decoder
    *            解码
    * @throws FStruException
    *             序列化错误
    */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();



        // Presence is probed by tag: (0, 16) for the error info, (0, 4) for the command result,
        // then the two time tags. A field is read only when isNextOptional returns false; an
        // absent field keeps whatever it held before the call.
        if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
            this.oErrorInfo = new AsnDCErrorCodeInfo();
            this.oErrorInfo.deserialize(dec);
        }
        // This field is read unconditionally because serialize always writes it.
        this.oCheckResultTypeEnum.deserialize(dec);
        if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
            this.strCmdResult = dec.deserializeOctetString();
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            this.oStartTime = new GregorianCalendar();
            int ex_id_oStartTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            this.oStartTime = dec.deserializeUTCTime();
            dec.finishedBy(ex_id_oStartTime1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            this.oEndTime = new GregorianCalendar();
            int ex_id_oEndTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            this.oEndTime = dec.deserializeUTCTime();
            dec.finishedBy(ex_id_oEndTime1);
        }
        dec.finishedBy(seq_nr);

    }

    /**
    * 打印对象内容
    * @param os PrintStream
    *            Where to print to.
    * @param indent int
    *            定义打印内容的缩进空格数量
    */
    public void print(PrintStream os, int indent) {

        // At indent 0 with only the enum set, the output is the header line, then two spaces,
        // "oCheckResultTypeEnum = ", the enum's text and a comma on one line, then "}" with no
        // trailing newline. Nested values are printed with indent + 2.
        os.println("{ -- SEQUENCE --");

        if (this.oErrorInfo != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("oErrorInfo = ");
            this.oErrorInfo.print(os, (indent + 2));
            os.println(',');
        }

        for (int ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        }
        os.print("oCheckResultTypeEnum = ");
        this.oCheckResultTypeEnum.print(os, (indent + 2));
        os.println(',');
        if (this.strCmdResult != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("strCmdResult = ");

            os.print(FStruFormat.convertToString(this.strCmdResult));
            os.println(',');
        }
        if (this.oStartTime != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("oStartTime = ");
            os.print(this.oStartTime.getTime().toString());
            os.println(',');
        }
        if (this.oEndTime != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("oEndTime = ");
            os.print(this.oEndTime.getTime().toString());
            // The end-time line is the only one that ends without a comma.
            os.println();
        }

        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');

    }

    /**
    * 打印对象内容
    * @param os PrintStream
    *            Where to print to.
    */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
    * 取得对象内容的字符串表述
    * @return String
    *     Object内容的字符串表示
    */
    @Override
    public String toString() {
        // print writes into an in-memory buffer. Closing the PrintStream flushes it before the
        // bytes become a String in the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
