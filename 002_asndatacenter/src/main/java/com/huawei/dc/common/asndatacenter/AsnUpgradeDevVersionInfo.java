/*
 * Pairs a device-type structure with a software-version byte string and encodes them as a
 * sequence, device type first. Decoding fills, in place, the device-type object allocated by the
 * constructor, and then reads the version bytes, in the same order serialize writes them.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnUpgradeDevVersionInfo implements FStruct
{
	public AsnDCDeviceType oDevTypeInfo;
	public byte[] strDeviceSWVer;

	public AsnUpgradeDevVersionInfo()
	{
		oDevTypeInfo = new AsnDCDeviceType();
	}

	/**
	 * Deep copy through AsnDCDeviceType's copy constructor plus a duplicated byte array.
	 * arg.strDeviceSWVer must be non-null.
	 */
	public AsnUpgradeDevVersionInfo(final AsnUpgradeDevVersionInfo arg) 
	{
		oDevTypeInfo = new AsnDCDeviceType(arg.oDevTypeInfo);
		strDeviceSWVer = new byte[arg.strDeviceSWVer.length];
		System.arraycopy(arg.strDeviceSWVer, 0, strDeviceSWVer, 0, arg.strDeviceSWVer.length);
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		oDevTypeInfo.serialize(enc);
		enc.serializeOctetString(strDeviceSWVer);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		oDevTypeInfo.deserialize(dec);
		strDeviceSWVer = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("oDevTypeInfo = ");
		oDevTypeInfo.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strDeviceSWVer = ");
		os.print(FStruFormat.convertToString(strDeviceSWVer));
		os.println();
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os)
	{
		print(os, 0);
	}

	/**
	 * Renders through print into an in-memory stream. Closing the PrintStream flushes it, and
	 * ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
	 */
	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
