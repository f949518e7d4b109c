/*
 * Describes one upgrade-file row as six fields: a size, three byte strings and two integers. These
 * are encoded as one SEQUENCE in that exact order. AsnUpgradeFileInfoList builds and decodes rows
 * of this type. The copy constructor, serialize, deserialize and print each walk the same six
 * fields, so adding or reordering a field means changing all four. toString reuses print to return
 * the dump as a String.
 */
package com.huawei.cmf.dc.customoperation.asn1;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/***********************************************
【 主版本文件 】
sysFileSize :主控文件大小
sysFileName:主控文件名称
sysFileLocation:主控文件存放位置
sysFileVersion:系统主控文件版本号
sysFileCurrent:系统主控文件当前在使用文件
sysFileNext:系统主控文件设置下次使用文件
************************************************/


public class AsnGetStructUpgradeFileTbl implements FStruct  {

  // INTEGER
  public java.math.BigInteger  sysFileSize;
  //OCTET STRING
  public byte[]  sysFileName;
  //OCTET STRING
  public byte[]  sysFileLocation;
  //OCTET STRING
  public byte[]  sysFileVersion;
  // INTEGER
  public java.math.BigInteger sysFileCurrent;
  // INTEGER
  public java.math.BigInteger   sysFileNext;
  
  public AsnGetStructUpgradeFileTbl() {}

  /**
   * BigInteger values are immutable and shared. Each byte array is copied into a fresh array of
   * the same length, so all three of arg's arrays must be non-null.
   */
  public AsnGetStructUpgradeFileTbl(AsnGetStructUpgradeFileTbl arg) {
    this.sysFileSize = arg.sysFileSize;
    this.sysFileName = new byte[arg.sysFileName.length];
    System.arraycopy(arg.sysFileName, 0, this.sysFileName, 0, arg.sysFileName.length);
    this.sysFileLocation = new byte[arg.sysFileLocation.length];
    System.arraycopy(arg.sysFileLocation, 0, this.sysFileLocation, 0, arg.sysFileLocation.length);
    this.sysFileVersion = new byte[arg.sysFileVersion.length];
    System.arraycopy(arg.sysFileVersion, 0, this.sysFileVersion, 0, arg.sysFileVersion.length);
    this.sysFileCurrent = arg.sysFileCurrent;
    this.sysFileNext = arg.sysFileNext;
  }
  
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    {
      enc.serializeInteger(this.sysFileSize);
      enc.serializeOctetString(this.sysFileName);
      enc.serializeOctetString(this.sysFileLocation);
      enc.serializeOctetString(this.sysFileVersion);
      enc.serializeInteger(this.sysFileCurrent);
      enc.serializeInteger(this.sysFileNext);
    }
    enc.finishedBy(seq_nr);
  }
  
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
       // The order must match serialize field for field: size, name, location, version, current,
       // next.
       this.sysFileSize = dec.deserializeInteger();
       this.sysFileName = dec.deserializeOctetString();
       this.sysFileLocation = dec.deserializeOctetString();
       this.sysFileVersion = dec.deserializeOctetString();
       this.sysFileCurrent = dec.deserializeInteger();
       this.sysFileNext = dec.deserializeInteger();
    // Closes the SEQUENCE opened above, using the number that deserializeSequence returned.
    dec.finishedBy(seq_nr);
  }
  
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --"); 
    // One counter is reused by every indent loop below.
    int ii;
    for( ii=0; ii<indent+2; ii++ ) 
      os.print(' ');
    os.print("sysFileSize = ");
    os.print(this.sysFileSize.toString());
    os.println(',');          
    for( ii=0; ii<indent+2; ii++ ) 
      os.print(' ');
    os.print("sysFileName = ");
    // Byte strings are turned into text with FStruFormat.convertToString rather than written out
    // as raw bytes.
    os.print(FStruFormat.convertToString(this.sysFileName));
    os.println(',');          
    for( ii=0; ii<indent+2; ii++ ) 
      os.print(' ');
    os.print("sysFileLocation = ");
    os.print(FStruFormat.convertToString(this.sysFileLocation));
    os.println(',');          
    for( ii=0; ii<indent+2; ii++ ) 
      os.print(' ');
    os.print("sysFileVersion = ");
    os.print(FStruFormat.convertToString(this.sysFileVersion));
    os.println(',');          
    for( ii=0; ii<indent+2; ii++ ) 
      os.print(' ');
    os.print("sysFileCurrent = ");
    os.print(this.sysFileCurrent.toString());
    os.println(',');  
    for( ii=0; ii<indent+2; ii++ ) 
      os.print(' ');
    os.print("sysFileNext = ");
    os.print(this.sysFileNext.toString());
    // The last field gets a newline without a comma, then the closing brace is printed at the
    // caller's indent.
    os.println();
    for( ii=0; ii<indent; ii++ ) 
      os.print(' ');
    os.print('}');  
  }

  public void print(java.io.PrintStream os) {
    this.print(os, 0);
  }
  
  public String toString()
  {
    // Print output is captured in memory. Because print calls toString on each integer field,
    // those fields must be set first.
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream( baos );
    this.print(ps);
    // Closing flushes the PrintStream into the buffer before it is read. The bytes are then
    // decoded with the platform default charset.
    ps.close();
    return baos.toString();
  }
}
