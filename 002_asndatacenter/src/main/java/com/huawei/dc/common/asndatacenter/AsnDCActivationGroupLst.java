/*
 * Keeps an ordered list of AsnDCActivationGroup entries and moves it to and from the
 * Encoder/Decoder stream as a SEQUENCE OF. serialize and deserialize wrap the elements between a
 * start call that returns a marker and a finishedBy call on that marker, and print produces the
 * text used by toString and by enclosing structures.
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
 * 动态组件版本管理信息的配置
 */
public class AsnDCActivationGroupLst extends Vector 
				implements FStruct {
	public AsnDCActivationGroupLst() {
	}

	/**
	 * Adds the same element objects held by arg instead of copying them, so both lists share their
	 * entries.
	 */
	public AsnDCActivationGroupLst(AsnDCActivationGroupLst arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(
			 ((AsnDCActivationGroup) e.nextElement())
			);
		}
	}

	public void serialize(Encoder enc)
				throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnDCActivationGroup) e.nextElement()).serialize(enc);
		}

		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Decoded elements are appended after any already in the list, until the decoder reports the
	 * marked sequence finished.
	 */
	public void deserialize(Decoder dec)
				throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnDCActivationGroup tmp = new AsnDCActivationGroup();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}

	/**
	 * With two elements at indent 0 this prints the header, "  a,", "  b", then "}" with no
	 * newline after it, so the caller decides what follows. An empty list prints only the header
	 * and "}".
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

			((AsnDCActivationGroup) e.nextElement()).print(os, indent + 2);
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
