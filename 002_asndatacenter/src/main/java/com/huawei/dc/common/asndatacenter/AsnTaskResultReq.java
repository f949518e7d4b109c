/*
 * Holds a task identifier and an optional resource list, and converts them to and from the
 * encoder's SEQUENCE form. It also has a copy constructor and an indented text dump. serialize and
 * deserialize must visit the fields in the same order, because the decoder reads them by position
 * and checks the next tag only for the optional list.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskResultReq implements FStruct {

	public BigInteger iTaskID;

	public AsnTaskResourceLst oBoardResourceLst = null;

	public AsnTaskResultReq() {
	}

	/**
	 * The identifier reference is shared, which is harmless because BigInteger is immutable. The
	 * list goes through its own copy constructor and stays null when the source has none.
	 */
	public AsnTaskResultReq(AsnTaskResultReq arg) {
		this.iTaskID = arg.iTaskID;

		if (arg.oBoardResourceLst != null) {
			this.oBoardResourceLst = new AsnTaskResourceLst(arg.oBoardResourceLst);
		}

	}

	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(this.iTaskID);
		if (this.oBoardResourceLst != null) {
			this.oBoardResourceLst.serialize(enc);
		}
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		this.iTaskID = dec.deserializeInteger();
		// The list is read only when the next element carries the tag built from (0, 16). Any
		// other tag leaves the field as it was, which is null for a fresh object.
		if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
			this.oBoardResourceLst = new AsnTaskResourceLst();
			this.oBoardResourceLst.deserialize(dec);
		}
		dec.finishedBy(seq_nr);
	}

	/**
	 * Requires iTaskID to be non-null; the list line is written only when the list is present.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iTaskID = ");
		os.print(this.iTaskID.toString());
		os.println(',');
		if (this.oBoardResourceLst != null) {
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("oBoardResourceLst = ");
			this.oBoardResourceLst.print(os, indent + 2);
			os.println();
		}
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
