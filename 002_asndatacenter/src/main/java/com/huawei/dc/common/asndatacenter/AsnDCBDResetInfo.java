/*
 * Pairs a BigInteger device id (iDevID) with a byte-array strFilePath and encodes them as a
 * two-field SEQUENCE, id first, and deserialize reads them back in that same order. print gives
 * the indented text form that toString returns.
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

/**
 * 单板名称和单板重启文件路径
 */
public class AsnDCBDResetInfo implements FStruct {
	public BigInteger iDevID;
	public byte[] strFilePath;

	public AsnDCBDResetInfo() {
	}

	/**
	 * The path bytes are copied into a new array, so later edits to arg's array do not reach this
	 * copy. arg.strFilePath must not be null.
	 */
	public AsnDCBDResetInfo(AsnDCBDResetInfo arg) {
		iDevID = arg.iDevID;
		strFilePath = new byte[arg.strFilePath.length];
		System.arraycopy(arg.strFilePath, 0, strFilePath, 0,
		 arg.strFilePath.length);

	}

	public void serialize(Encoder enc)
				throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iDevID);
		enc.serializeOctetString(strFilePath);
		enc.finishedBy(seq_nr);
	}

	/**
	 * Overwrites both fields with the decoded values, reading the id before the path.
	 */
	public void deserialize(Decoder dec)
				throws FStruException {
		int seq_nr = dec.deserializeSequence();
		iDevID = dec.deserializeInteger();
		strFilePath = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}

	/**
	 * iDevID must be set before printing. The path is rendered with FStruFormat.convertToString
	 * and, as the last field, is followed by a newline instead of a comma.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("iDevID = ");
		os.print(iDevID.toString());
		os.println(',');
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("strFilePath = ");
		os.print(FStruFormat
		 .convertToString(strFilePath));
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
