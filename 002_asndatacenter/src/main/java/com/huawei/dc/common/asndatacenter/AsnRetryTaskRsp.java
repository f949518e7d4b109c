/*
 * Response to a retry request, encoded as an ASN.1 SEQUENCE of three parts in this order: an
 * optional request id, a mandatory error-info block and a mandatory list of task responses. The id
 * carries no context tag, so deserialize finds it by the universal INTEGER tag and reads the other
 * two parts by position.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnRetryTaskRsp implements FStruct
{
	/**
	 * Optional. Null leaves it out of both the encoding and print.
	 */
	public BigInteger iReqID=null;

	public AsnDCErrorCodeInfo oErrorInfo=new AsnDCErrorCodeInfo();

	public AsnTaskRspList oTaskRspList=new AsnTaskRspList();

	public AsnRetryTaskRsp()
	
	{
	}

	/**
	 * The BigInteger id is shared, since it is immutable. The two nested parts go through their
	 * own copy constructors.
	 */
	public AsnRetryTaskRsp(AsnRetryTaskRsp arg)
	
	{
		if (arg.iReqID!=null)
			iReqID=arg.iReqID;
		oErrorInfo=new AsnDCErrorCodeInfo(arg.oErrorInfo);
		oTaskRspList=new AsnTaskRspList(arg.oTaskRspList);
	}

	public void serialize(Encoder enc) throws FStruException
	
	{
		int seq_nr = enc.serializeSequence();
		if (iReqID!=null)
			enc.serializeInteger(iReqID);
		oErrorInfo.serialize(enc);
		oTaskRspList.serialize(enc);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	
	{
		int seq_nr=dec.deserializeSequence();
		// isNextOptional is false when an INTEGER comes next, which is the only way to tell the id
		// apart from the error block that follows.
		if (!dec.isNextOptional(Decoder.buildTag(0, 2)))
			iReqID=dec.deserializeInteger();
		oErrorInfo.deserialize(dec);
		oTaskRspList.deserialize(dec);
		dec.finishedBy(seq_nr);
	}

	public void print(java.io.PrintStream os,int indent)
	
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		if (iReqID!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("iReqID = ");
			os.print(iReqID.toString());
			os.println(',');
		}
		for (ii=0;ii<indent+2;ii++)
			os.print(' ');
		os.print("oErrorInfo = ");
		oErrorInfo.print(os,indent+2);
		os.println(',');
		for (ii=0;ii<indent+2;ii++)
			os.print(' ');
		os.print("oTaskRspList = ");
		oTaskRspList.print(os,indent+2);
		os.println();
		for (ii=0;ii<indent;ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os)
	
	{
		print(os,0);
	}

	public String toString()
	
	{
		java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps=new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
