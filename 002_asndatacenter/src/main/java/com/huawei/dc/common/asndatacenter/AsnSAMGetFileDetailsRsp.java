/*
 * Holds a response of error info, an optional device-type file list, file info and an optional
 * file list, and encodes or decodes them as one sequence. A null optional member is left out of
 * both the encoding and the printed text, and on decode an optional member is built only when the
 * decoder finds it next. The no-arg constructor creates the two required members for deserialize
 * to fill and leaves both optionals null.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnSAMGetFileDetailsRsp implements FStruct
{
	public AsnDCErrorCodeInfo oErrorInfo;
	public AsnDevTypeFileInfoList oAsnDevTypeFileInfoList;
	public AsnSAMFileInfo oSAMFileInfo;
	public AsnFileLst oAsnFileLst;

	public AsnSAMGetFileDetailsRsp()
	{
		oErrorInfo = new AsnDCErrorCodeInfo();
		oAsnDevTypeFileInfoList = null;
		oSAMFileInfo = new AsnSAMFileInfo();
		oAsnFileLst = null;
	}

	/**
	 * Optional members stay null in the copy when null in arg1; every non-null member is copied
	 * through its own copy constructor.
	 */
	public AsnSAMGetFileDetailsRsp(final AsnSAMGetFileDetailsRsp arg1)
	{
		oErrorInfo = new AsnDCErrorCodeInfo(arg1.oErrorInfo);
		if (arg1.oAsnDevTypeFileInfoList != null)
			oAsnDevTypeFileInfoList = new AsnDevTypeFileInfoList(arg1.oAsnDevTypeFileInfoList);
		oSAMFileInfo = new AsnSAMFileInfo(arg1.oSAMFileInfo);
		if (arg1.oAsnFileLst != null)
			oAsnFileLst = new AsnFileLst(arg1.oAsnFileLst);
	}

	public void serialize(final Encoder pEncoder)
			throws net.commustru.fstru.FStruException
	{
		final int lSequenceBookmark = pEncoder.serializeSequence();
		oErrorInfo.serialize(pEncoder);

		// The device-type file list is wrapped in an explicit tag built from (2, 1); deserialize
		// tests for the same pair, so the two must stay equal.
		if (oAsnDevTypeFileInfoList != null)
		{
			final int atag;
			atag = pEncoder.serializeExplicit(Encoder.buildTag(2, 1));
			oAsnDevTypeFileInfoList.serialize(pEncoder);
			pEncoder.finishedBy(atag);
		}

		oSAMFileInfo.serialize(pEncoder);
		// The file list is written without a wrapper; deserialize recognizes it by testing the
		// next tag against the pair (0, 16).
		if (oAsnFileLst != null)
			oAsnFileLst.serialize(pEncoder);
		pEncoder.finishedBy(lSequenceBookmark);
	}

	public void deserialize(final Decoder pDecoder)
			throws net.commustru.fstru.FStruException
	{
		final int lSequenceBookmark = pDecoder.deserializeSequence();
		oErrorInfo.deserialize(pDecoder);

		// isNextOptional returning false is the present case, and only then is the list created
		// and read; when it is absent the field keeps its earlier value, so a freshly constructed
		// object leaves it null.
		if (pDecoder.isNextOptional(Decoder.buildTag(2, 1)) == false)
		{
			oAsnDevTypeFileInfoList = new AsnDevTypeFileInfoList();
			final int atag;
			atag = pDecoder.deserializeExplicit(Decoder.buildTag(2, 1));
			oAsnDevTypeFileInfoList.deserialize(pDecoder);
			pDecoder.finishedBy(atag);
		}

		oSAMFileInfo.deserialize(pDecoder);
		if (pDecoder.isNextOptional(Decoder.buildTag(0, 16)) == false)
		{
			oAsnFileLst = new AsnFileLst();
			oAsnFileLst.deserialize(pDecoder);
		}

		pDecoder.finishedBy(lSequenceBookmark);
	}

	/**
	 * Optional members print only when non-null, at the same pIndentLevel + 2 indent as the
	 * required ones, with nested values one level deeper.
	 */
	public void print(final java.io.PrintStream pPrintStream, final int pIndentLevel)
	{
		pPrintStream.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < pIndentLevel + 2; ++ii)
		{
			pPrintStream.print(' ');
		}

		pPrintStream.print("oErrorInfo = ");
		oErrorInfo.print(pPrintStream, pIndentLevel + 2);
		pPrintStream.println(',');

		if (oAsnDevTypeFileInfoList != null)
		{
			for (int ii = 0; ii < pIndentLevel + 2; ++ii)
			{
				pPrintStream.print(' ');
			}
			pPrintStream.print("oAsnDevTypeFileInfoList = ");
			oAsnDevTypeFileInfoList.print(pPrintStream, pIndentLevel + 2);
			pPrintStream.println(',');
		}

		for (int ii = 0; ii < pIndentLevel + 2; ++ii)
		{
			pPrintStream.print(' ');
		}

		pPrintStream.print("oSAMFileInfo = ");
		oSAMFileInfo.print(pPrintStream, pIndentLevel + 2);
		pPrintStream.println(',');
		if (oAsnFileLst != null)
		{
			for (int ii = 0; ii < pIndentLevel + 2; ++ii)
			{
				pPrintStream.print(' ');
			}
			pPrintStream.print("oAsnFileLst = ");
			oAsnFileLst.print(pPrintStream, pIndentLevel + 2);

			pPrintStream.println();
		}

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
