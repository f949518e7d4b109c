/*
 * Carries a request made of an ID, a device-type list, a client-file flag, a content type, a file
 * path as bytes and an import mode, and encodes or decodes them as one sequence. serialize and
 * deserialize handle the six members in the same fixed order, so the two must change together. The
 * no-arg constructor creates the list and mode objects that deserialize then fills in place, and
 * print renders each member on its own indented line for toString.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnSAMGetFileDetailsReq implements FStruct
{
	public java.math.BigInteger oReqID;
	public AsnDevTypeIdInfoList oDevTypeIdInfoList;
	public boolean bIsClientFile;
	public java.math.BigInteger iContentType;
	public byte strFilePath[];
	public AsnImportModeEnum enImportMode;

	public AsnSAMGetFileDetailsReq()
	{
		oDevTypeIdInfoList = new AsnDevTypeIdInfoList();
		enImportMode = new AsnImportModeEnum();
	}

	/**
	 * The path bytes, list and mode are duplicated, while the BigInteger values are shared, which
	 * is harmless because BigInteger is immutable; arg1.strFilePath must be non-null since its
	 * length is read.
	 */
	public AsnSAMGetFileDetailsReq(final AsnSAMGetFileDetailsReq arg1)
	{
		oReqID = arg1.oReqID;
		oDevTypeIdInfoList = new AsnDevTypeIdInfoList(arg1.oDevTypeIdInfoList);
		bIsClientFile = arg1.bIsClientFile;
		iContentType = arg1.iContentType;
		strFilePath = new byte[arg1.strFilePath.length];
		System.arraycopy(arg1.strFilePath, 0, strFilePath, 0, arg1.strFilePath.length);
		enImportMode = new AsnImportModeEnum(arg1.enImportMode);
	}

	public void serialize(final Encoder pEncoder)
			throws net.commustru.fstru.FStruException
	{
		// The bookmark from opening the sequence goes to finishedBy only after the last member, so
		// all six members sit inside it.
		final int lSequenceBookmark = pEncoder.serializeSequence();
		pEncoder.serializeInteger(oReqID);

		oDevTypeIdInfoList.serialize(pEncoder);

		pEncoder.serializeBoolean(bIsClientFile);
		pEncoder.serializeInteger(iContentType);
		pEncoder.serializeOctetString(strFilePath);

		enImportMode.serialize(pEncoder);

		pEncoder.finishedBy(lSequenceBookmark);
	}

	/**
	 * Members are read in exactly the order serialize wrote them; reordering on one side only puts
	 * values into the wrong fields.
	 */
	public void deserialize(final Decoder pDecoder)
			throws net.commustru.fstru.FStruException
	{
		final int lSequenceBookmark = pDecoder.deserializeSequence();
		oReqID = pDecoder.deserializeInteger();
		// The list and mode created by the constructor are filled in place rather than replaced,
		// so they must be non-null before decoding.
		oDevTypeIdInfoList.deserialize(pDecoder);
		bIsClientFile = pDecoder.deserializeBoolean();
		iContentType = pDecoder.deserializeInteger();
		strFilePath = pDecoder.deserializeOctetString();

		enImportMode.deserialize(pDecoder);

		pDecoder.finishedBy(lSequenceBookmark);
	}

	/**
	 * Member lines are indented by pIndentLevel + 2 and nested values are printed at that same
	 * level; at level 0 each member line starts with two spaces and the closing brace with none.
	 * oReqID and iContentType must be non-null because toString is called on them.
	 */
	public void print(final java.io.PrintStream pPrintStream, final int pIndentLevel)
	{
		pPrintStream.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < pIndentLevel + 2; ++ii)
		{
			pPrintStream.print(' ');
		}

		pPrintStream.print("oReqID = ");
		pPrintStream.print(oReqID.toString());
		pPrintStream.println(',');
		for (int ii = 0; ii < pIndentLevel + 2; ++ii)
		{
			pPrintStream.print(' ');
		}

		pPrintStream.print("oDevTypeIdInfoList = ");
		oDevTypeIdInfoList.print(pPrintStream, pIndentLevel + 2);
		pPrintStream.println(',');
		for (int ii = 0; ii < pIndentLevel + 2; ++ii)
		{
			pPrintStream.print(' ');
		}

		pPrintStream.print("bIsClientFile = ");
		pPrintStream.print(bIsClientFile);
		pPrintStream.println(',');
		for (int ii = 0; ii < pIndentLevel + 2; ++ii)
		{
			pPrintStream.print(' ');
		}

		pPrintStream.print("iContentType = ");
		pPrintStream.print(iContentType.toString());
		pPrintStream.println(',');
		for (int ii = 0; ii < pIndentLevel + 2; ++ii)
		{
			pPrintStream.print(' ');
		}

		pPrintStream.print("strFilePath = ");
		pPrintStream.print(net.commustru.util.FStruFormat.convertToString(strFilePath));
		pPrintStream.println(',');
		for (int ii = 0; ii < pIndentLevel + 2; ++ii)
		{
			pPrintStream.print(' ');
		}

		pPrintStream.print("enImportMode = ");
		enImportMode.print(pPrintStream, pIndentLevel + 2);
		// The last member ends with a plain newline instead of a comma.
		pPrintStream.println();
		for (int ii = 0; ii < pIndentLevel; ++ii)
		{
			pPrintStream.print(' ');
		}
		pPrintStream.print('}');
	}

	public void print(final java.io.PrintStream pPrintStream)
	{
		print(pPrintStream, 0);
	}

	public String toString()
	{
		java.io.ByteArrayOutputStream lByteArrayOutputStream = new java.io.ByteArrayOutputStream();
		java.io.PrintStream lPrintStream = new java.io.PrintStream(lByteArrayOutputStream);
		print(lPrintStream);
		lPrintStream.close();
		return lByteArrayOutputStream.toString();
	}
}
