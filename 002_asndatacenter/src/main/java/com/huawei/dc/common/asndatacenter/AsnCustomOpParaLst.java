/*
 * Holds an ordered list of AsnCustomOpPara elements and turns it into an encoded SEQUENCE OF and
 * back. serialize writes every element between serializeSequenceOf and finishedBy, using the
 * number the encoder returned. deserialize creates and decodes a fresh element until the decoder
 * reports that number finished. print nests each element two spaces deeper.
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

public class AsnCustomOpParaLst extends Vector implements FStruct {
	public AsnCustomOpParaLst(){
	}
	/**
	 * Shares element references with arg instead of copying them. Changing an AsnCustomOpPara
	 * through one list is visible through the other.
	 */
	public AsnCustomOpParaLst(AsnCustomOpParaLst arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((AsnCustomOpPara)e.nextElement());
		}
	}
	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((AsnCustomOpPara)e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Appends to existing contents, so reusing one list for a second decode keeps the earlier
		// elements in front.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnCustomOpPara tmp = new AsnCustomOpPara();
			tmp.deserialize(dec);
			this.addElement(tmp);
		}
	}
		public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = this.elements();
		while(e.hasMoreElements()) {
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted=false;
			for (int ii=0; ii<indent+2; ii++) {
				os.print(' ');
			}
			((AsnCustomOpPara)e.nextElement()).print(os, indent+2);
			// The newline follows only the last element. Earlier elements are ended by the comma
			// line printed at the top of the next pass.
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
