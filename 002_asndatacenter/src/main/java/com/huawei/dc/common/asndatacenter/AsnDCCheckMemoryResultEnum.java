/*
 * Wraps a single int as a three-constant enumeration value, written and read with the fstru
 * enumeration calls.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCCheckMemoryResultEnum implements FStruct  {
  public static final int NEEDDELETE=0;
  public static final int NONEEDDELETE=1;
  public static final int CHECKFAILED=2;

  /**
   * Not range-checked: any int is stored, encoded and printed as given. The no-argument
   * constructor leaves it at 0, which matches NEEDDELETE.
   */
  public int value;

  public AsnDCCheckMemoryResultEnum() {}
  public AsnDCCheckMemoryResultEnum(int arg) { value = arg; }
  public AsnDCCheckMemoryResultEnum(AsnDCCheckMemoryResultEnum arg) { value = arg.value; }

    public void serialize(Encoder enc) throws FStruException {
    enc.serializeEnumeration  (value);
  }

  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeEnumeration ();
  }


  /**
   * Prints only the number, not the constant name, and ignores indent.
   */
  public void print(PrintStream p, int indent) {
    p.print (value);
  }

  public void print(PrintStream p) {
    print (p, 0);
  }

  public String toString () {
    ByteArrayOutputStream b = new ByteArrayOutputStream ();
    PrintStream p = new PrintStream (b);
    print (p);
    p.close();
    return b.toString ();
  }

}
