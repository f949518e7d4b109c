package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * Both fields are written as a SEQUENCE in declared order, and deserialize reads them in the same
 * order. Reordering either side breaks the wire format.
 */
public class AsnGetDCExtendCheckResultReq implements FStruct
{
  /** INTEGER-Value */
  public BigInteger iTaskID;
  /** INTEGER-Value */
  public BigInteger iDevID;

  public AsnGetDCExtendCheckResultReq()
  {
  }

  public AsnGetDCExtendCheckResultReq(AsnGetDCExtendCheckResultReq arg)
  {
    // BigInteger is immutable, so sharing the references does not tie the copy to arg.
    iTaskID = arg.iTaskID;
    iDevID = arg.iDevID;
  }

  /**
   * Serializes this FStruct using the specified Encoder
   * @param enc the encoder to use for encoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    final int seq_nr=enc.serializeSequence();
    enc.serializeInteger(iTaskID);
    enc.serializeInteger(iDevID);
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
    iTaskID = dec.deserializeInteger();
    iDevID = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os, int indent)
  {
    // Both fields must be non-null here, since toString on a null BigInteger throws
    // NullPointerException. The closing brace gets no newline, so an enclosing print can append a
    // comma.
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iTaskID = ");
    os.print(iTaskID.toString());
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iDevID = ");
    os.print(iDevID.toString());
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
