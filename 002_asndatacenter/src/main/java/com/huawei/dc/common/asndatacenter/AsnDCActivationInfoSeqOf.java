/*
 * Keeps an ordered list of AsnDCActivationBoardInfo entries and moves it to and from the
 * Encoder/Decoder stream as a SEQUENCE OF. It serves as the optional board list inside
 * AsnDCActivationInfo. Encoding wraps the elements between serializeSequenceOf's marker and
 * finishedBy, and print drives toString.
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
 * 激活单板信息
 */
public class AsnDCActivationInfoSeqOf extends Vector 
				implements FStruct {
	public AsnDCActivationInfoSeqOf() {
	}

	/**
	 * Copies only the container; the board objects themselves are shared with arg.
	 */
	public AsnDCActivationInfoSeqOf(AsnDCActivationInfoSeqOf arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((AsnDCActivationBoardInfo) e
			 .nextElement());
		}
	}

	public void serialize(Encoder enc)
				throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnDCActivationBoardInfo) e.nextElement()).serialize(enc);
		}

		enc.finishedBy(seq_of_nr);
	}

	/**
	 * New elements are appended after existing ones, so decoding into a list that is not empty
	 * keeps the old entries.
	 */
	public void deserialize(Decoder dec)
				throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnDCActivationBoardInfo tmp = new AsnDCActivationBoardInfo();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}

	/**
	 * Two elements at indent 2 print as the header, "    a,", "    b", and then "  }" with no
	 * trailing newline. An empty list gives the header and the indented brace.
	 */
	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < (indent + 2); ii++)
				os.print(' ');

			((AsnDCActivationBoardInfo) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}

		for (int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
