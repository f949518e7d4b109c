/*
 * Wraps one int enumeration value whose named choices are LOADFILES, DEVICEFILES and ISSUFILES,
 * encoding, decoding and printing it as a bare number through FStruct; the int is not
 * range-checked.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnStartupTypeEnum implements FStruct
{
  public int value;
  public static final int LOADFILES=0;
  public static final int DEVICEFILES=1;
  public static final int ISSUFILES=2;


  /**
   * The default 0 equals LOADFILES.
   */
  public AsnStartupTypeEnum() { value = 0; }
  public AsnStartupTypeEnum(int arg) { value = arg; }
  public AsnStartupTypeEnum(AsnStartupTypeEnum arg) {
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

  /**
   * indent is not used because the value fits on one line; print(os) calls this with 0.
   */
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
} // AsnStartupTypeEnum
