/*
 * Pairs a mandatory activation-group list with three optional fields: a file path, an activation
 * time and a current group number. In every method a null optional field means it is absent.
 * serialize skips it, print omits its line, and deserialize only assigns it when its tag is
 * present. Each optional field sits inside its own explicit tag, built from 2 and a distinct
 * second number 0, 1 or 2. Those tags let the decoder tell which fields were sent when some are
 * missing. The fields are written and read in one fixed order: list, path, time, group.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCActivationGroupInfo implements FStruct {
	public AsnDCActivationGroupInfo(){
		oActiveGroupLst = new AsnDCActivationGroupLst();
	}
	/**
	 * Null optional fields in arg stay null here, since the copy is guarded and the field
	 * initializers already hold null. The path array is deep-copied and the Calendar is cloned, so
	 * changes to the copy do not reach arg. The BigInteger is shared, which is harmless because it
	 * is immutable.
	 */
	public AsnDCActivationGroupInfo(AsnDCActivationGroupInfo arg) {
		oActiveGroupLst = new AsnDCActivationGroupLst( arg.oActiveGroupLst);
		if ( arg.strActiveFilePath != null) {
		strActiveFilePath = new byte[arg.strActiveFilePath.length];
		System.arraycopy(arg.strActiveFilePath, 0, strActiveFilePath, 0, arg.strActiveFilePath.length);
		}
		if ( arg.oActivationTime != null) {
		oActivationTime = (Calendar)arg.oActivationTime.clone();
		}
		if ( arg.iCurrentGroup != null) {
		iCurrentGroup = arg.iCurrentGroup;
		}
	}
	public AsnDCActivationGroupLst oActiveGroupLst ;
		/**
		 * Leaving this field null drops it from the encoding and from print output.
		 */
		public byte[] strActiveFilePath = null ;
		public Calendar oActivationTime = null ;
		public BigInteger iCurrentGroup = null ;
	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		oActiveGroupLst.serialize(enc);
		if (strActiveFilePath != null) {
		// serializeExplicit returns a number that the following finishedBy uses to close the
		// wrapper around the octet string. Say strActiveFilePath and iCurrentGroup are set but
		// oActivationTime is null. The sequence then holds the list, a (2,0) wrapper and a (2,2)
		// wrapper, with nothing for (2,1).
		int ex_id_strActiveFilePath1 = enc.serializeExplicit(Encoder.buildTag(2,0));
		enc.serializeOctetString(strActiveFilePath);
		enc.finishedBy(ex_id_strActiveFilePath1);
		}
		if (oActivationTime != null) {
		int ex_id_oActivationTime1 = enc.serializeExplicit(Encoder.buildTag(2,1));
		enc.serializeUTCTime(oActivationTime);
		enc.finishedBy(ex_id_oActivationTime1);
		}
		if (iCurrentGroup != null) {
		int ex_id_iCurrentGroup1 = enc.serializeExplicit(Encoder.buildTag(2,2));
		enc.serializeInteger(iCurrentGroup);
		enc.finishedBy(ex_id_iCurrentGroup1);
		}
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		oActiveGroupLst.deserialize(dec);
		// The field is decoded only when isNextOptional reports false for its tag. Otherwise it
		// keeps whatever it held before, which is null for a freshly built object. The three
		// checks must stay in encoding order, because each one looks only at the next element.
		if (!dec.isNextOptional(Decoder.buildTag(2,0))) {
 		int ex_id_strActiveFilePath1 = dec.deserializeExplicit(Decoder.buildTag(2,0));
		strActiveFilePath = dec.deserializeOctetString();
		dec.finishedBy(ex_id_strActiveFilePath1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2,1))) {
		oActivationTime = new GregorianCalendar();
 		int ex_id_oActivationTime1 = dec.deserializeExplicit(Decoder.buildTag(2,1));
		oActivationTime = dec.deserializeUTCTime();
		dec.finishedBy(ex_id_oActivationTime1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2,2))) {
 		// The explicit wrapper is opened, its integer read, and then closed again with the number
 		// it returned, in the same nesting that serialize used.
 		int ex_id_iCurrentGroup1 = dec.deserializeExplicit(Decoder.buildTag(2,2));
		iCurrentGroup = dec.deserializeInteger();
		dec.finishedBy(ex_id_iCurrentGroup1);
		}
		dec.finishedBy(seq_nr);
	}
		public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("oActiveGroupLst = ");
		oActiveGroupLst.print(os,indent+2);
		os.println(',');
		if (strActiveFilePath != null) {
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("strActiveFilePath = ");
		os.print(FStruFormat.convertToString(strActiveFilePath));
		os.println(',');
		}
		if (oActivationTime != null) {
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("oActivationTime = ");
		// Date.toString formats the time in the JVM's default time zone, so the same value can
		// print differently on different hosts.
		os.print(oActivationTime.getTime().toString());
		os.println(',');
		}
		if (iCurrentGroup != null) {
		for (int ii=0; ii<indent+2; ii++) {
			os.print(' ');
		}
		os.print("iCurrentGroup = ");
		os.print(iCurrentGroup.toString());
		os.println();
		}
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
