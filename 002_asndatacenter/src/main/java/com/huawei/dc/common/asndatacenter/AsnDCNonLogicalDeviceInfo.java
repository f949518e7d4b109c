/*
 * Moves a record of seven fields to and from an Encoder/Decoder as one SEQUENCE. The fields are
 * three BigInteger ids and four byte strings. serialize and deserialize walk the fields in the
 * same fixed order: id, device name, type id, type version id, type name, type version name and IP
 * address. Each method brackets its work with the sequence number the codec returns, so the two
 * methods must change together when a field is added or moved. print renders the same fields as
 * indented text, and toString captures that text as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCNonLogicalDeviceInfo implements FStruct
{
	public BigInteger iDevId;
	public byte[] strDeviceName;
	public BigInteger iDevTypeId;
	public BigInteger iDevTypeVersionId;
	public byte[] strDevTypeName;
	public byte[] strDevTypeVersionName;
	public byte[] strDeviceIPAddress;
	public AsnDCNonLogicalDeviceInfo()
	{
	}
	/**
	 * The BigInteger ids are shared, which is harmless because BigInteger is immutable. Each byte
	 * array is copied into a new array, so later writes to arg's arrays do not reach this copy.
	 * Every array field of arg must be non-null, or reading .length throws NullPointerException.
	 */
	public AsnDCNonLogicalDeviceInfo(AsnDCNonLogicalDeviceInfo arg)
	{
		iDevId = arg.iDevId;
		strDeviceName = new byte[arg.strDeviceName.length];
		System.arraycopy(arg.strDeviceName, 0, strDeviceName, 0, arg.strDeviceName.length);
		iDevTypeId = arg.iDevTypeId;
		iDevTypeVersionId = arg.iDevTypeVersionId;
		strDevTypeName = new byte[arg.strDevTypeName.length];
		System.arraycopy(arg.strDevTypeName, 0, strDevTypeName, 0, arg.strDevTypeName.length);
		strDevTypeVersionName = new byte[arg.strDevTypeVersionName.length];
		System.arraycopy(arg.strDevTypeVersionName, 0, strDevTypeVersionName, 0, arg.strDevTypeVersionName.length);
		strDeviceIPAddress = new byte[arg.strDeviceIPAddress.length];
		System.arraycopy(arg.strDeviceIPAddress, 0, strDeviceIPAddress, 0, arg.strDeviceIPAddress.length);
	}
	public void serialize(Encoder enc)
	throws FStruException
	{
		// The number returned here goes to finishedBy at the end, which closes this same sequence.
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iDevId);
		enc.serializeOctetString(strDeviceName);
		enc.serializeInteger(iDevTypeId);
		enc.serializeInteger(iDevTypeVersionId);
		enc.serializeOctetString(strDevTypeName);
		enc.serializeOctetString(strDevTypeVersionName);
		enc.serializeOctetString(strDeviceIPAddress);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		// Reads the fields in exactly the order serialize writes them.
		iDevId = dec.deserializeInteger();
		strDeviceName = dec.deserializeOctetString();
		iDevTypeId = dec.deserializeInteger();
		iDevTypeVersionId = dec.deserializeInteger();
		strDevTypeName = dec.deserializeOctetString();
		strDevTypeVersionName = dec.deserializeOctetString();
		strDeviceIPAddress = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}
	/**
	 * Each field goes on its own line at indent + 2, with commas between fields. The closing brace
	 * sits at indent with no trailing newline, so the caller decides what follows. With indent 0
	 * the output is "{ -- SEQUENCE --", then "  iDevId = 7," and so on, ending with "}". All three
	 * BigInteger fields must be non-null, because toString is called on them.
	 */
	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iDevId = ");
		os.print(iDevId.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("strDeviceName = ");
		os.print(FStruFormat.convertToString(strDeviceName));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iDevTypeId = ");
		os.print(iDevTypeId.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iDevTypeVersionId = ");
		os.print(iDevTypeVersionId.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("strDevTypeName = ");
		os.print(FStruFormat.convertToString(strDevTypeName));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("strDevTypeVersionName = ");
		os.print(FStruFormat.convertToString(strDevTypeVersionName));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("strDeviceIPAddress = ");
		os.print(FStruFormat.convertToString(strDeviceIPAddress));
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
		// print writes into an in-memory buffer, and closing the PrintStream flushes it before the
		// bytes are read. baos.toString() decodes those bytes with the platform default charset.
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
