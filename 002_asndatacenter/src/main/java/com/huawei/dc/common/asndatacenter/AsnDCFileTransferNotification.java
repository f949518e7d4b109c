/*
 * Holds one file-transfer notification record and turns it into an encoded SEQUENCE, and back,
 * through the fstru Encoder and Decoder; print and toString give an indented text form. serialize
 * always writes the error info and request ID, then writes each remaining field only when it is
 * non-null. deserialize must read the fields back in the same order, so the two methods have to
 * change together. The last five fields are each wrapped in an explicit tag built from (2, n),
 * with n running from 0 to 4 in field order, while the device ID and operation type are written
 * bare. The copy constructor gives the new object its own nested objects and byte array.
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

/**
* This is the following part of the DATA CENTER asn.1 notification structure:.
* iCompletedFile                   Completed file count
* strClientPath                   client path to Save
* oAsnFilesPathLst                 backup upload files path
*/
public class AsnDCFileTransferNotification implements FStruct
{
	/**
	 * The no-arg constructor creates this object, so serialize, deserialize and print use it
	 * without a null check.
	 */
	public AsnDCErrorCodeInfo oErrorInfo;

	/**
	 * Required: serialize writes it unconditionally and print calls toString on it, so it must be
	 * set before either is used.
	 */
	public BigInteger oReqID;

	/**
	 * From here on every field is optional, and null means absent: serialize skips it, deserialize
	 * leaves it unchanged when its tag is not next, and print omits its line.
	 */
	public BigInteger iDeviceID = null;

	public AsnDCDeviceOperationEnum oDeviceOperationType = null;

	public BigInteger iFileCount = null;

	public BigInteger iCompletedFile = null;

	public AsnBackUpFileList oAsnFilesPathLst = null;

	public byte strClientPath[] = null;

	public BigInteger iContentType = null;

	/**
	 * Leaves oReqID and every optional field null, so oReqID must be assigned before serialize or
	 * print.
	 */
	public AsnDCFileTransferNotification()
	{

		oErrorInfo = new AsnDCErrorCodeInfo();

	}

