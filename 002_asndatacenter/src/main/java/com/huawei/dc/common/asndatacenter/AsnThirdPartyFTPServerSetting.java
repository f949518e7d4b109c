/*
 * Carries one server entry and encodes it as a sequence in a fixed order: name bytes, address
 * bytes, a protocol enumeration, a port number and two optional credential byte strings. Optional
 * members are marked by null: serialize leaves a null one out, and deserialize fills one only when
 * its tag comes next. The copy constructor, print and toString follow the same field order and the
 * same null rules.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

//第三方FTP Server配置
public class AsnThirdPartyFTPServerSetting implements FStruct
{
	public byte[] strServerName;
	public byte[] strServerIP;
	public AsnProtocolEnum enProtocolType;
	/**
	 * The copy constructor shares this instance instead of duplicating it; BigInteger is
	 * immutable, so the copy cannot change through it. print calls toString on it, so it must be
	 * non-null before printing.
	 */
	public BigInteger iPortNum;
	public byte[] strUserName = null; //OPTIONAL
	public byte[] strPassword = null; //OPTIONAL

	public AsnThirdPartyFTPServerSetting()
	{
		enProtocolType = new AsnProtocolEnum();
	}

	/**
	 * The required byte arrays must be non-null in arg, or the copy fails with
	 * NullPointerException. An optional array that is null in arg stays null in the copy.
	 */
	public AsnThirdPartyFTPServerSetting(final AsnThirdPartyFTPServerSetting arg) 
	{
		strServerName = new byte[arg.strServerName.length];
		System.arraycopy(arg.strServerName, 0, strServerName, 0, arg.strServerName.length);
		strServerIP = new byte[arg.strServerIP.length];
		System.arraycopy(arg.strServerIP, 0, strServerIP, 0, arg.strServerIP.length);
		enProtocolType = new AsnProtocolEnum(arg.enProtocolType);
		iPortNum = arg.iPortNum;
		if (arg.strUserName != null) {
			this.strUserName = new byte[arg.strUserName.length];
			System.arraycopy(arg.strUserName, 0, this.strUserName, 0, arg.strUserName.length);
		}
		if (arg.strPassword != null) {
			this.strPassword = new byte[arg.strPassword.length];
			System.arraycopy(arg.strPassword, 0, this.strPassword, 0, arg.strPassword.length);
		}
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strServerName);
		enc.serializeOctetString(strServerIP);
		enProtocolType.serialize(enc);
		enc.serializeInteger(iPortNum);
		// Each optional member is wrapped in an explicit tag, built from (2, 0) for the user name
		// and (2, 1) for the password. deserialize checks for these same tags, so the two pairs
		// must stay in step.
		if (strUserName != null) {
			int ex_id_strUserName1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
			enc.serializeOctetString(strUserName);
			enc.finishedBy(ex_id_strUserName1);
		}
		if (strPassword != null) {
			int ex_id_strPassword1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
			enc.serializeOctetString(strPassword);
			enc.finishedBy(ex_id_strPassword1);
		}
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		// Reads the members in exactly the order serialize writes them, so a change to one method
		// must be made in the other.
		int seq_nr = dec.deserializeSequence();
		strServerName = dec.deserializeOctetString();
		strServerIP = dec.deserializeOctetString();
		enProtocolType.deserialize(dec);
		iPortNum = dec.deserializeInteger();
		// The user name is read only when isNextOptional reports false for its tag. Otherwise the
		// field is not assigned, so an object reused for decoding keeps an earlier value instead
		// of becoming null.
		if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
			int ex_id_strUserName1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
			strUserName = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strUserName1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
			int ex_id_strPassword1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
			strPassword = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strPassword1);
		}
		dec.finishedBy(seq_nr);
	}

	/**
	 * Each present field goes on its own line, indented by indent + 2 and followed by a comma,
	 * except the password line. An absent optional produces no line. The closing brace is indented
	 * by indent and has no trailing newline.
	 */
	public void print(PrintStream os, int indent)
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strServerName = ");
		os.print(FStruFormat.convertToString(strServerName));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strServerIP = ");
		os.print(FStruFormat.convertToString(strServerIP));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("enProtocolType = ");
		enProtocolType.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iPortNum = ");
		os.print(iPortNum.toString());
		os.println(',');
		if (strUserName != null) {
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("strUserName = ");
			os.print(FStruFormat.convertToString(strUserName));
			os.println(',');
		}
		if (strPassword != null) {
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("strPassword = ");
			os.print(FStruFormat.convertToString(strPassword));
			os.println();
		}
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
