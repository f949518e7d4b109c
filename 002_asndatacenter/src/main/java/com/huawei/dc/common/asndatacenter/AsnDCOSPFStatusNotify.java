/*
 * Carries a request id, a nested AsnDCErrorCodeInfo, a device id and two flags, and converts them
 * to and from one encoded SEQUENCE. The nested structure encodes and decodes itself in place
 * inside the outer sequence, between oReqID and iDevID. serialize and deserialize use the same
 * field order. print nests the error structure at indent + 2, and toString returns the print
 * output.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCOSPFStatusNotify implements FStruct
{
	public BigInteger oReqID;
	public AsnDCErrorCodeInfo oErrorInfo;
	public BigInteger iDevID;
	public boolean bIsFinal;
	public boolean bOpenOSPF;
	/**
	 * oErrorInfo is created here so that deserialize can decode into it in place. The BigInteger
	 * fields stay null until they are assigned or decoded.
	 */
	public AsnDCOSPFStatusNotify()
	{
		oErrorInfo = new AsnDCErrorCodeInfo();
	}
	/**
	 * The error structure goes through AsnDCErrorCodeInfo's copy constructor instead of being
	 * shared. The BigIntegers are shared, and the booleans are copied by value.
	 */
	public AsnDCOSPFStatusNotify(AsnDCOSPFStatusNotify arg)
	{
		oReqID = arg.oReqID;
		oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
		iDevID = arg.iDevID;
		bIsFinal = arg.bIsFinal;
		bOpenOSPF = arg.bOpenOSPF;
	}
	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(oReqID);
		oErrorInfo.serialize(enc);
		enc.serializeInteger(iDevID);
		enc.serializeBoolean(bIsFinal);
		enc.serializeBoolean(bOpenOSPF);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		oReqID = dec.deserializeInteger();
		// Decodes into the existing oErrorInfo object instead of a new one, so the field must not
		// be null here, or a NullPointerException follows.
		oErrorInfo.deserialize(dec);
		iDevID = dec.deserializeInteger();
		bIsFinal = dec.deserializeBoolean();
		bOpenOSPF = dec.deserializeBoolean();
		dec.finishedBy(seq_nr);
	}
	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("oReqID = ");
		os.print(oReqID.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("oErrorInfo = ");
		// Passes indent + 2 so the nested structure's inner lines sit deeper than this level. The
		// comma that follows lands right after the nested closing brace.
		oErrorInfo.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iDevID = ");
		os.print(iDevID.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("bIsFinal = ");
		os.print(bIsFinal);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("bOpenOSPF = ");
		os.print(bOpenOSPF);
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
