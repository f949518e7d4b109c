/*
 * Wraps one int that is encoded and decoded as an ASN.1 ENUMERATED, with named constants SNMPV1,
 * SNMPV2C, SNMPV2 and SNMPV3 for 0 to 3; print writes the bare number.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSNMPEnum
                               implements FStruct
{

  /*
   * The element components
   */
  public int value;

  /*
   * Enumeration values
   */
  public static final int SNMPV1 = 0;
  public static final int SNMPV2C = 1;
  public static final int SNMPV2 = 2;
  public static final int SNMPV3 = 3;

  public AsnSNMPEnum(){}

  /**
   * Neither this constructor nor deserialize checks the value against the four constants; any int
   * is stored as given.
   */
  public AsnSNMPEnum(final int arg) { value = arg; }

  public AsnSNMPEnum(final AsnSNMPEnum arg){
    super();
    value = arg.value;
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {
    enc.serializeEnumeration(value);
  }

  public void deserialize(final Decoder dec)
             throws FStruException
  {
    value = dec.deserializeEnumeration();
  }

  /**
   * indent is ignored because the value prints on the same line as its label; for SNMPV2C the
   * output is 1.
   */
  public void print (final java.io.PrintStream os, final int indent)
  {
    os.print (value);
  }

  public void print(final java.io.PrintStream os)
  {

    print(os, 0);
  }

  public String toString()
  {

    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
