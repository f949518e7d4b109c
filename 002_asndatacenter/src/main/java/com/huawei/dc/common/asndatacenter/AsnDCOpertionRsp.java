/*
 * Holds an error-code structure that is always present, plus two optional parts: a device error
 * list and a request id. All three are encoded as one SEQUENCE. An optional part is absent when it
 * is null, and serialize skips a null part entirely. deserialize fills a part only when the
 * decoder finds it next and leaves it untouched otherwise, which means null in a new object. print
 * also leaves out absent parts.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCOpertionRsp implements FStruct
{
	public AsnDCErrorCodeInfo oErrorInfo;
	public AsnDCMultiDeviceErrLst oResultOpt;
	public BigInteger oReqID;
	/**
	 * Setting the optional fields to null marks them absent, so a new object encodes only
	 * oErrorInfo.
	 */
	public AsnDCOpertionRsp()
	{
		oErrorInfo = new AsnDCErrorCodeInfo();
		oResultOpt = null;
		oReqID = null;
	}
	public AsnDCOpertionRsp(AsnDCOpertionRsp arg)
	{
		oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
		// The list is copied through its own copy constructor, and the request id is shared. A
		// part absent in arg stays null here.
		if (arg.oResultOpt != null) oResultOpt = new AsnDCMultiDeviceErrLst(arg.oResultOpt);
		if (arg.oReqID != null) oReqID = arg.oReqID;
	}
	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		oErrorInfo.serialize(enc);
		// An absent part writes no bytes at all. The order that remains, error info then list then
		// request id, is what deserialize expects.
		if (oResultOpt != null) oResultOpt.serialize(enc);
		if (oReqID != null) enc.serializeInteger(oReqID);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		oErrorInfo.deserialize(dec);
		// optional fields are recognized by their universal tags: SEQUENCE (16) and INTEGER (2)
		if (! dec.isNextOptional(Decoder.buildTag(0, 16))) { oResultOpt = new AsnDCMultiDeviceErrLst(); oResultOpt.deserialize(dec); }
		if (! dec.isNextOptional(Decoder.buildTag(0, 2))) oReqID = dec.deserializeInteger();
		dec.finishedBy(seq_nr);
	}
	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("oErrorInfo = ");
		oErrorInfo.print(os, indent + 2);
		os.println(',');
		// An absent optional part prints nothing, not even its name.
		if (oResultOpt != null)
		{
			for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("oResultOpt = ");
			oResultOpt.print(os, indent + 2);
			os.println(',');
		}
		if (oReqID != null)
		{
			for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("oReqID = ");
			os.print(oReqID.toString());
			os.println();
		}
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
