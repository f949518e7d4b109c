/*
 * Pairs an error record with a server root path held as raw bytes and encodes them as a two-member
 * SEQUENCE, error first. Both members are required: serialize writes both, deserialize reads both
 * in that order, and print shows both indented one level inside braces. toString captures the
 * print output at indent 0 as a string.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnServerRootPathRsp implements FStruct {
  public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
  public byte strRootPath[];
  
  public AsnServerRootPathRsp() {
  }
  
  /**
   * The path bytes are copied into a new array so later edits to either object's bytes don't reach
   * the other; arg.strRootPath must not be null.
   */
  public AsnServerRootPathRsp(AsnServerRootPathRsp arg) {
    oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    strRootPath = new byte[arg.strRootPath.length];
    System.arraycopy(arg.strRootPath, 0, strRootPath, 0, arg.strRootPath.length);
  }
  
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    oErrorInfo.serialize(enc);
    enc.serializeOctetString(strRootPath);
    enc.finishedBy(seq_nr);
  }
  
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    oErrorInfo.deserialize(dec);
    // Takes the array returned by the decoder as the new path value.
    strRootPath = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }
  
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("oErrorInfo = ");
    // The error record prints itself at indent+2 so its lines nest under this block.
    oErrorInfo.print(os, indent+2);
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("strRootPath = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strRootPath));
    os.println();
    { int ii = 0; for (; ii < indent; ii++) os.print(' '); };
    os.print('}');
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
  
}
