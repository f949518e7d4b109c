/*
 * Encodes an operation entry as a SEQUENCE of two mandatory parts, stOperPara and stTaskOperation,
 * followed by lstTaskFeatureConfig, which is optional and marked absent by null. When the list is
 * present it is wrapped in an explicit tag built from (2, 0). Encode and decode both use that tag
 * in the same position, so a change to one must be matched in the other.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskConfigOperation
  implements FStruct
{
  public AsnOperParamDef stOperPara = new AsnOperParamDef();
  public AsnTaskOperationList stTaskOperation = new AsnTaskOperationList();
  /**
   * Null means absent: serialize writes nothing for it, print omits its line, and the copy
   * constructor leaves it null.
   */
  public AsnTaskFeatureConfigList lstTaskFeatureConfig = null;

  public AsnTaskConfigOperation() {  } 
  /**
   * The mandatory parts are always copied; the optional list is copied only when arg has one.
   */
  public AsnTaskConfigOperation(AsnTaskConfigOperation arg) { 
    this.stOperPara = new AsnOperParamDef(arg.stOperPara);
    this.stTaskOperation = new AsnTaskOperationList(arg.stTaskOperation);
    if (arg.lstTaskFeatureConfig != null)
      this.lstTaskFeatureConfig = new AsnTaskFeatureConfigList(arg.lstTaskFeatureConfig);
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int _seq_nr_ = enc.serializeSequence();
    this.stOperPara.serialize(enc);
    this.stTaskOperation.serialize(enc);
    if (this.lstTaskFeatureConfig != null) {
      // The explicit wrapper is opened here and closed after the list, so the list bytes sit
      // inside the tagged element.
      int ex_id_lstTaskFeatureConfig1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
      this.lstTaskFeatureConfig.serialize(enc);
      enc.finishedBy(ex_id_lstTaskFeatureConfig1);
    }
    enc.finishedBy(_seq_nr_);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int _seq_nr_ = dec.deserializeSequence();
    this.stOperPara.deserialize(dec);
    this.stTaskOperation.deserialize(dec);
    // The wrapper is read only when isNextOptional returns false for the same tag. Otherwise the
    // field keeps its current value, which is null on a new object, so an instance that is decoded
    // again can keep an earlier list.
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      this.lstTaskFeatureConfig = new AsnTaskFeatureConfigList();
      int ex_id_lstTaskFeatureConfig1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
      this.lstTaskFeatureConfig.deserialize(dec);
      dec.finishedBy(ex_id_lstTaskFeatureConfig1);
    }
    dec.finishedBy(_seq_nr_);
  }

  public void print(PrintStream os, int _level_) {
    os.println("{ -- SEQUENCE --");
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("stOperPara = ");
    this.stOperPara.print(os, _level_ + 2);
    os.println(',');
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("stTaskOperation = ");
    this.stTaskOperation.print(os, _level_ + 2);
    os.println(',');
    if (this.lstTaskFeatureConfig != null) {
      for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
        os.print(' ');
      os.print("lstTaskFeatureConfig = ");
      this.lstTaskFeatureConfig.print(os, _level_ + 2);
      os.println();
    }
    for (int _ii_ = 0; _ii_ < _level_; ++_ii_)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
