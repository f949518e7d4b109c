package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * Wraps one ENUMERATED value. value is not checked against IPGATEWAY or OSIGATEWAY, so any int is
 * encoded and decoded as is.
 */
public class AsnGatewayTypeEnum implements FStruct
{
  /** ENUMERATED-Value */
  public int value;
  public static final int IPGATEWAY = 1;
  public static final int OSIGATEWAY = 2;

  /**
   * Leaves value at 0, which matches neither constant.
   */
  public AsnGatewayTypeEnum()
  {
  }

  public AsnGatewayTypeEnum(int arg)
  {
    value = arg;
  }

  public AsnGatewayTypeEnum(AsnGatewayTypeEnum arg)
  {
    value = arg.value;
  }

  /**
   * Serializes this FStruct using the specified Encoder
   * @param enc the encoder to use for encoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    enc.serializeEnumeration(value);
  }

  /**
   * Deserializes this FStruct using the specified Decoder
   * @param dec the decoder to use for decoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    value = dec.deserializeEnumeration();
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.print(value);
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
    // Closing flushes the PrintStream before the buffer is read. The bytes are turned into text
    // with the platform default charset.
    ps.close();
    return baos.toString();
  }
}
