/*
 * Describes a device type and version with its protocol and an optional list of supported
 * protocols, as a SEQUENCE that can be encoded, decoded and printed. serialize and deserialize
 * must keep the same field order: two integers, the protocol enum, then the optional list. print
 * and toString give the same fields as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDeviceProtocolInfo implements FStruct {
  public AsnDCDeviceProtocolInfo() {
  }

  /**
   * enProtocolType is always rebuilt from arg, while the optional list is copied only when
   * present. The two BigInteger ids are shared, since they cannot change.
   */
  public AsnDCDeviceProtocolInfo(AsnDCDeviceProtocolInfo arg) {
    iDeviceTypeId = arg.iDeviceTypeId;
    iDeviceVersionId = arg.iDeviceVersionId;
    enProtocolType = new AsnProtocolEnum(arg.enProtocolType);
    if (arg.oSupportedProtocols != null) {
      oSupportedProtocols = new AsnSupportedProtocolList(arg.oSupportedProtocols);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iDeviceTypeId);
    enc.serializeInteger(iDeviceVersionId);
    enProtocolType.serialize(enc);
    // The list is written with no explicit wrapper. On decode it is recognised by its own tag, the
    // (0, 16) checked in deserialize.
    if (oSupportedProtocols != null) {
      oSupportedProtocols.serialize(enc);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iDeviceTypeId = dec.deserializeInteger();
    iDeviceVersionId = dec.deserializeInteger();
    enProtocolType.deserialize(dec);
    // If isNextOptional returns false for tag (0, 16), a new list is created and filled. Otherwise
    // oSupportedProtocols keeps its prior value.
    if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
      oSupportedProtocols = new AsnSupportedProtocolList();
      oSupportedProtocols.deserialize(dec);
    }
    dec.finishedBy(seq_nr);
  }

  /**
   * The three mandatory values are printed first and must be non-null. If oSupportedProtocols is
   * null, the enProtocolType line keeps its trailing comma before the closing brace.
   */
  public void print(PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii =0; ii <indent +2; ii++) os.print(' ');
    os.print("iDeviceTypeId = ");
    os.print(iDeviceTypeId.toString());
    os.println(',');
    for (ii =0; ii <indent +2; ii++) os.print(' ');
    os.print("iDeviceVersionId = ");
    os.print(iDeviceVersionId.toString());
    os.println(',');
    for (ii =0; ii <indent +2; ii++) os.print(' ');
    os.print("enProtocolType = ");
    enProtocolType.print(os,indent+2);
    os.println(',');
    if (oSupportedProtocols != null) {
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      os.print("oSupportedProtocols = ");
      oSupportedProtocols.print(os,indent+2);
      os.println();
    }
    for (ii =0; ii <indent ; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

  public BigInteger		iDeviceTypeId;
  public BigInteger		iDeviceVersionId;
  public AsnProtocolEnum	enProtocolType
    = new AsnProtocolEnum();
  public AsnSupportedProtocolList	oSupportedProtocols
    = null;
}
