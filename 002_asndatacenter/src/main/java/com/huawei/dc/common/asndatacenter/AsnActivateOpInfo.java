/*
 * Describes an activation request (activation type, board-level flag, operation mode, actual and
 * scheduled activation times, log file name and reboot delay) and converts it to and from the
 * FStruct sequence encoding. serialize and deserialize walk the fields in the same order. The
 * board-level boolean is always present, the two enums and the integer are written bare, and the
 * two times and the log file name sit in explicit wrappers numbered 0, 1 and 2. Reading depends on
 * that order, so any field added or moved must be changed in both methods together.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnActivateOpInfo implements FStruct{

	public AsnActivationTypeEnum oActivationType = null;

  /**
	 * 激活单板
	 */
	public boolean bBoardLevel;

	public AsnOperationModeEnum oAsnOperationModeEnum = null;

	public java.util.Calendar oActivationTime = null;

	public java.util.Calendar oScheduledActivateTime = null;

	public byte[] strLogFile = null;

	public java.math.BigInteger iDelayRebootTime = null;


    public AsnActivateOpInfo()
	{}

    /**
     * Enum fields and calendars get new objects and the log file bytes are copied, so the result
     * shares no mutable state with arg. The BigInteger is shared because it is immutable.
     */
    public AsnActivateOpInfo(AsnActivateOpInfo arg)
	{
		if(arg.oActivationType!=null)
		{
			oActivationType = new AsnActivationTypeEnum(arg.oActivationType);
		}
		bBoardLevel = arg.bBoardLevel;
		if(arg.oAsnOperationModeEnum!=null)
		{
			oAsnOperationModeEnum = new AsnOperationModeEnum(arg.oAsnOperationModeEnum);
		}
		if(arg.oActivationTime!=null)
		{
		  oActivationTime = (java.util.Calendar)arg.oActivationTime.clone();
		}
		if(arg.oScheduledActivateTime!=null)
		{
		  oScheduledActivateTime = (java.util.Calendar)arg.oScheduledActivateTime.clone();
		}
		if(arg.strLogFile!=null)
		{
		  strLogFile = new byte[arg.strLogFile.length];
		  System.arraycopy(arg.strLogFile,0,strLogFile,0,arg.strLogFile.length);
		}
		if(arg.iDelayRebootTime!=null)
		{
		  iDelayRebootTime = arg.iDelayRebootTime;
		}
	}

        public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		if(oActivationType!=null)
		{
			oActivationType.serialize(enc);
		}
		// Written between the two optional enums. The decoder relies on this fixed position to
		// decide which enum field an encoded enumerated value belongs to.
		enc.serializeBoolean(bBoardLevel);
		if(oAsnOperationModeEnum!=null)
		{
			oAsnOperationModeEnum.serialize(enc);
		}
		if(oActivationTime!=null)
		{
			int ex_id_oActivationTime1 = enc.serializeExplicit(Encoder.buildTag(2,0));
			enc.serializeUTCTime(oActivationTime);
			enc.finishedBy(ex_id_oActivationTime1);
		}
		if(oScheduledActivateTime!=null)
		{
			int ex_id_oScheduledActivateTime1 = enc.serializeExplicit(Encoder.buildTag(2,1));
			enc.serializeUTCTime(oScheduledActivateTime);
			enc.finishedBy(ex_id_oScheduledActivateTime1);
		}
		if(strLogFile!=null)
		{
			int ex_id_strLogFile1 = enc.serializeExplicit(Encoder.buildTag(2,2));
			enc.serializeOctetString(strLogFile);
			enc.finishedBy(ex_id_strLogFile1);
		}
		if(iDelayRebootTime!=null)
		{
			// Written with no wrapper, unlike the other optional fields, so the decoder must
			// recognise it by its own tag.
			enc.serializeInteger(iDelayRebootTime);
		}
		enc.finishedBy(seq_nr);
	}

    public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		// Both enum fields are probed with the same tag value (0,10). A matching value before the
		// boolean fills oActivationType, and one after it fills oAsnOperationModeEnum.
		if(!dec.isNextOptional(Decoder.buildTag(0,10)))
		{
			oActivationType = new AsnActivationTypeEnum();
			oActivationType.deserialize(dec);
		}
		bBoardLevel = dec.deserializeBoolean();
		if(!dec.isNextOptional(Decoder.buildTag(0,10)))
		{
			oAsnOperationModeEnum = new AsnOperationModeEnum();
			oAsnOperationModeEnum.deserialize(dec);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,0)))
		{
			oActivationTime = new java.util.GregorianCalendar();
			int ex_id_oActivationTime1 = dec.deserializeExplicit(Decoder.buildTag(2,0));
			oActivationTime = dec.deserializeUTCTime();
			dec.finishedBy(ex_id_oActivationTime1);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,1)))
		{
			oScheduledActivateTime = new java.util.GregorianCalendar();
			int ex_id_oScheduledActivateTime1 = dec.deserializeExplicit(Decoder.buildTag(2,1));
			oScheduledActivateTime = dec.deserializeUTCTime();
			dec.finishedBy(ex_id_oScheduledActivateTime1);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,2)))
		{
			int ex_id_strLogFile1 = dec.deserializeExplicit(Decoder.buildTag(2,2));
			strLogFile = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strLogFile1);
		}
		// Checked against tag (0,2) rather than a wrapper tag, matching the bare integer that
		// serialize writes.
		if(!dec.isNextOptional(Decoder.buildTag(0,2)))
		{
			iDelayRebootTime = dec.deserializeInteger();
		}
		dec.finishedBy(seq_nr);
	}

    /**
     * The enums print themselves through their own print at indent+2. iDelayRebootTime, when
     * present, is printed last with no trailing comma.
     */
    public void print(java.io.PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		if(oActivationType!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("oActivationType = ");
			oActivationType.print(os,indent+2);
			os.println(',');
		}
		for(int ii=0;ii<indent+2;ii++) os.print(' ');
		os.print("bBoardLevel = ");
		os.print(bBoardLevel);
		os.println(',');
		if(oAsnOperationModeEnum!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("oAsnOperationModeEnum = ");
			oAsnOperationModeEnum.print(os,indent+2);
			os.println(',');
		}
		if(oActivationTime!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("oActivationTime = ");
			os.print((oActivationTime.getTime().toString()));
			os.println(',');
		}
		if(oScheduledActivateTime!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("oScheduledActivateTime = ");
			os.print((oScheduledActivateTime.getTime().toString()));
			os.println(',');
		}
		if(strLogFile!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("strLogFile = ");
			os.print(FStruFormat.convertToString(strLogFile));
			os.println(',');
		}
		if(iDelayRebootTime!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("iDelayRebootTime = ");
			os.print(iDelayRebootTime.toString());
			os.println();
		}
		for(int ii=0;ii<indent;ii++) os.print(' ');
		os.print('}');
	}

    public void print(java.io.PrintStream os)
	{
	  print(os,0);
	}

    public String toString()
	{
	  java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
	  java.io.PrintStream ps = new java.io.PrintStream(baos);
	  print(ps);
	  ps.close();
	  return baos.toString();
	}

}
