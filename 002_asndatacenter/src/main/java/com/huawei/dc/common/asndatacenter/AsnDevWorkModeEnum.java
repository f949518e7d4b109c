package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 定义工作模式
 */
public class AsnDevWorkModeEnum implements FStruct {
	
	/** Default constructor */
	public AsnDevWorkModeEnum() {
		super();
	}
	
	/** Constructor with fixed values */
	public AsnDevWorkModeEnum(int arg) {
		super();
		this.value = arg;
	}
	
	/** Copy constructor */
	public AsnDevWorkModeEnum(AsnDevWorkModeEnum arg) {
		super();
		this.value = arg.value;
	}

	/** Actual value */
	public int value;

	/**
	 * value is not checked against these constants. A default-constructed object holds 0, which
	 * equals ENWORKMODENORMAL.
	 */
	public static final int	ENWORKMODENORMAL	= 0;
	public static final int	ENWORKMODEUPGRADE	= 1;
	
	
	/** Writes this structure to BASN.1 data stream. */
	public void serialize(Encoder enc) throws FStruException {
		enc.serializeEnumeration(value);
	}

	/** Parses a BASN.1 structure from a data stream. */
	public void deserialize(Decoder dec) throws FStruException {
		// Any decoded integer is stored as is, including ones outside the two constants above.
		value = dec.deserializeEnumeration();
	}

	/** Outputs printable structure representation. */
	public void print(PrintStream os, int indent) {
		// Prints the raw number, not a constant name. indent is unused because the output is a
		// single token.
		os.print(value);
	}
	
	/** Outputs printable structure representation. */
	public void print(PrintStream os) {
		print(os, 0);
	}

	/** Converts structure into printable string */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
	
}
