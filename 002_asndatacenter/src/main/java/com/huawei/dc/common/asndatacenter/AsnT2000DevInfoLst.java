/*
 * Keeps device records in a Vector, in order, and encodes, decodes and prints them as a
 * sequence-of by handing each element to its own serialize, deserialize or print.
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

public class AsnT2000DevInfoLst extends Vector implements FStruct {

public AsnT2000DevInfoLst() {
}

/**
 * The new list holds the same element objects as arg, not copies, so a change made through one
 * list shows through the other.
 */
public AsnT2000DevInfoLst(AsnT2000DevInfoLst arg) {
	for (Enumeration e = arg.elements(); e.hasMoreElements();)
		addElement((AsnT2000DevInfo) e.nextElement());
}

public void serialize(Encoder enc) throws FStruException {
	int seq_of_nr = enc.serializeSequenceOf();
	for (Enumeration e = elements(); e.hasMoreElements();)
		((AsnT2000DevInfo) e.nextElement()).serialize(enc);
	enc.finishedBy(seq_of_nr);
}

public void deserialize(Decoder dec) throws FStruException {
	int seq_of_nr = dec.deserializeSequenceOf();
	// finishedBy is checked before each element, so an empty sequence adds nothing; decoded
	// records are appended after any elements already in the list.
	while (!dec.finishedBy(seq_of_nr)) {
		AsnT2000DevInfo tmp = new AsnT2000DevInfo();
		tmp.deserialize(dec);
		addElement(tmp);
	}
}

/**
 * A comma and a newline separate the elements, and the last one ends with a bare newline. An empty
 * list prints only the header line and the closing brace.
 */
public void print(PrintStream os, int indent) {
	boolean nonePrinted = true;
	os.println("{ -- SEQUENCE OF --");
	for (Enumeration e = elements(); e.hasMoreElements();) {
		if (!nonePrinted) {
			os.println(',');
		}
		nonePrinted = false;
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		((AsnT2000DevInfo) e.nextElement()).print(os, indent + 2);
		if (!e.hasMoreElements())
			os.println();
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
