/*
 * Describes one custom operation: an id, two enum-valued settings and two more byte strings. These
 * are encoded as a SEQUENCE of five parts in a fixed order. The two enum objects are created in
 * the default constructor because serialize, deserialize and print call methods on them directly.
 * A null enum field therefore throws NullPointerException in any of the three. The copy
 * constructor gives the new object its own arrays and enum instances, so it can be changed without
 * touching the source.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnCustomOperationDef implements FStruct {
	public AsnCustomOperationDef(){
		enOperLevel = new AsnOperationLevelEnum();
		enAvailableIn = new AsnCustomOpAvailabiltyEnum();
	}
	/**
	 * All three byte arrays in arg must be non-null, since each .length is read unguarded. The
	 * enum fields are copied through their own copy constructors, not shared.
	 */
	public AsnCustomOperationDef(AsnCustomOperationDef arg) {
		strCustomOpId = new byte[arg.strCustomOpId.length];
		System.arraycopy(arg.strCustomOpId, 0, strCustomOpId, 0, arg.strCustomOpId.length);
		enOperLevel = new AsnOperationLevelEnum( arg.enOperLevel);
		enAvailableIn = new AsnCustomOpAvailabiltyEnum( arg.enAvailableIn);
		strResouceClassName = new byte[arg.strResouceClassName.length];
		System.arraycopy(arg.strResouceClassName, 0, strResouceClassName, 0, arg.strResouceClassName.length);
		strShortcutKey = new byte[arg.strShortcutKey.length];
		System.arraycopy(arg.strShortcutKey, 0, strShortcutKey, 0, arg.strShortcutKey.length);
	}
	public byte[] strCustomOpId ;
	public AsnOperationLevelEnum enOperLevel ;
	public AsnCustomOpAvailabiltyEnum enAvailableIn ;
	public byte[] strResouceClassName ;
	public byte[] strShortcutKey ;
	public void serialize(Encoder enc) throws FStruException {
		// These five writes define the wire layout. deserialize must read the same parts in the
		// same order. Three of the parts are octet strings of the same type, so swapping any two
		// would still decode, but with the values exchanged.
		int seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strCustomOpId);
		enOperLevel.serialize(enc);
		enAvailableIn.serialize(enc);
		enc.serializeOctetString(strResouceClassName);
		enc.serializeOctetString(strShortcutKey);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		strCustomOpId = dec.deserializeOctetString();
		// The enum fields decode into the objects that already exist, so they keep their identity.
		// The byte-array fields are replaced by new arrays from the decoder.
		enOperLevel.deserialize(dec);
		enAvailableIn.deserialize(dec);
		strResouceClassName = dec.deserializeOctetString();
		strShortcutKey = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}
		public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("strCustomOpId = ");
		os.print(FStruFormat.convertToString(strCustomOpId));
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("enOperLevel = ");
		// Each enum prints itself at indent+2 right after its label. Its own print decides what
		// appears after the equals sign.
		enOperLevel.print(os,indent+2);
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("enAvailableIn = ");
		enAvailableIn.print(os,indent+2);
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("strResouceClassName = ");
		os.print(FStruFormat.convertToString(strResouceClassName));
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("strShortcutKey = ");
		os.print(FStruFormat.convertToString(strShortcutKey));
		os.println();
		for (int ii=0; ii<indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}
	public void print(PrintStream os) {
		this.print(os, 0);
	}
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
				PrintStream ps = new PrintStream(baos);
				this.print(ps);
				ps.close();
				return baos.toString();
	}
}
