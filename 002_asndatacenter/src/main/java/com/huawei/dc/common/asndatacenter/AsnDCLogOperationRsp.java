/*
 * Carries the reply to a log operation: a required error-info structure placed between two
 * optional row counts. A null count is left out by serialize and print, and deserialize fills a
 * count only when the decoder reports it present. oErrorInfo is always written and is decoded in
 * place, so it must stay non-null.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCLogOperationRsp
  implements FStruct
{
  public BigInteger iSelectedRowNumber = null;
  public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
  public BigInteger iTotalRowNumber = null;

  public AsnDCLogOperationRsp()
  {
  }

  /**
   * The error info is duplicated through its own copy constructor. The counts are shared, which
   * does no harm because BigInteger is immutable, and a null count stays null.
   */
  public AsnDCLogOperationRsp(AsnDCLogOperationRsp arg)
  {
    if (arg.iSelectedRowNumber != null) {
      this.iSelectedRowNumber = arg.iSelectedRowNumber;
    }
    this.oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    if (arg.iTotalRowNumber != null)
      this.iTotalRowNumber = arg.iTotalRowNumber;
  }

  public void serialize(Encoder enc)
    throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    if (this.iSelectedRowNumber != null) {
      enc.serializeInteger(this.iSelectedRowNumber);
    }
    this.oErrorInfo.serialize(enc);
    if (this.iTotalRowNumber != null) {
      enc.serializeInteger(this.iTotalRowNumber);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec)
    throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    // Both optional counts are tested against the tag built from (0, 2). A missing count keeps its
    // earlier value, which is null on a fresh instance.
    if (!dec.isNextOptional(Decoder.buildTag(0, 2)))
      this.iSelectedRowNumber = dec.deserializeInteger();
    this.oErrorInfo.deserialize(dec);
    if (!dec.isNextOptional(Decoder.buildTag(0, 2)))
      this.iTotalRowNumber = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    if (this.iSelectedRowNumber != null) {
      for (int ii = 0; ii < indent + 2; ++ii)
        os.print(' ');
      os.print("iSelectedRowNumber = ");
      os.print(this.iSelectedRowNumber.toString());
      os.println(',');
    }
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("oErrorInfo = ");
    // When iTotalRowNumber is null, the comma printed after this field ends the body.
    this.oErrorInfo.print(os, indent + 2);
    os.println(',');
    if (this.iTotalRowNumber != null) {
      for (int ii = 0; ii < indent + 2; ++ii)
        os.print(' ');
      os.print("iTotalRowNumber = ");
      os.print(this.iTotalRowNumber.toString());
      os.println();
    }
    for (int ii = 0; ii < indent; ++ii)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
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
