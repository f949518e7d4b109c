/*
 * Holds the progress report for one task resource and converts it to and from an ASN.1 SEQUENCE
 * through the fstru Encoder and Decoder, with a readable text dump as well. serialize and
 * deserialize walk the fields in one fixed order, and the decoder relies on that order: mandatory
 * parts are read by position, while each optional part is read only when the next tag matches it.
 * Most optional fields sit inside an explicit context-specific tag numbered 0 to 8. A null
 * optional field is left out on encode and stays null after decode. print writes one indented line
 * per non-null field, and toString captures that output as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
oAsnTaskResource		: mandatory,
strCurrentOperationId	: mandatory,
iResourceProgress		: mandatory,
oFileLst				: optional, 
enResult				: optional,
strFailureReason		: optional,
enStatus				: optional, 
oAsnDCErrorCodeInfo		: mandatory,
oOprStartTime 			: optional,
oOprEndTime 			: optional,
oAsnDCNodeInfo 			: optional,
iCurrentGroupId 		: optional,
oSWDLStatus 			: optional, 
iIsolationBoard 		: optional
**/

public class AsnResourceProgressInfo implements FStruct
{
	/**
	 * Mandatory. It is created up front so deserialize can fill it in place, and serialize and
	 * print can call it without a null check.
	 */
	public AsnTaskResource oAsnTaskResource=new AsnTaskResource();
	/**
	 * Mandatory. It must be non-null before serialize, print or use as a copy-constructor source,
	 * because each of these reads it without checking.
	 */
	public byte[] strCurrentOperationId;
	/**
	 * Mandatory integer. print calls toString on it directly, so it must be set before printing.
	 */
	public BigInteger iResourceProgress;
	/**
	 * Each field initialised to null from here on is optional. Null means the field is absent on
	 * the wire, and serialize and print skip it.
	 */
	public AsnTaskResultEnum enResult=null;
	public AsnStatusEnum enStatus=null;
	public Calendar oOprStartTime=null;
	public Calendar oOprEndTime=null;
	public AsnLoadFileLst oFileLst=null;
	public byte[] strFailureReason=null;
	public AsnDCNodeInfo oAsnDCNodeInfo=null;
	public BigInteger iCurrentGroupId=null;
	/**
	 * Mandatory like oAsnTaskResource, hence the eager instance. In the encoding it sits between
	 * tagged optional fields [7] and [8].
	 */
	public AsnDCErrorCodeInfo oAsnDCErrorCodeInfo=new AsnDCErrorCodeInfo();
	public AsnDCSWDLStatusEnum oSWDLStatus=null;
	public BigInteger iIsolationBoard=null;

	public AsnResourceProgressInfo()
	
	{
	}

	/**
	 * Byte arrays get fresh arrays of the same length, Calendars are cloned, and nested structures
	 * go through their own copy constructors. BigInteger values are shared, since BigInteger is
	 * immutable. Optional fields that are absent in arg stay null.
	 */
	public AsnResourceProgressInfo(AsnResourceProgressInfo arg)
	
	{
		oAsnTaskResource=new AsnTaskResource(arg.oAsnTaskResource);
		strCurrentOperationId=new byte[arg.strCurrentOperationId.length];
		System.arraycopy(arg.strCurrentOperationId,0,strCurrentOperationId,0,arg.strCurrentOperationId.length);
		iResourceProgress=arg.iResourceProgress;
		if (arg.enResult!=null)
			enResult=new AsnTaskResultEnum(arg.enResult);
		if (arg.enStatus!=null)
			enStatus=new AsnStatusEnum(arg.enStatus);
		if (arg.oOprStartTime!=null)
			oOprStartTime=(Calendar)arg.oOprStartTime.clone();
		if (arg.oOprEndTime!=null)
			oOprEndTime=(Calendar)arg.oOprEndTime.clone();
		if (arg.oFileLst!=null)
			oFileLst=new AsnLoadFileLst(arg.oFileLst);
		if (arg.strFailureReason!=null)
		{	strFailureReason=new byte[arg.strFailureReason.length];
			System.arraycopy(arg.strFailureReason,0,strFailureReason,0,arg.strFailureReason.length);
		}	
		if (arg.oAsnDCNodeInfo!=null)
			oAsnDCNodeInfo=new AsnDCNodeInfo(arg.oAsnDCNodeInfo);
		if (arg.iCurrentGroupId!=null)
			iCurrentGroupId=arg.iCurrentGroupId;
		oAsnDCErrorCodeInfo=new AsnDCErrorCodeInfo(arg.oAsnDCErrorCodeInfo);
		if (arg.oSWDLStatus!=null)
			oSWDLStatus=new AsnDCSWDLStatusEnum(arg.oSWDLStatus);
		if (arg.iIsolationBoard!=null)
			iIsolationBoard=arg.iIsolationBoard;
	}

