/*
 * Holds AsnSAMFileInfoLst elements in a Vector and encodes them as a SEQUENCE OF in list order.
 * Decoding appends one new element per entry until the decoder reports the end of the sequence.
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
 * This is the following part of the datacenter NE asn.1 structure: a sequence of AsnSAMFileInfoLst.
 */
public class AsnDCGetASMDCInfoInfoRspSeqOf extends Vector implements FStruct {
	public AsnDCGetASMDCInfoInfoRspSeqOf() {

	}

	/**
	 * Shallow copy: the new list holds the same AsnSAMFileInfoLst objects as arg, and any element
	 * of another type causes a ClassCastException.
	 */
	public AsnDCGetASMDCInfoInfoRspSeqOf(final AsnDCGetASMDCInfoInfoRspSeqOf arg) {
		final Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((AsnSAMFileInfoLst) e.nextElement());
		}
	}

	public void serialize(final Encoder enc) throws FStruException {
		final int seq_of_nr = enc.serializeSequenceOf();
		final Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnSAMFileInfoLst) e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	public void deserialize(final Decoder dec) throws FStruException {
		final int seq_of_nr = dec.deserializeSequenceOf();
		// Decoded elements are added after any that are already in the list, so calling
		// deserialize on a filled list keeps the old entries.
		while (!dec.finishedBy(seq_of_nr)) {
			final AsnSAMFileInfoLst tmp = new AsnSAMFileInfoLst();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}

	/**
	 * A comma is written before each element except the first, and a newline after the last, so no
	 * trailing comma appears. An empty list prints just the header line and the closing brace.
	 */
	public void print(final PrintStream os, final int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		final Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((AsnSAMFileInfoLst) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}
		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(final PrintStream os) {
		print(os, 0);
	}

	/**
	 * Builds the text form by running print into an in-memory stream.
	 */
	@Override
	public String toString() {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
