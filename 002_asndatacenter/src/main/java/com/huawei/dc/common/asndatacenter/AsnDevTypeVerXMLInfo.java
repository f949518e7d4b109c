/*
 * Bundles a device type description, an optional version list, operation, task and view
 * configuration, and an error-code structure into one encoded sequence. serialize writes the
 * members in declaration order, placing the version list inside an explicit tag built from (2, 0)
 * only when it is non-null. deserialize follows the same order and probes for that tag before
 * reading the list. print uses that order too, skipping the version list when it is null, and
 * toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevTypeVerXMLInfo implements FStruct {

    public AsnDevTypeInfo oAsnDevTypeInfo = new AsnDevTypeInfo();
    /**
     * Unlike the other members, which start as empty objects, the version list starts null, and
     * null is what marks it absent in the encoding and in print.
     */
    public AsnVerInfoLst oAsnVerInfoLst = null;
    public AsnOperationConfig oAsnOperationConfig = new AsnOperationConfig();
    public AsnTaskConfigInfoLst oAsnTaskConfigInfoLst = new AsnTaskConfigInfoLst();
    public AsnViewConfig oAsnViewConfig = new AsnViewConfig();
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();

    public AsnDevTypeVerXMLInfo() {
    }

    public AsnDevTypeVerXMLInfo(AsnDevTypeVerXMLInfo arg) {
        oAsnDevTypeInfo = new AsnDevTypeInfo(arg.oAsnDevTypeInfo);
        // The optional list is copied only when present, so a copy of an object without one also
        // has none; every other member is rebuilt through its copy constructor.
        if (null != arg.oAsnVerInfoLst) {
            oAsnVerInfoLst = new AsnVerInfoLst(arg.oAsnVerInfoLst);
        }
        oAsnOperationConfig = new AsnOperationConfig(arg.oAsnOperationConfig);
        oAsnTaskConfigInfoLst = new AsnTaskConfigInfoLst(arg.oAsnTaskConfigInfoLst);
        oAsnViewConfig = new AsnViewConfig(arg.oAsnViewConfig);
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oAsnDevTypeInfo.serialize(enc);
        if (null != oAsnVerInfoLst) {
            int ex_id_oAsnVerInfoLst = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oAsnVerInfoLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnVerInfoLst);
        }
        oAsnOperationConfig.serialize(enc);
        oAsnTaskConfigInfoLst.serialize(enc);
        oAsnViewConfig.serialize(enc);
        oErrorInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oAsnDevTypeInfo.deserialize(dec);
        // When the tag is present a new list is made before decoding, so entries from a list
        // already held are not mixed in; when it is absent the field keeps its previous value,
        // null on a fresh object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oAsnVerInfoLst = new AsnVerInfoLst();
            int ex_id_oAsnVerInfoLst = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oAsnVerInfoLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnVerInfoLst);
        }
        // The four remaining members are required and are decoded in place into the objects
        // created at construction.
        oAsnOperationConfig.deserialize(dec);
        oAsnTaskConfigInfoLst.deserialize(dec);
        oAsnViewConfig.deserialize(dec);
        oErrorInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDevTypeInfo = ");
        oAsnDevTypeInfo.print(os, indent + 2);
        os.println(',');
        if (null != oAsnVerInfoLst) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oAsnVerInfoLst = ");
            oAsnVerInfoLst.print(os, indent + 2);
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnOperationConfig = ");
        oAsnOperationConfig.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnTaskConfigInfoLst = ");
        oAsnTaskConfigInfoLst.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnViewConfig = ");
        oAsnViewConfig.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        // The error structure is the last member, so its line ends with a newline instead of a
        // comma.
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
