/*
 * Pairs an AsnDCProtocolInfoList with a BigInteger client-to-server protocol value and moves them
 * through a BASN.1 SEQUENCE, list first and integer second. serialize and deserialize keep the
 * same order, so each field is read back into the field it was written from. print and toString
 * give an indented text form.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 查询设备协议请求
 */
public class AsnDeviceProtocolInfoReq implements FStruct {
	
	/** Default constructor */
	public AsnDeviceProtocolInfoReq() {
		super();
	}
	
	/** Copy constructor */
	public AsnDeviceProtocolInfoReq(AsnDeviceProtocolInfoReq arg) {
		super();

		// The list is wrapped in a new AsnDCProtocolInfoList built from arg's list, while the
		// BigInteger is shared, which is harmless because BigInteger is immutable.
		this.oAsnDeviceProtocolInfoList = new AsnDCProtocolInfoList(arg.oAsnDeviceProtocolInfoList);
		
		this.iClientToServerProtocol = arg.iClientToServerProtocol;

	}
	
	/** Prptocol info list */
	public AsnDCProtocolInfoList oAsnDeviceProtocolInfoList = new AsnDCProtocolInfoList();

	/** Client to Server protocol */
	public BigInteger iClientToServerProtocol;

	/** Writes this structure to BASN.1 data stream. */
	public void serialize(Encoder enc) throws FStruException {

		int seq_nr = enc.serializeSequence();
		oAsnDeviceProtocolInfoList.serialize(enc);
		// iClientToServerProtocol starts null, so it needs a value before this call and before
		// print, which calls toString on it.
		enc.serializeInteger(iClientToServerProtocol);
		enc.finishedBy(seq_nr);
	}

	/** Parses a BASN.1 structure from a data stream. */
	public void deserialize(Decoder dec) throws FStruException {

		int seq_nr = dec.deserializeSequence();
		oAsnDeviceProtocolInfoList.deserialize(dec);
		iClientToServerProtocol = dec.deserializeInteger();

		dec.finishedBy(seq_nr);
	}

	/** Outputs printable structure representation. */
	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("oAsnDeviceProtocolInfoList = ");
		oAsnDeviceProtocolInfoList.print(os,indent + 2);
		// The comma after the list line separates it from the integer line that follows.
		os.println(',');
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iClientToServerProtocol = ");
		os.print(iClientToServerProtocol.toString());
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
