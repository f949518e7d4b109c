/*
 * Holds an ordered list of AsnCustomOpInfo elements and turns it into an encoded SEQUENCE OF and
 * back. serialize opens a sequence-of on the encoder and writes each element in Vector order. It
 * then closes the sequence-of with the number the encoder returned. deserialize reads elements
 * until the decoder reports that same number finished. toString runs print into an in-memory
 * stream.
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

public class AsnCustomOpInfoLst extends Vector implements FStruct {
	public AsnCustomOpInfoLst(){
	}
	/**
	 * Adds the same element references rather than copies, so both lists share their
	 * AsnCustomOpInfo objects. An element of any other type throws ClassCastException.
	 */
	public AsnCustomOpInfoLst(AsnCustomOpInfoLst arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((AsnCustomOpInfo)e.nextElement());
		}
	}
	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((AsnCustomOpInfo)e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// New elements are appended without clearing first, so decoding into a non-empty list
		// keeps the old elements ahead of the decoded ones.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnCustomOpInfo tmp = new AsnCustomOpInfo();
			tmp.deserialize(dec);
			this.addElement(tmp);
		}
	}
		public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = this.elements();
		while(e.hasMoreElements()) {
			// With indent 0 and two elements, the output is the header line, two spaces, the first
			// element, a comma line, two spaces, the second element, a newline and then "}". An
			// empty list prints the header and "}" only.
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted=false;
			for (int ii=0; ii<indent+2; ii++) {
				os.print(' ');
			}
			((AsnCustomOpInfo)e.nextElement()).print(os, indent+2);
			if(!e.hasMoreElements()) {
				os.println();
			}

		}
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
