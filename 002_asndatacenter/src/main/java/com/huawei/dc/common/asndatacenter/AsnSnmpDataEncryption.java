/*
 * Wraps one int enumeration value so it can be serialized, deserialized and printed through the
 * FStruct interface; the named constants are the values callers are expected to store, but nothing
 * here checks value against them.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnSnmpDataEncryption implements FStruct
{
  public int value;
  public static final int DEFAULT=1;
  public static final int DES=2;
  public static final int AES=3;


  /**
   * Starts at 0, which is none of DEFAULT, DES or AES, so a caller must set value before encoding
   * if one of the named choices is meant.
   */
  public AsnSnmpDataEncryption() { value = 0; }
  public AsnSnmpDataEncryption(int arg) { value = arg; }
  public AsnSnmpDataEncryption(AsnSnmpDataEncryption arg) {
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
} // AsnSnmpDataEncryption
