/*
 * Holds one device's record as an encoded SEQUENCE of an integer ID, three required octet strings
 * and an optional trailing version octet string, and converts it between that wire form and Java
 * fields. serialize and deserialize handle the members in one fixed order between a sequence start
 * and finishedBy on the returned number, so the two methods must keep the same order. A null
 * strDevVersion means the field is absent: encode skips it, copy leaves it null and print leaves
 * it out. toString runs print into a byte buffer and returns the text.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSWStatDevInfo implements FStruct {
  public java.math.BigInteger iDevID;
  public byte strNEId[];
  public byte strDevType[];
  public byte strDevName[];
  /**
   * Null marks the optional version as absent; deserialize assigns it only when the next element
   * is present.
   */
  public byte strDevVersion[] = null;
  
  public AsnSWStatDevInfo() {
  }
  
  /**
   * Deep-copies each byte array so the copy and arg share no buffers; iDevID can be shared because
   * BigInteger is immutable. The three required arrays are read without a null check, so arg must
   * have them set.
   */
  public AsnSWStatDevInfo(AsnSWStatDevInfo arg) {
    iDevID = arg.iDevID;
    strNEId = new byte[arg.strNEId.length];
    System.arraycopy(arg.strNEId, 0, strNEId, 0, arg.strNEId.length);
    strDevType = new byte[arg.strDevType.length];
    System.arraycopy(arg.strDevType, 0, strDevType, 0, arg.strDevType.length);
    strDevName = new byte[arg.strDevName.length];
    System.arraycopy(arg.strDevName, 0, strDevName, 0, arg.strDevName.length);
    if (arg.strDevVersion != null) {
      strDevVersion = new byte[arg.strDevVersion.length];    
      System.arraycopy(arg.strDevVersion, 0, strDevVersion, 0, arg.strDevVersion.length);
    }
  }
  
  public void serialize(Encoder enc) throws FStruException {
    // The returned number identifies the open sequence and must be handed to finishedBy after the
    // last member is written.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iDevID);
    enc.serializeOctetString(strNEId);
    enc.serializeOctetString(strDevType);
    enc.serializeOctetString(strDevName);
    if (strDevVersion != null) {
      enc.serializeOctetString(strDevVersion);
    }
    enc.finishedBy(seq_nr);
  }
  
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iDevID = dec.deserializeInteger();
    strNEId = dec.deserializeOctetString();
    strDevType = dec.deserializeOctetString();
    strDevName = dec.deserializeOctetString();
    // optional trailing OCTET STRING
    if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
      strDevVersion = dec.deserializeOctetString();
    }
    dec.finishedBy(seq_nr);
  }
  
  /**
   * Writes a brace-delimited block with each member on its own line indented indent+2 spaces and
   * the closing brace at indent; for example, indent 0 gives member lines starting with two
   * spaces. Byte arrays are rendered through FStruFormat.convertToString, and nothing follows the
   * closing brace, so a caller nesting this block adds its own separator.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("iDevID = ");
    os.print(iDevID.toString());
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("strNEId = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strNEId));
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("strDevType = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strDevType));
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("strDevName = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strDevName));
    os.println(',');
    if (strDevVersion != null) {
      { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
      os.print("strDevVersion = ");
      os.print(net.commustru.util.FStruFormat.convertToString(strDevVersion));
      os.println();
    }
    { int ii = 0; for (; ii < indent; ii++) os.print(' '); };
    os.print('}');
  }
  
  public void print(java.io.PrintStream os) {
    print(os, 0);
  }
  
  /**
   * Renders through print with indent 0 into an in-memory stream, using the platform default
   * charset for both writing and reading back.
   */
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
  
}
