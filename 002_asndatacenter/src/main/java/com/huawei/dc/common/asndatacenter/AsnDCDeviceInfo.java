/*
 * Holds one device record as a structure that can be encoded, decoded, deep-copied and printed
 * through the fstru Encoder and Decoder. The first seven fields are always written and read in a
 * fixed order. Each of the next eleven is optional: when non-null it is wrapped in its own
 * explicit tag built from (2, 0) up to (2, 10), and when null nothing is written for it. serialize
 * and deserialize must visit the fields in the same order, because the decoder matches each
 * optional tag only against the next element in the input. print produces an indented text dump,
 * and toString captures that dump as a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;


public
class AsnDCDeviceInfo implements FStruct
{
	/**
	 * enRoleType and oLastOperationState start as empty wrapper objects, so serialize, deserialize
	 * and print can call them without a null check. The fields that start as null are the optional
	 * ones, and null means absent on the wire.
	 */
	public
	BigInteger	iDevId;		    			public
	byte[]  	strDevName;		 			public
	byte[]  	strDevIPAddress;        	public
	BigInteger	iDevTypeId;				    public
	BigInteger	iDevTypeVersionId;		    public
	AsnRoleTypeEnum	enRoleType = new AsnRoleTypeEnum();                  public
	AsnDCDeviceLastOperationStatusEnum oLastOperationState = new AsnDCDeviceLastOperationStatusEnum();		    public
	AsnDCDeviceOperationEnum	enLastOperationType = null;             	public
	BigInteger	iNeID = null;                     	public
	byte[]  	strNeTId = null;                     	public
	BigInteger  iProtocol = null;                     	public
	AsnDCErrorCodeInfo	oErrorInfo = null;               	public
	AsnDCFrameList	oFrameList = null;                 	public
	byte[]  	strPRId = null;               		public
	BigInteger	iLRId = null;               		public
	byte[]  	strBoard = null;               	public
	byte[]  	strDevVersion = null;               	public
	byte[]  	strDevPatchVersion = null;

	public
	AsnDCDeviceInfo()
	{
	}
	/**
	 * Builds a deep copy: every byte array and nested structure gets a new object, while
	 * BigInteger values are shared because they are immutable. strDevName and strDevIPAddress are
	 * copied without a null check, so arg must have both set or a NullPointerException follows. An
	 * optional field stays null whenever arg's is null.
	 */
	public
	AsnDCDeviceInfo(AsnDCDeviceInfo arg)
	{
		iDevId = arg.iDevId;
		strDevName = new byte[arg.strDevName.length];
		System.arraycopy(arg.strDevName,0,strDevName,0,arg.strDevName.length);
		strDevIPAddress = new byte[arg.strDevIPAddress.length];
		System.arraycopy(arg.strDevIPAddress,0,strDevIPAddress,0,arg.strDevIPAddress.length);
		iDevTypeId = arg.iDevTypeId;
		iDevTypeVersionId = arg.iDevTypeVersionId;
		// Both enum wrappers are rebuilt from arg's through copy constructors, so the copy and arg
		// do not share these wrapper objects.
		enRoleType = new AsnRoleTypeEnum(arg.enRoleType);
		oLastOperationState = new AsnDCDeviceLastOperationStatusEnum(arg.oLastOperationState);
		if ( arg.enLastOperationType != null ) {
			enLastOperationType = new AsnDCDeviceOperationEnum(arg.enLastOperationType);
		}
		if ( arg.iNeID != null ) {
			iNeID = arg.iNeID;
		}
		if ( arg.strNeTId != null ) {
			strNeTId = new byte[arg.strNeTId.length];
			System.arraycopy(arg.strNeTId,0,strNeTId,0,arg.strNeTId.length);
		}
		if ( arg.iProtocol != null ) {
			iProtocol = arg.iProtocol;
		}
		if ( arg.oErrorInfo != null ) {
			oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
		}
		if ( arg.oFrameList != null ) {
			oFrameList = new AsnDCFrameList(arg.oFrameList);
		}
		if ( arg.strPRId != null ) {
			strPRId = new byte[arg.strPRId.length];
			System.arraycopy(arg.strPRId,0,strPRId,0,arg.strPRId.length);
		}
		if ( arg.iLRId != null ) {
			iLRId = arg.iLRId;
		}
		if ( arg.strBoard != null ) {
			strBoard = new byte[arg.strBoard.length];
			System.arraycopy(arg.strBoard,0,strBoard,0,arg.strBoard.length);
		}
		if ( arg.strDevVersion != null ) {
			strDevVersion = new byte[arg.strDevVersion.length];
			System.arraycopy(arg.strDevVersion,0,strDevVersion,0,arg.strDevVersion.length);
		}
		if ( arg.strDevPatchVersion != null ) {
			strDevPatchVersion = new byte[arg.strDevPatchVersion.length];
			System.arraycopy(arg.strDevPatchVersion,0,strDevPatchVersion,0,arg.strDevPatchVersion.length);
		}
	}

	public
	void serialize(Encoder enc) throws FStruException
	{
		// The handle returned here marks the open sequence, and the final finishedBy(seq_nr) uses
		// it to close the sequence after every field has been written.
		int	seq_nr = enc.serializeSequence();
		enc.serializeInteger(iDevId);
		enc.serializeOctetString(strDevName);
		enc.serializeOctetString(strDevIPAddress);
		enc.serializeInteger(iDevTypeId);
		enc.serializeInteger(iDevTypeVersionId);
		enRoleType.serialize(enc);
		oLastOperationState.serialize(enc);
		// Each optional field follows the same three steps: open an explicit wrapper with its own
		// tag, write the value inside it, then close the wrapper with the handle. Tags run (2, 0)
		// to (2, 10) in field order, and a decoder reading this data expects that same order.
		if ( enLastOperationType != null ) {
			int ex_id_enLastOperationType2 = enc.serializeExplicit(Encoder.buildTag(2, 0));
			enLastOperationType.serialize(enc);
			enc.finishedBy(ex_id_enLastOperationType2);
		}
		if ( iNeID != null ) {
			int ex_id_iNeID4 = enc.serializeExplicit(Encoder.buildTag(2, 1));
			enc.serializeInteger(iNeID);
			enc.finishedBy(ex_id_iNeID4);
		}
		if ( strNeTId != null ) {
			int ex_id_strNeTId6 = enc.serializeExplicit(Encoder.buildTag(2, 2));
			enc.serializeOctetString(strNeTId);
			enc.finishedBy(ex_id_strNeTId6);
		}
		if ( iProtocol != null ) {
			int ex_id_iProtocol8 = enc.serializeExplicit(Encoder.buildTag(2, 3));
			enc.serializeInteger(iProtocol);
			enc.finishedBy(ex_id_iProtocol8);
		}
		if ( oErrorInfo != null ) {
			int ex_id_oErrorInfo10 = enc.serializeExplicit(Encoder.buildTag(2, 4));
			oErrorInfo.serialize(enc);
			enc.finishedBy(ex_id_oErrorInfo10);
		}
		if ( oFrameList != null ) {
			int ex_id_oFrameList12 = enc.serializeExplicit(Encoder.buildTag(2, 5));
			oFrameList.serialize(enc);
			enc.finishedBy(ex_id_oFrameList12);
		}
		if ( strPRId != null ) {
			int ex_id_strPRId14 = enc.serializeExplicit(Encoder.buildTag(2, 6));
			enc.serializeOctetString(strPRId);
			enc.finishedBy(ex_id_strPRId14);
		}
		if ( iLRId != null ) {
			int ex_id_iLRId16 = enc.serializeExplicit(Encoder.buildTag(2, 7));
			enc.serializeInteger(iLRId);
			enc.finishedBy(ex_id_iLRId16);
		}
		if ( strBoard != null ) {
			int ex_id_strBoard18 = enc.serializeExplicit(Encoder.buildTag(2, 8));
			enc.serializeOctetString(strBoard);
			enc.finishedBy(ex_id_strBoard18);
		}
		if ( strDevVersion != null ) {
			int ex_id_strDevVersion20 = enc.serializeExplicit(Encoder.buildTag(2, 9));
			enc.serializeOctetString(strDevVersion);
			enc.finishedBy(ex_id_strDevVersion20);
		}
		if ( strDevPatchVersion != null ) {
			int ex_id_strDevPatchVersion22 = enc.serializeExplicit(Encoder.buildTag(2, 10));
			enc.serializeOctetString(strDevPatchVersion);
			enc.finishedBy(ex_id_strDevPatchVersion22);
		}
		// This close must stay after the last optional block, or the trailing fields would fall
		// outside the sequence.
		enc.finishedBy(seq_nr);
	}

	public
	void deserialize(Decoder dec) throws FStruException
	{
		// Reads the fields back in exactly the order that serialize wrote them, with the same
		// tags.
		int	seq_nr = dec.deserializeSequence();
		iDevId = dec.deserializeInteger();
		strDevName = dec.deserializeOctetString();
		strDevIPAddress = dec.deserializeOctetString();
		iDevTypeId = dec.deserializeInteger();
		iDevTypeVersionId = dec.deserializeInteger();
		enRoleType.deserialize(dec);
		oLastOperationState.deserialize(dec);
		// An optional block is read only when isNextOptional reports false for that tag. When it
		// reports true, the field is left as it was, which is null on a fresh instance. An
		// instance reused for a second decode keeps any optional value from before that the new
		// input does not carry.
		if ( !dec.isNextOptional(Decoder.buildTag(2, 0)) ) {
			// The wrapper object is created before its explicit tag is opened so that its
			// deserialize has a target to fill.
			enLastOperationType = new AsnDCDeviceOperationEnum();
			int ex_id_enLastOperationType3 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
			enLastOperationType.deserialize(dec);
			dec.finishedBy(ex_id_enLastOperationType3);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 1)) ) {
			int ex_id_iNeID5 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
			iNeID = dec.deserializeInteger();
			dec.finishedBy(ex_id_iNeID5);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 2)) ) {
			int ex_id_strNeTId7 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
			strNeTId = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strNeTId7);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 3)) ) {
			int ex_id_iProtocol9 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
			iProtocol = dec.deserializeInteger();
			dec.finishedBy(ex_id_iProtocol9);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 4)) ) {
			oErrorInfo = new AsnDCErrorCodeInfo();
			int ex_id_oErrorInfo11 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
			oErrorInfo.deserialize(dec);
			dec.finishedBy(ex_id_oErrorInfo11);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 5)) ) {
			oFrameList = new AsnDCFrameList();
			int ex_id_oFrameList13 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
			oFrameList.deserialize(dec);
			dec.finishedBy(ex_id_oFrameList13);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 6)) ) {
			int ex_id_strPRId15 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
			strPRId = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strPRId15);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 7)) ) {
			int ex_id_iLRId17 = dec.deserializeExplicit(Decoder.buildTag(2, 7));
			iLRId = dec.deserializeInteger();
			dec.finishedBy(ex_id_iLRId17);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 8)) ) {
			int ex_id_strBoard19 = dec.deserializeExplicit(Decoder.buildTag(2, 8));
			strBoard = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strBoard19);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 9)) ) {
			int ex_id_strDevVersion21 = dec.deserializeExplicit(Decoder.buildTag(2, 9));
			strDevVersion = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strDevVersion21);
		}
		if ( !dec.isNextOptional(Decoder.buildTag(2, 10)) ) {
			int ex_id_strDevPatchVersion23 = dec.deserializeExplicit(Decoder.buildTag(2, 10));
			strDevPatchVersion = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strDevPatchVersion23);
		}
		// Closes the outer sequence opened at the start of the method.
		dec.finishedBy(seq_nr);
	}

	public
	void print(PrintStream os, int indent)
	{
		// Prints every field on its own line, indented by indent+2 spaces and ending with a comma,
		// and skips optional fields that are null. Nested structures are printed with indent+2, so
		// with indent 0 the top-level fields sit at 2 spaces and their inner fields at 4. The
		// mandatory BigInteger fields call toString directly, so they must be non-null here.
		int	ii;

		os.println("{ -- SEQUENCE --");
		for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
		os.print("iDevId = ");
		os.print(iDevId.toString());
		os.println(',');
		for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
		os.print("strDevName = ");
		os.print(FStruFormat.convertToString(strDevName));
		os.println(',');
		for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
		os.print("strDevIPAddress = ");
		os.print(FStruFormat.convertToString(strDevIPAddress));
		os.println(',');
		for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
		os.print("iDevTypeId = ");
		os.print(iDevTypeId.toString());
		os.println(',');
		for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
		os.print("iDevTypeVersionId = ");
		os.print(iDevTypeVersionId.toString());
		os.println(',');
		for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
		os.print("enRoleType = ");
		enRoleType.print(os,indent+2);
		os.println(',');
		for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
		os.print("oLastOperationState = ");
		oLastOperationState.print(os,indent+2);
		os.println(',');
		if ( enLastOperationType != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("enLastOperationType = ");
			enLastOperationType.print(os,indent+2);
			os.println(',');
		}
		if ( iNeID != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("iNeID = ");
			os.print(iNeID.toString());
			os.println(',');
		}
		if ( strNeTId != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("strNeTId = ");
			os.print(FStruFormat.convertToString(strNeTId));
			os.println(',');
		}
		if ( iProtocol != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("iProtocol = ");
			os.print(iProtocol.toString());
			os.println(',');
		}
		if ( oErrorInfo != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("oErrorInfo = ");
			oErrorInfo.print(os,indent+2);
			os.println(',');
		}
		if ( oFrameList != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("oFrameList = ");
			oFrameList.print(os,indent+2);
			os.println(',');
		}
		if ( strPRId != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("strPRId = ");
			os.print(FStruFormat.convertToString(strPRId));
			os.println(',');
		}
		if ( iLRId != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("iLRId = ");
			os.print(iLRId.toString());
			os.println(',');
		}
		if ( strBoard != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("strBoard = ");
			os.print(FStruFormat.convertToString(strBoard));
			os.println(',');
		}
		if ( strDevVersion != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("strDevVersion = ");
			os.print(FStruFormat.convertToString(strDevVersion));
			os.println(',');
		}
		if ( strDevPatchVersion != null ) {
			for ( ii = 0; ii < indent+2; ii++ ) os.print(' ');
			os.print("strDevPatchVersion = ");
			os.print(FStruFormat.convertToString(strDevPatchVersion));
			// Only this last field ends with a bare newline. When strDevPatchVersion is null, the
			// last printed line keeps its trailing comma.
			os.println();
		}
		// The closing brace is indented by the caller's indent and has no newline after it, so an
		// enclosing print can append a comma.
		for ( ii = 0; ii < indent; ii++ ) os.print(' ');
		os.print('}');
	}

	public
	void print(PrintStream os)
	{
		print(os, 0);
	}

	public
	String toString()
	{
	    // Sends print output into an in-memory buffer. Closing the PrintStream flushes it, and
	    // baos.toString decodes the bytes with the platform default charset.
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    PrintStream ps = new PrintStream(baos);
	    this.print(ps);
	    ps.close();
	    return baos.toString();
	}
}
