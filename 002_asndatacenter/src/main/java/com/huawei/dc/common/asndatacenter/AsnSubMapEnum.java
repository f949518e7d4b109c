/*
 * Wraps one int enumeration value with named choices ENDEVICELEVEL, ENSUBMAPLEVEL and
 * ENBOARDLEVEL, passed unchanged through FStruct encode, decode and print; nothing limits value to
 * 0 through 2.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnSubMapEnum implements FStruct
{
  public int value;
  public static final int ENDEVICELEVEL=0;
  public static final int ENSUBMAPLEVEL=1;
  public static final int ENBOARDLEVEL=2;


  /**
   * The default 0 equals ENDEVICELEVEL.
   */
  public AsnSubMapEnum() { value = 0; }
  public AsnSubMapEnum(int arg) { value = arg; }
  /**
   * Copies the int, so later changes to arg do not affect this object.
   */
  public AsnSubMapEnum(AsnSubMapEnum arg) {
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

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
} // AsnSubMapEnum
