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
 * List of menu operation definitions of a device view
 */
public class AsnDevViewMenuDefList extends Vector implements FStruct {
	
	/** Default constructor */
	public AsnDevViewMenuDefList() {
		super();
	}
	
	/** Copy constructor */
	public AsnDevViewMenuDefList(AsnDevViewMenuDefList arg) {
		super();
		// FIXME: DEEP COPY NOT ACTIVE!!!!
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			// Elements are added by reference, so both lists hold the same AsnMenuOpDef objects.
			this.addElement(((AsnMenuOpDef)e.nextElement()));
		}
	}
	
	/** Writes this structure to BASN.1 data stream. */
	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((AsnMenuOpDef)e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}
	
	/** Parses a BASN.1 structure from a data stream. */
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Decoded elements are appended after any already held, and nothing is cleared first.
		// Start from an empty list to get only what the stream holds.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnMenuOpDef tmp = new AsnMenuOpDef();
			tmp.deserialize(dec);
			this.addElement(tmp);
		}
	}

	/** Outputs printable structure representation. */
	public void print(PrintStream os, int indent) {
		// With indent 0 and two elements, the output is "{ -- SEQUENCE OF --", then each element
		// on its own line indented by two and joined by ",", then "}" with no newline after it.
		boolean	nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((AsnMenuOpDef)e.nextElement()).print(os,indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}
		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}
	
	/** Outputs printable structure representation. */
	public void print(PrintStream os) {
		print(os, 0);
	}

	/** Converts structure into printable string */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
