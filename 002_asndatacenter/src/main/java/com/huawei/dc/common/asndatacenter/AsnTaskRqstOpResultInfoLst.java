/*
 * A raw Vector of AsnTaskRqstOpResultInfo that encodes as a SEQUENCE OF, with each element writing
 * itself in turn between the opening and closing calls on the encoder. Elements of any other type
 * fail the casts in serialize and print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskRqstOpResultInfoLst extends Vector implements FStruct {

	public AsnTaskRqstOpResultInfoLst() {
	}

	public AsnTaskRqstOpResultInfoLst(AsnTaskRqstOpResultInfoLst arg) {
		// elements are shared with the source list, not copied
		for (Enumeration e = arg.elements(); e.hasMoreElements();) {
			this.addElement((AsnTaskRqstOpResultInfo) e.nextElement());
		}
	}

	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		for (Enumeration e = this.elements(); e.hasMoreElements();) {
			AsnTaskRqstOpResultInfo elem = (AsnTaskRqstOpResultInfo) e.nextElement();
			elem.serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * finishedBy reports whether the sequence's contents are used up, so an empty sequence adds
	 * nothing. Elements are appended, so decoding into a non-empty list keeps the old entries
	 * ahead of the new ones.
	 */
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnTaskRqstOpResultInfo tmp = new AsnTaskRqstOpResultInfo();
			tmp.deserialize(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * For two elements the output is the header line, the first element, a comma and newline, the
	 * second element, a newline, and then the closing brace at the caller's indent.
	 */
	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = this.elements(); e.hasMoreElements();) {
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((AsnTaskRqstOpResultInfo) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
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
