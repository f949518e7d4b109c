/*
 * Reports a task, as a BigInteger id and a byte-array name, together with a nested
 * AsnDCDeviceErrorInfoLst. The three are encoded as one SEQUENCE in that order. The nested list
 * encodes, decodes and prints itself through the same Encoder, Decoder or PrintStream, inside the
 * outer sequence. The default constructor creates that list so deserialize can decode into it in
 * place.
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

public class AsnDCActivateGroupMismatchNotify implements FStruct {
	public AsnDCActivateGroupMismatchNotify(){
		oDeviceErrorInfoLst = new AsnDCDeviceErrorInfoLst();
	}
	/**
	 * sTaskName is deep-copied and must be non-null in arg. iTaskID is shared, which is harmless
	 * because BigInteger is immutable. The error list goes through its own copy constructor.
	 */
	public AsnDCActivateGroupMismatchNotify(AsnDCActivateGroupMismatchNotify arg) {
		iTaskID = arg.iTaskID;
		sTaskName = new byte[arg.sTaskName.length];
		System.arraycopy(arg.sTaskName, 0, sTaskName, 0, arg.sTaskName.length);
		oDeviceErrorInfoLst = new AsnDCDeviceErrorInfoLst( arg.oDeviceErrorInfoLst);
	}
	public BigInteger iTaskID ;
	public byte[] sTaskName ;
	public AsnDCDeviceErrorInfoLst oDeviceErrorInfoLst ;
	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iTaskID);
		enc.serializeOctetString(sTaskName);
		oDeviceErrorInfoLst.serialize(enc);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		// The three reads follow the same order as the three writes in serialize. The outer
		// finishedBy uses the number this call returned, so the sequence closes around the nested
		// list as well.
		int seq_nr = dec.deserializeSequence();
		iTaskID = dec.deserializeInteger();
		sTaskName = dec.deserializeOctetString();
		oDeviceErrorInfoLst.deserialize(dec);
		dec.finishedBy(seq_nr);
	}
		public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("iTaskID = ");
		// iTaskID must be non-null here, or toString throws NullPointerException.
		os.print(iTaskID.toString());
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("sTaskName = ");
		os.print(FStruFormat.convertToString(sTaskName));
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("oDeviceErrorInfoLst = ");
		// The nested list is printed two spaces deeper than this object's fields, so its contents
		// line up under the label.
		oDeviceErrorInfoLst.print(os,indent+2);

		os.println();
		for (int ii=0; ii<indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}
	public void print(PrintStream os) {
		this.print(os, 0);
	}
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
				PrintStream ps = new PrintStream(baos);
				this.print(ps);
				ps.close();
				return baos.toString();
	}
}
