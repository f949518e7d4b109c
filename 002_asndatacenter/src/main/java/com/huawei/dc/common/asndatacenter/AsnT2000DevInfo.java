/*
 * Holds one device record, converts it to and from its encoded form through Encoder and Decoder,
 * and prints it as indented text. serialize and deserialize walk the fields in one fixed order:
 * three optional fields wrapped in explicit tags, then five required fields written bare, then
 * five more optional tagged fields. An optional object field counts as absent when it is null. The
 * optional boolean uses the separate _bUseSSH flag instead, since a primitive cannot be null. Both
 * print overloads and toString go through print(os, indent).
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

public class AsnT2000DevInfo implements FStruct {

	/**
	 * Optional: null leaves this value out of both the encoding and the printout, and the same
	 * holds for the other fields initialised to null.
	 */
	public BigInteger iNeID = null;
	public byte[] strNETid = null;
	public byte[] strNEName = null;
	/**
	 * Built eagerly, so deserialize can decode straight into it and serialize and print call it
	 * with no null check.
	 */
	public AsnGatewayTypeEnum enGatewayType = new AsnGatewayTypeEnum();
	/**
	 * Required: this and the next three fields are used in serialize and print with no null check,
	 * so all four must be set before encoding or printing.
	 */
	public byte[] strGatewayIP;
	public BigInteger iIPPort;
	public byte[] strUserName;
	public byte[] strPassword;
	/**
	 * Meaningful only while _bUseSSH is true; serialize and print skip it otherwise, whatever its
	 * value.
	 */
	public boolean bUseSSH;
	// Set when the optional bUseSSH field is present
	public boolean _bUseSSH = false;
	public BigInteger iSSHLoginMode = null;
	public byte[] strSSHLoginKey = null;
	public byte[] strSSHPassPhrase = null;
	public byte[] strSFTPPassPhrase = null;

	public AsnT2000DevInfo() {
	}

	/**
	 * Each byte array is duplicated into a new array, so later edits to arg's arrays do not reach
	 * the copy. BigInteger references are shared, and BigInteger is immutable. arg.strGatewayIP,
	 * strUserName and strPassword must be non-null, or reading their length throws
	 * NullPointerException.
	 */
	public AsnT2000DevInfo(AsnT2000DevInfo arg) {

		if(arg.iNeID!=null)
			iNeID = arg.iNeID;

		if(arg.strNETid!=null){
			strNETid=new byte[arg.strNETid.length];
			System.arraycopy(arg.strNETid, 0, strNETid, 0, arg.strNETid.length);
		}
		if(arg.strNEName!=null){
			strNEName=new byte[arg.strNEName.length];
			System.arraycopy(arg.strNEName, 0, strNEName, 0, arg.strNEName.length);
		}
		// Relies on AsnGatewayTypeEnum's copy constructor, so arg.enGatewayType must be non-null.
		enGatewayType = new AsnGatewayTypeEnum(arg.enGatewayType);
		strGatewayIP=new byte[arg.strGatewayIP.length];
		System.arraycopy(arg.strGatewayIP, 0, strGatewayIP, 0, arg.strGatewayIP.length);
		iIPPort = arg.iIPPort;
		strUserName=new byte[arg.strUserName.length];
		System.arraycopy(arg.strUserName, 0, strUserName, 0, arg.strUserName.length);
		strPassword=new byte[arg.strPassword.length];
		System.arraycopy(arg.strPassword, 0, strPassword, 0, arg.strPassword.length);
		// Copying the flag along with the value keeps an absent boolean absent in the copy.
		_bUseSSH = arg._bUseSSH;
		bUseSSH = arg.bUseSSH;
		if(arg.iSSHLoginMode!=null)
			iSSHLoginMode = arg.iSSHLoginMode;
		if(arg.strSSHLoginKey!=null){
			strSSHLoginKey=new byte[arg.strSSHLoginKey.length];
			System.arraycopy(arg.strSSHLoginKey, 0, strSSHLoginKey, 0, arg.strSSHLoginKey.length);
		}
		if(arg.strSSHPassPhrase!=null){
			strSSHPassPhrase=new byte[arg.strSSHPassPhrase.length];
			System.arraycopy(arg.strSSHPassPhrase, 0, strSSHPassPhrase, 0, arg.strSSHPassPhrase.length);
		}
		if(arg.strSFTPPassPhrase!=null){
			strSFTPPassPhrase=new byte[arg.strSFTPPassPhrase.length];
			System.arraycopy(arg.strSFTPPassPhrase, 0, strSFTPPassPhrase, 0, arg.strSFTPPassPhrase.length);
		}
	
	}

	public void serialize(Encoder enc) throws FStruException {
		// seq_nr is the handle for the open sequence and is closed last with finishedBy. Each
		// explicit wrapper gets its own handle, which is closed before the next field starts.
		int seq_nr = enc.serializeSequence();
		
		if (iNeID != null){
			// The tag built here must equal the one deserialize checks for this field, or the
			// decoder will not match the value.
			int ex_id_iNeID1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
			enc.serializeInteger(iNeID);
			enc.finishedBy(ex_id_iNeID1);
		}
		if (strNETid != null){
			int ex_id_strNetId1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
			enc.serializeOctetString(strNETid);
			enc.finishedBy(ex_id_strNetId1);
		}
		if (strNEName != null){
			int ex_id_strNeName1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
			enc.serializeOctetString(strNEName);
			enc.finishedBy(ex_id_strNeName1);
		}
		// These five fields carry no tag of their own, so only their position in the stream
		// identifies them on decoding.
		enGatewayType.serialize(enc);
		enc.serializeOctetString(strGatewayIP);
		enc.serializeInteger(iIPPort);
		enc.serializeOctetString(strUserName);
		enc.serializeOctetString(strPassword);
		// The presence flag decides, not the value: with _bUseSSH true and bUseSSH false, an
		// explicit false is still written.
		if (_bUseSSH){
			int ex_id_bUseSSH1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
			enc.serializeBoolean(bUseSSH);
			enc.finishedBy(ex_id_bUseSSH1);
		}
		if (iSSHLoginMode != null){
			int ex_id_iSSHLoginMode1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
			enc.serializeInteger(iSSHLoginMode);
			enc.finishedBy(ex_id_iSSHLoginMode1);
		}
		if (strSSHLoginKey != null){
			int ex_id_strSshKey1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
			enc.serializeOctetString(strSSHLoginKey);
			enc.finishedBy(ex_id_strSshKey1);
		}
		if (strSSHPassPhrase != null){
			int ex_id_strSshPassPhrase1 = enc.serializeExplicit(Encoder.buildTag(2, 7));
			enc.serializeOctetString(strSSHPassPhrase);
			enc.finishedBy(ex_id_strSshPassPhrase1);
		}
		if (strSFTPPassPhrase != null){
			int ex_id_strSftpPassPhrase1 = enc.serializeExplicit(Encoder.buildTag(2, 8));
			enc.serializeOctetString(strSFTPPassPhrase);
			enc.finishedBy(ex_id_strSftpPassPhrase1);
		}
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		// A field is read only when isNextOptional reports false for its tag. Otherwise the field
		// keeps its current value, which is null on a new object but earlier data on a reused one.
		if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
			int ex_id_iNeID1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
			iNeID = dec.deserializeInteger();
			dec.finishedBy(ex_id_iNeID1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
			int ex_id_strNetId1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
			strNETid = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strNetId1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
			int ex_id_strNeName1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
			strNEName = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strNeName1);
		}
		enGatewayType.deserialize(dec);
		strGatewayIP = dec.deserializeOctetString();
		iIPPort = dec.deserializeInteger();
		strUserName = dec.deserializeOctetString();
		strPassword = dec.deserializeOctetString();
		if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
			int ex_id_bUseSSH1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
			bUseSSH = dec.deserializeBoolean();
			// Marks the boolean present so that a later serialize writes it back; nothing in this
			// method resets the flag to false.
			_bUseSSH = true;
			dec.finishedBy(ex_id_bUseSSH1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 5))) {
			int ex_id_iSSHLoginMode1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
			iSSHLoginMode = dec.deserializeInteger();
			dec.finishedBy(ex_id_iSSHLoginMode1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 6))) {
			int ex_id_strSshKey1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
			strSSHLoginKey = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strSshKey1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 7))) {
			int ex_id_strSshPassPhrase1 = dec.deserializeExplicit(Decoder.buildTag(2, 7));
			strSSHPassPhrase = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strSshPassPhrase1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 8))) {
			int ex_id_strSftpPassPhrase1 = dec.deserializeExplicit(Decoder.buildTag(2, 8));
			strSFTPPassPhrase = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strSftpPassPhrase1);
		}
		dec.finishedBy(seq_nr);
	}

	/**
	 * Output is a header line, then one line per present field indented by indent + 2 spaces and
	 * ending in a comma, then the closing brace at indent with no newline after it. With indent 0
	 * and iNeID 7, the first field line is "  iNeID = 7,".
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		if (iNeID != null){
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("iNeID = ");
			os.print(iNeID.toString());
			os.println(',');
		}
		if (strNETid != null){
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("strNETid = ");
			os.print(FStruFormat.convertToString((strNETid)));
			os.println(',');
		}
		if (strNEName != null){
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("strNEName = ");
			os.print(FStruFormat.convertToString((strNEName)));
			os.println(',');
		}
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("enGatewayType = ");
		enGatewayType.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strGatewayIP = ");
		os.print(FStruFormat.convertToString((strGatewayIP)));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iIPPort = ");
		os.print(iIPPort.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strUserName = ");
		os.print(FStruFormat.convertToString((strUserName)));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strPassword = ");
		os.print(FStruFormat.convertToString((strPassword)));
		os.println(',');
		if (_bUseSSH){
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("bUseSSH = ");
			os.print(bUseSSH);
			os.println(',');
		}
		if (iSSHLoginMode != null){
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("iSSHLoginMode = ");
			os.print(iSSHLoginMode.toString());
			os.println(',');
		}
		if (strSSHLoginKey != null){
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("strSSHLoginKey = ");
			os.print(FStruFormat.convertToString((strSSHLoginKey)));
			os.println(',');
		}
		if (strSSHPassPhrase != null){
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("strSSHPassPhrase = ");
			os.print(FStruFormat.convertToString((strSSHPassPhrase)));
			os.println(',');
		}
		// The last field ends with a bare newline instead of a comma; when strSFTPPassPhrase is
		// null, the preceding line keeps its trailing comma.
		if (strSFTPPassPhrase != null){
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("strSFTPPassPhrase = ");
			os.print(FStruFormat.convertToString((strSFTPPassPhrase)));
			os.println();
		}
		// The closing brace has no newline, so an enclosing printer such as a list can follow it
		// with a comma or a line break.
		for (int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Renders the record through print with indent 0 into an in-memory buffer. Closing the
	 * PrintStream flushes it before the bytes are turned into a String with the platform default
	 * charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
