/*
 * A request record holding a client id, a sort column enumeration and a selected row number. It
 * encodes them as one sequence and decodes them in the same order. Only the enumeration member is
 * created by the default constructor, because deserialize fills it in place. The two BigInteger
 * fields start null and are replaced outright on decoding.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCSortColumnReq implements net.commustru.fstru.FStruct
{
  public AsnDCSortColumnReq()
  {
    // Must exist before deserialize, which calls deserialize on this object instead of assigning a
    // new one.
    sortColumnNumber = new AsnDCLogTableColumnEnum();  // Default value 
  }

  public AsnDCSortColumnReq(final AsnDCSortColumnReq arg)
  {
    // The BigIntegers are shared and the enumeration is copied, so changing the copy's enumeration
    // value leaves the source untouched.
    iClientId = arg.iClientId;
    sortColumnNumber = new AsnDCLogTableColumnEnum(arg.sortColumnNumber);
    iSelectedRowNum = arg.iSelectedRowNum;
  }

  public void serialize(final net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
  {
    // Integer, enumeration, integer: deserialize reads in the same sequence.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iClientId);
    sortColumnNumber.serialize(enc);
    enc.serializeInteger(iSelectedRowNum);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_nr = dec.deserializeSequence();
    iClientId = dec.deserializeInteger();
    sortColumnNumber.deserialize(dec);
    iSelectedRowNum = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(final java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("iClientId = ");
    // Throws NullPointerException if iClientId is still null from the default constructor; the
    // same applies to iSelectedRowNum below.
    os.print(iClientId.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("sortColumnNumber = ");
    sortColumnNumber.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("iSelectedRowNum = ");
    os.print(iSelectedRowNum.toString());
    os.println();
    for (int ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }

    os.print('}');
  }

  public void print(final java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

  public java.math.BigInteger iClientId;
  public AsnDCLogTableColumnEnum sortColumnNumber;
  public java.math.BigInteger iSelectedRowNum;
}
// class AsnDCSortColumnReq
