/*
 * Carries an error number, a device id and an optional device version list, encoded in that order
 * inside one sequence; the list is written and printed only while oAsnDCDevIdVerLst is non-null.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCMasterDevInfo implements FStruct {
	public AsnDCMasterDevInfo() {
	    oAsnDCDevIdVerLst=null;
	};


	public BigInteger iErrorNo;

	public BigInteger iDevId;

	public AsnDCDeviceIdVerLst oAsnDCDevIdVerLst;

	
	/**
	 * The list is rebuilt through its own copy constructor, while the two BigInteger fields are
	 * shared, as BigInteger values are immutable.
	 */
	public AsnDCMasterDevInfo(AsnDCMasterDevInfo old) {
	    iErrorNo = old.iErrorNo;
	    iDevId = old.iDevId;
	    if (old.oAsnDCDevIdVerLst != null)
	        oAsnDCDevIdVerLst = new AsnDCDeviceIdVerLst(old.oAsnDCDevIdVerLst);
	};	

	
	public void serialize(Encoder enc) throws FStruException {
	    int seq_nr = enc.serializeSequence();
	    enc.serializeInteger(iErrorNo);
	    enc.serializeInteger(iDevId);
	    if (oAsnDCDevIdVerLst != null)
	        oAsnDCDevIdVerLst.serialize(enc);
	    enc.finishedBy(seq_nr);
	}
	
	public void deserialize(Decoder dec) throws FStruException {
	    int seq_nr = dec.deserializeSequence();
	    iErrorNo = dec.deserializeInteger();
	    iDevId = dec.deserializeInteger();
	    // The list is decoded only when the next element carries the universal SEQUENCE tag
	    // (0x10); otherwise the field is left as it was, which is null after the default
	    // constructor, and finishedBy closes the outer sequence.
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x10))) {
            oAsnDCDevIdVerLst = new AsnDCDeviceIdVerLst();
            oAsnDCDevIdVerLst.deserialize(dec);
        }
	    dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");

        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("iErrorNo = ");
        // iErrorNo and iDevId must both be non-null before printing, since toString is called on
        // each.
        os.print(iErrorNo.toString());
		os.println(',');

        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("iDevId = ");
        os.print(iDevId.toString());
		os.println(',');

        if (oAsnDCDevIdVerLst != null) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("oAsnDCDevIdVerLst = ");
            oAsnDCDevIdVerLst.print(os, indent+2);
			// The list is the last field, so it ends with a newline rather than a comma before the
			// closing brace.
			os.println();
        }

		for (int ii=0; ii<indent; ii++) os.print(' ');
		os.print('}');
	};
	
	public void print(PrintStream os) {
		print(os, 0);
	};

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	};
}
