/*
 * Keeps an ordered list of AsnDCActivationInfo entries and moves it to and from the
 * Encoder/Decoder stream as a SEQUENCE OF. Elements are encoded one after another between the
 * marker returned by serializeSequenceOf and finishedBy, and print gives the nested text that
 * toString returns.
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
 * 版本管理信息
 */
public class AsnDCActivationGroupSeqOf extends Vector 
				implements FStruct {
	public AsnDCActivationGroupSeqOf() {
	}

	/**
	 * The new list holds the same AsnDCActivationInfo objects as arg, not copies of them.
	 */
	public AsnDCActivationGroupSeqOf(AsnDCActivationGroupSeqOf arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(
			 ((AsnDCActivationInfo) e.nextElement())
			);
		}
	}

	/**
	 * Elements are written in list order. An empty list still writes the opening call and the
	 * closing finishedBy.
	 */
	public void serialize(Encoder enc)
				throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnDCActivationInfo) e.nextElement()).serialize(enc);
		}

		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Appends to any existing contents and stops once the decoder reports the marked sequence
	 * finished.
	 */
	public void deserialize(Decoder dec)
				throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnDCActivationInfo tmp = new AsnDCActivationInfo();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}

	/**
	 * Each element starts on its own line, indented by indent + 2, and every element except the
	 * last is followed by a comma. The closing brace gets indent spaces and no trailing newline.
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

			((AsnDCActivationInfo) e.nextElement()).print(os, indent + 2);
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
