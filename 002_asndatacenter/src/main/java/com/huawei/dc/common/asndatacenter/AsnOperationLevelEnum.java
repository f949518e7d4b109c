/*
 * Wraps an operation level as a plain int, encoded as an enumeration value, with constants 0 to 2
 * for device level, board level or both. No range check is done: the int constructor and
 * deserialize store any value given. print writes only the number and ignores indent, so
 * BOARDLEVEL prints as 1.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnOperationLevelEnum implements FStruct {
  public int value;
  public static final int DEVICELEVEL = 0;
  public static final int BOARDLEVEL = 1;
  public static final int BOTH = 2;

  public AsnOperationLevelEnum(){}

  public AsnOperationLevelEnum(int other) {
    value = other;
  }

  public AsnOperationLevelEnum(AsnOperationLevelEnum other) {
    value = other.value;
  }

  public void serialize(Encoder enc) throws FStruException {
    enc.serializeEnumeration(value);
  }

  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeEnumeration();
  }

  public void print(PrintStream os, int indent) {
    os.print(value);
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);

    print(ps);
    ps.close();
    return baos.toString();
  }
}
