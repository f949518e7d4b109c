/*
 * Progress notification for one task, encoded as a SEQUENCE of task id, progress value, auto-task
 * flag, two optional enums, a resource progress list and two optional times. Optional fields are
 * written only when non-null, each wrapped in its own explicit tag (2,0) to (2,3), and deserialize
 * probes for those tags with isNextOptional in the same order serialize writes them. The copy
 * constructor shares the BigIntegers, rebuilds the enums and list from arg's and clones the
 * calendars; print and toString render the fields as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskProgressNtfn implements FStruct {//NOPMD
  /**
   * print calls toString on both BigIntegers, so they must be set before printing; they start
   * null.
   */
  public BigInteger   iTaskId;
  public BigInteger   iTaskProgress;
  public boolean        bIsAutoTask;
  /**
   * Null means absent for oTaskResult, oTaskStatus, oStartTime and oEndTime: serialize omits them
   * and print skips their lines.
   */
  public AsnTaskResultEnum   oTaskResult = null ; // optional
  public AsnStatusEnum oTaskStatus = null;
  /**
   * Required and starts non-null; it is always written, between the optional enums and the
   * optional times.
   */
  public AsnResourceProgressInfoLst   oAsnResourceProgressInfoLst = new AsnResourceProgressInfoLst();
  public Calendar   oStartTime = null;
  public Calendar   oEndTime = null;
//----------------------------------------------------------------------
// AsnTaskProgressNtfn
//----------------------------------------------------------------------
  public  AsnTaskProgressNtfn ()
  {
  }

  public  AsnTaskProgressNtfn (AsnTaskProgressNtfn arg)
  {
    // BigInteger is immutable, so sharing arg's references is enough for iTaskId and
    // iTaskProgress.
    this.iTaskId = arg.iTaskId;
    this.iTaskProgress = arg.iTaskProgress;
    this.bIsAutoTask = arg.bIsAutoTask;
    if (arg.oTaskResult != null)
    {
      this.oTaskResult =  new AsnTaskResultEnum(arg.oTaskResult);
    }
    if (arg.oTaskStatus != null)
    {
      this.oTaskStatus =  new AsnStatusEnum(arg.oTaskStatus);
    }
    this.oAsnResourceProgressInfoLst =  new AsnResourceProgressInfoLst(arg.oAsnResourceProgressInfoLst);
    if (arg.oStartTime != null)
    {
      // Calendar is mutable, so cloning keeps later changes to arg's times out of this copy.
      this.oStartTime = (Calendar) arg.oStartTime.clone();
    }
    if (arg.oEndTime != null)
    {
      this.oEndTime = (Calendar) arg.oEndTime.clone();
    }
     }

//----------------------------------------------------------------------
// serialize AsnTaskProgressNtfn
//----------------------------------------------------------------------
  public void serialize (Encoder enc) throws FStruException 
  {
    int   seq_nr = enc.serializeSequence ();
    enc.serializeInteger (iTaskId);
    enc.serializeInteger (iTaskProgress);
    enc.serializeBoolean (bIsAutoTask);
    if (oTaskResult != null)
    {
      // Each optional field is opened with its own explicit tag and closed with the id that
      // opening call returned; the second tag number, 0 to 3, differs per field so the decoder can
      // tell which optional fields are present.
      int ex_id_oTaskResult1 = enc.serializeExplicit (Encoder.buildTag (2, 0));
      oTaskResult.serialize (enc);
      enc.finishedBy  (ex_id_oTaskResult1);
    }
    if (oTaskStatus != null)
    {
      int ex_id_oTaskStatus1 = enc.serializeExplicit (Encoder.buildTag (2, 1));
      oTaskStatus.serialize (enc);
      enc.finishedBy  (ex_id_oTaskStatus1);
    }
    oAsnResourceProgressInfoLst.serialize (enc);
    if (oStartTime != null)
    {
      int ex_id_oStartTime1 = enc.serializeExplicit (Encoder.buildTag (2, 2));
      enc.serializeUTCTime (oStartTime);
      enc.finishedBy  (ex_id_oStartTime1);
    }
    if (oEndTime != null)
    {
      int ex_id_oEndTime1 = enc.serializeExplicit (Encoder.buildTag (2, 3));
      enc.serializeUTCTime (oEndTime);
      enc.finishedBy  (ex_id_oEndTime1);
    }
    enc.finishedBy  (seq_nr);
  }
