/*
 * Requests a range of log rows for a client, encoded as a sequence of three integers in a fixed
 * order: start row, end row, client id. None of them is optional, so serialize, deserialize and
 * print all walk the same field list. print requires all three to be set, because it calls
 * toString on each.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCLogViewReq implements FStruct {
	public BigInteger iStartRowNumber;
	public BigInteger iEndRowNumber;
	public BigInteger iClientId;

	public AsnDCLogViewReq() {
	}

	/**
	 * Shares the BigInteger references, which cannot change once built.
	 */
	public AsnDCLogViewReq(AsnDCLogViewReq arg) {
		this.iStartRowNumber = arg.iStartRowNumber;
		this.iEndRowNumber = arg.iEndRowNumber;
		this.iClientId = arg.iClientId;
	}

	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(this.iStartRowNumber);
		enc.serializeInteger(this.iEndRowNumber);
		enc.serializeInteger(this.iClientId);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		this.iStartRowNumber = dec.deserializeInteger();
		this.iEndRowNumber = dec.deserializeInteger();
		this.iClientId = dec.deserializeInteger();
		dec.finishedBy(seq_nr);
	}

	/**
	 * With indent 0 and the values 1, 50 and 7, the output is the header line, then "
	 * iStartRowNumber = 1,", "  iEndRowNumber = 50," and "  iClientId = 7", then "}" with no
	 * trailing newline.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iStartRowNumber = ");
		os.print(this.iStartRowNumber.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iEndRowNumber = ");
		os.print(this.iEndRowNumber.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iClientId = ");
		os.print(this.iClientId.toString());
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
