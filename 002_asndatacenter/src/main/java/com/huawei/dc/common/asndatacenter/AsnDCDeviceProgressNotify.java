/*
 * Holds one device's task-progress report as a value that can be encoded, decoded and printed.
 * serialize writes a SEQUENCE of the four mandatory fields in a fixed order, then each non-null
 * optional field inside its own explicit tag, (2, 0) to (2, 3). deserialize reads the same layout
 * back, so both methods must keep identical field order and tags. print renders the fields as
 * indented text, and toString captures that text as a String.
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

// ASN Data Center类：内容为DC接口中的设备任务进度上报数据结构

public class AsnDCDeviceProgressNotify implements FStruct {
  public AsnDCDeviceProgressNotify() {
  }

  /**
   * Copy constructor. The BigInteger fields are shared, which is fine because BigInteger values
   * cannot change. Nested objects are rebuilt through their own copy constructors, and the byte
   * array through System.arraycopy into a fresh array, so later writes to one object's bytes do
   * not reach the other. Optional fields that are null in arg stay null here.
   */
  public AsnDCDeviceProgressNotify(AsnDCDeviceProgressNotify arg) {
    iTaskId = arg.iTaskId;
    iTaskProgress = arg.iTaskProgress;
    oDeviceInfo = new AsnDCTaskDeviceReq(arg.oDeviceInfo);
    iDeviceProgress = arg.iDeviceProgress;
    if (arg.oDeviceResult != null) {
      oDeviceResult = new AsnDCDeviceTrapResult(arg.oDeviceResult);
    }
    if (arg.enDevOperType != null) {
      enDevOperType = new AsnDCDeviceOperationEnum(arg.enDevOperType);
    }
    if (arg.strCustomOpId != null) {
      strCustomOpId = new byte[arg.strCustomOpId.length];
      System.arraycopy(arg.strCustomOpId,0,strCustomOpId,0,arg.strCustomOpId.length);
    }
    if (arg.oLastOperationState != null) {
      oLastOperationState = new AsnDCDeviceLastOperationStatusEnum(arg.oLastOperationState);
    }
  }

  /**
   * The mandatory fields carry no tags of their own. serializeSequence returns an id that
   * finishedBy uses to close this SEQUENCE, and each explicit wrapper is closed the same way with
   * its own id before the next field starts.
   */
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iTaskId);
    enc.serializeInteger(iTaskProgress);
    oDeviceInfo.serialize(enc);
    enc.serializeInteger(iDeviceProgress);
    if (oDeviceResult != null) {
      int ex_id_oDeviceResult;
      ex_id_oDeviceResult = enc.serializeExplicit(Encoder.buildTag(2, 0));
      oDeviceResult.serialize(enc);
      enc.finishedBy(ex_id_oDeviceResult);
    }
    if (enDevOperType!= null) {
      int ex_id_enDevOperType;
      ex_id_enDevOperType = enc.serializeExplicit(Encoder.buildTag(2, 1));
      enDevOperType.serialize(enc);
      enc.finishedBy(ex_id_enDevOperType);
    }
    if (strCustomOpId != null) {
      int ex_id_strCustomOpId;
      ex_id_strCustomOpId = enc.serializeExplicit(Encoder.buildTag(2, 2));
      enc.serializeOctetString(strCustomOpId);
      enc.finishedBy(ex_id_strCustomOpId);
    }
    if (oLastOperationState != null) {
      int ex_id_oLastOperationState;
      ex_id_oLastOperationState = enc.serializeExplicit(Encoder.buildTag(2, 3));
      oLastOperationState.serialize(enc);
      enc.finishedBy(ex_id_oLastOperationState);
    }
    enc.finishedBy(seq_nr);
  }

  /**
   * Reads fields in exactly the order serialize writes them. An optional field whose block is
   * skipped keeps whatever value this object already had, since nothing resets it first.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iTaskId = dec.deserializeInteger();
    iTaskProgress = dec.deserializeInteger();
    // Decodes into the instance created at field initialisation, so oDeviceInfo must not be null
    // when this runs.
    oDeviceInfo.deserialize(dec);
    iDeviceProgress = dec.deserializeInteger();
    // Each optional block runs only when isNextOptional returns false for its tag. The checks go
    // in tag order 0, 1, 2, 3, matching serialize.
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      oDeviceResult = new AsnDCDeviceTrapResult();
      int ex_id_oDeviceResult;
      ex_id_oDeviceResult = dec.deserializeExplicit(Decoder.buildTag(2, 0));
      oDeviceResult.deserialize(dec);
      dec.finishedBy(ex_id_oDeviceResult);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
      enDevOperType = new AsnDCDeviceOperationEnum();
      int ex_id_enDevOperType;
      ex_id_enDevOperType = dec.deserializeExplicit(Decoder.buildTag(2, 1));
      enDevOperType.deserialize(dec);
      dec.finishedBy(ex_id_enDevOperType);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
      int ex_id_strCustomOpId;
      ex_id_strCustomOpId = dec.deserializeExplicit(Decoder.buildTag(2, 2));
      strCustomOpId = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strCustomOpId);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
      oLastOperationState = new AsnDCDeviceLastOperationStatusEnum();
      int ex_id_oLastOperationState;
      ex_id_oLastOperationState = dec.deserializeExplicit(Decoder.buildTag(2, 3));
      oLastOperationState.deserialize(dec);
      dec.finishedBy(ex_id_oLastOperationState);
    }
    dec.finishedBy(seq_nr);
  }

  /**
   * Calls toString on the three mandatory BigInteger fields, so each must be set before printing.
   * With indent 0, every field line starts with two spaces. The closing brace has no indent and no
   * newline, leaving the caller to end the line.
   */
  public void print(PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii =0; ii <indent +2; ii++) os.print(' ');
    os.print("iTaskId = ");
    os.print(iTaskId.toString());
    os.println(',');
    for (ii =0; ii <indent +2; ii++) os.print(' ');
    os.print("iTaskProgress = ");
    os.print(iTaskProgress.toString());
    os.println(',');
    for (ii =0; ii <indent +2; ii++) os.print(' ');
    os.print("oDeviceInfo = ");
    oDeviceInfo.print(os,indent+2);
    os.println(',');
    for (ii =0; ii <indent +2; ii++) os.print(' ');
    os.print("iDeviceProgress = ");
    os.print(iDeviceProgress.toString());
    os.println(',');
    if (oDeviceResult != null) {
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      os.print("oDeviceResult = ");
      oDeviceResult.print(os,indent+2);
      os.println(',');
    }
    if (enDevOperType != null) {
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      os.print("enDevOperType = ");
      enDevOperType.print(os,indent+2);
      os.println(',');
    }
    if (strCustomOpId != null) {
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      os.print("strCustomOpId = ");
      os.print(FStruFormat.convertToString(strCustomOpId));
      os.println(',');
    }
    // Only this last field ends its line without a comma. When it is null, the previous printed
    // field keeps its trailing comma before the closing brace.
    if (oLastOperationState != null) {
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      os.print("oLastOperationState = ");
      oLastOperationState.print(os,indent+2);
      os.println();
    }
    for (ii =0; ii <indent ; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  /**
   * Prints at indent 0 into an in-memory buffer and turns the bytes back into text with the
   * platform default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

  //下发的设备任务的ID
  public BigInteger		iTaskId;
  public BigInteger		iTaskProgress;
  
  /**
   * Created up front because deserialize decodes into this object in place rather than allocating
   * one.
   */
  public AsnDCTaskDeviceReq	oDeviceInfo
    = new AsnDCTaskDeviceReq();
  public BigInteger		iDeviceProgress;
  /**
   * For this field and the three below, null means the field is left out of both the encoding and
   * the printed text.
   */
  public AsnDCDeviceTrapResult	oDeviceResult
    = null;
  public AsnDCDeviceOperationEnum	enDevOperType
    = null;
  public byte			strCustomOpId[]
    = null;
  public AsnDCDeviceLastOperationStatusEnum	oLastOperationState
    = null;
}
