/*
 * Holds one patch item, an operation id as raw bytes plus an AsnTypeRefEnum, and encodes them as a
 * two-field SEQUENCE. serialize and deserialize handle the fields in the same order between the
 * opening sequence call and finishedBy. print renders them as indented text, which toString
 * captures.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnPatchItem implements FStruct {

    /**
     * Starts null. The copy constructor keeps it null when the source's is null and otherwise
     * duplicates the bytes into a new array.
     */
    public byte[] strOperationId;
    /**
     * Created with the object and filled in place by deserialize, so it is not null unless
     * reassigned.
     */
    public AsnTypeRefEnum enOpertypeRef = new AsnTypeRefEnum();

    public AsnPatchItem() {
    }

    public AsnPatchItem(AsnPatchItem arg) {
        if (null != arg.strOperationId) {
            strOperationId = new byte[arg.strOperationId.length];
            System.arraycopy(arg.strOperationId, 0, strOperationId, 0, arg.strOperationId.length);
        }
        enOpertypeRef = new AsnTypeRefEnum(arg.enOpertypeRef);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strOperationId);
        enOpertypeRef.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strOperationId = dec.deserializeOctetString();
        enOpertypeRef.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Nested inside a list printed at indent 2, this method gets indent 4. Its fields are then
     * prefixed by 6 spaces and its closing brace by 4, lining up with where the list placed the
     * entry.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strOperationId = ");
        os.print(FStruFormat.convertToString(strOperationId));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enOpertypeRef = ");
        enOpertypeRef.print(os, indent + 2);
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
