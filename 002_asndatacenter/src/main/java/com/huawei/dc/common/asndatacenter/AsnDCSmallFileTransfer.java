/*
 * A record holding a path-and-name byte string, a content byte string and a BigInteger size. It
 * encodes them as one sequence in that order and decodes them the same way. The default
 * constructor assigns nothing, so all three fields start null until they are set or decoded.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCSmallFileTransfer implements net.commustru.fstru.FStruct
{
  public AsnDCSmallFileTransfer()
  {
  }

  public AsnDCSmallFileTransfer(final AsnDCSmallFileTransfer arg)
  {
    // The two byte arrays are copied at full length, so the copy owns its own bytes. oSize is
    // shared by reference, which is harmless for an immutable BigInteger.
    oSourcePathAndFileName = new byte[arg.oSourcePathAndFileName.length];
    System.arraycopy(arg.oSourcePathAndFileName, 0, oSourcePathAndFileName, 0, arg.oSourcePathAndFileName.length);
    oContent = new byte[arg.oContent.length];
    System.arraycopy(arg.oContent, 0, oContent, 0, arg.oContent.length);
    oSize = arg.oSize;
  }

  public void serialize(final net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(oSourcePathAndFileName);
    enc.serializeOctetString(oContent);
    // oSize is encoded as a separate value; no code here ties it to oContent.length, so the caller
    // must keep the two consistent.
    enc.serializeInteger(oSize);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_nr = dec.deserializeSequence();
    // Each field is replaced by a newly decoded value, in the same order serialize wrote it.
    oSourcePathAndFileName = dec.deserializeOctetString();
    oContent = dec.deserializeOctetString();
    oSize = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(final java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("oSourcePathAndFileName = ");
    os.print(net.commustru.util.FStruFormat.convertToString(oSourcePathAndFileName));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("oContent = ");
    os.print(net.commustru.util.FStruFormat.convertToString(oContent));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("oSize = ");
    // Throws NullPointerException when oSize is null, which is the state after the default
    // constructor.
    os.print(oSize.toString());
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

  public byte[] oSourcePathAndFileName;
  public byte[] oContent;
  public java.math.BigInteger oSize;
}
// class AsnDCSmallFileTransfer
