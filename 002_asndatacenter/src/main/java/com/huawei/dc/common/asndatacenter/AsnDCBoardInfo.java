/*
 * Describes a board by slot id and board type plus six optional items, five byte arrays and one
 * AsnDCSubSlotList, and encodes them as one SEQUENCE. Each optional item is written only when
 * non-null and is wrapped in an explicit tag built from class 2 and a number from 1 to 6. These
 * tags let deserialize tell which optional items are present, and the two mandatory integers sit
 * untagged between them. serialize and deserialize must list the fields in the same order with the
 * same tag numbers, and print follows that order as well.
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

public class AsnDCBoardInfo implements FStruct {

  public byte[] strSlotLabel = null;

  public AsnDCSubSlotList oSlotList = null;

  public BigInteger iSlotId;

  public byte[] strBoardVersion = null;

  public BigInteger iBoardType;

  public byte[] sOriginalVersion = null;

  public byte[] sUpgradeVersion = null;

  public byte[] strBoardType = null;

  public AsnDCBoardInfo() {

  }

  /**
   * Copies arg. Each non-null byte array gets its own array, the sub-slot list is rebuilt through
   * its copy constructor, and the two BigIntegers are shared because they cannot change. Null
   * optional fields stay null.
   */
  public AsnDCBoardInfo(final AsnDCBoardInfo arg) {
    if (arg.strSlotLabel != null) {
      this.strSlotLabel = new byte[arg.strSlotLabel.length];
      System.arraycopy(arg.strSlotLabel, 0, strSlotLabel, 0, arg.strSlotLabel.length);

    }
    if (arg.oSlotList != null) {
      this.oSlotList = new AsnDCSubSlotList(arg.oSlotList);

    }

    this.iSlotId = arg.iSlotId;
    if (arg.strBoardVersion != null) {
      this.strBoardVersion = new byte[arg.strBoardVersion.length];
      System.arraycopy(arg.strBoardVersion, 0, strBoardVersion, 0,
          arg.strBoardVersion.length);

    }

    this.iBoardType = arg.iBoardType;
    if (arg.sOriginalVersion != null) {
      this.sOriginalVersion = new byte[arg.sOriginalVersion.length];
      System.arraycopy(arg.sOriginalVersion, 0, sOriginalVersion, 0,
          arg.sOriginalVersion.length);

    }
    if (arg.sUpgradeVersion != null) {
      this.sUpgradeVersion = new byte[arg.sUpgradeVersion.length];
      System.arraycopy(arg.sUpgradeVersion, 0, sUpgradeVersion, 0,
          arg.sUpgradeVersion.length);

    }
    if (arg.strBoardType != null) {
      this.strBoardType = new byte[arg.strBoardType.length];
      System.arraycopy(arg.strBoardType, 0, strBoardType, 0, arg.strBoardType.length);

    }

  }

  public void serialize(final Encoder enc)
      throws FStruException {
    final int seq_nr = enc.serializeSequence();
    {
      // For example, if strSlotLabel is the only optional item set, the SEQUENCE holds the label
      // inside the (2, 1) wrapper, then iSlotId, then iBoardType, and nothing else.
      if (strSlotLabel != null) {
        {
          // serializeExplicit opens the wrapper and returns a marker that finishedBy must receive
          // after the inner value is written, so the wrapper encloses exactly that value.
          final int ex_id_strSlotLabel1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
          enc.serializeOctetString(strSlotLabel);
          enc.finishedBy(ex_id_strSlotLabel1);
        }
      }
      if (oSlotList != null) {
        {
          final int ex_id_oSlotList1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
          oSlotList.serialize(enc);
          enc.finishedBy(ex_id_oSlotList1);
        }
      }
      // iSlotId and iBoardType are mandatory and are written without a wrapper, so both must be
      // non-null here.
      enc.serializeInteger(iSlotId);
      if (strBoardVersion != null) {
        {
          final int ex_id_strBoardVersion1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
          enc.serializeOctetString(strBoardVersion);
          enc.finishedBy(ex_id_strBoardVersion1);
        }
      }
      enc.serializeInteger(iBoardType);
      if (sOriginalVersion != null) {
        {
          final int ex_id_sOriginalVersion1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
          enc.serializeOctetString(sOriginalVersion);
          enc.finishedBy(ex_id_sOriginalVersion1);
        }
      }
      if (sUpgradeVersion != null) {
        {
          final int ex_id_sUpgradeVersion1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
          enc.serializeOctetString(sUpgradeVersion);
          enc.finishedBy(ex_id_sUpgradeVersion1);
        }
      }
      if (strBoardType != null) {
        {
          final int ex_id_strBoardType1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
          enc.serializeOctetString(strBoardType);
          enc.finishedBy(ex_id_strBoardType1);
        }
      }
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
      throws FStruException {
    final int seq_nr = dec.deserializeSequence();
    {

      // Each optional item is decoded only when isNextOptional reports false for its tag. The
      // explicit wrapper is then opened with the same tag, the value is read, and the wrapper is
      // closed. Skipped items keep whatever they held before, so reusing an object can leave
      // values from an earlier decode.
      if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
        final int ex_id_strSlotLabel1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
        strSlotLabel = dec.deserializeOctetString();
        dec.finishedBy(ex_id_strSlotLabel1);
      }
      if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
        // A new sub-slot list is created only when its tag shows it is present, so oSlotList stays
        // as it was when the item is absent.
        oSlotList = new AsnDCSubSlotList();
        final int ex_id_oSlotList1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
        oSlotList.deserialize(dec);
        dec.finishedBy(ex_id_oSlotList1);
      }
      // The mandatory integer is read directly at its place between the optional items; if the
      // order here differed from serialize, the tag checks would not find the items they expect.
      iSlotId = dec.deserializeInteger();
      if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
        final int ex_id_strBoardVersion1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
        strBoardVersion = dec.deserializeOctetString();
        dec.finishedBy(ex_id_strBoardVersion1);
      }
      iBoardType = dec.deserializeInteger();
      if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
        final int ex_id_sOriginalVersion1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
        sOriginalVersion = dec.deserializeOctetString();
        dec.finishedBy(ex_id_sOriginalVersion1);
      }
      if (!dec.isNextOptional(Decoder.buildTag(2, 5))) {
        final int ex_id_sUpgradeVersion1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
        sUpgradeVersion = dec.deserializeOctetString();
        dec.finishedBy(ex_id_sUpgradeVersion1);
      }
      if (!dec.isNextOptional(Decoder.buildTag(2, 6))) {
        final int ex_id_strBoardType1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
        strBoardType = dec.deserializeOctetString();
        dec.finishedBy(ex_id_strBoardType1);
      }
    }
    dec.finishedBy(seq_nr);
  }

  /**
   * Only fields that are set get a line, each indented by indent + 2 spaces. The nested sub-slot
   * list prints at indent + 2, so its braces align with its field line.
   */
  public void print(final PrintStream os, final int indent) {
    os.println("{ -- SEQUENCE --");
    if (strSlotLabel != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("strSlotLabel = ");
      os.print(FStruFormat.convertToString(strSlotLabel));
      os.println(',');
    }
    if (oSlotList != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("oSlotList = ");
      oSlotList.print(os, indent + 2);
      os.println(',');
    }
    // The slot id and board type are printed without checks, so print needs them non-null just as
    // serialize does.
    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("iSlotId = ");
    os.print(iSlotId.toString());
    os.println(',');
    if (strBoardVersion != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("strBoardVersion = ");
      os.print(FStruFormat.convertToString(strBoardVersion));
      os.println(',');
    }
    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("iBoardType = ");
    os.print(iBoardType.toString());
    os.println(',');
    if (sOriginalVersion != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("sOriginalVersion = ");
      os.print(FStruFormat.convertToString(sOriginalVersion));
      os.println(',');
    }
    if (sUpgradeVersion != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("sUpgradeVersion = ");
      os.print(FStruFormat.convertToString(sUpgradeVersion));
      os.println(',');
    }
    if (strBoardType != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("strBoardType = ");
      os.print(FStruFormat.convertToString(strBoardType));
      os.println();
    }
    // The closing brace gets no newline, so an enclosing print, or the caller of toString, ends
    // the line.
    for (int ii = 0; ii < indent; ++ii) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(final PrintStream os) {
    print(os, 0);
  }

  @Override
  public String toString() {
    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }



}