	/**
	 * Opens a SEQUENCE, writes the fields in the order deserialize expects, and closes it with
	 * finishedBy(seq_nr). Each serializeExplicit/finishedBy pair nests the inner encoding inside
	 * its context tag, so enStatus, for example, becomes tag [1] around an ENUMERATED value.
	 */
	public void serialize(Encoder enc) throws FStruException
	
	{
		int seq_nr = enc.serializeSequence();
		oAsnTaskResource.serialize(enc);
		enc.serializeOctetString(strCurrentOperationId);
		enc.serializeInteger(iResourceProgress);
		if (enResult!=null)
		{
			int ex_id_enResult1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
			enResult.serialize(enc);
			enc.finishedBy(ex_id_enResult1);

		}
		if (enStatus!=null)
		{
			int ex_id_enStatus1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
			enStatus.serialize(enc);
			enc.finishedBy(ex_id_enStatus1);

		}
		if (oOprStartTime!=null)
		{
			int ex_id_oOprStartTime1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
			enc.serializeUTCTime(oOprStartTime);
			enc.finishedBy(ex_id_oOprStartTime1);

		}
		if (oOprEndTime!=null)
		{
			int ex_id_oOprEndTime1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
			enc.serializeUTCTime(oOprEndTime);
			enc.finishedBy(ex_id_oOprEndTime1);

		}
		if (oFileLst!=null)
		{
			int ex_id_oFileLst1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
			oFileLst.serialize(enc);
			enc.finishedBy(ex_id_oFileLst1);

		}
		if (strFailureReason!=null)
		{
			int ex_id_strFailureReason1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
			enc.serializeOctetString(strFailureReason);
			enc.finishedBy(ex_id_strFailureReason1);

		}
		if (oAsnDCNodeInfo!=null)
		{
			int ex_id_oAsnDCNodeInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
			oAsnDCNodeInfo.serialize(enc);
			enc.finishedBy(ex_id_oAsnDCNodeInfo1);

		}
		if (iCurrentGroupId!=null)
		{
			int ex_id_iCurrentGroupId1 = enc.serializeExplicit(Encoder.buildTag(2, 7));
			enc.serializeInteger(iCurrentGroupId);
			enc.finishedBy(ex_id_iCurrentGroupId1);

		}
		// Written unconditionally, so this field must not be null. If nothing was assigned, the
		// default instance from the field initialiser is what gets encoded.
		oAsnDCErrorCodeInfo.serialize(enc);
		// Written without a context tag, unlike the other optional fields. The decoder can only
		// spot it by its universal ENUMERATED tag, so it must stay between oAsnDCErrorCodeInfo and
		// tag [8].
		if (oSWDLStatus!=null)
			oSWDLStatus.serialize(enc);
		if (iIsolationBoard!=null)
		{
			int ex_id_iIsolationBoard1 = enc.serializeExplicit(Encoder.buildTag(2, 8));
			enc.serializeInteger(iIsolationBoard);
			enc.finishedBy(ex_id_iIsolationBoard1);

		}
		enc.finishedBy(seq_nr);
	}

	/**
	 * Reads the fields back in encoding order. isNextOptional(tag) is false when the next element
	 * carries that tag, so each optional block runs only when its field is present. Fields are
	 * never reset, so an optional field missing from the input keeps its old value. On a new
	 * instance that value is null, but reusing one instance can carry values over from an earlier
	 * message.
	 */
	public void deserialize(Decoder dec) throws FStruException
	
