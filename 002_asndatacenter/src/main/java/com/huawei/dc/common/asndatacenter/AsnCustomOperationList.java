/*
 * Holds an ordered list of AsnCustomOperationDef elements and turns it into an encoded SEQUENCE OF
 * and back. serialize writes each definition inside one sequence-of and closes it with the number
 * from serializeSequenceOf. deserialize builds each element with the default constructor, which
 * supplies the enum objects that AsnCustomOperationDef.deserialize fills. It keeps going until
 * finishedBy reports the sequence-of done. print lists the definitions separated by commas.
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

public class AsnCustomOperationList extends Vector implements FStruct {
	public AsnCustomOperationList(){
	}
	/**
	 * Copies references only, so both lists share the same definition objects. Use the
	 * AsnCustomOperationDef copy constructor on each element for an independent copy.
	 */
	public AsnCustomOperationList(AsnCustomOperationList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((AsnCustomOperationDef)e.nextElement());
		}
	}
	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((AsnCustomOperationDef)e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Elements are appended, so any definitions already in the list stay in front of the
		// decoded ones.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnCustomOperationDef tmp = new AsnCustomOperationDef();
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
			((AsnCustomOperationDef)e.nextElement()).print(os, indent+2);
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
