/*
 * Encodes a list of task-type entries. serialize opens a sequence-of on the encoder, has each
 * element write itself, and then closes it. deserialize builds and appends new elements until the
 * decoder reports the sequence finished. The copy constructor, print and toString all walk the
 * elements in Vector order, which is also the wire order.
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

/**
 * SEQUENCE OF AsnDCTaskTypeInfo kept in a raw Vector. Elements of any other type fail the casts in
 * serialize and print.
 */
public class AsnTaskTypeInfoLst extends Vector implements FStruct {

	public AsnTaskTypeInfoLst() {
	}

	public AsnTaskTypeInfoLst(AsnTaskTypeInfoLst arg) {
		// elements are shared with the source list, not copied
		for (Enumeration e = arg.elements(); e.hasMoreElements();) {
			this.addElement((AsnDCTaskTypeInfo) e.nextElement());
		}
	}

	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		for (Enumeration e = this.elements(); e.hasMoreElements();) {
			AsnDCTaskTypeInfo elem = (AsnDCTaskTypeInfo) e.nextElement();
			elem.serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Because elements are appended, a list reused for decoding must be emptied first or it will
	 * hold both old and new entries. An empty encoded sequence adds none.
	 */
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnDCTaskTypeInfo tmp = new AsnDCTaskTypeInfo();
			tmp.deserialize(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * Between elements, a comma ends the previous line; after the last element, a plain newline
	 * lets the closing brace be indented to the caller's level.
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
			((AsnDCTaskTypeInfo) e.nextElement()).print(os, indent + 2);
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
