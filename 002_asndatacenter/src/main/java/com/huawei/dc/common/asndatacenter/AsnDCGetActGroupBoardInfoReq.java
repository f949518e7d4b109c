/*
 * Carries a device ID and a request ID, encoded as a SEQUENCE of two integers in that order and
 * decoded back in the same order; print and toString give an indented text form.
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
 * This is the following part of the datacenter NE asn.1 structure: request for the active group board info
 * of a device.
 */
public class AsnDCGetActGroupBoardInfoReq implements FStruct {
	/**
	 * Both IDs are required: serialize and print use them without null checks, so they must be set
	 * first.
	 */
	public BigInteger iDeviceID;

	public BigInteger iRequestID;

	public AsnDCGetActGroupBoardInfoReq() {

	}

	/**
	 * BigInteger is immutable, so copying the references gives an independent object.
	 */
	public AsnDCGetActGroupBoardInfoReq(final AsnDCGetActGroupBoardInfoReq arg) {
		iDeviceID = arg.iDeviceID;
		iRequestID = arg.iRequestID;
	}

	public void serialize(final Encoder enc) throws FStruException {
		final int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iDeviceID);
		enc.serializeInteger(iRequestID);
		enc.finishedBy(seq_nr);
	}

	/**
	 * Fields are read by position, so this order must match serialize.
	 */
	public void deserialize(final Decoder dec) throws FStruException {
		final int seq_nr = dec.deserializeSequence();
		iDeviceID = dec.deserializeInteger();
		iRequestID = dec.deserializeInteger();
		dec.finishedBy(seq_nr);
	}

	/**
	 * The request ID is the last field, so its line ends without a comma; the closing brace
	 * follows at indent spaces with no newline.
	 */
	public void print(final PrintStream os, final int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iDeviceID = ");
		os.print(iDeviceID.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iRequestID = ");
		os.print(iRequestID.toString());
		os.println();
		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(final PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
