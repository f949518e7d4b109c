/*
 * Holds one file entry of a load operation, converts it to and from an encoded sequence through
 * the fstru Encoder and Decoder, and renders it as text. The file name and content type are always
 * written first, with no tags. The ten later fields are optional: each is wrapped in an explicit
 * tag built from (2, n), with n running 0 to 9 in declaration order, and is written only when
 * non-null. deserialize must read fields in the same order and with the same tag numbers as
 * serialize, so a new field has to be added at the matching spot in serialize, deserialize, print
 * and the copy constructor.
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


public class AsnLoadFileInfo implements FStruct {

  /**
   * Required field: serialize and print use it with no null check, and the copy constructor reads
   * its length, so it must be set before any of them runs.
   */
  public byte[] strFileName;
  public BigInteger iContentType;

  /**
   * From here on every field is optional, and null means absent, so the field is skipped when
   * encoding and printing.
   */
  public Calendar oStartTime = null;
  public Calendar oEndTime = null;
  public AsnTaskResultEnum enResult = null;
  public BigInteger iSequence = null;
  public byte[] strTargetVersion = null;
  public AsnDCErrorCodeInfo oErrorInfo = null;
  public BigInteger iDevId = null;
  public BigInteger iDevTypeId = null;
  public BigInteger iDevTypeVerId = null;
  public AsnFileSelectLevelEnum iFileSelectLevelEnum = null;

  public AsnLoadFileInfo() {
  }

  /**
   * Copies arg field by field. Byte arrays go into new arrays and calendars are cloned, so
   * changing them in the copy leaves arg untouched. Nested objects are rebuilt through their own
   * copy constructors. BigInteger values are shared, which is harmless because BigInteger is
   * immutable. arg.strFileName must be non-null, or reading its length throws
   * NullPointerException.
   */
  public AsnLoadFileInfo(final AsnLoadFileInfo arg) {
    strFileName = new byte[arg.strFileName.length];
    System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length);
    iContentType = arg.iContentType;
    if(arg.oStartTime != null) {
    	oStartTime = (Calendar)arg.oStartTime.clone();
    }
    if(arg.oEndTime != null) {
    	oEndTime = (Calendar)arg.oEndTime.clone();
    }
    if(arg.enResult != null) {
    	enResult = new AsnTaskResultEnum(arg.enResult);
    }
    if(arg.iSequence != null) {
    	iSequence = arg.iSequence;
    }
    if(arg.strTargetVersion != null) {
	    strTargetVersion = new byte[arg.strTargetVersion.length];
	    System.arraycopy(arg.strTargetVersion, 0, strTargetVersion, 0, arg.strTargetVersion.length);
    }
    if(arg.oErrorInfo != null) {
    	oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    }
    if(arg.iDevId != null) {
    	iDevId = arg.iDevId;
    }
    if(arg.iDevTypeId != null) {
    	iDevTypeId = arg.iDevTypeId;
    }
    if(arg.iDevTypeVerId != null) {
    	iDevTypeVerId = arg.iDevTypeVerId;
    }
    if(arg.iFileSelectLevelEnum != null) {
    	iFileSelectLevelEnum = new AsnFileSelectLevelEnum(arg.iFileSelectLevelEnum);
    }
  }

  public void serialize(final Encoder enc) throws FStruException {
    // Each serializeSequence or serializeExplicit call returns a handle that must be passed to
    // finishedBy once that part is written. Handles nest, so each inner explicit wrapper is closed
    // before the outer sequence.
    final int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strFileName);
    enc.serializeInteger(iContentType);
    // Example: an object with only iSequence and iDevId set emits the name, the content type, then
    // tags 3 and 6, leaving out tags 0 to 2, 4, 5 and 7 to 9.
    if(oStartTime != null) {
	  final int ex_id_oStartTime1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
	  enc.serializeUTCTime(oStartTime);
	  enc.finishedBy(ex_id_oStartTime1);
    }
    if(oEndTime != null) {
	  final int ex_id_oEndTime1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
	  enc.serializeUTCTime(oEndTime);
	  enc.finishedBy(ex_id_oEndTime1);
    }
    if(enResult != null) {
	  final int ex_id_enResult1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
      enResult.serialize(enc);
	  enc.finishedBy(ex_id_enResult1);
    }
    if(iSequence != null) {
	  final int ex_id_iSequence1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
	  enc.serializeInteger(iSequence);
	  enc.finishedBy(ex_id_iSequence1);
    }
    if(strTargetVersion != null) {
	  final int ex_id_strTargetVersion1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
	  enc.serializeOctetString(strTargetVersion);
	  enc.finishedBy(ex_id_strTargetVersion1);
    }
    if(oErrorInfo != null) {
	  final int ex_id_oErrorInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
      oErrorInfo.serialize(enc);
	  enc.finishedBy(ex_id_oErrorInfo1);
    }
    if(iDevId != null) {
	  final int ex_id_iDevId1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
	  enc.serializeInteger(iDevId);
	  enc.finishedBy(ex_id_iDevId1);
    }
    if(iDevTypeId != null) {
	  final int ex_id_iDevTypeId1 = enc.serializeExplicit(Encoder.buildTag(2, 7));
	  enc.serializeInteger(iDevTypeId);
	  enc.finishedBy(ex_id_iDevTypeId1);
    }
    if(iDevTypeVerId != null) {
	  final int ex_id_iDevTypeVerId1 = enc.serializeExplicit(Encoder.buildTag(2, 8));
	  enc.serializeInteger(iDevTypeVerId);
	  enc.finishedBy(ex_id_iDevTypeVerId1);
    }
    if(iFileSelectLevelEnum != null) {
	  final int ex_id_iFileSelectLevelEnum1 = enc.serializeExplicit(Encoder.buildTag(2, 9));
      iFileSelectLevelEnum.serialize(enc);
	  enc.finishedBy(ex_id_iFileSelectLevelEnum1);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec) throws FStruException {
    final int seq_nr = dec.deserializeSequence();
    strFileName = dec.deserializeOctetString();
    iContentType = dec.deserializeInteger();
    // A field is read only when isNextOptional returns false for its tag. Otherwise it is not
    // assigned, so a reused instance keeps its earlier value and a new one stays null.
    if(!dec.isNextOptional(Decoder.buildTag(2, 0))) {
    	oStartTime = new GregorianCalendar();
      final int ex_id_oStartTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
      oStartTime = dec.deserializeUTCTime();
      dec.finishedBy(ex_id_oStartTime1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 1))) {
    	oEndTime = new GregorianCalendar();
      final int ex_id_oEndTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
      oEndTime = dec.deserializeUTCTime();
      dec.finishedBy(ex_id_oEndTime1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 2))) {
    	// Nested values are created empty and then filled by their own deserialize, which reads
    	// from the current decoder position.
    	enResult = new AsnTaskResultEnum();
      final int ex_id_enResult1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
      enResult.deserialize(dec);
      dec.finishedBy(ex_id_enResult1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 3))) {
      final int ex_id_iSequence1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
      iSequence = dec.deserializeInteger();
      dec.finishedBy(ex_id_iSequence1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 4))) {
      final int ex_id_strTargetVersion1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
      strTargetVersion = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strTargetVersion1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 5))) {
    	oErrorInfo = new AsnDCErrorCodeInfo();
      final int ex_id_oErrorInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
      oErrorInfo.deserialize(dec);
      dec.finishedBy(ex_id_oErrorInfo1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 6))) {
      final int ex_id_iDevId1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
      iDevId = dec.deserializeInteger();
      dec.finishedBy(ex_id_iDevId1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 7))) {
      final int ex_id_iDevTypeId1 = dec.deserializeExplicit(Decoder.buildTag(2, 7));
      iDevTypeId = dec.deserializeInteger();
      dec.finishedBy(ex_id_iDevTypeId1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 8))) {
      final int ex_id_iDevTypeVerId1 = dec.deserializeExplicit(Decoder.buildTag(2, 8));
      iDevTypeVerId = dec.deserializeInteger();
      dec.finishedBy(ex_id_iDevTypeVerId1);
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 9))) {
    	iFileSelectLevelEnum = new AsnFileSelectLevelEnum();
      final int ex_id_iFileSelectLevelEnum1 = dec.deserializeExplicit(Decoder.buildTag(2, 9));
      iFileSelectLevelEnum.deserialize(dec);
      dec.finishedBy(ex_id_iFileSelectLevelEnum1);
    }
    // Closing the outer sequence ends the record, so any field added to the encoding must be read
    // before this call.
    dec.finishedBy(seq_nr);
  }

  /**
   * Writes a brace-delimited block with each field on its own line, indented by indent plus two
   * spaces and followed by a comma. Nested values print themselves at that deeper indent. The
   * closing brace has no newline after it, so an enclosing list or record can append its own
   * separator.
   */
  public void print(final PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("strFileName = ");
	  os.print(FStruFormat.convertToString(strFileName));
	  os.println(',');
    {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("iContentType = ");
	  // iContentType is printed through toString with no null check, so it must be set.
	  os.print(iContentType.toString());
	  os.println(',');
    if(oStartTime != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("oStartTime = ");
  	  	// Calendars are shown through getTime, which prints the resulting Date in its default text
  	  	// form.
  	  	os.print(oStartTime.getTime().toString());
  		os.println(',');
    }
    if(oEndTime != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("oEndTime = ");
  	  	os.print(oEndTime.getTime().toString());
  		os.println(',');
    }
    if(enResult != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("enResult = ");
		enResult.print(os,indent+2);
  		os.println(',');
    }
    if(iSequence != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("iSequence = ");
  	  	os.print(iSequence.toString());
  		os.println(',');
    }
    if(strTargetVersion != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("strTargetVersion = ");
  	  	os.print(FStruFormat.convertToString(strTargetVersion));
  		os.println(',');
    }
    if(oErrorInfo != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("oErrorInfo = ");
		oErrorInfo.print(os,indent+2);
  		os.println(',');
    }
    if(iDevId != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("iDevId = ");
  	  	os.print(iDevId.toString());
  		os.println(',');
    }
    if(iDevTypeId != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("iDevTypeId = ");
  	  	os.print(iDevTypeId.toString());
  		os.println(',');
    }
    if(iDevTypeVerId != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("iDevTypeVerId = ");
  	  	os.print(iDevTypeVerId.toString());
  		os.println(',');
    }
    // Only this last field ends its line without a comma. When it is null, the previous field's
    // comma stays on the final line before the brace.
    if(iFileSelectLevelEnum != null) {
    	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
  	  	os.print("iFileSelectLevelEnum = ");
		iFileSelectLevelEnum.print(os,indent+2);
  		os.println();
    }
  	{for(int ii=0;ii<(indent);ii++){os.print(' ');}}
  	os.print('}');
  }

  public void print(final PrintStream os) {
    print(os,0);
  }

 /**
  * Renders the same text as print with zero indent into an in-memory buffer and returns it,
  * decoded with the platform default charset.
  */
 public String toString(){
  final ByteArrayOutputStream baos = new ByteArrayOutputStream();
  final PrintStream ps = new PrintStream(baos);
  print(ps);
  ps.close();
  return baos.toString();
 }


}
