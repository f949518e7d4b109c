/*
 * Holds a device search request made of a request ID, a gateway type, gateway address bytes, a
 * port, and user name and password bytes, and encodes or decodes it as a SEQUENCE. All six members
 * are required and are handled in one fixed order by serialize, deserialize and print. The gateway
 * type is a nested enumeration object that encodes itself; integers are BigInteger and text fields
 * are raw byte arrays. toString renders the print output with indent 0.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSearchNGDeviceReq implements FStruct {
  public java.math.BigInteger oReqID;
  /**
   * Created at construction so deserialize can fill it in place.
   */
  public AsnGatewayTypeEnum enGatewayType = new AsnGatewayTypeEnum();
  public byte strGatewayIP[];
  public java.math.BigInteger iIPPort;
  public byte strUserName[];
  public byte strPassword[];
  
  public AsnSearchNGDeviceReq() {
  }
  
  /**
   * Deep-copies the three byte arrays and the gateway type object; the BigInteger fields are
   * shared because they are immutable. Each array in arg must be non-null, since its length is
   * read before copying.
   */
  public AsnSearchNGDeviceReq(AsnSearchNGDeviceReq arg) {
    oReqID = arg.oReqID;
    enGatewayType = new AsnGatewayTypeEnum(arg.enGatewayType);
    strGatewayIP = new byte[arg.strGatewayIP.length];
    System.arraycopy(arg.strGatewayIP, 0, strGatewayIP, 0, arg.strGatewayIP.length);
    iIPPort = arg.iIPPort;
    strUserName = new byte[arg.strUserName.length];
    System.arraycopy(arg.strUserName, 0, strUserName, 0, arg.strUserName.length);
    strPassword = new byte[arg.strPassword.length];
    System.arraycopy(arg.strPassword, 0, strPassword, 0, arg.strPassword.length);
  }
  
  public void serialize(Encoder enc) throws FStruException {
    // The returned number marks the open sequence and is closed by finishedBy after the sixth
    // member.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(oReqID);
    enGatewayType.serialize(enc);
    enc.serializeOctetString(strGatewayIP);
    enc.serializeInteger(iIPPort);
    enc.serializeOctetString(strUserName);
    enc.serializeOctetString(strPassword);
    enc.finishedBy(seq_nr);
  }
  
  /**
   * Nothing here tests for an optional member, so the input must carry all six members in exactly
   * the serialize order.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    oReqID = dec.deserializeInteger();
    enGatewayType.deserialize(dec);
    strGatewayIP = dec.deserializeOctetString();
    iIPPort = dec.deserializeInteger();
    strUserName = dec.deserializeOctetString();
    strPassword = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }
  
  /**
   * oReqID and iIPPort are printed through toString, so both must be set before printing; the
   * enumeration prints itself at indent+2.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("oReqID = ");
    os.print(oReqID.toString());
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("enGatewayType = ");
    enGatewayType.print(os, indent+2);
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("strGatewayIP = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strGatewayIP));
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("iIPPort = ");
    os.print(iIPPort.toString());
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("strUserName = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strUserName));
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("strPassword = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strPassword));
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
