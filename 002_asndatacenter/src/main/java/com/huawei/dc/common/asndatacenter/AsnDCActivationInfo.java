/*
 * Holds one device's iDeviceId, strDeviceName bytes, iOrder and an optional
 * AsnDCActivationInfoSeqOf, encoded as a SEQUENCE whose fields are written and read in that fixed
 * order. A null oActivationBoardInfoLst stands for the absent optional part in serialize,
 * deserialize, print and the copy constructor alike.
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

/**
 * 激活单板信息
 */
public class AsnDCActivationInfo implements
				FStruct {
	public BigInteger iDeviceId;
	public byte[] strDeviceName;
	public BigInteger iOrder;
	public AsnDCActivationInfoSeqOf oActivationBoardInfoLst = null;

	public AsnDCActivationInfo() {
	}

	/**
	 * The name bytes are copied into a new array and the immutable BigIntegers are shared. The
	 * board list gets a new container that holds the same board objects. arg.strDeviceName must
	 * not be null.
	 */
	public AsnDCActivationInfo(AsnDCActivationInfo arg) {
		iDeviceId = arg.iDeviceId;
		strDeviceName = new byte[arg.strDeviceName.length];
		System.arraycopy(arg.strDeviceName, 0, strDeviceName, 0,
		 arg.strDeviceName.length);

		iOrder = arg.iOrder;
		if (arg.oActivationBoardInfoLst != null) {
			oActivationBoardInfoLst = new AsnDCActivationInfoSeqOf(
			 arg.oActivationBoardInfoLst);
		}
	}

	public void serialize(Encoder enc)
				throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iDeviceId);
		enc.serializeOctetString(strDeviceName);
		enc.serializeInteger(iOrder);
		// A null list is left out of the encoding, and deserialize then finds the optional part
		// absent.
		if (oActivationBoardInfoLst != null) {
			oActivationBoardInfoLst.serialize(enc);
		}

		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec)
				throws FStruException {
		int seq_nr = dec.deserializeSequence();
		iDeviceId = dec.deserializeInteger();
		strDeviceName = dec.deserializeOctetString();
		// The read order must match serialize: id, name, order, then the optional list.
		iOrder = dec.deserializeInteger();
		// optional board list, read only when the decoder reports it present
		if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
			// This is the only place the field is set during decoding. When the list is absent,
			// any earlier value stays in place.
			oActivationBoardInfoLst = new AsnDCActivationInfoSeqOf();
			oActivationBoardInfoLst.deserialize(dec);
		}

		dec.finishedBy(seq_nr);
	}

	/**
	 * iDeviceId and iOrder must be set, because toString is called on them directly. The board
	 * list line appears only when the list is non-null.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("iDeviceId = ");
		os.print(iDeviceId.toString());
		os.println(',');
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("strDeviceName = ");
		os.print(FStruFormat
		 .convertToString(strDeviceName));
		os.println(',');
		for (int ii = 0; ii < (indent + 2); ii++)
			os.print(' ');

		os.print("iOrder = ");
		os.print(iOrder.toString());
		os.println(',');
		if (oActivationBoardInfoLst != null) {
			for (int ii = 0; ii < (indent + 2); ii++)
				os.print(' ');

			os.print("oActivationBoardInfoLst = ");
			oActivationBoardInfoLst.print(os, indent + 2);
			os.println();
		}

		for (int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
