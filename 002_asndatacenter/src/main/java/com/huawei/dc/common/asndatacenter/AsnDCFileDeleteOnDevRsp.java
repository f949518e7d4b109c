package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

// 这是Inner消息, 无需定义Tag
/**
 *  文件删除的通知消息. 
 */
public class AsnDCFileDeleteOnDevRsp implements FStruct
 {
  /**
   * 错误信息. 
   */
  public AsnDCErrorCodeInfo oErrorInfo=new AsnDCErrorCodeInfo();
  
  /**
   * 单板或主控编号 
   */
  public java.math.BigInteger iDeviceID;
  
  /**
   * 文件全路径与文件名. 
   */
  public byte[] strFileName;
  
  /**
   * 是否最后一个响应. 
   */
  public boolean bIsFinal;
  
  /**
   * class constructor 
   */
  public  AsnDCFileDeleteOnDevRsp() 
   { }
  
  /**
   * copy constructor 
   * @param arg The source object. 
   */
  public  AsnDCFileDeleteOnDevRsp(AsnDCFileDeleteOnDevRsp arg) 
   {
    // Every field is mandatory: a null oErrorInfo or strFileName in the source throws
    // NullPointerException. The error info and byte array are copied, while the immutable
    // BigInteger is shared.
    oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    iDeviceID = arg.iDeviceID;
    strFileName = new byte[arg.strFileName.length];
    System.arraycopy(arg.strFileName,0,strFileName,0,arg.strFileName.length);
    bIsFinal = arg.bIsFinal;
  }
  
  /**
   * Serializes this structure. 
   *
   * @param enc The encoder for the serialization. 
   * @exception net.commustru.fstru.FStruException Thrown, if an error occurs. 
   */
  public void serialize(Encoder enc) throws FStruException
   {
    // Fields carry no tags and are written in declaration order, so deserialize must read them in
    // exactly this order.
    int seq_nr = enc.serializeSequence();
    oErrorInfo.serialize(enc);
    enc.serializeInteger(iDeviceID);
    enc.serializeOctetString(strFileName);
    enc.serializeBoolean(bIsFinal);
    enc.finishedBy(seq_nr);
   }
  
  /**
   * Deserializes this structure. 
   *
   * @param dec The decoder for the deserialization. 
   * @exception net.commustru.fstru.FStruException Thrown, if an error occurs. 
   */
  public void deserialize(Decoder dec) throws FStruException
   {
    int seq_nr = dec.deserializeSequence();
    oErrorInfo.deserialize(dec);
    iDeviceID = dec.deserializeInteger();
    strFileName = dec.deserializeOctetString();
    bIsFinal = dec.deserializeBoolean();
    dec.finishedBy(seq_nr);
   }
  
  /**
   * 
   *
   * @param os The destination stream. 
   * @param indent The number of whitespaces at the begin of each line. 
   */
  public void print(java.io.PrintStream os, int indent)
   {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("oErrorInfo = ");
    // The nested structure prints its own braces at indent+2, so its closing brace lines up with
    // the field names.
    oErrorInfo.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iDeviceID = ");
    // iDeviceID must be set before print or toString; a null value throws NullPointerException
    // here.
    os.print(iDeviceID.toString());
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("strFileName = ");
    os.print(FStruFormat.convertToString(strFileName));
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("bIsFinal = ");
    os.print(bIsFinal);
    os.println();
    for (int ii=0;ii<indent;ii++) os.print(' ');
    os.print('}');
   }
  
  /**
   * 
   *
   * @param os The destination stream. 
   */
  public void print(java.io.PrintStream os)
   {
    print(os, 0);
   }
  
  /**
   * 
   *
   * @return The string representation of this object. 
   */
  public String toString()
   {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
   }
}
