/*
 * Pairs two byte arrays, an identifier and its value, and encodes them as one SEQUENCE of two
 * octet strings. The pair is read back in the same order. print shows both through FStruFormat.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnCustomOpPara implements FStruct {
	public AsnCustomOpPara(){
	}
	/**
	 * Deep-copies both arrays, so the new object shares no bytes with arg. Both arrays in arg must
	 * be non-null, or reading .length throws NullPointerException.
	 */
	public AsnCustomOpPara(AsnCustomOpPara arg) {
		strParaID = new byte[arg.strParaID.length];
		System.arraycopy(arg.strParaID, 0, strParaID, 0, arg.strParaID.length);
		strParameterValue = new byte[arg.strParameterValue.length];
		System.arraycopy(arg.strParameterValue, 0, strParameterValue, 0, arg.strParameterValue.length);
	}
	public byte[] strParaID ;
	public byte[] strParameterValue ;
	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strParaID);
		enc.serializeOctetString(strParameterValue);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		// Both octet strings have the same type, so only their position tells them apart. This
		// read order must match the write order in serialize, or the two values come back swapped
		// without an error.
		strParaID = dec.deserializeOctetString();
		strParameterValue = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}
		public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("strParaID = ");
		os.print(FStruFormat.convertToString(strParaID));
		os.println(',');
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("strParameterValue = ");
		os.print(FStruFormat.convertToString(strParameterValue));

		os.println();
		// The closing brace is printed at the caller's indent with no newline, so an enclosing
		// print can add its own comma or newline after it.
		for (int ii=0; ii<indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}
	public void print(PrintStream os) {
		this.print(os, 0);
	}
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
				PrintStream ps = new PrintStream(baos);
				this.print(ps);
				ps.close();
				return baos.toString();
	}
}