	/**
	 * Builds new nested objects through their copy constructors and a new client path array, so
	 * edits to these on the copy do not reach arg. BigInteger values are immutable, so their
	 * references are shared. arg and arg.oErrorInfo must not be null.
	 */
	public AsnDCFileTransferNotification(AsnDCFileTransferNotification arg)
	{
		oErrorInfo = new AsnDCErrorCodeInfo( arg.oErrorInfo );
		oReqID=arg.oReqID;

		if( arg.iDeviceID != null )
		{
			iDeviceID=arg.iDeviceID;
		}

		if( arg.oDeviceOperationType != null )
		{
			oDeviceOperationType = new AsnDCDeviceOperationEnum( arg.oDeviceOperationType );
		}
		if( arg.iFileCount != null )
		{
			iFileCount=arg.iFileCount;
		}
		if( arg.iCompletedFile != null )
		{
			iCompletedFile=arg.iCompletedFile;
		}
		if( arg.oAsnFilesPathLst != null )
		{
			oAsnFilesPathLst = new AsnBackUpFileList( arg.oAsnFilesPathLst );
		}
		if( arg.strClientPath != null )
		{
			// A fresh array, so changing either object's bytes leaves the other unchanged.
			strClientPath = new byte[ arg.strClientPath.length ];
			System.arraycopy( arg.strClientPath, 0, strClientPath, 
			  0, arg.strClientPath.length );
		}
		if( arg.iContentType != null )
		{
			iContentType=arg.iContentType;
		}
	}

	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_nr;
		// seq_nr is the handle of the open SEQUENCE, and the finishedBy(seq_nr) call at the end
		// closes it, so every field must be written between the two calls.
		seq_nr = enc.serializeSequence();
		oErrorInfo.serialize(enc);
		enc.serializeInteger(oReqID);
		if( iDeviceID != null )
		{
			enc.serializeInteger(iDeviceID);
		}
		if( oDeviceOperationType != null )
		{
			oDeviceOperationType.serialize(enc);
		}
		if( iFileCount != null )
		{
			int ex_id_iFileCount;
			// The explicit wrapper opened here must match the tag deserialize opens before reading
			// the integer; finishedBy closes the wrapper.
			ex_id_iFileCount = enc.serializeExplicit(Encoder.buildTag(2, 0));
			enc.serializeInteger(iFileCount);
			enc.finishedBy( ex_id_iFileCount );
		}
		if( iCompletedFile != null )
		{
			int ex_id_iCompletedFile;
			ex_id_iCompletedFile = enc.serializeExplicit(Encoder.buildTag(2, 1));
			enc.serializeInteger(iCompletedFile);
			enc.finishedBy( ex_id_iCompletedFile );
		}
		if( oAsnFilesPathLst != null )
		{
			int ex_id_oAsnFilesPathLst;
			ex_id_oAsnFilesPathLst = enc.serializeExplicit(Encoder.buildTag(2, 2));
			oAsnFilesPathLst.serialize(enc);
			enc.finishedBy( ex_id_oAsnFilesPathLst );
		}
		if( strClientPath != null )
		{
			int ex_id_strClientPath;
			ex_id_strClientPath = enc.serializeExplicit(Encoder.buildTag(2, 3));
			enc.serializeOctetString(strClientPath);
			enc.finishedBy( ex_id_strClientPath );
		}
		if( iContentType != null )
		{
			int ex_id_iContentType;
			ex_id_iContentType = enc.serializeExplicit(Encoder.buildTag(2, 4));
			enc.serializeInteger(iContentType);
			enc.finishedBy( ex_id_iContentType );
		}
		enc.finishedBy( seq_nr );
	}

	/**
	 * Reads the fields in exactly the order serialize writes them. An optional field is read only
	 * when isNextOptional returns false for the tag it would start with, so a field that was null
	 * when encoded stays null in a new object. On a reused object, an absent field keeps its old
	 * value.
	 */
	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_nr;
		seq_nr = dec.deserializeSequence();
		oErrorInfo.deserialize(dec);
		oReqID=dec.deserializeInteger();
		if( !dec.isNextOptional(Decoder.buildTag(0, 2 )) )
		{
			iDeviceID=dec.deserializeInteger();
		}
		if( !dec.isNextOptional(Decoder.buildTag(0, 10 )) )
		{
			// The object is created only when the field is present, so it stays null otherwise.
			oDeviceOperationType = new AsnDCDeviceOperationEnum();
			oDeviceOperationType.deserialize(dec);
		}
		if( !dec.isNextOptional(Decoder.buildTag(2, 0 )) )
		{
			int ex_id_iFileCount;
			ex_id_iFileCount = dec.deserializeExplicit(Decoder.buildTag(2, 0));
			iFileCount=dec.deserializeInteger();
			dec.finishedBy( ex_id_iFileCount );
		}
		if( !dec.isNextOptional(Decoder.buildTag(2, 1 )) )
		{
			int ex_id_iCompletedFile;
			ex_id_iCompletedFile = dec.deserializeExplicit(Decoder.buildTag(2, 1));
			iCompletedFile=dec.deserializeInteger();
			dec.finishedBy( ex_id_iCompletedFile );
		}
		if( !dec.isNextOptional(Decoder.buildTag(2, 2 )) )
		{
			oAsnFilesPathLst = new AsnBackUpFileList();
			int ex_id_oAsnFilesPathLst;
			ex_id_oAsnFilesPathLst = dec.deserializeExplicit(Decoder.buildTag(2, 2));
			oAsnFilesPathLst.deserialize(dec);
			dec.finishedBy( ex_id_oAsnFilesPathLst );
		}
		if( !dec.isNextOptional(Decoder.buildTag(2, 3 )) )
		{
			int ex_id_strClientPath;
			ex_id_strClientPath = dec.deserializeExplicit(Decoder.buildTag(2, 3));
			strClientPath=dec.deserializeOctetString();
			dec.finishedBy( ex_id_strClientPath );
		}
		if( !dec.isNextOptional(Decoder.buildTag(2, 4 )) )
		{
			int ex_id_iContentType;
			ex_id_iContentType = dec.deserializeExplicit(Decoder.buildTag(2, 4));
			iContentType=dec.deserializeInteger();
			dec.finishedBy( ex_id_iContentType );
		}
		dec.finishedBy( seq_nr );
	}

	/**
	 * Writes one line per present field, each indented by indent+2 spaces, and prints nested
	 * structures at indent+2. Closes with a brace at indent spaces and no newline. For example,
	 * with indent 0 and only the required fields set, the output is the header line, then "
	 * oErrorInfo = ...," and "  oReqID = 5,", and finally "}".
	 */
	public void print(PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("oErrorInfo = "); oErrorInfo.print(os,indent+2 ); os.println(',');
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("oReqID = "); os.print(oReqID.toString()); os.println(',');
		if( iDeviceID != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			os.print("iDeviceID = "); os.print(iDeviceID.toString()); os.println(',');
		}
		if( oDeviceOperationType != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			os.print("oDeviceOperationType = "); oDeviceOperationType.print(os,indent+2); os.println(',');
		}
		if( iFileCount != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			os.print("iFileCount = "); os.print(iFileCount.toString()); os.println(',');
		}
		if( iCompletedFile != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			os.print("iCompletedFile = "); os.print(iCompletedFile.toString()); os.println(',');
		}
		if( oAsnFilesPathLst != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			os.print("oAsnFilesPathLst = "); oAsnFilesPathLst.print(os,indent+2); os.println(',');
		}
		if( strClientPath != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			// FStruFormat turns the raw bytes into printable text.
			os.print("strClientPath = "); os.print(FStruFormat.convertToString(strClientPath)); os.println(',');
		}
		if( iContentType != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			os.print("iContentType = "); os.print(iContentType.toString()); os.println();
		}
		for( int ii=0; ii < indent; ii++ )os.print(' ');
		os.print( '}' );
	}

	public void print(PrintStream os)
	{
		print(os,0);
	}

	/**
	 * Captures the print output in memory; the bytes become a String with the platform default
	 * charset.
	 */
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream( baos );
		print(ps);
		ps.close();
		return baos.toString();
	}

}
