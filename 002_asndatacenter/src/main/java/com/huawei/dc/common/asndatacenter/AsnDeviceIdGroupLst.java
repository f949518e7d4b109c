/*
 * Holds an ordered list of AsnDeviceIdGroup entries and carries it as a BASN.1 SEQUENCE OF, with
 * each entry encoding and decoding its own inner sequence between the open and close calls. print
 * nests each entry's output two spaces deeper than the list, and toString turns that output into a
 * string. Every element must be an AsnDeviceIdGroup, because each method casts to that type.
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
 * 设备ID组列表
 */
public class AsnDeviceIdGroupLst extends Vector implements FStruct {
	
	/** Default constructor */
	public AsnDeviceIdGroupLst() {
		super();
	}
	
	/** Copy constructor */
	public AsnDeviceIdGroupLst(AsnDeviceIdGroupLst arg) {
		super();
		// FIXME: DEEP COPY NOT ACTIVE!!!!
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			// The new list shares the same AsnDeviceIdGroup objects with arg rather than building
			// new ones.
			this.addElement(((AsnDeviceIdGroup)e.nextElement()));
		}
	}
	
	/** Writes this structure to BASN.1 data stream. */
	public void serialize(Encoder enc) throws FStruException {

		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((AsnDeviceIdGroup)e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}
	
	/** Parses a BASN.1 structure from a data stream. */
	public void deserialize(Decoder dec) throws FStruException {

		int seq_of_nr = dec.deserializeSequenceOf();
		// A fresh AsnDeviceIdGroup is created for each entry until the sequence is finished, and
		// the entries go after any already in the list.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnDeviceIdGroup tmp = new AsnDeviceIdGroup();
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
			((AsnDeviceIdGroup)e.nextElement()).print(os,indent + 2);
			// The line break follows only the last element, so the closing brace starts on its own
			// line.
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
