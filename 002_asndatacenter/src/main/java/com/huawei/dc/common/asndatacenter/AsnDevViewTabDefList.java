/*
 * Holds an ordered list of AsnMenuOpDef elements and converts it to and from a BASN.1 SEQUENCE OF
 * through the Encoder and Decoder, with each element writing and reading itself between the
 * opening and closing calls. print lays the elements out in an indented text block, and toString
 * captures that text in a string. Anything added through the inherited Vector methods must be an
 * AsnMenuOpDef, because every method casts each element to that type.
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

public class AsnDevViewTabDefList extends Vector implements FStruct {
	/** Default constructor */
	public AsnDevViewTabDefList() {
		super();
	}
	
	/** Copy constructor */
	public AsnDevViewTabDefList(AsnDevViewTabDefList arg) {
		super();
		// FIXME: DEEP COPY NOT ACTIVE!!!!
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			// The new list holds the same element objects as arg, so a change to an element
			// through one list shows through the other.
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
		// Elements are appended after whatever the list already holds, so deserializing into a
		// non-empty list keeps the old entries in front.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnMenuOpDef tmp = new AsnMenuOpDef();
			tmp.deserialize(dec);
			this.addElement(tmp);
		}
	}

	/** Outputs printable structure representation. */
	public void print(PrintStream os, int indent) {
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
