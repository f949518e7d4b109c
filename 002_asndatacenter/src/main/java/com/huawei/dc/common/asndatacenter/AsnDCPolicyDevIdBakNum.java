/*
 * Pairs a device id with a number of backup copies, both BigInteger, and encodes them as a
 * two-INTEGER SEQUENCE in that order. deserialize reads them back in the same order. print and
 * toString show both values as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPolicyDevIdBakNum implements FStruct
{
	public BigInteger iDeviceId;
	public BigInteger iNumberOfBackupCopies;
	public AsnDCPolicyDevIdBakNum()
	{
	}
	/**
	 * Sharing the two BigInteger references still gives an independent copy, because BigInteger is
	 * immutable.
	 */
	public AsnDCPolicyDevIdBakNum(AsnDCPolicyDevIdBakNum arg)
	{
		iDeviceId = arg.iDeviceId;
		iNumberOfBackupCopies = arg.iNumberOfBackupCopies;
	}
	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iDeviceId);
		enc.serializeInteger(iNumberOfBackupCopies);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		// Both fields are INTEGERs, so a changed order on one side alone would still decode, but
		// it would exchange the device id and the count.
		iDeviceId = dec.deserializeInteger();
		iNumberOfBackupCopies = dec.deserializeInteger();
		dec.finishedBy(seq_nr);
	}
	/**
	 * Both fields must be non-null, because toString is called on them. With indent 0, an id of 3
	 * and 2 copies print as "{ -- SEQUENCE --", "  iDeviceId = 3,", "  iNumberOfBackupCopies = 2",
	 * "}".
	 */
	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iDeviceId = ");
		os.print(iDeviceId.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iNumberOfBackupCopies = ");
		os.print(iNumberOfBackupCopies.toString());
		os.println();
		for (int ii = 0; ii < indent; ++ii) os.print(' ');
		os.print('}');
	}
	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	}
	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
