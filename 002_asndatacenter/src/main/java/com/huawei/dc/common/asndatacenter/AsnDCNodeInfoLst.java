/*
 * Holds an ordered list of AsnDCNodeInfo and encodes it as a SEQUENCE OF, writing and reading each
 * element through its own serialize and deserialize in list order. The Vector is raw, so each
 * method casts elements to AsnDCNodeInfo, and any other element type fails with
 * ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
* 结点信息列表
*
*/
public class AsnDCNodeInfoLst extends Vector implements FStruct {


    public AsnDCNodeInfoLst() {
    }

    /**
    * 拷贝构造函数，元素按引用复制
    * @param arg
    *            源对象
    */
    public AsnDCNodeInfoLst(AsnDCNodeInfoLst arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDCNodeInfo) e.nextElement());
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
        // With no elements, only the SEQUENCE OF open and its finishedBy run.
        int seq_of_nr = enc.serializeSequenceOf();

        Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            ((AsnDCNodeInfo) e.nextElement()).serialize(enc);
        }

        enc.finishedBy(seq_of_nr);
    }

    /**
    * 序列化解码
    * @param dec Decoder
    *            解码
    * @throws FStruException
    *             序列化错误
    */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();

        // finishedBy(seq_of_nr) is the loop test, and each pass decodes one node and appends it.
        // Existing elements are not cleared first, so decoding into a non-empty list appends to
        // it.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDCNodeInfo tmp;
            tmp = new AsnDCNodeInfo();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }

    }

    /**
    * 打印对象内容
    * @param os PrintStream
    *            Where to print to.
    * @param indent int
    *            定义打印内容的缩进空格数量
    */
    public void print(PrintStream os, int indent) {
        // nonePrinted puts a comma between elements but not after the last one. With two elements
        // at indent 0, the output is the header, two spaces plus the first node and a comma, two
        // spaces plus the second node and a newline, then "}". An empty list prints only the
        // header line and "}".
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            } else {
                nonePrinted = false;
            }
            for (int ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            }
            ((AsnDCNodeInfo) e.nextElement()).print(os, (indent + 2));
            if (!e.hasMoreElements()) {
                os.println();
            }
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
