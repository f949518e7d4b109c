/*
 * Wraps one int that is written and read as an ENUMERATED value, with named constants for the task
 * types. The value is never checked against the constants, so any int decodes and encodes
 * unchanged.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskTypeEnum implements FStruct {

	/**
	 * Defaults to 0, which equals SOFTWAREUPGRADE, so an object built with the no-argument
	 * constructor encodes as that type.
	 */
	public int value;

	public static final int SOFTWAREUPGRADE = 0;

	public static final int SOFTWAREDOWNGRADE = 1;

	public static final int PATCHUPDATE = 2;

	public static final int MIMICPACKAGEUPGRADE = 3;

	public static final int PACKAGEUPGRADE = 4;

	public static final int PACKAGEDIFFUSION = 5;

	public static final int MXUAUTOUPGRADE = 6;

	public static final int OLTAGENTUPGRADE = 7;

	public static final int HGMPV2 = 8;

	public static final int USERDEFINED = 9;

	public static final int SOFTWAREUPGRADEDOWNGRADE = 10;

	public static final int PACKAGEDIFFUSIONUPGRADEDOWNGRADE = 11;

	public static final int PACKAGEDIFFUSIONDOWNGRADE = 12;

	public static final int PACKAGEDOWNGRADE = 13;

	public static final int PACKAGEUPGRADEDOWNGRADE = 14;

	/**
	 * The constants are not contiguous: after 14 the next value is 260. Code that loops over a
	 * range, or sizes an array by the highest value, must allow for the gap.
	 */
	public static final int ISOLATIONPACKAGEUPGRADE = 260;

	public static final int ISOLATIONPACKAGEDIFFUSIONUPGRADE = 261;

	public static final int ISOLATIONPACKAGEDIFFUSIONDOWNGRADE = 268;

	public static final int ISOLATIONPACKAGEDOWNGRADE = 269;

	public AsnTaskTypeEnum() {
	}

	public AsnTaskTypeEnum(int arg) {
		this.value = arg;
	}

	public AsnTaskTypeEnum(AsnTaskTypeEnum arg) {
		this.value = arg.value;
	}

	public void serialize(Encoder enc) throws FStruException {
		enc.serializeEnumeration(this.value);
	}

	public void deserialize(Decoder dec) throws FStruException {
		this.value = dec.deserializeEnumeration();
	}

	/**
	 * Prints only the bare number and ignores indent, so toString of a PATCHUPDATE value gives
	 * "2".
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
		print(ps, 0);
		ps.close();
		return baos.toString();
	}

}
