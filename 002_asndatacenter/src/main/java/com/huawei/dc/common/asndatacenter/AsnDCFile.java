/*
 * Holds one file-information record and converts it to and from a tagged SEQUENCE through the
 * FStruct Encoder and Decoder, and can also print it as text. Only strTimeOrFileName is mandatory.
 * iContentType is an untagged optional integer placed before it. The nine fields after it are
 * optional, and each is wrapped in an explicit tag built from (2, n), with n running 0 to 8 in
 * declaration order. serialize and deserialize walk the fields in that same order, so a change to
 * one must be matched in the other; toString captures the output of print.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 *  此类型表示文件信息。 
 */
public class AsnDCFile implements FStruct
 {
  /**
   * 文件类型 
   */
  public java.math.BigInteger iContentType=null;
  
  /**
   * 时间或文件名字 
   */
  public byte[] strTimeOrFileName;
  
  /**
   * 单板类型 
   */
  public java.math.BigInteger iBoardType=null;
  
  /**
   * 单板号 
   */
  public java.math.BigInteger iSequenceNo=null;
  
  /**
   * 文件大小 
   */
  public java.math.BigInteger iFileSize=null;
  
  /**
   * 文件生成的时间, UTC 
   */
  public java.util.Calendar time=null;
  
  /**
   * 软件版本号, 如2.0, 3.0 ... 
   */
  public byte[] strVersion=null;
  
  /**
   * - 文件中包含的内容 
   */
  public byte[] strContentType=null;
  
  /**
   * 制式 
   */
  public java.math.BigInteger iDevType=null;
  
  /**
   * 连接后几位, 表示制式的版本 
   */
  public java.math.BigInteger iDevTypeVer=null;
  
  /**
   * 文件类型, 这里用于区分制式公共文件或具体某制式的单板文件 
   */
  public java.math.BigInteger iFileType=null;
  
  /**
   * class constructor 
   */
  public  AsnDCFile() 
   { }
  
  /**
   * copy constructor 
   * @param arg The source object. 
   */
  public  AsnDCFile(AsnDCFile arg) 
   {
    // Integer fields share the source's BigInteger objects, which is harmless because BigInteger
    // is immutable; byte arrays are copied and the Calendar is cloned, so later edits to either
    // object do not reach the other.
    if (arg.iContentType != null)
      iContentType = arg.iContentType;
    // strTimeOrFileName is copied with no null check, so the source must have it set or this line
    // throws NullPointerException.
    strTimeOrFileName = new byte[arg.strTimeOrFileName.length];
    System.arraycopy(arg.strTimeOrFileName,0,strTimeOrFileName,0,arg.strTimeOrFileName.length);
    if (arg.iBoardType != null)
      iBoardType = arg.iBoardType;
    if (arg.iSequenceNo != null)
      iSequenceNo = arg.iSequenceNo;
    if (arg.iFileSize != null)
      iFileSize = arg.iFileSize;
    if (arg.time != null)
      time = (Calendar)arg.time.clone();
    if (arg.strVersion != null) {
      strVersion = new byte[arg.strVersion.length];
      System.arraycopy(arg.strVersion,0,strVersion,0,arg.strVersion.length);
    }
    if (arg.strContentType != null) {
      strContentType = new byte[arg.strContentType.length];
      System.arraycopy(arg.strContentType,0,strContentType,0,arg.strContentType.length);
    }
    if (arg.iDevType != null)
      iDevType = arg.iDevType;
    if (arg.iDevTypeVer != null)
      iDevTypeVer = arg.iDevTypeVer;
    if (arg.iFileType != null)
      iFileType = arg.iFileType;
  }
  
  /**
   * Serializes this structure. 
   *
   * @param enc The encoder for the serialization. 
   * @exception net.commustru.fstru.FStruException Thrown, if an error occurs. 
   */
  public void serialize(Encoder enc) throws FStruException
   {
    // serializeSequence opens the enclosing SEQUENCE and returns a handle; every element written
    // until finishedBy(seq_nr) at the end becomes part of it.
    int seq_nr = enc.serializeSequence();
    // A null optional field is simply left out of the encoding, so null means absent here and on
    // decode.
    if (iContentType != null)
      enc.serializeInteger(iContentType);
    // Always written, with no null test, because it is the one mandatory element.
    enc.serializeOctetString(strTimeOrFileName);
    if (iBoardType != null) {
      // Each optional field after the mandatory one gets its own wrapper: serializeExplicit opens
      // it with tag (2,0) for iBoardType, rising to (2,8) for iFileType, and finishedBy closes it.
      // These tag numbers are how the decoder tells which optional fields are present.
      int ex_id_iBoardType1 = enc.serializeExplicit(Encoder.buildTag(2,0));
      enc.serializeInteger(iBoardType);
      enc.finishedBy(ex_id_iBoardType1);
    }
    if (iSequenceNo != null) {
      int ex_id_iSequenceNo1 = enc.serializeExplicit(Encoder.buildTag(2,1));
      enc.serializeInteger(iSequenceNo);
      enc.finishedBy(ex_id_iSequenceNo1);
    }
    if (iFileSize != null) {
      int ex_id_iFileSize1 = enc.serializeExplicit(Encoder.buildTag(2,2));
      enc.serializeInteger(iFileSize);
      enc.finishedBy(ex_id_iFileSize1);
    }
    if (time != null) {
      int ex_id_time1 = enc.serializeExplicit(Encoder.buildTag(2,3));
      enc.serializeUTCTime(time);
      enc.finishedBy(ex_id_time1);
    }
    if (strVersion != null) {
      int ex_id_strVersion1 = enc.serializeExplicit(Encoder.buildTag(2,4));
      enc.serializeOctetString(strVersion);
      enc.finishedBy(ex_id_strVersion1);
    }
    if (strContentType != null) {
      int ex_id_strContentType1 = enc.serializeExplicit(Encoder.buildTag(2,5));
      enc.serializeOctetString(strContentType);
      enc.finishedBy(ex_id_strContentType1);
    }
    if (iDevType != null) {
      int ex_id_iDevType1 = enc.serializeExplicit(Encoder.buildTag(2,6));
      enc.serializeInteger(iDevType);
      enc.finishedBy(ex_id_iDevType1);
    }
    if (iDevTypeVer != null) {
      int ex_id_iDevTypeVer1 = enc.serializeExplicit(Encoder.buildTag(2,7));
      enc.serializeInteger(iDevTypeVer);
      enc.finishedBy(ex_id_iDevTypeVer1);
    }
    if (iFileType != null) {
      int ex_id_iFileType1 = enc.serializeExplicit(Encoder.buildTag(2,8));
      enc.serializeInteger(iFileType);
      enc.finishedBy(ex_id_iFileType1);
    }
    // Closes the SEQUENCE opened at the start and must come after the last optional field.
    enc.finishedBy(seq_nr);
   }
  
  /**
   * Deserializes this structure. 
   *
   * @param dec The decoder for the deserialization. 
   * @exception net.commustru.fstru.FStruException Thrown, if an error occurs. 
   */
  public void deserialize(Decoder dec) throws FStruException
   {
    // A field whose element is absent is not assigned and keeps its prior value, so decode into a
    // fresh object to get null for every missing field.
    int seq_nr = dec.deserializeSequence();
    // Each optional field is read only when isNextOptional returns false for its tag. iContentType
    // is tested against (0,2) and read with no wrapper because serialize writes it bare.
    if (!dec.isNextOptional(Decoder.buildTag(0,2))) {
      iContentType = dec.deserializeInteger();
    }
    // Read with no presence test, matching serialize, which always writes this element.
    strTimeOrFileName = dec.deserializeOctetString();
    if (!dec.isNextOptional(Decoder.buildTag(2,0))) {
      // Opens the explicit wrapper for the tag just tested, reads the inner value, then lets
      // finishedBy consume the wrapper end. These three calls must stay in this order for every
      // wrapped field.
      int ex_id_iBoardType1 = dec.deserializeExplicit(Decoder.buildTag(2,0));
      iBoardType = dec.deserializeInteger();
      dec.finishedBy(ex_id_iBoardType1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2,1))) {
      int ex_id_iSequenceNo1 = dec.deserializeExplicit(Decoder.buildTag(2,1));
      iSequenceNo = dec.deserializeInteger();
      dec.finishedBy(ex_id_iSequenceNo1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2,2))) {
      int ex_id_iFileSize1 = dec.deserializeExplicit(Decoder.buildTag(2,2));
      iFileSize = dec.deserializeInteger();
      dec.finishedBy(ex_id_iFileSize1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2,3))) {
      time = new GregorianCalendar(); 
      int ex_id_time1 = dec.deserializeExplicit(Decoder.buildTag(2,3));
      time = dec.deserializeUTCTime();
      dec.finishedBy(ex_id_time1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2,4))) {
      int ex_id_strVersion1 = dec.deserializeExplicit(Decoder.buildTag(2,4));
      strVersion = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strVersion1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2,5))) {
      int ex_id_strContentType1 = dec.deserializeExplicit(Decoder.buildTag(2,5));
      strContentType = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strContentType1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2,6))) {
      int ex_id_iDevType1 = dec.deserializeExplicit(Decoder.buildTag(2,6));
      iDevType = dec.deserializeInteger();
      dec.finishedBy(ex_id_iDevType1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2,7))) {
      int ex_id_iDevTypeVer1 = dec.deserializeExplicit(Decoder.buildTag(2,7));
      iDevTypeVer = dec.deserializeInteger();
      dec.finishedBy(ex_id_iDevTypeVer1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2,8))) {
      int ex_id_iFileType1 = dec.deserializeExplicit(Decoder.buildTag(2,8));
      iFileType = dec.deserializeInteger();
      dec.finishedBy(ex_id_iFileType1);
    }
    // Closes the SEQUENCE handle after the last optional field has been handled.
    dec.finishedBy(seq_nr);
   }
  
  /**
   * 
   *
   * @param os The destination stream. 
   * @param indent The number of whitespaces at the begin of each line. 
   */
  public void print(java.io.PrintStream os, int indent)
   {
    // The opening brace is printed at the current cursor without indentation, since the caller has
    // already placed it; field lines use indent+2 spaces.
    os.println("{ -- SEQUENCE --");
    if (iContentType != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iContentType = ");
    os.print(iContentType.toString());
    os.println(',');
    }
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("strTimeOrFileName = ");
    os.print(FStruFormat.convertToString(strTimeOrFileName));
    os.println(',');
    if (iBoardType != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iBoardType = ");
    os.print(iBoardType.toString());
    os.println(',');
    }
    if (iSequenceNo != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iSequenceNo = ");
    os.print(iSequenceNo.toString());
    os.println(',');
    }
    if (iFileSize != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iFileSize = ");
    os.print(iFileSize.toString());
    os.println(',');
    }
    if (time != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("time = ");
    // The Calendar is shown through getTime, so Date.toString renders it in the JVM default time
    // zone.
    os.print(time.getTime().toString());
    os.println(',');
    }
    if (strVersion != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("strVersion = ");
    os.print(FStruFormat.convertToString(strVersion));
    os.println(',');
    }
    if (strContentType != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("strContentType = ");
    os.print(FStruFormat.convertToString(strContentType));
    os.println(',');
    }
    if (iDevType != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iDevType = ");
    os.print(iDevType.toString());
    os.println(',');
    }
    if (iDevTypeVer != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iDevTypeVer = ");
    os.print(iDevTypeVer.toString());
    os.println(',');
    }
    if (iFileType != null) {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iFileType = ");
    os.print(iFileType.toString());
    // iFileType is the last field, so its line ends without a comma.
    os.println();
    }
    // The closing brace gets indent spaces and no newline, leaving the caller to decide what
    // follows it, such as the comma a list prints between entries.
    for (int ii=0;ii<indent;ii++) os.print(' ');
    os.print('}');
   }
  
  /**
   * 
   *
   * @param os The destination stream. 
   */
  public void print(java.io.PrintStream os)
   {
    // Starts at indent 0 for a top-level dump.
    print(os, 0);
   }
  
  /**
   * 
   *
   * @return The string representation of this object. 
   */
  public String toString()
   {
    // Sends print into a memory buffer and decodes it with the platform default charset, so the
    // string matches what print writes to a stream.
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
   }
}
