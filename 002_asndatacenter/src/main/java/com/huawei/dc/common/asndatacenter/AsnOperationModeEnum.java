/*
 * Wraps an operation mode as a plain int, encoded as an enumeration value, with constants 0 to 3
 * for sequential, parallel, group and virtual operation. Neither the int constructor nor
 * deserialize checks the range, so a decoded 7 is kept as is. print writes only the number and
 * ignores indent, and toString returns the same digits, for example "3" for VIRTUALOPERATION.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnOperationModeEnum implements FStruct {
  public int value;
  public static final int SEQUENTIALOPERATION = 0;
  public static final int PARALLELOPERATION = 1;
  public static final int GROUPOPERATION = 2;
  public static final int VIRTUALOPERATION = 3;

  public AsnOperationModeEnum(){}

  public AsnOperationModeEnum(int other) {
    value = other;
  }

  public AsnOperationModeEnum(AsnOperationModeEnum other) {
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
