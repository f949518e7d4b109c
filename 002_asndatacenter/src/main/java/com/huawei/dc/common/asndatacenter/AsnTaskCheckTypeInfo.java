/*
 * Holds a check type name and an optional node info record, and encodes them as a sequence in
 * which the node info is written only when it is non-null. deserialize reads the fields back in
 * the same order, print renders them as indented "name = value" text, and toString captures that
 * text.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskCheckTypeInfo implements FStruct
{

  public byte[] strCheckTypeName;
  public AsnDCNodeInfo oAsnDCNodeInfo = null;

  public AsnTaskCheckTypeInfo()
  {
  } // End of the constructor.

  /**
   * Deep copy: the name bytes go into a new array and the node info is rebuilt through its copy
   * constructor. arg.strCheckTypeName must be non-null because its length is read, otherwise a
   * NullPointerException is thrown.
   */
  public AsnTaskCheckTypeInfo(AsnTaskCheckTypeInfo arg)
  {
    strCheckTypeName = new byte[arg.strCheckTypeName.length];
    System.arraycopy(arg.strCheckTypeName, 0, strCheckTypeName, 0,
                     arg.strCheckTypeName.length);
    if (arg.oAsnDCNodeInfo != null)
      oAsnDCNodeInfo = new AsnDCNodeInfo(arg.oAsnDCNodeInfo);
  } // End of the copy constructor.

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
	  enc.serializeOctetString(strCheckTypeName);
	  if (oAsnDCNodeInfo != null)
    {
      oAsnDCNodeInfo.serialize(enc);
    }
    enc.finishedBy(seq_nr);
  } // End serialize.

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    strCheckTypeName = dec.deserializeOctetString();
    // The node info is read only when isNextOptional returns false for the tag built from 0 and
    // 16. Otherwise the field is left untouched, so it stays null on a fresh instance but keeps
    // any older value on a reused one.
    if (!dec.isNextOptional(Decoder.buildTag(0, 16)))
    {
      oAsnDCNodeInfo = new AsnDCNodeInfo();
      oAsnDCNodeInfo.deserialize(dec);
    }
    dec.finishedBy(seq_nr);
  } // End deserialize.

  /**
   * The name line always ends with a comma, even when no node info follows it and the closing
   * brace comes next.
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strCheckTypeName");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strCheckTypeName));
    os.println(',');
    if (oAsnDCNodeInfo != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("oAsnDCNodeInfo");
      os.print(" = ");
      oAsnDCNodeInfo.print(os, indent + 2);
      os.println();
    }
    for(int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os,0);
  }

  @Override
  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  } // End toString.

}
