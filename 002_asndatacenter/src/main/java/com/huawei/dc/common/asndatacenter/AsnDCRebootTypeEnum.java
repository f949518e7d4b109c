/*
 * Wraps a single enumeration int for encoding: serialize and deserialize pass value straight
 * through the encoder, and print writes the bare number. The constants name the values 0 through
 * 4, but value is never checked against them, so any int can be stored and encoded.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCRebootTypeEnum implements FStruct {

  /**
   * The no-argument constructor leaves this at 0, which equals NOREBOOT.
   */
  public int value;

  public static final int NOREBOOT       = 0;
  public static final int REBOOTDEVICE   = 1;
  public static final int REBOOTMAINBOARD   = 2;
  public static final int REBOOTSTANDBYBOARD   = 3;
  public static final int SCHEDULEDREBOOT   = 4;
  public AsnDCRebootTypeEnum() {
  }

  public AsnDCRebootTypeEnum(int arg) {
    this.value = arg;
  }

  public AsnDCRebootTypeEnum(AsnDCRebootTypeEnum arg) {
    this.value = arg.value;
  }

  public void serialize(Encoder enc) throws FStruException {
    enc.serializeEnumeration(value);
  }

  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeEnumeration();
  }

  /**
   * indent is ignored because the output is only the digits; for example, SCHEDULEDREBOOT prints
   * as 4.
   */
  public void print(PrintStream os, int indent) {
    os.print(value);
  }

  public void print(PrintStream os) {
    this.print(os, 0);
  }

  public String toString(){
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
