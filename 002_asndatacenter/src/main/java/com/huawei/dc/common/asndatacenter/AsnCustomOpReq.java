/*
 * Builds a request from a BigInteger user id, a byte-array operation id and a nested
 * AsnCustomOpInfoLst. These are encoded as one SEQUENCE in that order. The nested list writes its
 * own sequence-of inside the outer sequence, between serializeSequence and the matching
 * finishedBy. The default constructor creates the empty list because deserialize fills that list
 * in place rather than assigning a new one.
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

public class AsnCustomOpReq implements FStruct {
	public AsnCustomOpReq(){
		oCustomOpInfoLst = new AsnCustomOpInfoLst();
	}
	/**
	 * The operation id array is deep-copied, but iUserId is shared, which is harmless because
	 * BigInteger is immutable. The new list holds the same AsnCustomOpInfo objects as arg.
	 * arg.strOperationId must be non-null.
	 */
	public AsnCustomOpReq(AsnCustomOpReq arg) {
		iUserId = arg.iUserId;
		strOperationId = new byte[arg.strOperationId.length];
		System.arraycopy(arg.strOperationId, 0, strOperationId, 0, arg.strOperationId.length);
		oCustomOpInfoLst = new AsnCustomOpInfoLst( arg.oCustomOpInfoLst);
	}
	public BigInteger iUserId ;
	public byte[] strOperationId ;
	public AsnCustomOpInfoLst oCustomOpInfoLst ;
	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iUserId);
		enc.serializeOctetString(strOperationId);
		oCustomOpInfoLst.serialize(enc);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		iUserId = dec.deserializeInteger();
		strOperationId = dec.deserializeOctetString();
		// The list appends what it decodes, so decoding twice into the same request leaves
		// elements from both messages.
		oCustomOpInfoLst.deserialize(dec);
		dec.finishedBy(seq_nr);
	}
		public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("iUserId = ");
		// iUserId must be set before printing, since calling toString on null throws
		// NullPointerException.
		os.print(iUserId.toString());
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("strOperationId = ");
		os.print(FStruFormat.convertToString(strOperationId));
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("oCustomOpInfoLst = ");
		oCustomOpInfoLst.print(os,indent+2);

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
