/*
 * Pairs an optional device record with an optional subnetwork record for one change notification.
 * It is encoded as a SEQUENCE in which each present part sits under its own explicit tag: (2, 0)
 * for the device and (2, 1) for the subnetwork. serialize, deserialize and print all skip a part
 * that is null. So an object with both parts null encodes as an empty SEQUENCE and prints as just
 * the header line and closing brace.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDeviceSubmapNtfnInfo implements FStruct {
  public AsnDCDeviceSubmapNtfnInfo() {
  }

  /**
   * Each present part is rebuilt through its own copy constructor, and a null part stays null.
   */
  public AsnDCDeviceSubmapNtfnInfo(AsnDCDeviceSubmapNtfnInfo arg) {
    if (arg.oDeviceInfo != null) {
      oDeviceInfo = new AsnDCDeviceInfo(arg.oDeviceInfo);
    }
    if (arg.oAsnDCSubMapInfo != null) {
      oAsnDCSubMapInfo = new AsnDCSubMapInfo(arg.oAsnDCSubMapInfo);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    if (oDeviceInfo != null) {
      int ex_id_oDeviceInfo;
      ex_id_oDeviceInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
      oDeviceInfo.serialize(enc);
      enc.finishedBy(ex_id_oDeviceInfo);
    }
    if (oAsnDCSubMapInfo != null) {
      int ex_id_oAsnDCSubMapInfo;
      ex_id_oAsnDCSubMapInfo = enc.serializeExplicit(Encoder.buildTag(2, 1));
      oAsnDCSubMapInfo.serialize(enc);
      enc.finishedBy(ex_id_oAsnDCSubMapInfo);
    }
    enc.finishedBy(seq_nr);
  }

  /**
   * A part whose block is skipped is not touched. Reusing an object for decoding can therefore
   * leave a part from its earlier contents.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      oDeviceInfo = new AsnDCDeviceInfo();
      int ex_id_oDeviceInfo;
      ex_id_oDeviceInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
      oDeviceInfo.deserialize(dec);
      dec.finishedBy(ex_id_oDeviceInfo);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
      oAsnDCSubMapInfo = new AsnDCSubMapInfo();
      int ex_id_oAsnDCSubMapInfo;
      ex_id_oAsnDCSubMapInfo = dec.deserializeExplicit(Decoder.buildTag(2, 1));
      oAsnDCSubMapInfo.deserialize(dec);
      dec.finishedBy(ex_id_oAsnDCSubMapInfo);
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    // With only oDeviceInfo set, its line still ends with a comma, because only the subnetwork
    // line closes without one.
    if (oDeviceInfo != null) {
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      os.print("oDeviceInfo = ");
      oDeviceInfo.print(os,indent+2);
      os.println(',');
    }
    if (oAsnDCSubMapInfo != null) {
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      os.print("oAsnDCSubMapInfo = ");
      oAsnDCSubMapInfo.print(os,indent+2);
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

  public AsnDCDeviceInfo		oDeviceInfo
    = null;
  public AsnDCSubMapInfo		oAsnDCSubMapInfo
    = null;
}
