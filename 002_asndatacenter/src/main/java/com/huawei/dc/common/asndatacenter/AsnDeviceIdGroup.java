/*
 * Groups a device type id and a type version id, both BigIntegers, with an optional
 * AsnDCIntegerLst of device ids, and reads and writes them as one BASN.1 SEQUENCE in that fixed
 * order. A null oAsnDeviceIdLst marks the list as absent: serialize then leaves it out, and print
 * skips its line. deserialize decides whether the list is present by asking the decoder whether
 * the optional element comes next.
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
 * 设备ID组
 */
public class AsnDeviceIdGroup implements FStruct {
	
	/** Default constructor */
	public AsnDeviceIdGroup() {
		super();
	}
	
	/** Copy constructor */
	public AsnDeviceIdGroup(AsnDeviceIdGroup arg) {
		super();
		this.iDevTypeId = arg.iDevTypeId;
		this.iDevTypeVersionId = arg.iDevTypeVersionId;

		// Only a present list is copied, so an absent list stays null in the copy; the two
		// BigInteger ids are immutable and can be shared.
		if(arg.oAsnDeviceIdLst != null)
		{
			this.oAsnDeviceIdLst = new AsnDCIntegerLst(arg.oAsnDeviceIdLst);
		}

	}
	
	/** Device type id 设备类型ID*/
	public BigInteger iDevTypeId;

	/** Device type version id */
	public BigInteger iDevTypeVersionId;

	/** Device id lst 设备ID列表*/
	public AsnDCIntegerLst oAsnDeviceIdLst = null;

	
	/** Writes this structure to BASN.1 data stream. */
	public void serialize(Encoder enc) throws FStruException {

		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iDevTypeId);
		enc.serializeInteger(iDevTypeVersionId);
		if(oAsnDeviceIdLst != null)
		{
			oAsnDeviceIdLst.serialize(enc);
		}
		enc.finishedBy(seq_nr);
	}

	/** Parses a BASN.1 structure from a data stream. */
	public void deserialize(Decoder dec) throws FStruException {

		int seq_nr = dec.deserializeSequence();
		iDevTypeId = dec.deserializeInteger();
		iDevTypeVersionId = dec.deserializeInteger();
		// optional device id list
		if(!dec.isNextOptional(Decoder.buildTag(0, 16)))
		{
			oAsnDeviceIdLst = new AsnDCIntegerLst();
			oAsnDeviceIdLst.deserialize(dec);
		}

		dec.finishedBy(seq_nr);
	}

	/** Outputs printable structure representation. */
	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iDevTypeId = ");
		// Both ids must be non-null here, since toString is called on them directly.
		os.print(iDevTypeId.toString());
		os.println(',');
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iDevTypeVersionId = ");
		os.print(iDevTypeVersionId.toString());
		os.println(',');
		if(oAsnDeviceIdLst != null)
		{
			for(int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("oAsnDeviceIdLst = ");
			oAsnDeviceIdLst.print(os,indent + 2);
			os.println();
		}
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
