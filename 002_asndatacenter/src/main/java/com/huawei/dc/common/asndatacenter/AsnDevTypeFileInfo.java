/*
 * Associates a file name, held as raw bytes, with a list of device type identifiers, encoded as
 * one sequence of the name followed by the list. deserialize reads them in that order and lets the
 * list decode itself. print shows the name through FStruFormat and the list at two more spaces of
 * indent.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDevTypeFileInfo implements FStruct {

    public byte[] strFileName;
    public AsnDevTypeIdInfoList oAsnDevTypeIdInfoList = new AsnDevTypeIdInfoList();

    public AsnDevTypeFileInfo() {
    }

    /**
     * The name bytes are copied into a new array and the list is rebuilt through its copy
     * constructor, so the two objects share neither the array nor the list.
     */
    public AsnDevTypeFileInfo(AsnDevTypeFileInfo arg) {
        if (null != arg.strFileName) {
            strFileName = new byte[arg.strFileName.length];
            System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length);
        }
        oAsnDevTypeIdInfoList = new AsnDevTypeIdInfoList(arg.oAsnDevTypeIdInfoList);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strFileName);
        oAsnDevTypeIdInfoList.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strFileName = dec.deserializeOctetString();
        // The name must be read before the list because that is the order serialize wrote them.
        oAsnDevTypeIdInfoList.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strFileName = ");
        os.print(FStruFormat.convertToString(strFileName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDevTypeIdInfoList = ");
        oAsnDevTypeIdInfoList.print(os, indent + 2);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
