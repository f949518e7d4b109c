/*
 * Describes one directory as a byte-array name, two BigInteger space figures and an
 * AsnFileOnDevList of files, and carries them as a BASN.1 SEQUENCE in that order. serialize writes
 * the four fields, and deserialize reads them back into the same fields, filling the existing file
 * list object in place. print writes one labelled line per field, nesting the file list's output,
 * and toString returns that text.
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
 * 目录信息
 */
public class AsnDirectory implements FStruct {
	
	/** Default constructor */
	public AsnDirectory() {
		super();
	}
	
	/** Copy constructor */
	public AsnDirectory(AsnDirectory arg) {
		super();
		// The name bytes are duplicated into a new array, so a later change to either object's
		// name leaves the other unchanged; arg.strDirectoryName must not be null, or reading its
		// length throws NullPointerException.
		this.strDirectoryName = new byte[arg.strDirectoryName.length];
		System.arraycopy(arg.strDirectoryName, 0, this.strDirectoryName, 0, arg.strDirectoryName.length);
		this.iStorageSpaceSize = arg.iStorageSpaceSize;
		this.iStorageFreeSpaceSize = arg.iStorageFreeSpaceSize;

		// The file list goes through AsnFileOnDevList's own copy constructor rather than sharing
		// arg's instance.
		this.oFilelist = new AsnFileOnDevList(arg.oFilelist);
	}
	
	/** 目录名称 Name of the directory*/
	public byte[] strDirectoryName;

	/** Directory size 目录大小*/
	public BigInteger iStorageSpaceSize;

	/** Free disk size 目录剩余空间*/
	public BigInteger iStorageFreeSpaceSize;

	/** Filelist 文件列表*/
	public AsnFileOnDevList oFilelist = new AsnFileOnDevList();

	/** Writes this structure to BASN.1 data stream. */
	public void serialize(Encoder enc) throws FStruException {

		int seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strDirectoryName);
		enc.serializeInteger(iStorageSpaceSize);
		enc.serializeInteger(iStorageFreeSpaceSize);
		oFilelist.serialize(enc);
		enc.finishedBy(seq_nr);
	}

	/** Parses a BASN.1 structure from a data stream. */
	public void deserialize(Decoder dec) throws FStruException {

		int seq_nr = dec.deserializeSequence();
		strDirectoryName = dec.deserializeOctetString();
		iStorageSpaceSize = dec.deserializeInteger();
		iStorageFreeSpaceSize = dec.deserializeInteger();
		// oFilelist is never replaced here, so it must be non-null; the field initializer gives
		// new objects an empty list.
		oFilelist.deserialize(dec);

		dec.finishedBy(seq_nr);
	}

	/** Outputs printable structure representation. */
	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strDirectoryName = ");
		os.print(FStruFormat.convertToString(strDirectoryName));
		os.println(',');
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iStorageSpaceSize = ");
		os.print(iStorageSpaceSize.toString());
		os.println(',');
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iStorageFreeSpaceSize = ");
		os.print(iStorageFreeSpaceSize.toString());
		os.println(',');
		for(int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("oFilelist = ");
		oFilelist.print(os,indent + 2);
		os.println();
		for(int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}
	
	/** Outputs printable structure representation. */
	public void print(PrintStream os) {
		print(os, 0);
	}

	/** Converts structure into printable string */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
	
}