	{
		int seq_nr=dec.deserializeSequence();
		oAsnTaskResource.deserialize(dec);
		strCurrentOperationId=dec.deserializeOctetString();
		iResourceProgress=dec.deserializeInteger();
		if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
		{
			enResult=new AsnTaskResultEnum();
			int ex_id_enResult1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
			enResult.deserialize(dec);
			dec.finishedBy(ex_id_enResult1);

		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
		{
			enStatus=new AsnStatusEnum();
			int ex_id_enStatus1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
			enStatus.deserialize(dec);
			dec.finishedBy(ex_id_enStatus1);

		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
		{
			oOprStartTime=new GregorianCalendar();
			int ex_id_oOprStartTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
			oOprStartTime=dec.deserializeUTCTime();
			dec.finishedBy(ex_id_oOprStartTime1);

		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
		{
			oOprEndTime=new GregorianCalendar();
			int ex_id_oOprEndTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
			oOprEndTime=dec.deserializeUTCTime();
			dec.finishedBy(ex_id_oOprEndTime1);

		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
		{
			oFileLst=new AsnLoadFileLst();
			int ex_id_oFileLst1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
			oFileLst.deserialize(dec);
			dec.finishedBy(ex_id_oFileLst1);

		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
		{
			int ex_id_strFailureReason1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
			strFailureReason=dec.deserializeOctetString();
			dec.finishedBy(ex_id_strFailureReason1);

		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
		{
			oAsnDCNodeInfo=new AsnDCNodeInfo();
			int ex_id_oAsnDCNodeInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
			oAsnDCNodeInfo.deserialize(dec);
			dec.finishedBy(ex_id_oAsnDCNodeInfo1);

		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
		{
			int ex_id_iCurrentGroupId1 = dec.deserializeExplicit(Decoder.buildTag(2, 7));
			iCurrentGroupId=dec.deserializeInteger();
			dec.finishedBy(ex_id_iCurrentGroupId1);

		}
		// Mandatory, decoded in place into the existing instance.
		oAsnDCErrorCodeInfo.deserialize(dec);
		// oSWDLStatus is sent untagged, so it is recognised by the universal ENUMERATED tag
		if (!dec.isNextOptional(Decoder.buildTag(0, 10))) 
		{
			oSWDLStatus=new AsnDCSWDLStatusEnum();
			oSWDLStatus.deserialize(dec);
		}	
		if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
		{
			int ex_id_iIsolationBoard1 = dec.deserializeExplicit(Decoder.buildTag(2, 8));
			iIsolationBoard=dec.deserializeInteger();
			dec.finishedBy(ex_id_iIsolationBoard1);

		}
		dec.finishedBy(seq_nr);
	}

	/**
	 * Each field goes on its own line, indented by indent+2 spaces. Nested structures are printed
	 * at that deeper indent, and the closing brace is indented by indent. For indent 0, a field
	 * line looks like two spaces followed by "iResourceProgress = 5,".
	 */
	public void print(java.io.PrintStream os,int indent)
	
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii=0;ii<indent+2;ii++)
			os.print(' ');
		os.print("oAsnTaskResource = ");
		oAsnTaskResource.print(os,indent+2);
		os.println(',');
		for (ii=0;ii<indent+2;ii++)
			os.print(' ');
		os.print("strCurrentOperationId = ");
		os.print(FStruFormat.convertToString(strCurrentOperationId));
		os.println(',');
		for (ii=0;ii<indent+2;ii++)
			os.print(' ');
		os.print("iResourceProgress = ");
		os.print(iResourceProgress.toString());
		os.println(',');
		if (enResult!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("enResult = ");
			enResult.print(os,indent+2);
			os.println(',');
		}
		if (enStatus!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("enStatus = ");
			enStatus.print(os,indent+2);
			os.println(',');
		}
		if (oOprStartTime!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("oOprStartTime = ");
			os.print(oOprStartTime.getTime().toString());
			os.println(',');
		}
		if (oOprEndTime!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("oOprEndTime = ");
			os.print(oOprEndTime.getTime().toString());
			os.println(',');
		}
		if (oFileLst!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("oFileLst = ");
			oFileLst.print(os,indent+2);
			os.println(',');
		}
		if (strFailureReason!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("strFailureReason = ");
			os.print(FStruFormat.convertToString(strFailureReason));
			os.println(',');
		}
		if (oAsnDCNodeInfo!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("oAsnDCNodeInfo = ");
			oAsnDCNodeInfo.print(os,indent+2);
			os.println(',');
		}
		if (iCurrentGroupId!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("iCurrentGroupId = ");
			os.print(iCurrentGroupId.toString());
			os.println(',');
		}
		for (ii=0;ii<indent+2;ii++)
			os.print(' ');
		os.print("oAsnDCErrorCodeInfo = ");
		oAsnDCErrorCodeInfo.print(os,indent+2);
		os.println(',');
		if (oSWDLStatus!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("oSWDLStatus = ");
			oSWDLStatus.print(os,indent+2);
			os.println(',');
		}
		// The last field ends its line without a trailing comma.
		if (iIsolationBoard!=null)
		{
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			os.print("iIsolationBoard = ");
			os.print(iIsolationBoard.toString());
			os.println();
		}
		for (ii=0;ii<indent;ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os)
	
	{
		print(os,0);
	}

	/**
	 * Prints into an in-memory buffer. Closing the PrintStream flushes it before the bytes become
	 * a String in the platform default charset.
	 */
	public String toString()
	
	{
		java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps=new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
