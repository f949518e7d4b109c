/*
 * Keeps an ordered list of AsnDCSetOrGetPolicyInfo entries and moves it to and from the
 * Encoder/Decoder stream as a SEQUENCE OF. AsnDCAllPolicyInfoLstRsp embeds it as a field. Encoding
 * wraps the elements between serializeSequenceOf's marker and finishedBy, and print provides the
 * text used by toString.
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
 * 数据库所有策略信息集合
 */
public class AsnDCAllPolicyInfoLst extends Vector 
				implements FStruct {
	public AsnDCAllPolicyInfoLst() {
	}

	/**
	 * Shares the AsnDCSetOrGetPolicyInfo objects with arg instead of duplicating them.
	 */
	public AsnDCAllPolicyInfoLst(AsnDCAllPolicyInfoLst arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((AsnDCSetOrGetPolicyInfo) e
			 .nextElement());
		}
	}

	/**
	 * Elements are encoded in list order, so decoding rebuilds them in the same order.
	 */
	public void serialize(Encoder enc)
				throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnDCSetOrGetPolicyInfo) e.nextElement()).serialize(enc);
		}

		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Keeps reading elements and appending them after any already present until the decoder
	 * reports the marked sequence finished.
	 */
	public void deserialize(Decoder dec)
				throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnDCSetOrGetPolicyInfo tmp = new AsnDCSetOrGetPolicyInfo();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}

	/**
	 * A comma and newline separate the elements, and only the last one is followed by a bare
	 * newline. The closing brace is indented by indent and is not followed by a newline.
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

			((AsnDCSetOrGetPolicyInfo) e.nextElement()).print(os, indent + 2);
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
