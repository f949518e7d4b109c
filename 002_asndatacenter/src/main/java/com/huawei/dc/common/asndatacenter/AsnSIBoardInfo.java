/*
 * Groups two integers and a byte-array label into one record, encoded and decoded as an ASN.1
 * SEQUENCE of INTEGER, INTEGER and OCTET STRING in the order iFrameId, iSlotId, strSlotLabel.
 * print lists each component on an indented line, and toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSIBoardInfo
                               implements FStruct
{

  /*
   * The element components
   */
  public BigInteger iFrameId;
  public BigInteger iSlotId;
  public byte[] strSlotLabel;
  public AsnSIBoardInfo(){}

  public AsnSIBoardInfo(final AsnSIBoardInfo arg){
    super();
    // BigInteger values are immutable, so sharing them is enough; the label array is copied, and
    // arg.strSlotLabel must be non-null.
    iFrameId = arg.iFrameId;
    iSlotId = arg.iSlotId;
    strSlotLabel = new byte [arg.strSlotLabel.length];
    System.arraycopy(arg.strSlotLabel,0,strSlotLabel,0,arg.strSlotLabel.length);
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {

    int     seq_nr = enc.serializeSequence();

    // This order must match deserialize, which reads the components back by position.
    enc.serializeInteger(iFrameId);
    enc.serializeInteger(iSlotId);
    enc.serializeOctetString(strSlotLabel);

    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
             throws FStruException
  {

    // The number from deserializeSequence is passed to finishedBy once the three components are
    // read.
    int  seq_nr = dec.deserializeSequence();

    iFrameId = dec.deserializeInteger();
    iSlotId = dec.deserializeInteger();
    strSlotLabel = dec.deserializeOctetString();

    dec.finishedBy(seq_nr);
  }

  /**
   * Both integers must be non-null before printing, since toString is called on them directly.
   */
  public void print(final java.io.PrintStream os, final int indent)
  {
    os.println("{ -- SEQUENCE --");

    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iFrameId = ");
    os.print(iFrameId.toString());
    os.println(',');

    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iSlotId = ");
    os.print(iSlotId.toString());
    os.println(',');

    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("strSlotLabel = ");
    os.print(FStruFormat.convertToString (strSlotLabel));
    os.println();

    for(int ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(final java.io.PrintStream os)
  {

    print(os, 0);
  }

  public String toString()
  {

    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
