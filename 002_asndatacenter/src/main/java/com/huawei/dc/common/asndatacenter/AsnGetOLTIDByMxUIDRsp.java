package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * A SEQUENCE of the nested list followed by result. serialize and deserialize must keep this
 * order.
 */
public class AsnGetOLTIDByMxUIDRsp implements FStruct
{
  /**
   * Created eagerly so deserialize fills it in place. It is written unconditionally, so it must
   * not be null when serializing or printing.
   */
  public AsnDCMxUWithOLTList oMxUWithOLTList=new AsnDCMxUWithOLTList();
  /** INTEGER-Value */
  public BigInteger result;

  public AsnGetOLTIDByMxUIDRsp()
  {
  }

  public AsnGetOLTIDByMxUIDRsp(AsnGetOLTIDByMxUIDRsp arg)
  {
    oMxUWithOLTList = new AsnDCMxUWithOLTList(arg.oMxUWithOLTList);
    result = arg.result;
  }

  /**
   * Serializes this FStruct using the specified Encoder
   * @param enc the encoder to use for encoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    final int seq_nr=enc.serializeSequence();
    oMxUWithOLTList.serialize(enc);
    enc.serializeInteger(result);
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
    oMxUWithOLTList.deserialize(dec);
    result = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("oMxUWithOLTList = ");
    oMxUWithOLTList.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("result = ");
    // result must be set before print or toString, because toString on a null value throws
    // NullPointerException.
    os.print(result.toString());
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
    print(ps);
    ps.close();
    return baos.toString();
  }
}
