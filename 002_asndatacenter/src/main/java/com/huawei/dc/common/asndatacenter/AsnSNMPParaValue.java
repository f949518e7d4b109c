/*
 * Holds template bytes, an SNMP version and an optional error-code object, encoded as a sequence
 * in that order. Unlike the tagged optional fields of AsnSNMPParaInfo, oErrorNo is written with no
 * explicit wrapper. deserialize decides whether it is present by checking for tag (0, 16) after
 * the version. serialize, deserialize and print visit the three fields in the same order.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSNMPParaValue implements FStruct {

  public byte[] strTemplate;
  /**
   * Preallocated so deserialize can fill it in place.
   */
  public AsnSNMPEnum enVersion = new AsnSNMPEnum();
  /**
   * Optional; null means it is neither encoded nor printed.
   */
  public AsnDCErrorCodeInfo oErrorNo = null;


  public AsnSNMPParaValue() {
  }

  /**
   * arg.strTemplate and arg.enVersion are used without null checks, so both must be set; a null
   * oErrorNo stays null.
   */
  public AsnSNMPParaValue(AsnSNMPParaValue arg) {

    this.strTemplate = new byte[arg.strTemplate.length];
    System.arraycopy(arg.strTemplate, 0, this.strTemplate, 0, arg.strTemplate.length);

    this.enVersion = new AsnSNMPEnum(arg.enVersion);

    if (arg.oErrorNo != null) {
      this.oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();

    enc.serializeOctetString(this.strTemplate);

    this.enVersion.serialize(enc);

    /* Optional Fields */
    if (this.oErrorNo != null) {
      // Encoded directly, without serializeExplicit, so its presence is detected by the tag that
      // begins its own encoding.
      this.oErrorNo.serialize(enc);
    }

    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();

    this.strTemplate = dec.deserializeOctetString();

    this.enVersion.deserialize(dec);

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
      this.oErrorNo = new AsnDCErrorCodeInfo();

      this.oErrorNo.deserialize(dec);
    }

    dec.finishedBy(seq_nr);
  }

  /**
   * oErrorNo is printed last with a bare newline. When it is absent, the enVersion line still ends
   * with a comma and the closing brace follows.
   */
  public void print(PrintStream os, int indent) {

    os.println("{ -- SEQUENCE --");

    /* Mandatory Field */
    for (int ii = 0; ii < indent + 2; ++ii) {
      os.print(' ');
    }
    os.print("strTemplate = ");
    os.print(FStruFormat.convertToString(this.strTemplate));
    os.println(',');

    /* Mandatory Field */
    for (int ii = 0; ii < indent + 2; ++ii) {
      os.print(' ');
    }
    os.print("enVersion = ");
    this.enVersion.print(os, indent + 2);
    os.println(',');

    if (this.oErrorNo != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("oErrorNo = ");
      this.oErrorNo.print(os, indent + 2);
      os.println();
    }

    for (int ii = 0; ii < indent; ++ii) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  @Override
  public String toString() {
    // Captures print output in memory and decodes it with the platform default charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
