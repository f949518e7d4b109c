/*
 * Pairs a task identifier and a byte-string task name with error information. They are encoded as
 * a SEQUENCE of three mandatory fields with no tags to check, so serialize and deserialize must
 * keep the same order: identifier, name, error info.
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

public class AsnTaskRqstOpResultInfo implements FStruct {

	public BigInteger iTaskID;

	public byte[] sTaskName;

	public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();

	public AsnTaskRqstOpResultInfo() {
	}

	/**
	 * sTaskName must be non-null in the source because its length is read. The bytes are copied
	 * into a new array, so later writes to either array do not reach the other.
	 */
	public AsnTaskRqstOpResultInfo(AsnTaskRqstOpResultInfo arg) {
		this.iTaskID = arg.iTaskID;

		this.sTaskName = new byte[arg.sTaskName.length];
		System.arraycopy(arg.sTaskName, 0, this.sTaskName, 0, arg.sTaskName.length);

		this.oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);

	}

	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(this.iTaskID);
		enc.serializeOctetString(this.sTaskName);
		this.oErrorInfo.serialize(enc);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		this.iTaskID = dec.deserializeInteger();
		this.sTaskName = dec.deserializeOctetString();
		this.oErrorInfo.deserialize(dec);
		dec.finishedBy(seq_nr);
	}

	/**
	 * iTaskID and sTaskName must be set; the name bytes are turned into text by FStruFormat.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iTaskID = ");
		os.print(this.iTaskID.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("sTaskName = ");
		os.print(FStruFormat.convertToString(this.sTaskName));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("oErrorInfo = ");
		this.oErrorInfo.print(os, indent + 2);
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
		print(ps, 0);
		ps.close();
		return baos.toString();
	}

}
