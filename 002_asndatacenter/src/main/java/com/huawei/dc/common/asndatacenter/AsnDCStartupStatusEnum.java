/*
 * An enumerated status held as a plain int, encoded and decoded with the enumeration calls and
 * printed as its bare number. The three constants name the values 0, 1 and 2, but nothing checks
 * that value is one of them. Any int is stored as it is, including one read by the decoder.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCStartupStatusEnum implements net.commustru.fstru.FStruct
{
  /**
   * Leaves value at 0, which equals NOTRUN.
   */
  public AsnDCStartupStatusEnum()
  {
  }

  public AsnDCStartupStatusEnum(int newInt)
  {
    value = newInt;
  }

  public AsnDCStartupStatusEnum(final AsnDCStartupStatusEnum arg)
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
    // The indent is ignored, because the value prints on the current line as a number.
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

  public static final int NOTRUN = 0;
  public static final int RUNNING = 1;
  public static final int COMPLETE = 2;
  public int value;
}
// class AsnDCStartupStatusEnum
