package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * A one-field SEQUENCE. The wrapper is encoded even though it holds only iDevId, so the peer
 * expects a sequence, not a bare integer.
 */
public class AsnGetProgramAreaReq implements FStruct
{
  /** INTEGER-Value */
  public BigInteger iDevId;

  public AsnGetProgramAreaReq()
  {
  }

  public AsnGetProgramAreaReq(AsnGetProgramAreaReq arg)
  {
    // BigInteger is immutable, so the shared reference does not tie the copy to arg.
    iDevId = arg.iDevId;
  }

  /**
   * Serializes this FStruct using the specified Encoder
   * @param enc the encoder to use for encoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    final int seq_nr=enc.serializeSequence();
    enc.serializeInteger(iDevId);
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
    iDevId = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iDevId = ");
    // iDevId must be set before print or toString, because a null value throws
    // NullPointerException here.
    os.print(iDevId.toString());
    os.println();
    for (int ii=0;ii<indent;ii++) os.print(' ');
    // No newline follows the brace, so a caller can append a comma or close its own line.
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
