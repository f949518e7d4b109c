/*
 * Keeps an ordered list of AsnDCBDResetInfo entries and moves it to and from the Encoder/Decoder
 * stream as a SEQUENCE OF. Encoding wraps the elements between the marker from serializeSequenceOf
 * and finishedBy on that marker, and print supplies the text that toString returns.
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
 * 单板名称和单板重启文件路径
 */
public class AsnDCBDResetInfoList extends Vector 
				implements FStruct {
	public AsnDCBDResetInfoList() {
	}

	/**
	 * The copy shares the AsnDCBDResetInfo objects with arg; only the list itself is new.
	 */
	public AsnDCBDResetInfoList(AsnDCBDResetInfoList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((AsnDCBDResetInfo) e
			 .nextElement());
		}
	}

	/**
	 * Each entry encodes its own id and path in list order. An empty list produces only the
	 * opening and closing calls.
	 */
	public void serialize(Encoder enc)
				throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnDCBDResetInfo) e.nextElement()).serialize(enc);
		}

		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Appends decoded entries after any existing ones until the decoder reports the marked
	 * sequence finished.
	 */
	public void deserialize(Decoder dec)
				throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnDCBDResetInfo tmp = new AsnDCBDResetInfo();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}

	/**
	 * Elements are indented by indent + 2 and separated by a comma and newline. The final "}" gets
	 * indent spaces and no newline.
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

			((AsnDCBDResetInfo) e.nextElement()).print(os, indent + 2);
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
