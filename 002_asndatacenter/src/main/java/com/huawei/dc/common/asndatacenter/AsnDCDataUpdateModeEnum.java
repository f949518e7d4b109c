/*
 * Wraps a single int as a three-constant enumeration value and encodes it with the fstru
 * enumeration calls.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDataUpdateModeEnum implements FStruct  {
  public static final int EXTERNALDATAUPDATE=0;
  public static final int INTERNALDATAUPDATE=1;
  public static final int BOTHDATAUPDATE=2;

  /**
   * Holds the raw number; nothing limits it to the constants 0 to 2. The default constructor
   * leaves it at 0, the value of EXTERNALDATAUPDATE.
   */
  public int value;

  public AsnDCDataUpdateModeEnum() {}
  public AsnDCDataUpdateModeEnum(int arg) { value = arg; }
  public AsnDCDataUpdateModeEnum(AsnDCDataUpdateModeEnum arg) { value = arg.value; }

    public void serialize(Encoder enc) throws FStruException {
    enc.serializeEnumeration  (value);
  }

  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeEnumeration ();
  }


  public void print(PrintStream p, int indent) {
    p.print (value);
  }

  public void print(PrintStream p) {
    print (p, 0);
  }

  /**
   * Returns exactly what print writes, so the string is the bare number, for example "2" when
   * value is BOTHDATAUPDATE.
   */
  public String toString () {
    ByteArrayOutputStream b = new ByteArrayOutputStream ();
    PrintStream p = new PrintStream (b);
    print (p);
    p.close();
    return b.toString ();
  }

}
