/*
 * Holds one set of SNMP access parameters, encodes it to and decodes it from a sequence through
 * the FStruct Encoder/Decoder calls, and prints it as indented text. The template bytes, version,
 * the three integers and the poll interval are written unconditionally. Every other field is
 * written only when non-null, inside an explicit tag, and is read back only when the decoder
 * reports that tag present. serialize, deserialize and print visit the fields in the same order,
 * so a field added or moved must be changed in all three. The copy constructor gives fresh byte
 * arrays and rebuilds nested objects through their own copy constructors.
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

public class AsnSNMPParaInfo implements FStruct {

  /**
   * Optional; stays null unless set or decoded, and is skipped by serialize and print when null.
   */
  public AsnDCErrorCodeInfo oErrorNo = null;
  /**
   * Mandatory bytes; the copy constructor reads its length with no null check, so it must be set
   * before copying.
   */
  public byte[] strTemplate;
  /**
   * Preallocated because deserialize fills this instance in place rather than assigning a new one.
   */
  public AsnSNMPEnum enVersion = new AsnSNMPEnum();
  public byte[] strGetCommunity = null;
  public byte[] strSetCommunity = null;
  /**
   * Mandatory with no default; print calls toString on this and the next two values, so null here
   * throws a NullPointerException.
   */
  public BigInteger iRetries;
  public BigInteger iTimeOut;
  public BigInteger iDevPort;
  public byte[] strUserName = null;
  public byte[] strContextName = null;
  public byte[] strContextId = null;
  public AsnSnmpDataEncryption enDataEncryption = null;
  public byte[] strEncrypPasswd = null;
  public AsnSnmpAuthentication enAuthentication = null;
  public byte[] strAuthenticationPasswd = null;
  /**
   * Mandatory and last in the sequence; print ends its line without a comma.
   */
  public BigInteger nStatusPollInterval;


  public AsnSNMPParaInfo() {
  }

  /**
   * Copies arg field by field. arg.strTemplate and arg.enVersion are used without null checks, so
   * both must be set, while null optional fields stay null in the copy.
   */
  public AsnSNMPParaInfo(AsnSNMPParaInfo arg) {

    if (arg.oErrorNo != null) {
      this.oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    }

    this.strTemplate = new byte[arg.strTemplate.length];
    System.arraycopy(arg.strTemplate, 0, this.strTemplate, 0, arg.strTemplate.length);

    this.enVersion = new AsnSNMPEnum(arg.enVersion);

    if (arg.strGetCommunity != null) {
      this.strGetCommunity = new byte[arg.strGetCommunity.length];
      System.arraycopy(arg.strGetCommunity, 0, this.strGetCommunity, 0, arg.strGetCommunity.length);
    }

    if (arg.strSetCommunity != null) {
      this.strSetCommunity = new byte[arg.strSetCommunity.length];
      System.arraycopy(arg.strSetCommunity, 0, this.strSetCommunity, 0, arg.strSetCommunity.length);
    }

    // BigInteger is immutable, so sharing the same instance with arg cannot let either object
    // change the other's value.
    this.iRetries = arg.iRetries;

    this.iTimeOut = arg.iTimeOut;

    this.iDevPort = arg.iDevPort;

    if (arg.strUserName != null) {
      this.strUserName = new byte[arg.strUserName.length];
      System.arraycopy(arg.strUserName, 0, this.strUserName, 0, arg.strUserName.length);
    }

    if (arg.strContextName != null) {
      this.strContextName = new byte[arg.strContextName.length];
      System.arraycopy(arg.strContextName, 0, this.strContextName, 0, arg.strContextName.length);
    }

    if (arg.strContextId != null) {
      this.strContextId = new byte[arg.strContextId.length];
      System.arraycopy(arg.strContextId, 0, this.strContextId, 0, arg.strContextId.length);
    }

    if (arg.enDataEncryption != null) {
      this.enDataEncryption = new AsnSnmpDataEncryption(arg.enDataEncryption);
    }

    if (arg.strEncrypPasswd != null) {
      this.strEncrypPasswd = new byte[arg.strEncrypPasswd.length];
      System.arraycopy(arg.strEncrypPasswd, 0, this.strEncrypPasswd, 0, arg.strEncrypPasswd.length);
    }

    if (arg.enAuthentication != null) {
      this.enAuthentication = new AsnSnmpAuthentication(arg.enAuthentication);
    }

    if (arg.strAuthenticationPasswd != null) {
      this.strAuthenticationPasswd = new byte[arg.strAuthenticationPasswd.length];
      System.arraycopy(arg.strAuthenticationPasswd, 0, this.strAuthenticationPasswd, 0, arg.strAuthenticationPasswd.length);
    }

    this.nStatusPollInterval = arg.nStatusPollInterval;
  }

  /**
   * Opens a sequence, writes fields in declaration order, then closes it with the id
   * serializeSequence returned. Each optional field is bracketed by serializeExplicit and
   * finishedBy with its own id, so the tag wraps exactly that one value.
   */
  public void serialize(Encoder enc) throws FStruException {
    int ex_id_oErrorNo1;
    int ex_id_strGetCommunity1;
    int ex_id_strSetCommunity1;
    int ex_id_strUserName1;
    int ex_id_strContextName1;
    int ex_id_strContextId1;
    int ex_id_enDataEncryption1;
    int ex_id_strEncrypPasswd1;
    int ex_id_enAuthentication1;
    int ex_id_strAuthenticationPasswd1;
    int seq_nr = enc.serializeSequence();

    /* Optional Fields */
    if (this.oErrorNo != null) {
      // Tag numbers restart per group of optional fields: (2, 0) here, (2, 0) and (2, 1) for the
      // communities, and (2, 0) to (2, 6) after iDevPort. deserialize checks the same tags at the
      // same positions, so both must change together.
      ex_id_oErrorNo1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
      this.oErrorNo.serialize(enc);
      enc.finishedBy(ex_id_oErrorNo1);
    }

    enc.serializeOctetString(this.strTemplate);

    this.enVersion.serialize(enc);

    /* Optional Fields */
    if (this.strGetCommunity != null) {
      ex_id_strGetCommunity1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
      enc.serializeOctetString(this.strGetCommunity);
      enc.finishedBy(ex_id_strGetCommunity1);
    }

    /* Optional Fields */
    if (this.strSetCommunity != null) {
      ex_id_strSetCommunity1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
      enc.serializeOctetString(this.strSetCommunity);
      enc.finishedBy(ex_id_strSetCommunity1);
    }

    // The three integers are written with no presence check or wrapper.
    enc.serializeInteger(this.iRetries);

    enc.serializeInteger(this.iTimeOut);

    enc.serializeInteger(this.iDevPort);

    /* Optional Fields */
    if (this.strUserName != null) {
      ex_id_strUserName1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
      enc.serializeOctetString(this.strUserName);
      enc.finishedBy(ex_id_strUserName1);
    }

    /* Optional Fields */
    if (this.strContextName != null) {
      ex_id_strContextName1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
      enc.serializeOctetString(this.strContextName);
      enc.finishedBy(ex_id_strContextName1);
    }

    /* Optional Fields */
    if (this.strContextId != null) {
      ex_id_strContextId1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
      enc.serializeOctetString(this.strContextId);
      enc.finishedBy(ex_id_strContextId1);
    }

    /* Optional Fields */
    if (this.enDataEncryption != null) {
      ex_id_enDataEncryption1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
      this.enDataEncryption.serialize(enc);
      enc.finishedBy(ex_id_enDataEncryption1);
    }

    /* Optional Fields */
    if (this.strEncrypPasswd != null) {
      ex_id_strEncrypPasswd1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
      enc.serializeOctetString(this.strEncrypPasswd);
      enc.finishedBy(ex_id_strEncrypPasswd1);
    }

    /* Optional Fields */
    if (this.enAuthentication != null) {
      ex_id_enAuthentication1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
      this.enAuthentication.serialize(enc);
      enc.finishedBy(ex_id_enAuthentication1);
    }

    /* Optional Fields */
    if (this.strAuthenticationPasswd != null) {
      ex_id_strAuthenticationPasswd1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
      enc.serializeOctetString(this.strAuthenticationPasswd);
      enc.finishedBy(ex_id_strAuthenticationPasswd1);
    }

    enc.serializeInteger(this.nStatusPollInterval);

    // Closes the sequence opened above; every explicit id opened in between has already been
    // finished, so the nesting stays balanced.
    enc.finishedBy(seq_nr);
  }

  /**
   * Reads the fields in the order serialize writes them, filling this object in place. An optional
   * field is read only when isNextOptional returns false for its tag. When it returns true the
   * field keeps its earlier value, which is null on a freshly built object but may be stale if an
   * instance is decoded twice.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int ex_id_oErrorNo1;
    int ex_id_strGetCommunity1;
    int ex_id_strSetCommunity1;
    int ex_id_strUserName1;
    int ex_id_strContextName1;
    int ex_id_strContextId1;
    int ex_id_enDataEncryption1;
    int ex_id_strEncrypPasswd1;
    int ex_id_enAuthentication1;
    int ex_id_strAuthenticationPasswd1;
    int seq_nr = dec.deserializeSequence();

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      // The nested object is created before the explicit wrapper is opened, so it exists only when
      // the tag was found.
      this.oErrorNo = new AsnDCErrorCodeInfo();
      ex_id_oErrorNo1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));

      /* explicit Fields */
      this.oErrorNo.deserialize(dec);
      dec.finishedBy(ex_id_oErrorNo1);
    }

    // Mandatory fields are read directly with no presence check; a missing one surfaces as
    // whatever the decoder throws.
    this.strTemplate = dec.deserializeOctetString();

    // Decodes into the preallocated enVersion instead of creating a new object.
    this.enVersion.deserialize(dec);

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      ex_id_strGetCommunity1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));

      /* explicit Fields */
      this.strGetCommunity = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strGetCommunity1);
    }

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
      ex_id_strSetCommunity1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));

      /* explicit Fields */
      this.strSetCommunity = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strSetCommunity1);
    }

    this.iRetries = dec.deserializeInteger();

    this.iTimeOut = dec.deserializeInteger();

    this.iDevPort = dec.deserializeInteger();

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      ex_id_strUserName1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));

      /* explicit Fields */
      this.strUserName = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strUserName1);
    }

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
      ex_id_strContextName1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));

      /* explicit Fields */
      this.strContextName = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strContextName1);
    }

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
      ex_id_strContextId1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));

      /* explicit Fields */
      this.strContextId = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strContextId1);
    }

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
      this.enDataEncryption = new AsnSnmpDataEncryption();
      ex_id_enDataEncryption1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));

      /* explicit Fields */
      this.enDataEncryption.deserialize(dec);
      dec.finishedBy(ex_id_enDataEncryption1);
    }

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
      ex_id_strEncrypPasswd1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));

      /* explicit Fields */
      this.strEncrypPasswd = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strEncrypPasswd1);
    }

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 5))) {
      this.enAuthentication = new AsnSnmpAuthentication();
      ex_id_enAuthentication1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));

      /* explicit Fields */
      this.enAuthentication.deserialize(dec);
      dec.finishedBy(ex_id_enAuthentication1);
    }

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(2, 6))) {
      ex_id_strAuthenticationPasswd1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));

      /* explicit Fields */
      this.strAuthenticationPasswd = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strAuthenticationPasswd1);
    }

    this.nStatusPollInterval = dec.deserializeInteger();

    // Closes the outer sequence, matching the id from deserializeSequence.
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints an opening brace line, then one line per field indented by indent + 2 spaces, listing
   * optional fields only when non-null. Nested objects get indent + 2 so their own closing brace
   * lines up. Each field line ends with a comma except the last, and the closing brace has no
   * newline, so the caller decides what follows. With indent 0 the output starts "{ -- SEQUENCE
   * --", has lines such as "  iRetries = 3,", and ends with "}".
   */
  public void print(PrintStream os, int indent) {

    os.println("{ -- SEQUENCE --");

    if (this.oErrorNo != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("oErrorNo = ");
      // The nested print writes its own lines and closing brace; the comma is added after it
      // returns.
      this.oErrorNo.print(os, indent + 2);
      os.println(',');
    }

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

    if (this.strGetCommunity != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("strGetCommunity = ");
      os.print(FStruFormat.convertToString(this.strGetCommunity));
      os.println(',');
    }

    if (this.strSetCommunity != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("strSetCommunity = ");
      os.print(FStruFormat.convertToString(this.strSetCommunity));
      os.println(',');
    }

    /* Mandatory Field */
    for (int ii = 0; ii < indent + 2; ++ii) {
      os.print(' ');
    }
    os.print("iRetries = ");
    os.print(this.iRetries.toString());
    os.println(',');

    /* Mandatory Field */
    for (int ii = 0; ii < indent + 2; ++ii) {
      os.print(' ');
    }
    os.print("iTimeOut = ");
    os.print(this.iTimeOut.toString());
    os.println(',');

    /* Mandatory Field */
    for (int ii = 0; ii < indent + 2; ++ii) {
      os.print(' ');
    }
    os.print("iDevPort = ");
    os.print(this.iDevPort.toString());
    os.println(',');

    if (this.strUserName != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("strUserName = ");
      os.print(FStruFormat.convertToString(this.strUserName));
      os.println(',');
    }

    if (this.strContextName != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("strContextName = ");
      os.print(FStruFormat.convertToString(this.strContextName));
      os.println(',');
    }

    if (this.strContextId != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("strContextId = ");
      os.print(FStruFormat.convertToString(this.strContextId));
      os.println(',');
    }

    if (this.enDataEncryption != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("enDataEncryption = ");
      this.enDataEncryption.print(os, indent + 2);
      os.println(',');
    }

    if (this.strEncrypPasswd != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("strEncrypPasswd = ");
      os.print(FStruFormat.convertToString(this.strEncrypPasswd));
      os.println(',');
    }

    if (this.enAuthentication != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("enAuthentication = ");
      this.enAuthentication.print(os, indent + 2);
      os.println(',');
    }

    if (this.strAuthenticationPasswd != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("strAuthenticationPasswd = ");
      os.print(FStruFormat.convertToString(this.strAuthenticationPasswd));
      os.println(',');
    }

    /* Mandatory Field */
    for (int ii = 0; ii < indent + 2; ++ii) {
      os.print(' ');
    }
    os.print("nStatusPollInterval = ");
    os.print(this.nStatusPollInterval.toString());
    // nStatusPollInterval is always the last line, so it gets a bare newline instead of a comma.
    os.println();

    // Indents the closing brace to the caller's level, one step left of the fields.
    for (int ii = 0; ii < indent; ++ii) {
      os.print(' ');
    }
    os.print('}');
  }

  /**
   * Top-level print with no indentation.
   */
  public void print(PrintStream os) {
    print(os, 0);
  }

  @Override
  public String toString() {
    // Captures print output in memory; baos.toString() decodes the bytes with the platform default
    // charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    // Closing flushes the PrintStream so every printed byte reaches the buffer before it is read.
    ps.close();
    return baos.toString();
  }
}
