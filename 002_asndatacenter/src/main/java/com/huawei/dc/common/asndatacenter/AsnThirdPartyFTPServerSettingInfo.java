/*
 * Pairs a list of server settings with one selected name and encodes them as a sequence, list
 * first. The list member delegates its own encoding, decoding, copying and printing to
 * AsnThirdPartyFTPServerSettingLst, so this class only fixes the order and wraps the two parts.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnThirdPartyFTPServerSettingInfo implements FStruct
{
	/**
	 * Allocated by the no-argument constructor, so deserialize can decode into it directly.
	 * Decoding appends to whatever elements the list already holds.
	 */
	public AsnThirdPartyFTPServerSettingLst oAsnThirdPartyFTPInfoLst;
	public byte[] strSelectedServerName;

	public AsnThirdPartyFTPServerSettingInfo()
	{
		oAsnThirdPartyFTPInfoLst = new AsnThirdPartyFTPServerSettingLst();
	}

	/**
	 * The list copy keeps the same element objects, following the list's copy constructor, while
	 * the name bytes are duplicated. arg.strSelectedServerName must be non-null.
	 */
	public AsnThirdPartyFTPServerSettingInfo(final AsnThirdPartyFTPServerSettingInfo arg) 
	{
		oAsnThirdPartyFTPInfoLst = new AsnThirdPartyFTPServerSettingLst(arg.oAsnThirdPartyFTPInfoLst);
		strSelectedServerName = new byte[arg.strSelectedServerName.length];
		System.arraycopy(arg.strSelectedServerName, 0, strSelectedServerName, 0, arg.strSelectedServerName.length);
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		oAsnThirdPartyFTPInfoLst.serialize(enc);
		enc.serializeOctetString(strSelectedServerName);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		oAsnThirdPartyFTPInfoLst.deserialize(dec);
		strSelectedServerName = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}

	/**
	 * The nested list is printed at indent + 2, so its elements line up one level deeper than this
	 * sequence's own fields.
	 */
	public void print(PrintStream os, int indent)
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("oAsnThirdPartyFTPInfoLst = ");
		oAsnThirdPartyFTPInfoLst.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strSelectedServerName = ");
		os.print(FStruFormat.convertToString(strSelectedServerName));
		os.println();
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os)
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
