/*
 * Returns an error-code struct together with a list of gateway device entries, encoded as a
 * two-member sequence with the error code first. Both members are created eagerly and decoded in
 * place, and the copy constructor clones each through its own copy constructor. print shows the
 * error code with a trailing comma, then the list, each at indent plus two.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGatewayDevInfoRsp implements FStruct {

    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
    public AsnT2000DevInfoLst oGatewayDevInfoLst = new AsnT2000DevInfoLst();

    public AsnGatewayDevInfoRsp() {
    }

    public AsnGatewayDevInfoRsp(AsnGatewayDevInfoRsp arg) {
        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
        oGatewayDevInfoLst = new AsnT2000DevInfoLst(arg.oGatewayDevInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        // The error code goes out before the list, and deserialize must read them in the same
        // order.
        oErrorNo.serialize(enc);
        oGatewayDevInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oErrorNo.deserialize(dec);
        oGatewayDevInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorNo = ");
        oErrorNo.print(os, indent + 2);
        // A comma separates the two members; only the last member's line ends bare.
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oGatewayDevInfoLst = ");
        oGatewayDevInfoLst.print(os, indent + 2);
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
