/*
 * Reports the state of one device within a task: task and device identifiers, an operation
 * identifier as bytes, a status and a result. These are encoded as a SEQUENCE of five mandatory
 * fields. No field is tagged or optional, so serialize and deserialize must visit them in the same
 * order.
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

public class AsnTerminalLogReq implements FStruct {

	public BigInteger iTaskId;

	public BigInteger iDevId;

	public byte[] strOperationId;

	/**
	 * Both enum members start as objects, so deserialize can fill them in place and print can call
	 * them without a null check.
	 */
	public AsnStatusEnum enAsnStatus = new AsnStatusEnum();

	public AsnTaskResultEnum enAsnResult = new AsnTaskResultEnum();

	public AsnTerminalLogReq() {
	}

	/**
	 * strOperationId must be non-null in the source, and its bytes go into a new array. Both enums
	 * are rebuilt through their copy constructors, so the copy holds its own status and result
	 * objects.
	 */
	public AsnTerminalLogReq(AsnTerminalLogReq arg) {
		this.iTaskId = arg.iTaskId;

		this.iDevId = arg.iDevId;

		this.strOperationId = new byte[arg.strOperationId.length];
		System.arraycopy(arg.strOperationId, 0, this.strOperationId, 0, arg.strOperationId.length);

		this.enAsnStatus = new AsnStatusEnum(arg.enAsnStatus);

		this.enAsnResult = new AsnTaskResultEnum(arg.enAsnResult);

	}

	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(this.iTaskId);
		enc.serializeInteger(this.iDevId);
		enc.serializeOctetString(this.strOperationId);
		this.enAsnStatus.serialize(enc);
		this.enAsnResult.serialize(enc);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		this.iTaskId = dec.deserializeInteger();
		this.iDevId = dec.deserializeInteger();
		this.strOperationId = dec.deserializeOctetString();
		this.enAsnStatus.deserialize(dec);
		this.enAsnResult.deserialize(dec);
		dec.finishedBy(seq_nr);
	}

	/**
	 * Every field is printed, so both identifiers and strOperationId must be set; enum values
	 * appear as whatever their own print writes.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iTaskId = ");
		os.print(this.iTaskId.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iDevId = ");
		os.print(this.iDevId.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("strOperationId = ");
		os.print(FStruFormat.convertToString(this.strOperationId));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("enAsnStatus = ");
		this.enAsnStatus.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("enAsnResult = ");
		this.enAsnResult.print(os, indent + 2);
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
