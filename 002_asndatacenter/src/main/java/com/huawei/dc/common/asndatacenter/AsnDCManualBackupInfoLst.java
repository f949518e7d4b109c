/*
 * Keeps an ordered vector of manual backup entries and encodes it as a sequence-of, passing each
 * element to its own serialize, deserialize and print.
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

public class AsnDCManualBackupInfoLst extends Vector implements FStruct {
	public AsnDCManualBackupInfoLst() {
	};

	
	/**
	 * Adds the same element references that old holds, so both lists share their entries and a
	 * change to an entry through one list shows through the other.
	 */
	public AsnDCManualBackupInfoLst(AsnDCManualBackupInfoLst old) {
		AsnDCManualBackupInfo item;

		
		for (Enumeration e = old.elements(); e.hasMoreElements(); ) {
		    item = (AsnDCManualBackupInfo) e.nextElement();
		    addElement(item);
		};
	};


	
	
	
	public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		
		AsnDCManualBackupInfo item;

		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			item = (AsnDCManualBackupInfo) e.nextElement();
			item.serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}
	
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();

		AsnDCManualBackupInfo tmp;
		
		// Loops until finishedBy reports the sequence-of consumed; decoded entries are appended
		// after any the vector already holds.
		while (dec.finishedBy(seq_of_nr) == false) {
			tmp = new AsnDCManualBackupInfo();
			tmp.deserialize(dec);
			addElement(tmp);
		};
	}

	public void print(PrintStream os, int indent) {
		AsnDCManualBackupInfo item;

		boolean nonePrinted=true;

		// Example at indent 0 with two entries: the header line, two spaces and the first entry, a
		// comma and newline, two spaces and the second entry, a newline, then "}"; an empty list
		// yields only the header line and "}".
		os.println("{ -- SEQUENCE OF --");

		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			if ( !nonePrinted ) {
				os.println(',');
			};
			nonePrinted = false;
			for (int ii=0; ii<indent+2; ii++) os.print(' ');
			item = (AsnDCManualBackupInfo) e.nextElement();
			item.print(os, indent+2);
			if ( !e.hasMoreElements() ) {
				os.println();
			};
		};
		for (int ii=0; ii<indent; ii++) os.print(' ');
		os.print('}');
	};
	
	public void print(PrintStream os) {
		print(os, 0);
	};

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	};
}
