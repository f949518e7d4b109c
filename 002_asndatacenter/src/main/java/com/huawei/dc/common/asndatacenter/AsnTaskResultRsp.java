/*
 * Carries a task result: error information, optional start and end times, a per-device result list
 * and an optional task identifier, all encoded as one SEQUENCE. Each of the three optional fields
 * gets an explicit tag so the decoder can tell which ones are present. serialize writes an
 * optional field only when it is non-null, and deserialize checks for the matching tag before
 * reading it. The tag pairs in serialize and deserialize must stay identical, or a present field
 * would be skipped. print and toString follow the same optional-field rules when they render
 * indented text.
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

public class AsnTaskResultRsp implements FStruct {

	/**
	 * Mandatory members start as empty objects, so deserialize can fill them in place and a fresh
	 * object can be serialized without setting them.
	 */
	public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();

	public Calendar oTaskStartTime = null;

	public Calendar oTaskEndTime = null;

	public AsnTaskDevResultLst oTaskDevResultLst = new AsnTaskDevResultLst();

	public BigInteger iTaskId = null;

	public AsnTaskResultRsp() {
	}

	/**
	 * The calendars are cloned because Calendar is mutable, so changing the copy's times leaves
	 * the source alone. The error info and device list go through their own copy constructors.
	 */
	public AsnTaskResultRsp(AsnTaskResultRsp arg) {
		this.oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);

		if (arg.oTaskStartTime != null) {
			this.oTaskStartTime = (Calendar) arg.oTaskStartTime.clone();
		}

		if (arg.oTaskEndTime != null) {
			this.oTaskEndTime = (Calendar) arg.oTaskEndTime.clone();
		}

		this.oTaskDevResultLst = new AsnTaskDevResultLst(arg.oTaskDevResultLst);

		if (arg.iTaskId != null) {
			this.iTaskId = arg.iTaskId;
		}

	}

	/**
	 * Example: with only oTaskEndTime set, the output is the error info, then the end time wrapped
	 * in the (2, 1) tag, then the device list. When decoding, the check finds no (2, 0) tag, so
	 * the start time is skipped and the end time is read.
	 */
	public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		this.oErrorInfo.serialize(enc);
		if (this.oTaskStartTime != null) {
			int ex_id_oTaskStartTime1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
			enc.serializeUTCTime(this.oTaskStartTime);
			enc.finishedBy(ex_id_oTaskStartTime1);
		}
		if (this.oTaskEndTime != null) {
			int ex_id_oTaskEndTime1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
			enc.serializeUTCTime(this.oTaskEndTime);
			enc.finishedBy(ex_id_oTaskEndTime1);
		}
		this.oTaskDevResultLst.serialize(enc);
		if (this.iTaskId != null) {
			int ex_id_iTaskId1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
			enc.serializeInteger(this.iTaskId);
			enc.finishedBy(ex_id_iTaskId1);
		}
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		this.oErrorInfo.deserialize(dec);
		// When isNextOptional returns false the tagged field is read: the explicit wrapper is
		// opened, the time is read inside it, and finishedBy closes the wrapper.
		if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
			this.oTaskStartTime = new GregorianCalendar();
			int ex_id_oTaskStartTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
			this.oTaskStartTime = dec.deserializeUTCTime();
			dec.finishedBy(ex_id_oTaskStartTime1);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
			this.oTaskEndTime = new GregorianCalendar();
			int ex_id_oTaskEndTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
			this.oTaskEndTime = dec.deserializeUTCTime();
			dec.finishedBy(ex_id_oTaskEndTime1);
		}
		this.oTaskDevResultLst.deserialize(dec);
		if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
			int ex_id_iTaskId1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
			this.iTaskId = dec.deserializeInteger();
			dec.finishedBy(ex_id_iTaskId1);
		}
		dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("oErrorInfo = ");
		this.oErrorInfo.print(os, indent + 2);
		os.println(',');
		if (this.oTaskStartTime != null) {
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("oTaskStartTime = ");
			os.print(this.oTaskStartTime.getTime().toString());
			os.println(',');
		}
		if (this.oTaskEndTime != null) {
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("oTaskEndTime = ");
			os.print(this.oTaskEndTime.getTime().toString());
			os.println(',');
		}
		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("oTaskDevResultLst = ");
		this.oTaskDevResultLst.print(os, indent + 2);
		os.println(',');
		if (this.iTaskId != null) {
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("iTaskId = ");
			os.print(this.iTaskId.toString());
			os.println();
		}
		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps, 0);
		ps.close();
		return baos.toString();
	}

}
