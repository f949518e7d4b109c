/*
 * Holds one policy entry and converts it to and from the encoder's structured form. It has three
 * enumeration values that are always present, up to three optional values each wrapped in an
 * explicit tag, and a required byte string. serialize and deserialize walk the fields in the same
 * order inside one sequence, so the field order and the tag values in both methods must stay in
 * step. A null optional field is skipped on write, and an absent tag leaves it unset on read.
 * print renders the same fields as indented text, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCPolicytypeInfo implements FStruct {

  /**
   * The three enumeration fields start as fresh objects, so serialize and print can call them
   * without null checks, and deserialize fills these same instances in place.
   */
  public AsnDCPolicyTypeEnum enAsnDCPolicyTypeEnum = new AsnDCPolicyTypeEnum();
  public AsnDCPolicyStateEnum enpPolicyStatus = new AsnDCPolicyStateEnum();
  public AsnDCPolicyPeriodEnum oPolicyPeriod = new AsnDCPolicyPeriodEnum();
  /**
   * Optional fields are null when absent, and null is the test that serialize and print use to
   * skip them.
   */
  public AsnDCPolicyDayEnum oPolicyDayInAWeek = null;
  public java.math.BigInteger iPolicyDayInAMonth = null;
  /**
   * strPolicyTime is required: it has no default and is written with no presence test, and the
   * copy constructor reads its length, which throws NullPointerException if it is null.
   */
  public byte[] strPolicyTime; 
  public byte[] strPolicyEndTime = null; 

  public AsnDCPolicytypeInfo() {
  }

  /**
   * Copies the enumeration wrappers and both byte arrays, so the copy can be changed without
   * touching arg; the BigInteger is shared, which is harmless because BigInteger is immutable.
   */
  public AsnDCPolicytypeInfo(AsnDCPolicytypeInfo arg) {
    enAsnDCPolicyTypeEnum = new AsnDCPolicyTypeEnum(arg.enAsnDCPolicyTypeEnum);
    enpPolicyStatus = new AsnDCPolicyStateEnum(arg.enpPolicyStatus);
    oPolicyPeriod = new AsnDCPolicyPeriodEnum(arg.oPolicyPeriod);
    if (arg.oPolicyDayInAWeek != null){
      oPolicyDayInAWeek = new AsnDCPolicyDayEnum(arg.oPolicyDayInAWeek);
    }
    if (arg.iPolicyDayInAMonth != null){
      iPolicyDayInAMonth = arg.iPolicyDayInAMonth;
    }
    strPolicyTime = new byte[arg.strPolicyTime.length];
    System.arraycopy(arg.strPolicyTime, 0, strPolicyTime, 0, arg.strPolicyTime.length);
    if (arg.strPolicyEndTime != null){
      strPolicyEndTime = new byte[arg.strPolicyEndTime.length];
      System.arraycopy(arg.strPolicyEndTime, 0, strPolicyEndTime, 0, arg.strPolicyEndTime.length);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    // The id returned here closes the sequence at finishedBy(seq_nr), so every field write must
    // happen between the two calls.
    int seq_nr = enc.serializeSequence();

    enAsnDCPolicyTypeEnum.serialize(enc);

    enpPolicyStatus.serialize(enc);

    oPolicyPeriod.serialize(enc);

    if (oPolicyDayInAWeek != null){
      // Each optional value gets its own explicit wrapper: open it with the tag, write the value,
      // then close it with the returned id. The tags built from (2, 0), (2, 1) and (2, 2) must
      // match the ones tested in deserialize.
      int ex_id_oPolicyDayInAWeek_1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
      oPolicyDayInAWeek.serialize(enc);
      enc.finishedBy(ex_id_oPolicyDayInAWeek_1);
    }

    if (iPolicyDayInAMonth != null){
      int ex_id_iPolicyDayInAMonth_1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
      enc.serializeInteger(iPolicyDayInAMonth);
      enc.finishedBy(ex_id_iPolicyDayInAMonth_1);
    }

    enc.serializeOctetString(strPolicyTime);

    if (strPolicyEndTime != null){
      int ex_id_strPolicyEndTime_1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
      enc.serializeOctetString(strPolicyEndTime);
      enc.finishedBy(ex_id_strPolicyEndTime_1);
    }

    enc.finishedBy(seq_nr);    
  }

  public void deserialize(Decoder dec) throws FStruException {
    // Fields are read in exactly the order serialize writes them; reading one out of order would
    // misalign every field after it.
    int seq_nr = dec.deserializeSequence();

    enAsnDCPolicyTypeEnum.deserialize(dec);

    enpPolicyStatus.deserialize(dec);

    oPolicyPeriod.deserialize(dec);

    // isNextOptional returning false means the next element carries this tag, so the value is
    // present. Otherwise the field keeps whatever it held before, which is null on a new object
    // but may be a stale value on a reused one.
    if (dec.isNextOptional(Decoder.buildTag(2, 0)) == false ) {
      // A new wrapper is created first because the field may be null, and deserialize needs an
      // instance to fill.
      oPolicyDayInAWeek = new AsnDCPolicyDayEnum();
      int ex_id_oPolicyDayInAWeek_1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
      oPolicyDayInAWeek.deserialize(dec);
      dec.finishedBy(ex_id_oPolicyDayInAWeek_1);
    }

    if (dec.isNextOptional(Decoder.buildTag(2, 1)) == false ) {
      int ex_id_iPolicyDayInAMonth_1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
      iPolicyDayInAMonth = dec.deserializeInteger();
      dec.finishedBy(ex_id_iPolicyDayInAMonth_1);
    }

    strPolicyTime = dec.deserializeOctetString();

    if (dec.isNextOptional(Decoder.buildTag(2, 2)) == false ) {
      int ex_id_strPolicyEndTime_1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
      strPolicyEndTime = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strPolicyEndTime_1);
    }

    dec.finishedBy(seq_nr);    
  }

  /**
   * Prints a header line, then each present field on its own line at indent + 2 spaces, then a
   * closing brace at indent spaces with no newline, so that a caller can follow it with a comma.
   * For example, indent 0 puts the fields at column 2 and the brace at column 0.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("enAsnDCPolicyTypeEnum = ");

    enAsnDCPolicyTypeEnum.print(os, indent + 2 );
    os.println(',');

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("enpPolicyStatus = ");

    enpPolicyStatus.print(os, indent + 2 );
    os.println(',');

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("oPolicyPeriod = ");

    oPolicyPeriod.print(os, indent + 2 );
    os.println(',');

    if (oPolicyDayInAWeek != null) {

      for (int ii=0; ii < indent + 2; ii++) {
        os.print(' ');
      }

      os.print("oPolicyDayInAWeek = ");

      oPolicyDayInAWeek.print(os, indent + 2 );
      os.println(',');
    } 

    if (iPolicyDayInAMonth != null) {

      for (int ii=0; ii < indent + 2; ii++) {
        os.print(' ');
      }

      os.print("iPolicyDayInAMonth = ");

      os.print(iPolicyDayInAMonth.toString());
      os.println(',');
    } 

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("strPolicyTime = ");

    os.print(FStruFormat.convertToString(strPolicyTime));
    os.println(',');

    if (strPolicyEndTime != null) {

      for (int ii=0; ii < indent + 2; ii++) {
        os.print(' ');
      }

      os.print("strPolicyEndTime = ");

      os.print(FStruFormat.convertToString(strPolicyEndTime));

      os.println();
    } 

    for (int ii=0; ii < indent; ii++) {
      os.print(' ');
    }

    os.print('}');
  }

  public void print(PrintStream os) {
    this.print(os, 0);
  }

  public String toString(){
    // print is routed into an in-memory buffer; closing ps flushes it before the buffer is read,
    // and baos.toString decodes the bytes with the platform default charset.
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();

    return baos.toString();
  }
}
