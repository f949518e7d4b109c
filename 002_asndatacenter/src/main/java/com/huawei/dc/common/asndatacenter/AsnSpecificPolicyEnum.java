/*
 * Wraps one int enumeration value, named CONFIGCHANGETRAP or CONFIGCHANGENMSTRIGGER by the
 * constants, and passes it through the FStruct encode, decode and print calls; any other int is
 * stored and sent unchanged.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnSpecificPolicyEnum implements FStruct
{
  public int value;
  public static final int CONFIGCHANGETRAP=0;
  public static final int CONFIGCHANGENMSTRIGGER=1;


  /**
   * The default 0 equals CONFIGCHANGETRAP.
   */
  public AsnSpecificPolicyEnum() { value = 0; }
  public AsnSpecificPolicyEnum(int arg) { value = arg; }
  public AsnSpecificPolicyEnum(AsnSpecificPolicyEnum arg) {
    value = arg.value;
  }

  public void serialize(Encoder enc) throws net.commustru.fstru.FStruException
  {
    enc.serializeEnumeration(value);
    return;
  }

  public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException
  {
    value = dec.deserializeEnumeration();
    return;
  }

  public void print(PrintStream os, int indent) {
    os.print(value);
    return;
  }

  public void print(PrintStream os) {
    print(os, 0);
    return;
  }

  /**
   * Renders through print into an in-memory buffer; closing the PrintStream flushes it before the
   * bytes become a String in the platform default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
} // AsnSpecificPolicyEnum
