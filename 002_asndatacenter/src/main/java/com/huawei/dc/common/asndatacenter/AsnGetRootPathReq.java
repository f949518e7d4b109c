/*
 * Holds a request with a required file-server-type value and an optional byte-string server name,
 * and converts it to and from an encoded stream through the Encoder and Decoder. serialize and
 * deserialize handle the fields in the same order inside one sequence, so a change to the fields
 * must be made in both. print renders an indented text form, and toString captures that form.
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
public class AsnGetRootPathReq
    implements FStruct
{

  public AsnDCTargetFileServerTypeEnum oTargetFileServerType = new AsnDCTargetFileServerTypeEnum();
  /**
   * Null means absent. serialize then writes nothing for this field, and deserialize assigns it
   * only when isNextOptional reports false for the tag built from (2,0).
   */
  public byte[] ostrThirdFtpServerName = null; /* OPTIONAL */

  public AsnGetRootPathReq()
  {
  }

  public AsnGetRootPathReq(AsnGetRootPathReq arg)
  {
    this.oTargetFileServerType = new AsnDCTargetFileServerTypeEnum(arg.oTargetFileServerType);
    // The bytes are copied into a new array, so later edits to either object's array leave the
    // other alone; a null source leaves this field null.
    if (arg.ostrThirdFtpServerName != null)
    {
      this.ostrThirdFtpServerName = new byte[arg.ostrThirdFtpServerName.length];
      System.arraycopy(arg.ostrThirdFtpServerName,0,this.ostrThirdFtpServerName,0,arg.ostrThirdFtpServerName.length);
    }
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    oTargetFileServerType.serialize(enc);
    if (ostrThirdFtpServerName != null)
    {
      // The octet string is wrapped in an explicit tag built from (2,0). That wrapper's id has to
      // be closed by finishedBy before the outer sequence id is closed, or the nesting would not
      // match.
      int ex_id_ostrThirdFtpServerName = enc.serializeExplicit(enc.buildTag(2,0));
      enc.serializeOctetString(ostrThirdFtpServerName);
      enc.finishedBy(ex_id_ostrThirdFtpServerName);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    oTargetFileServerType.deserialize(dec);
    if (!dec.isNextOptional(dec.buildTag(2,0)))
    {
      int ex_id_ostrThirdFtpServerName = dec.deserializeExplicit(dec.buildTag(2,0));
      ostrThirdFtpServerName = dec.deserializeOctetString();
      dec.finishedBy(ex_id_ostrThirdFtpServerName);
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os,int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("oTargetFileServerType = ");
    oTargetFileServerType.print(os,indent+2);
    os.println(',');
    if (ostrThirdFtpServerName != null)
    {
      for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
      os.print("ostrThirdFtpServerName = ");
      os.print(FStruFormat.convertToString(ostrThirdFtpServerName));
      os.println();
    }
    for (int ii=0;ii<indent ;ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os,0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
