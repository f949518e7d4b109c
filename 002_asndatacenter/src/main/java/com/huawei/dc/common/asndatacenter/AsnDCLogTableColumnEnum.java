/*
 * Wraps a log-table column number in an int and encodes it as an enumeration value. The constants
 * 0 to 13 follow the log record's fields from iId to strFilePath, with no constant for its two
 * optional fields. value is never range-checked, and a default-constructed object holds 0, which
 * is ID.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCLogTableColumnEnum implements FStruct {
	public int value;

	public static final int ID = 0;
	public static final int DEVICEID = 1;
	public static final int DEVICENAME = 2;
	public static final int DEVICEIPADDRESS = 3;
	public static final int DEVICETYPE = 4;
	public static final int DEVICETYPEVERSION = 5;
	public static final int USERNAME = 6;
	public static final int CLIENTIP = 7;
	public static final int DEVICEOPERATIONTYPE = 8;
	public static final int STARTTIME = 9;
	public static final int ENDTIME = 10;
	public static final int RESULT = 11;
	public static final int REASONID = 12;
	public static final int FILEPATH = 13;

	public AsnDCLogTableColumnEnum() {
	}

	public AsnDCLogTableColumnEnum(int arg) {
		this.value = arg;
	}

	public AsnDCLogTableColumnEnum(AsnDCLogTableColumnEnum arg) {
		this.value = arg.value;
	}

	public void serialize(Encoder enc) throws FStruException {
		enc.serializeEnumeration(this.value);
	}

	public void deserialize(Decoder dec) throws FStruException {
		this.value = dec.deserializeEnumeration();
	}

	/**
	 * Prints the bare number and ignores indent, so toString for ENDTIME yields "10".
	 */
	public void print(PrintStream os, int indent) {
		os.print(this.value);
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
