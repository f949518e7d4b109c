/*
 * The same SEQUENCE OF wrapper for AsnTaskRsp elements. serialize writes each element between
 * serializeSequenceOf and the matching finishedBy. deserialize creates and appends elements until
 * finishedBy reports the sequence consumed.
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

public class AsnTaskRspList extends Vector implements FStruct {

	public AsnTaskRspList() {
	}

	public AsnTaskRspList(AsnTaskRspList arg) {
		// elements are shared with the source list, not copied
		for (Enumeration e = arg.elements(); e.hasMoreElements();) {
			this.addElement((AsnTaskRsp) e.nextElement());
		}
	}

	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		for (Enumeration e = this.elements(); e.hasMoreElements();) {
			AsnTaskRsp elem = (AsnTaskRsp) e.nextElement();
			elem.serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * The loop test comes first, so an empty encoded list yields no elements; existing entries are
	 * not cleared.
	 */
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnTaskRsp tmp = new AsnTaskRsp();
			tmp.deserialize(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * nonePrinted puts a comma before every element except the first, and the newline after the
	 * last element lets the closing brace start its own line. An empty list prints only the header
	 * and the brace.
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
			((AsnTaskRsp) e.nextElement()).print(os, indent + 2);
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
