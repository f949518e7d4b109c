/*
 * Keeps an ordered list of raw byte arrays and encodes it as a BASN.1 SEQUENCE OF octet strings,
 * one per element, decoding it back the same way. On both the encode and decode side, the number
 * returned when the sequence is opened is passed to finishedBy to close it. print renders each
 * array through FStruFormat.convertToString inside an indented block, which toString captures.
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
import net.commustru.util.FStruFormat;

/**
 * 文件信息
 */
public class AsnDeviceFileList extends Vector implements FStruct {
	
	/** Default constructor */
	public AsnDeviceFileList() {
		super();
	}
	
	/** Copy constructor */
	public AsnDeviceFileList(AsnDeviceFileList arg) {
		super();
		// FIXME: DEEP COPY NOT ACTIVE!!!!
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			// Only the array references are copied, so the new list and arg share the same byte
			// arrays.
			this.addElement(((byte[])e.nextElement()));
		}
	}
	
	/** Writes this structure to BASN.1 data stream. */
	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			enc.serializeOctetString(((byte[])e.nextElement()));
		}
		enc.finishedBy(seq_of_nr);
	}
	
	/** Parses a BASN.1 structure from a data stream. */
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Reads octet strings until the decoder reports that the sequence opened above is
		// finished, appending each one after any elements already present.
		while (!dec.finishedBy(seq_of_nr)) {
			byte[] tmp;

			tmp = dec.deserializeOctetString();

			this.addElement(tmp);
		}
	}

	/** Outputs printable structure representation. */
	public void print(PrintStream os, int indent) {
		boolean	nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			// A comma and line break go before every element but the first: with two elements at
			// indent 0 the output is the header line, then "  a,", then "  b", then "}". An empty
			// list prints only the header line and "}".
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print(FStruFormat.convertToString(((byte[])e.nextElement())));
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
