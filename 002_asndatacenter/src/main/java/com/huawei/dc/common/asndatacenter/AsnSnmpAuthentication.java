/*
 * Wraps an int enumeration value that is encoded as a bare enumeration with no enclosing sequence;
 * the constants at the end name the values 1 to 3.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSnmpAuthentication implements FStruct {
  /**
   * Nothing checks it against the constants, so any int is stored, encoded and printed as given; a
   * default-constructed instance holds 0.
   */
  public int value;
  
  public AsnSnmpAuthentication() {
  }
  
  public AsnSnmpAuthentication(int arg) {
    value = arg;
  }
  
  public AsnSnmpAuthentication(AsnSnmpAuthentication arg) {
    value = arg.value;
  }
  
  public void serialize(Encoder enc) throws FStruException {
    enc.serializeEnumeration(value);
  }
  
  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeEnumeration();
  }
  
  /**
   * Prints only the number, so indent is unused; for example, value 2 prints as 2 rather than a
   * constant name.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.print(value);
  }
  
  public void print(java.io.PrintStream os) {
    print(os, 0);
  }
  
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
  
  public static final int DEFAULT = 1;
  public static final int HMACMD5 = 2;
  public static final int HMACSHA = 3;
}
