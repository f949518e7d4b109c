/*
 * Carries a request made of an optional boolean and a required AsnDCIntegerLst of device ids,
 * encoded as one BASN.1 SEQUENCE with the boolean first when it is present. Whether the boolean is
 * present is tracked in the separate _bNeedToGetUserNameAndPwd flag, which serialize and print
 * consult and deserialize sets.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 设备列表信息请求
 */
public class AsnDeviceInfoReq implements FStruct {
	
	/** Default constructor */
	public AsnDeviceInfoReq() {
		super();
	}
	
	/** Copy constructor */
	public AsnDeviceInfoReq(AsnDeviceInfoReq arg) {
		super();
		// The presence flag is copied along with the value, so the copy encodes the optional field
		// the same way as arg.
		this._bNeedToGetUserNameAndPwd = arg._bNeedToGetUserNameAndPwd;
		this.bNeedToGetUserNameAndPwd = arg.bNeedToGetUserNameAndPwd;

		this.oDevIdLst = new AsnDCIntegerLst(arg.oDevIdLst);
	}
	
	/** Whether the optional bNeedToGetUserNameAndPwd is present */
	public boolean _bNeedToGetUserNameAndPwd = false;
	/**
	 * This value means something only while _bNeedToGetUserNameAndPwd is true; otherwise it is
	 * neither encoded nor printed.
	 */
	public boolean bNeedToGetUserNameAndPwd;

	/** oDevIdLst 设备ID列表*/
	public AsnDCIntegerLst oDevIdLst = new AsnDCIntegerLst();

	/** Writes this structure to BASN.1 data stream. */
	public void serialize(Encoder enc) throws FStruException {

		int seq_nr = enc.serializeSequence();
		if(_bNeedToGetUserNameAndPwd)
		{
			enc.serializeBoolean(bNeedToGetUserNameAndPwd);
		}
		oDevIdLst.serialize(enc);
		enc.finishedBy(seq_nr);
	}

	/** Parses a BASN.1 structure from a data stream. */
	public void deserialize(Decoder dec) throws FStruException {

		int seq_nr = dec.deserializeSequence();
		// When the optional boolean is absent, the flag is left as it was and not reset to false,
		// so reusing an object that once held the field keeps it marked present.
		if(!dec.isNextOptional(Decoder.buildTag(0, 1)))
		{
			bNeedToGetUserNameAndPwd = dec.deserializeBoolean();
			_bNeedToGetUserNameAndPwd = true;
		}
		oDevIdLst.deserialize(dec);

		dec.finishedBy(seq_nr);
	}

	/** Outputs printable structure representation. */
	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");
		if(_bNeedToGetUserNameAndPwd)
		{
			for(int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("bNeedToGetUserNameAndPwd = ");
			os.print(bNeedToGetUserNameAndPwd);
			os.println(',');
		}
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("oDevIdLst = ");
		oDevIdLst.print(os,indent + 2);
		os.println();
		for(int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}
	
	/** Outputs printable structure representation. */
	public void print(PrintStream os) {
		print(os, 0);
	}

	/** Converts structure into printable string */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
	
}