//----------------------------------------------------------------------
// deserialize AsnTaskProgressNtfn
//----------------------------------------------------------------------
  public void deserialize (Decoder dec) throws FStruException 
  {
    int    seq_nr = dec.deserializeSequence ();
    iTaskId = dec.deserializeInteger ();
    iTaskProgress = dec.deserializeInteger ();
    bIsAutoTask = dec.deserializeBoolean ();
    // Probes with the same tag serialize used; when isNextOptional returns true the field is left
    // as it was, which is null on a freshly built object.
    if (!dec.isNextOptional (Decoder.buildTag (2, 0)))
    {
      oTaskResult = new AsnTaskResultEnum ();
      int ex_id_oTaskResult1 = dec.deserializeExplicit (Decoder.buildTag (2, 0));
      oTaskResult.deserialize (dec);
      dec.finishedBy (ex_id_oTaskResult1);
    }
    if (!dec.isNextOptional (Decoder.buildTag (2, 1)))
    {
      oTaskStatus = new AsnStatusEnum ();
      int ex_id_oTaskStatus1 = dec.deserializeExplicit (Decoder.buildTag (2, 1));
      oTaskStatus.deserialize (dec);
      dec.finishedBy (ex_id_oTaskStatus1);
    }
    // Read with no tag check, so it must be present in the input, after the optional enums and
    // before the optional times.
    oAsnResourceProgressInfoLst.deserialize (dec);
    if (!dec.isNextOptional (Decoder.buildTag (2, 2)))
    {
      oStartTime = new GregorianCalendar ();
      int ex_id_oStartTime1 = dec.deserializeExplicit (Decoder.buildTag (2, 2));
      oStartTime = dec.deserializeUTCTime ();
      dec.finishedBy (ex_id_oStartTime1);
    }
    if (!dec.isNextOptional (Decoder.buildTag (2, 3)))
    {
      oEndTime = new GregorianCalendar ();
      int ex_id_oEndTime1 = dec.deserializeExplicit (Decoder.buildTag (2, 3));
      oEndTime = dec.deserializeUTCTime ();
      dec.finishedBy (ex_id_oEndTime1);
    }
    dec.finishedBy (seq_nr);
  }
//----------------------------------------------------------------------
// Print routine
//----------------------------------------------------------------------
  public void print (PrintStream os,
                     int indent)
  {
    int ii;
    os.println ("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("iTaskId = ");
    os.print (iTaskId.toString ());
    os.println (',');
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("iTaskProgress = ");
    os.print (iTaskProgress.toString ());
    os.println (',');
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("bIsAutoTask = ");
    os.print (bIsAutoTask);
    os.println (',');
    if (oTaskResult != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print (' ');
      os.print ("oTaskResult = ");
      oTaskResult.print (os,indent+2);
      os.println (',');
    }
    if (oTaskStatus != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print (' ');
      os.print ("oTaskStatus = ");
      oTaskStatus.print (os,indent+2);
      os.println (',');
    }
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("oAsnResourceProgressInfoLst = ");
    oAsnResourceProgressInfoLst.print (os,indent+2);
    os.println (',');
    if (oStartTime != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print (' ');
      os.print ("oStartTime = ");
      // Times are printed as java.util.Date text via getTime, which formats in the JVM's default
      // time zone.
      os.print (oStartTime.getTime ().toString ());
      os.println (',');
    }
    if (oEndTime != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print (' ');
      os.print ("oEndTime = ");
      os.print (oEndTime.getTime ().toString ());
      // oEndTime is the last field, so its line ends with a plain newline instead of a comma.
      os.println ();
    }
    for (ii=0; ii<indent; ii++) os.print (' ');
    os.print ('}');
  }

   public void print (PrintStream os)
  {
    print (os,0);
  }
//----------------------------------------------------------------------
  public String toString ()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream ();
    PrintStream ps = new PrintStream (baos);
    print (ps);
    ps.close ();
    return baos.toString ();
  }
}
