/*
 * Carries a reply with a byte-string work root path, error information and the file server type,
 * all required, encoded as one sequence through the Encoder and Decoder. serialize and deserialize
 * must list the three fields in the same order. The copy constructor reads all three fields
 * directly.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

@SuppressWarnings("all")
public class AsnGetRootPathRsp
    implements FStruct
{

  /**
   * This field starts null, and the copy constructor reads its length, so it must be set before an
   * object is copied.
   */
  public byte[] strWorkRootPath;
  public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
  public AsnDCTargetFileServerTypeEnum oTargetFileServerType = new AsnDCTargetFileServerTypeEnum();

  public AsnGetRootPathRsp()
  {
  }

  public AsnGetRootPathRsp(AsnGetRootPathRsp arg)
  {
    this.strWorkRootPath = new byte[arg.strWorkRootPath.length];
    System.arraycopy(arg.strWorkRootPath,0,this.strWorkRootPath,0,arg.strWorkRootPath.length);
    this.oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    this.oTargetFileServerType = new AsnDCTargetFileServerTypeEnum(arg.oTargetFileServerType);
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strWorkRootPath);
    oErrorInfo.serialize(enc);
    oTargetFileServerType.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    // Assigns the array returned by the decoder, replacing whatever this field held before.
    strWorkRootPath = dec.deserializeOctetString();
    oErrorInfo.deserialize(dec);
    oTargetFileServerType.deserialize(dec);
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os,int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("strWorkRootPath = ");
    os.print(FStruFormat.convertToString(strWorkRootPath));
    os.println(',');
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("oErrorInfo = ");
    oErrorInfo.print(os,indent+2);
    os.println(',');
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("oTargetFileServerType = ");
    oTargetFileServerType.print(os,indent+2);
    // The last field ends with a bare newline rather than a comma, so the closing brace follows
    // directly on the next line.
    os.println();
    for (int ii=0;ii<indent ;ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os,0);
  }

  public String toString()
  {
    // print writes into this in-memory buffer. Closing the PrintStream flushes it before the bytes
    // are turned into a String with the platform default charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
