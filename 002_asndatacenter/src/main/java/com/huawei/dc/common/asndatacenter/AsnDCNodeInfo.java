/*
 * Describes one node of a tree of records: a required parent id, node id and sequence number,
 * followed by optional flags, comparison settings, attribute blocks, connection info, a list of
 * child nodes and an extra check file. serialize emits a SEQUENCE with the three required values
 * untagged and each present optional field wrapped in explicit tag (2, n), where n runs from 0 to
 * 8 in field order. deserialize walks the same order and uses each tag to decide presence. Child
 * nodes come through oAsnDCNodeInfoLst, whose elements are again AsnDCNodeInfo, so encoding,
 * decoding and printing recurse down the tree.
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
* 以及结点信息
*
*/
public class AsnDCNodeInfo implements FStruct {
    /**
     * This field and the next two are required. serialize writes them and the copy constructor
     * copies them without a null check, so they must be set first.
     */
    public byte[] strParentID;// parentid
    public byte[] strNodeID;// ASNDataCenter_nodeid
    public BigInteger iSeqNumber;// integer
    /**
     * serialize and print skip this value unless _bIsSelected is true. deserialize sets
     * _bIsSelected whenever it reads the value under tag (2, 0), so a decoded node re-encodes it.
     */
    public boolean bIsSelected;// BOOLEAN
    /**
    * fstru 时需要的内部属性:为 true 时才序列化和打印 bIsSelected
    */
    public boolean _bIsSelected = false;
    /**
     * This value works like bIsSelected: it is gated by _bIsNeedCompare and carried under tag (2,
     * 1).
     */
    public boolean bIsNeedCompare;// BOOLEAN
    /**
    * fstru 时需要的内部属性:为 true 时才序列化和打印 bIsNeedCompare
    */
    public boolean _bIsNeedCompare = false;
    public BigInteger iCompareType = null;// comparestrategy - optinal
    public byte[] strCompareParam = null;// compareparameter - optinal
    public AsnDCNodeAttr oAsnDCNodeAttr = null;// ASNDCNodeAttr - optinal
    public AsnDCNodeAttrEx oAsnDCNodeAttrEx = null;// ASNDCNodeAttrEx - optinal
    public AsnDCConnInfo oAsnDCConnInfo = null;// ASNDCConnInfo - optinal
    /**
     * Holds the child nodes. Each element is an AsnDCNodeInfo, which makes the structure
     * recursive.
     */
    public AsnDCNodeInfoLst oAsnDCNodeInfoLst = null;// ASNDCNodeInfoLst - optinal
    public AsnDCSmallFileTransfer oExtendCheckFile = null;// ASNDCSmallFileTransfer - optinal


    public AsnDCNodeInfo() {
    }

    /**
    * 拷贝构造函数
    * @param arg AsnDCNodeInfo
    *            源对象
    */
    public AsnDCNodeInfo(AsnDCNodeInfo arg) {
        // Deep copy the strParentID
        strParentID = new byte[arg.strParentID.length];
        // arg.strParentID and arg.strNodeID must be non-null, because their lengths are read
        // without a check.
        System.arraycopy(arg.strParentID, 0, strParentID, 0, arg.strParentID.length);

        // Deep copy the strNodeID
        strNodeID = new byte[arg.strNodeID.length];
        System.arraycopy(arg.strNodeID, 0, strNodeID, 0, arg.strNodeID.length);

        // Copy the iSeqNumber
        iSeqNumber = arg.iSeqNumber;

        // Copy the bIsSelected
        this._bIsSelected = arg._bIsSelected;
        // The presence flag is copied with the value, so the copy serializes and prints the same
        // optional booleans.
        this.bIsSelected = arg.bIsSelected;

        // Copy the bIsNeedCompare
        this._bIsNeedCompare = arg._bIsNeedCompare;
        this.bIsNeedCompare = arg.bIsNeedCompare;

        // Copy the iCompareType
        if (arg.iCompareType != null) {
            // BigInteger is immutable, so sharing the reference is enough, as it is for
            // iSeqNumber.
            iCompareType = arg.iCompareType;
        }

        // Deep copy the strCompareParam
        if (arg.strCompareParam != null) {
            strCompareParam = new byte[arg.strCompareParam.length];
            System.arraycopy(arg.strCompareParam, 0, strCompareParam, 0, arg.strCompareParam.length);
        }

        // Deep copy the oAsnDCNodeAttr
        if (arg.oAsnDCNodeAttr != null) {
            oAsnDCNodeAttr = new AsnDCNodeAttr(arg.oAsnDCNodeAttr);
        }

        // Deep copy the oAsnDCNodeAttrEx
        if (arg.oAsnDCNodeAttrEx != null) {
            oAsnDCNodeAttrEx = new AsnDCNodeAttrEx(arg.oAsnDCNodeAttrEx);
        }

        // Deep copy the oAsnDCConnInfo
        if (arg.oAsnDCConnInfo != null) {
            oAsnDCConnInfo = new AsnDCConnInfo(arg.oAsnDCConnInfo);
        }

        // Copy the oAsnDCNodeInfoLst
        if (arg.oAsnDCNodeInfoLst != null) {
            // The list copy constructor adds the same element objects. The copy gets a new list
            // but shares its child nodes with arg, so a change to a child through either tree
            // shows in both.
            oAsnDCNodeInfoLst = new AsnDCNodeInfoLst(arg.oAsnDCNodeInfoLst);
        }

        // Deep copy the oExtendCheckFile
        if (arg.oExtendCheckFile != null) {
            oExtendCheckFile = new AsnDCSmallFileTransfer(arg.oExtendCheckFile);
        }

    }

