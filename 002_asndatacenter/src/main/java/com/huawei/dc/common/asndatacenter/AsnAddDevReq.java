/*
 * Holds one add-device request: a request id, a domain enumeration, an offline-add flag and a list
 * of device add requests. serialize writes the four fields inside one sequence, and deserialize
 * reads them back in the same order into the existing nested objects. print writes an indented
 * text form, which toString captures as a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnAddDevReq implements FStruct {

    /**
     * The request id is written and read as an integer. Unlike the nested fields, it starts out
     * null.
     */
    public BigInteger oReqID;
    /**
     * Nested fields are created up front because deserialize fills them in place instead of
     * replacing them.
     */
    public AsnDomainPEnum oAsnDomainPEnum = new AsnDomainPEnum();
    public boolean isOffLineAdd;
    public AsnDevAddReqList oAsnDevAddReqList = new AsnDevAddReqList();

    public AsnAddDevReq() {
    }

    public AsnAddDevReq(AsnAddDevReq arg) {
        // BigInteger is immutable, so the reference is shared with the source instead of copied.
        oReqID = arg.oReqID;
        // The nested structures are rebuilt through their own copy constructors, so this object
        // gets new instances rather than the source's.
        oAsnDomainPEnum = new AsnDomainPEnum(arg.oAsnDomainPEnum);
        isOffLineAdd = arg.isOffLineAdd;
        oAsnDevAddReqList = new AsnDevAddReqList(arg.oAsnDevAddReqList);
    }

    public void serialize(Encoder enc) throws FStruException {
        // serializeSequence returns a marker that finishedBy closes. The fields between them must
        // keep the same order as in deserialize, or the encoded and decoded layouts no longer
        // match.
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        oAsnDomainPEnum.serialize(enc);
        enc.serializeBoolean(isOffLineAdd);
        oAsnDevAddReqList.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Reads the fields in exactly the order serialize writes them.
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        oAsnDomainPEnum.deserialize(dec);
        isOffLineAdd = dec.deserializeBoolean();
        oAsnDevAddReqList.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints a header line, then each field on its own line indented by indent + 2. Nested values
     * print at indent + 2 as well. With indent 0, each field line starts with two spaces and the
     * closing brace sits in column 0.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oReqID = ");
        os.print(oReqID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDomainPEnum = ");
        oAsnDomainPEnum.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("isOffLineAdd = ");
        os.print(isOffLineAdd);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDevAddReqList = ");
        oAsnDevAddReqList.print(os, indent + 2);
        // The last field ends with a bare newline instead of a comma.
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        // No newline follows the brace, so an enclosing print can add its comma right after it.
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Prints at indent 0 into a memory buffer and decodes it with the platform's default charset.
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
