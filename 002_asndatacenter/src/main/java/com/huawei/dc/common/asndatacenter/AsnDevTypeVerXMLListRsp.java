/*
 * Carries one batch of AsnDevTypeVerXMLInfo records plus the flag bIsLastInfo. They are encoded as
 * a sequence whose first field is the nested list and whose second is a boolean. The list field is
 * created up front so deserialize can fill it in place. print nests the list's block two spaces
 * deeper than its own fields.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevTypeVerXMLListRsp implements FStruct {

    /**
     * Starts with an empty list rather than null, because serialize, deserialize and print all
     * call methods on it directly.
     */
    public AsnDevTypeVerXMLListRsp() {
        super();
        this.oAsnDevTypeVerXMLInfoList = new AsnDevTypeVerXMLInfoList();
    }

    /**
     * The list is a fresh Vector, but its elements are the same objects as in arg.
     */
    public AsnDevTypeVerXMLListRsp
    (AsnDevTypeVerXMLListRsp arg) {
        super();
        this.oAsnDevTypeVerXMLInfoList = new AsnDevTypeVerXMLInfoList(arg.oAsnDevTypeVerXMLInfoList);
        this.bIsLastInfo = arg.bIsLastInfo;

    }

    public AsnDevTypeVerXMLInfoList oAsnDevTypeVerXMLInfoList;

    public boolean bIsLastInfo;


    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oAsnDevTypeVerXMLInfoList.serialize(enc);
        enc.serializeBoolean(bIsLastInfo);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // Fills the existing list, so reusing one instance for a second decode adds to the entries
        // already there.
        oAsnDevTypeVerXMLInfoList.deserialize(dec);
        bIsLastInfo = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("oAsnDevTypeVerXMLInfoList = ");
        oAsnDevTypeVerXMLInfoList.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("bIsLastInfo = ");
        os.print(bIsLastInfo);
        os.println();
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }

}
