/*
 * Holds an old and a new password as byte strings and encodes them as a two-field SEQUENCE, old
 * password first. deserialize reads them back in the same order. print and toString render both
 * values as text through FStruFormat.convertToString.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCPasswordModifyReq implements FStruct
{
	public byte[] strOldPassword;
	public byte[] strNewPassword;
	public AsnDCPasswordModifyReq()
	{
	}
	/**
	 * Both arrays are copied into new arrays, so the copy is independent of arg. Both of arg's
	 * arrays must be non-null, or reading .length throws NullPointerException.
	 */
	public AsnDCPasswordModifyReq(AsnDCPasswordModifyReq arg)
	{
		strOldPassword = new byte[arg.strOldPassword.length];
		System.arraycopy(arg.strOldPassword, 0, strOldPassword, 0, arg.strOldPassword.length);
		strNewPassword = new byte[arg.strNewPassword.length];
		System.arraycopy(arg.strNewPassword, 0, strNewPassword, 0, arg.strNewPassword.length);
	}
	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strOldPassword);
		enc.serializeOctetString(strNewPassword);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec)
	throws FStruException
	{
		// Both fields are octet strings, so a changed order on one side alone would still decode,
		// but it would silently swap the old and new values.
		int seq_nr = dec.deserializeSequence();
		strOldPassword = dec.deserializeOctetString();
		strNewPassword = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}
	public void print(java.io.PrintStream os, int indent)
	{
		// With indent 0 the output is "{ -- SEQUENCE --", then "  strOldPassword = …,", then "
		// strNewPassword = …", then "}" with no trailing newline.
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("strOldPassword = ");
		os.print(FStruFormat.convertToString(strOldPassword));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("strNewPassword = ");
		os.print(FStruFormat.convertToString(strNewPassword));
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
