/*
 * Models one check node: a required byte-string identifier followed by four optional parts (a
 * status integer, a boolean flag, a check report table and a nested list of further nodes), so
 * nodes can form a tree. serialize and deserialize walk the fields in the same fixed order,
 * wrapping each optional part in an explicit tag built from (2, n), with n rising from 0 to 3.
 * Both sides must keep that order and those tags matched. The boolean has no null state, so
 * _bIsCheckitem records whether it is present. print renders the set fields as indented text,
 * which toString captures.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDevCheckNodeInfo implements FStruct
{
  public  byte [] strNodeID;
  public  BigInteger iStatus=null;
  public  boolean bIsCheckitem;
  /**
   * Presence flag for bIsCheckitem: serialize and print include the boolean only when this is
   * true, and deserialize sets it when the element is found.
   */
  public  boolean _bIsCheckitem=false;
  public  AsnCheckReportTable oAsnCheckReportTable=null;
  public  AsnDevCheckNodeInfoLst oAsnDevCheckNodeInfoLst=null;

  public AsnDevCheckNodeInfo()
  {
  }
  /**
   * arg.strNodeID must be non-null, or the array copy throws NullPointerException. The byte array
   * is duplicated, while iStatus is shared since BigInteger is immutable. The table and the list
   * are rebuilt through their own copy constructors.
   */
  public AsnDevCheckNodeInfo(AsnDevCheckNodeInfo arg)
  {
    strNodeID = new byte[arg.strNodeID.length];
    System.arraycopy(arg.strNodeID, 0, strNodeID, 0, arg.strNodeID.length);
    if (arg.iStatus != null) {
      iStatus        = arg.iStatus;
    }
    _bIsCheckitem = arg._bIsCheckitem;
    bIsCheckitem    = arg.bIsCheckitem;
    if (arg.oAsnCheckReportTable != null)
      oAsnCheckReportTable = new AsnCheckReportTable(arg.oAsnCheckReportTable);
    if (arg.oAsnDevCheckNodeInfoLst != null)
      oAsnDevCheckNodeInfoLst = new AsnDevCheckNodeInfoLst(arg.oAsnDevCheckNodeInfoLst);
  }

  /**
   * strNodeID is written first and untagged, since it is the only required field.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strNodeID);
    if (iStatus != null) {
      int ex_id_iStatus = enc.serializeExplicit(Encoder.buildTag(2, 0));
      enc.serializeInteger(iStatus);
      enc.finishedBy(ex_id_iStatus);
    }
    if (_bIsCheckitem) {
      int ex_id_bIsCheckitem = enc.serializeExplicit(Encoder.buildTag(2, 1));
      enc.serializeBoolean(bIsCheckitem);
      enc.finishedBy(ex_id_bIsCheckitem);
    }
    if (oAsnCheckReportTable != null) {
      int ex_id_oAsnCheckReportTable = enc.serializeExplicit(Encoder.buildTag(2, 2));
      oAsnCheckReportTable.serialize(enc);
      enc.finishedBy(ex_id_oAsnCheckReportTable);
    }
    if (oAsnDevCheckNodeInfoLst != null) {
      int ex_id_oAsnDevCheckNodeInfoLst = enc.serializeExplicit(Encoder.buildTag(2, 3));
      oAsnDevCheckNodeInfoLst.serialize(enc);
      enc.finishedBy(ex_id_oAsnDevCheckNodeInfoLst);
    }
    enc.finishedBy(seq_nr);
  }
  /**
   * Each optional element is read only when isNextOptional reports false for its tag. An absent
   * element leaves its field unchanged, so a reused instance keeps its earlier values.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    strNodeID = dec.deserializeOctetString();
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      int ex_id_iStatus = dec.deserializeExplicit(Decoder.buildTag(2, 0));
      iStatus = dec.deserializeInteger();
      dec.finishedBy(ex_id_iStatus);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
      int ex_id_bIsCheckitem = dec.deserializeExplicit(Decoder.buildTag(2, 1));
      bIsCheckitem = dec.deserializeBoolean();
      _bIsCheckitem = true;
      dec.finishedBy(ex_id_bIsCheckitem);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
      oAsnCheckReportTable = new AsnCheckReportTable();
      int ex_id_oAsnCheckReportTable = dec.deserializeExplicit(Decoder.buildTag(2, 2));
      oAsnCheckReportTable.deserialize(dec);
      dec.finishedBy(ex_id_oAsnCheckReportTable);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
      oAsnDevCheckNodeInfoLst = new AsnDevCheckNodeInfoLst();
      int ex_id_oAsnDevCheckNodeInfoLst = dec.deserializeExplicit(Decoder.buildTag(2, 3));
      oAsnDevCheckNodeInfoLst.deserialize(dec);
      dec.finishedBy(ex_id_oAsnDevCheckNodeInfoLst);
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("strNodeID = ");
    os.print(FStruFormat.convertToString(strNodeID));
    os.println(',');
    if (iStatus != null) {
      for (ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("iStatus = ");
      os.print(iStatus.toString());
      os.println(',');
    }
    if (_bIsCheckitem) {
      for (ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("bIsCheckitem = ");
      os.print(bIsCheckitem);
      os.println(',');
    }
    if (oAsnCheckReportTable != null) {
      for (ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("oAsnCheckReportTable = ");
      oAsnCheckReportTable.print(os, indent+2);
      os.println(',');
    }
    // The nested list is the last possible field, so it alone ends with a bare newline, while
    // every earlier field ends with a comma.
    if (oAsnDevCheckNodeInfoLst != null) {
      for (ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("oAsnDevCheckNodeInfoLst = ");
      oAsnDevCheckNodeInfoLst.print(os, indent+2);
      os.println();
    }
    for (ii=0; ii<indent; ii++)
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
