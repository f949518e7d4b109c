/*
 * Holds one file's record (name, optional version, content, size, device type and version, and a
 * timestamp) and converts it to and from the FStruct sequence encoding. serialize writes the name
 * first, then each non-null optional field inside an explicit wrapper numbered 0 to 6. deserialize
 * reads them back in that same order, so the two methods must change together. The copy
 * constructor gives a detached copy, and print and toString give an indented text view of the same
 * fields.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class ASNDCFileInfoStruct implements FStruct{

	/**
	 * 文件名
	 */
	public byte[] strFilename;

    /**
	 * 版本信息
	 */
	public byte[] strVersion = null;

    /**
	 * 文件内容
	 */
	public java.math.BigInteger iContent = null;

    /**
	 * 文件大小
	 */
	public java.math.BigInteger iFileSize = null;

    /**
	 * 设备类型
	 */
	public java.math.BigInteger iDevType = null;

    /**
	 * 设备类型版本号
	 */
	public java.math.BigInteger iDevTypeVersion = null;

    /**
	 * 时间戳
	 */
	public java.util.Calendar strTime = null;


    public ASNDCFileInfoStruct()
	{}

    /**
     * Makes an independent copy. Byte arrays are copied element by element and calendars are
     * cloned, while BigInteger values are shared because BigInteger is immutable. Fields that are
     * null in arg stay null here.
     */
    public ASNDCFileInfoStruct(ASNDCFileInfoStruct arg)
	{
		strFilename = new byte[arg.strFilename.length];
		System.arraycopy(arg.strFilename,0,strFilename,0,arg.strFilename.length);
		if(arg.strVersion!=null)
		{
		  strVersion = new byte[arg.strVersion.length];
		  System.arraycopy(arg.strVersion,0,strVersion,0,arg.strVersion.length);
		}
		if(arg.iContent!=null)
		{
		  iContent = arg.iContent;
		}
		if(arg.iFileSize!=null)
		{
		  iFileSize = arg.iFileSize;
		}
		if(arg.iDevType!=null)
		{
		  iDevType = arg.iDevType;
		}
		if(arg.iDevTypeVersion!=null)
		{
		  iDevTypeVersion = arg.iDevTypeVersion;
		}
		if(arg.strTime!=null)
		{
		  strTime = (java.util.Calendar)arg.strTime.clone();
		}
	}

        /**
         * Writes the fields in a fixed order. A null optional field is left out entirely rather
         * than encoded empty, and its wrapper tag number (0 to 6) is what lets the decoder tell
         * which fields were sent.
         */
        public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		int ex_id_strFilename1 = enc.serializeExplicit(Encoder.buildTag(2,0));
		enc.serializeOctetString(strFilename);
		enc.finishedBy(ex_id_strFilename1);
		if(strVersion!=null)
		{
			int ex_id_strVersion1 = enc.serializeExplicit(Encoder.buildTag(2,1));
			enc.serializeOctetString(strVersion);
			enc.finishedBy(ex_id_strVersion1);
		}
		if(iContent!=null)
		{
			int ex_id_iContent1 = enc.serializeExplicit(Encoder.buildTag(2,2));
			enc.serializeInteger(iContent);
			enc.finishedBy(ex_id_iContent1);
		}
		if(iFileSize!=null)
		{
			int ex_id_iFileSize1 = enc.serializeExplicit(Encoder.buildTag(2,3));
			enc.serializeInteger(iFileSize);
			enc.finishedBy(ex_id_iFileSize1);
		}
		if(iDevType!=null)
		{
			int ex_id_iDevType1 = enc.serializeExplicit(Encoder.buildTag(2,4));
			enc.serializeInteger(iDevType);
			enc.finishedBy(ex_id_iDevType1);
		}
		if(iDevTypeVersion!=null)
		{
			int ex_id_iDevTypeVersion1 = enc.serializeExplicit(Encoder.buildTag(2,5));
			enc.serializeInteger(iDevTypeVersion);
			enc.finishedBy(ex_id_iDevTypeVersion1);
		}
		if(strTime!=null)
		{
			int ex_id_strTime1 = enc.serializeExplicit(Encoder.buildTag(2,6));
			enc.serializeUTCTime(strTime);
			enc.finishedBy(ex_id_strTime1);
		}
		enc.finishedBy(seq_nr);
	}

    /**
     * Mirrors serialize step for step. The filename is read unconditionally, and each later field
     * is read only when isNextOptional, given that field's wrapper tag, does not report it as
     * skipped. Fields not found are not reset, so calling this on an object already filled keeps
     * their earlier values.
     */
    public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		{
			int ex_id_strFilename1 = dec.deserializeExplicit(Decoder.buildTag(2,0));
			strFilename = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strFilename1);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,1)))
		{
			int ex_id_strVersion1 = dec.deserializeExplicit(Decoder.buildTag(2,1));
			strVersion = dec.deserializeOctetString();
			dec.finishedBy(ex_id_strVersion1);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,2)))
		{
			int ex_id_iContent1 = dec.deserializeExplicit(Decoder.buildTag(2,2));
			iContent = dec.deserializeInteger();
			dec.finishedBy(ex_id_iContent1);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,3)))
		{
			int ex_id_iFileSize1 = dec.deserializeExplicit(Decoder.buildTag(2,3));
			iFileSize = dec.deserializeInteger();
			dec.finishedBy(ex_id_iFileSize1);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,4)))
		{
			int ex_id_iDevType1 = dec.deserializeExplicit(Decoder.buildTag(2,4));
			iDevType = dec.deserializeInteger();
			dec.finishedBy(ex_id_iDevType1);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,5)))
		{
			int ex_id_iDevTypeVersion1 = dec.deserializeExplicit(Decoder.buildTag(2,5));
			iDevTypeVersion = dec.deserializeInteger();
			dec.finishedBy(ex_id_iDevTypeVersion1);
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,6)))
		{
			strTime = new java.util.GregorianCalendar();
			int ex_id_strTime1 = dec.deserializeExplicit(Decoder.buildTag(2,6));
			strTime = dec.deserializeUTCTime();
			dec.finishedBy(ex_id_strTime1);
		}
		dec.finishedBy(seq_nr);
	}

    /**
     * Prints one field per line at indent+2 spaces and skips null optionals. It ends with the
     * closing brace at indent spaces and no newline, so a caller nesting this output supplies the
     * next line break. With indent 0 and only a filename set, the output is the header line, then
     * "  strFilename = ...," and then "}".
     */
    public void print(java.io.PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		for(int ii=0;ii<indent+2;ii++) os.print(' ');
		os.print("strFilename = ");
		os.print(FStruFormat.convertToString(strFilename));
		os.println(',');
		if(strVersion!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("strVersion = ");
			os.print(FStruFormat.convertToString(strVersion));
			os.println(',');
		}
		if(iContent!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("iContent = ");
			os.print(iContent.toString());
			os.println(',');
		}
		if(iFileSize!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("iFileSize = ");
			os.print(iFileSize.toString());
			os.println(',');
		}
		if(iDevType!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("iDevType = ");
			os.print(iDevType.toString());
			os.println(',');
		}
		if(iDevTypeVersion!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("iDevTypeVersion = ");
			os.print(iDevTypeVersion.toString());
			os.println(',');
		}
		if(strTime!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("strTime = ");
			os.print((strTime.getTime().toString()));
			os.println();
		}
		for(int ii=0;ii<indent;ii++) os.print(' ');
		os.print('}');
	}

    public void print(java.io.PrintStream os)
	{
	  print(os,0);
	}

    /**
     * Renders print(os) into a memory buffer and turns the bytes into a String with the platform
     * default charset.
     */
    public String toString()
	{
	  java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
	  java.io.PrintStream ps = new java.io.PrintStream(baos);
	  print(ps);
	  ps.close();
	  return baos.toString();
	}

}
