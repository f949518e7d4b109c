/*
 * Wraps one int enumeration value with named choices from NOTRUN to PAUSED and moves it through
 * FStruct encode, decode and print unchanged; decoded numbers outside 0 to 4 are stored as they
 * come.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnStatusEnum implements FStruct
{
  public int value;
  public static final int NOTRUN=0;
  public static final int INPROGRESS=1;
  public static final int RUNNING=2;
  public static final int COMPLETED=3;
  public static final int PAUSED=4;


  /**
   * The default 0 equals NOTRUN.
   */
  public AsnStatusEnum() { value = 0; }
  public AsnStatusEnum(int arg) { value = arg; }
  public AsnStatusEnum(AsnStatusEnum arg) {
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
   * Builds the text through print into an in-memory buffer; closing the stream flushes it before
   * conversion with the default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
} // AsnStatusEnum
