/*
 * An enumerated map level stored as an int, written and read with the enumeration calls and
 * printed as a plain number. The three constants name 0, 1 and 2, yet any int value is kept
 * without a range check, whether set directly or decoded.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCSubMapEnum implements net.commustru.fstru.FStruct
{
  /**
   * value stays 0, matching ENDEVICELEVEL.
   */
  public AsnDCSubMapEnum()
  {
  }

  public AsnDCSubMapEnum(int newInt)
  {
    value = newInt;
  }

  public AsnDCSubMapEnum(final AsnDCSubMapEnum arg)
  {
    value = arg.value;
  }

  public void serialize(final net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
  {
    enc.serializeEnumeration(value);
  }

  public void deserialize(final net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
  {
    value = dec.deserializeEnumeration();
  }

  public void print(final java.io.PrintStream os, int indent)
  {
    // Prints only the number, for example 2 for ENBOARDLEVEL, and ignores the indent argument.
    os.print(value);
  }

  public void print(final java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

  public static final int ENDEVICELEVEL = 0;
  public static final int ENSUBMAPLEVEL = 1;
  public static final int ENBOARDLEVEL = 2;
  public int value;
}
// class AsnDCSubMapEnum