    /**
    * 序列化编码
    * @param enc Encoder
    *            编码
    * @throws FStruException
    *             序列化错误
    */
    public void serialize(Encoder enc) throws FStruException {
        // Every field below is nested in this SEQUENCE. Each serializeExplicit handle is closed
        // with finishedBy before the next field starts, and seq_nr is closed last.
        int seq_nr = enc.serializeSequence();


        // The three required values have no tag wrapper and are written first, so the decoder
        // reads them by position.
        enc.serializeOctetString(this.strParentID);

        enc.serializeOctetString(this.strNodeID);

        enc.serializeInteger(this.iSeqNumber);

        // This field is gated by _bIsSelected instead of a null check because a boolean always has
        // a value. With the flag false, the field is left out even when bIsSelected is true.
        if (this._bIsSelected) {
            int ex_id_bIsSelected1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeBoolean(this.bIsSelected);
            enc.finishedBy(ex_id_bIsSelected1);
        }

        if (this._bIsNeedCompare) {
            int ex_id_bIsNeedCompare1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeBoolean(this.bIsNeedCompare);
            enc.finishedBy(ex_id_bIsNeedCompare1);
        }
        // Only serialize optional elements when set
        if (this.iCompareType != null) {
            int ex_id_iCompareType1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(this.iCompareType);
            enc.finishedBy(ex_id_iCompareType1);
        }
        if (this.strCompareParam != null) {
            int ex_id_strCompareParam1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(this.strCompareParam);
            enc.finishedBy(ex_id_strCompareParam1);
        }
        if (this.oAsnDCNodeAttr != null) {
            int ex_id_oAsnDCNodeAttr1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
            this.oAsnDCNodeAttr.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCNodeAttr1);
        }
        if (this.oAsnDCNodeAttrEx != null) {
            int ex_id_oAsnDCNodeAttrEx1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
            this.oAsnDCNodeAttrEx.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCNodeAttrEx1);
        }
        if (this.oAsnDCConnInfo != null) {
            int ex_id_oAsnDCConnInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
            this.oAsnDCConnInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCConnInfo1);
        }
        // The list serializes each child node in turn, so this recurses down the tree inside tag
        // (2, 7).
        if (this.oAsnDCNodeInfoLst != null) {
            int ex_id_oAsnDCNodeInfoLst1 = enc.serializeExplicit(Encoder.buildTag(2, 7));
            this.oAsnDCNodeInfoLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCNodeInfoLst1);
        }
        if (this.oExtendCheckFile != null) {
            int ex_id_oExtendCheckFile1 = enc.serializeExplicit(Encoder.buildTag(2, 8));
            this.oExtendCheckFile.serialize(enc);
            enc.finishedBy(ex_id_oExtendCheckFile1);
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
        // Decoding follows the field order of serialize: the three required values first, then
        // each optional field tried once in tag order from (2, 0) to (2, 8).
        int seq_nr = dec.deserializeSequence();


        this.strParentID = dec.deserializeOctetString();

        this.strNodeID = dec.deserializeOctetString();

        this.iSeqNumber = dec.deserializeInteger();

        // When isNextOptional returns false, the next element carries this tag. Only then is the
        // value read and its presence flag raised. An absent field keeps whatever it held before
        // the call.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_bIsSelected1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            this.bIsSelected = dec.deserializeBoolean();
            this._bIsSelected = true;
            dec.finishedBy(ex_id_bIsSelected1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_bIsNeedCompare1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            this.bIsNeedCompare = dec.deserializeBoolean();
            this._bIsNeedCompare = true;
            dec.finishedBy(ex_id_bIsNeedCompare1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            int ex_id_iCompareType1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            this.iCompareType = dec.deserializeInteger();
            dec.finishedBy(ex_id_iCompareType1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
            int ex_id_strCompareParam1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            this.strCompareParam = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strCompareParam1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
            // The holder is created before the explicit wrapper is opened. The nested deserialize
            // consumes the inner SEQUENCE, then finishedBy closes the wrapper.
            this.oAsnDCNodeAttr = new AsnDCNodeAttr();
            int ex_id_oAsnDCNodeAttr1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            this.oAsnDCNodeAttr.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCNodeAttr1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5))) {
            this.oAsnDCNodeAttrEx = new AsnDCNodeAttrEx();
            int ex_id_oAsnDCNodeAttrEx1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            this.oAsnDCNodeAttrEx.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCNodeAttrEx1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6))) {
            this.oAsnDCConnInfo = new AsnDCConnInfo();
            int ex_id_oAsnDCConnInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            this.oAsnDCConnInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCConnInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7))) {
            // Decoding the list decodes each child node, so recursion depth follows the depth of
            // the encoded tree.
            this.oAsnDCNodeInfoLst = new AsnDCNodeInfoLst();
            int ex_id_oAsnDCNodeInfoLst1 = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            this.oAsnDCNodeInfoLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCNodeInfoLst1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8))) {
            this.oExtendCheckFile = new AsnDCSmallFileTransfer();
            int ex_id_oExtendCheckFile1 = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            this.oExtendCheckFile.deserialize(dec);
            dec.finishedBy(ex_id_oExtendCheckFile1);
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

        // The required fields always print. iSeqNumber must be non-null here, because toString()
        // is called on it directly.
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        }
        os.print("strParentID = ");

        os.print(FStruFormat.convertToString(this.strParentID));
        os.println(',');
        for (int ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        }
        os.print("strNodeID = ");

        os.print(FStruFormat.convertToString(this.strNodeID));
        os.println(',');
        for (int ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        }
        os.print("iSeqNumber = ");
        os.print(this.iSeqNumber.toString());
        os.println(',');
        // The optional booleans print only when their presence flag is set, as in serialize.
        if (this._bIsSelected) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("bIsSelected = ");
            os.print(this.bIsSelected);
            os.println(',');
        }
        if (this._bIsNeedCompare) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("bIsNeedCompare = ");
            os.print(this.bIsNeedCompare);
            os.println(',');
        }
        if (this.iCompareType != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("iCompareType = ");
            os.print(this.iCompareType.toString());
            os.println(',');
        }
        if (this.strCompareParam != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("strCompareParam = ");

            os.print(FStruFormat.convertToString(this.strCompareParam));
            os.println(',');
        }
        if (this.oAsnDCNodeAttr != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("oAsnDCNodeAttr = ");
            // Nested records get indent + 2, so their closing brace lines up under this record's
            // field names.
            this.oAsnDCNodeAttr.print(os, (indent + 2));
            os.println(',');
        }
        if (this.oAsnDCNodeAttrEx != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("oAsnDCNodeAttrEx = ");
            this.oAsnDCNodeAttrEx.print(os, (indent + 2));
            os.println(',');
        }
        if (this.oAsnDCConnInfo != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("oAsnDCConnInfo = ");
            this.oAsnDCConnInfo.print(os, (indent + 2));
            os.println(',');
        }
        if (this.oAsnDCNodeInfoLst != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("oAsnDCNodeInfoLst = ");
            this.oAsnDCNodeInfoLst.print(os, (indent + 2));
            os.println(',');
        }
        if (this.oExtendCheckFile != null) {
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            os.print("oExtendCheckFile = ");
            this.oExtendCheckFile.print(os, (indent + 2));
            // The last possible field ends with a newline instead of a comma. The closing brace
            // then goes at the caller's indent.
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
        // Builds the same text as print(os) in memory. close flushes the stream before the
        // conversion.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
