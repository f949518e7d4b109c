/*
 * Holds one patch-query notification as a fixed sequence: request ID, error info, a final flag,
 * device ID, an optional board patch list and progress info. It converts that sequence to and from
 * the wire through the FStruct Encoder and Decoder. serialize and deserialize walk the fields in
 * the same order and must stay in step. The optional list and the progress info are each wrapped
 * in an explicit tag, which lets the decoder tell whether the list is present. print and toString
 * render the same fields as indented ASN.1-style text.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGetPatchNotification implements FStruct
{
  /** INTEGER-Value */
  public BigInteger oReqID;
  /**
   * Created up front because deserialize fills this object in place instead of assigning a new
   * one; the copy constructor replaces it with a fresh copy.
   */
  public AsnDCErrorCodeInfo oErrorInfo=new AsnDCErrorCodeInfo();
  /** BOOLEAN-Value */
  public boolean bIsFinal;
  /** INTEGER-Value */
  public BigInteger iDevId;
  /** OPTIONAL */
  public AsnBoardPatchInfoLst oAsnBoardPatchInfoLst=null;
  public AsnDCMultiRequestProgressInfo oProgressInfo=new AsnDCMultiRequestProgressInfo();

  public AsnGetPatchNotification()
  {
  }

  /**
   * Nested structures are copied through their own copy constructors, while the BigInteger fields
   * are shared, which is harmless since BigInteger is immutable; the optional list stays null when
   * the source has none.
   */
  public AsnGetPatchNotification(AsnGetPatchNotification arg)
  {
    oReqID = arg.oReqID;
    oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    bIsFinal = arg.bIsFinal;
    iDevId = arg.iDevId;
    if (arg.oAsnBoardPatchInfoLst!= null)
      oAsnBoardPatchInfoLst = new AsnBoardPatchInfoLst(arg.oAsnBoardPatchInfoLst);
    oProgressInfo = new AsnDCMultiRequestProgressInfo(arg.oProgressInfo);
  }

  /**
   * Serializes this FStruct using the specified Encoder
   * @param enc the encoder to use for encoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    final int seq_nr=enc.serializeSequence();
    enc.serializeInteger(oReqID);
    oErrorInfo.serialize(enc);
    enc.serializeBoolean(bIsFinal);
    enc.serializeInteger(iDevId);
    // The list is written only when set, so nothing appears between iDevId and the tag (2,1)
    // wrapper when it is absent.
    if (oAsnBoardPatchInfoLst!=null)
    {
      final int ex_id_oAsnBoardPatchInfoLst1=enc.serializeExplicit(Encoder.buildTag(2,0));
      oAsnBoardPatchInfoLst.serialize(enc);
      enc.finishedBy(ex_id_oAsnBoardPatchInfoLst1);
    }
    // Progress info is always wrapped in its explicit tag (2,1) even though it is not optional;
    // the tag numbers here must match those used in deserialize.
    final int ex_id_oProgressInfo1=enc.serializeExplicit(Encoder.buildTag(2,1));
    oProgressInfo.serialize(enc);
    enc.finishedBy(ex_id_oProgressInfo1);
    enc.finishedBy(seq_nr);
  }

  /**
   * Deserializes this FStruct using the specified Decoder
   * @param dec the decoder to use for decoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    final int seq_nr=dec.deserializeSequence();
    oReqID = dec.deserializeInteger();
    oErrorInfo.deserialize(dec);
    bIsFinal = dec.deserializeBoolean();
    iDevId = dec.deserializeInteger();
    // The block runs only when isNextOptional reports false for tag (2,0); otherwise
    // oAsnBoardPatchInfoLst is not assigned here, so on a fresh object it remains null.
    if (!dec.isNextOptional(Decoder.buildTag(2,0)))
    {
      oAsnBoardPatchInfoLst=new AsnBoardPatchInfoLst();
      final int ex_id_oAsnBoardPatchInfoLst1=dec.deserializeExplicit(Decoder.buildTag(2,0));
      oAsnBoardPatchInfoLst.deserialize(dec);
      dec.finishedBy(ex_id_oAsnBoardPatchInfoLst1);
    }
    final int ex_id_oProgressInfo1=dec.deserializeExplicit(Decoder.buildTag(2,1));
    oProgressInfo.deserialize(dec);
    dec.finishedBy(ex_id_oProgressInfo1);
    // Each finishedBy closes the frame opened under the matching number, innermost first, so the
    // outer sequence is closed last.
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("oReqID = ");
    os.print(oReqID.toString());
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("oErrorInfo = ");
    oErrorInfo.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("bIsFinal = ");
    os.print(bIsFinal);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iDevId = ");
    os.print(iDevId.toString());
    os.println(',');
  // Skipped entirely when the list is absent, so no empty entry or extra comma appears; every
  // printed field except the last one is followed by a comma line.
  if (oAsnBoardPatchInfoLst!=null)
    {
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("oAsnBoardPatchInfoLst = ");
    oAsnBoardPatchInfoLst.print(os, indent+2);
  os.println(',');
    }
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("oProgressInfo = ");
    oProgressInfo.print(os, indent+2);
    os.println();
    for (int ii=0;ii<indent;ii++) os.print(' ');
    os.print('}');
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  /**
   * Returns a string with an ASN.1 representation of the FStruct
   * @return the string with the ASN.1 representation.
   */
  public String toString()
  {
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    // Output is captured in memory; closing the PrintStream flushes it before the bytes are read
    // back as a string in the platform default charset.
    print(ps);
    ps.close();
    return baos.toString();
  }
}
