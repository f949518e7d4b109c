/*
 * Wraps one integer as an encodable enumeration: serialize and deserialize hand value straight to
 * the encoder's and decoder's enumeration calls, and print writes the bare number rather than the
 * name of a matching constant.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCMainBoardNumEnum implements FStruct {
	public static final int UNREQUIRE=0;
	public static final int UNKNOWN=1;
	public static final int SINGLE=2;
	public static final int DOUBLE=3;

	/**
	 * Starts at 0, which equals UNREQUIRE.
	 */
	public AsnDCMainBoardNumEnum() {
		value=0;
	};


	public int value;
	
	/**
	 * Accepts any int; nothing checks it against the four constants, so an out-of-range value is
	 * encoded and printed as given.
	 */
	public AsnDCMainBoardNumEnum(int newValue) {
		value = newValue;
	};	
	
	public AsnDCMainBoardNumEnum(AsnDCMainBoardNumEnum old) {
		value = old.value;
	};	

	
	public void serialize(Encoder enc) throws FStruException {
	    enc.serializeEnumeration(value);
	}
	
	public void deserialize(Decoder dec) throws FStruException {
	    value = dec.deserializeEnumeration();
	}

	public void print(PrintStream os, int indent) {

        os.print(value); 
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
