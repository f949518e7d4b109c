/*
 * Groups oReqID, bIsFinal, an AsnDCErrorCodeInfo and an AsnDCAllPolicyInfoLst, encoded as a
 * SEQUENCE in exactly that field order on both write and read. The no-argument constructor creates
 * the two nested objects because deserialize fills them in place instead of replacing them.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 数据库所有策略信息集合的回复
 */
public class AsnDCAllPolicyInfoLstRsp implements
				FStruct {
	public BigInteger oReqID;
	public boolean bIsFinal;
	public AsnDCErrorCodeInfo oAsnDCErrorCodeInfo;
	public AsnDCAllPolicyInfoLst oAsnDCAllPolicyInfoLst;

	public AsnDCAllPolicyInfoLstRsp() {
		oAsnDCErrorCodeInfo = new AsnDCErrorCodeInfo();
		oAsnDCAllPolicyInfoLst = new AsnDCAllPolicyInfoLst();
	}

	/**
	 * The nested error info and the list are new objects, but the list holds the same policy
	 * entries as arg's list. arg's nested fields must be non-null.
	 */
	public AsnDCAllPolicyInfoLstRsp(AsnDCAllPolicyInfoLstRsp arg) {
		oReqID = arg.oReqID;
		bIsFinal = arg.bIsFinal;
		oAsnDCErrorCodeInfo = new AsnDCErrorCodeInfo(
		 arg.oAsnDCErrorCodeInfo);

		oAsnDCAllPolicyInfoLst = new AsnDCAllPolicyInfoLst(
		 arg.oAsnDCAllPolicyInfoLst);
	}

	public void serialize(Encoder enc)
				throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(oReqID);
		enc.serializeBoolean(bIsFinal);
		oAsnDCErrorCodeInfo.serialize(enc);
		oAsnDCAllPolicyInfoLst.serialize(enc);
		enc.finishedBy(seq_nr);
	}

	/**
	 * Decodes into the existing nested objects, so the policy list should be empty beforehand;
	 * otherwise the decoded entries are appended to the old ones.
	 */
	public void deserialize(Decoder dec)
				throws FStruException {
		int seq_nr = dec.deserializeSequence();
		oReqID = dec.deserializeInteger();
		bIsFinal = dec.deserializeBoolean();
		oAsnDCErrorCodeInfo.deserialize(dec);
		oAsnDCAllPolicyInfoLst.deserialize(dec);
		dec.finishedBy(seq_nr);
	}

	/**
	 * oReqID must be non-null before printing. The nested values are printed at indent + 2, so
	 * their closing braces line up under the field names.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("oReqID = ");
		os.print(oReqID.toString());
		os.println(',');
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("bIsFinal = ");
		os.print(bIsFinal);
		os.println(',');
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("oAsnDCErrorCodeInfo = ");
		oAsnDCErrorCodeInfo.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("oAsnDCAllPolicyInfoLst = ");
		oAsnDCAllPolicyInfoLst.print(os, indent + 2);
		os.println();
		for (int ii = 0; ii < indent; ii++)
			os.print(' ');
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
		return baos.toString();
	}
}
