/*
 * Wraps one enumeration integer: it is encoded and decoded with the codec's enumeration calls and
 * printed as its bare number.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;


public class AsnDCDeviceLastOperationStatusEnum implements FStruct
{
	/**
	 * These are the named values 0 to 3. Nothing here keeps value within that range, so any int is
	 * encoded, decoded and printed as it is.
	 */
	public static final int SUCCESS   = 0;
	public static final int FAILURE   = 1;
	public static final int NOTRUN = 2;
	public static final int RUNNING = 3;

	/**
	 * The no-argument constructor leaves this at 0, which equals SUCCESS.
	 */
	public int  value;

	public AsnDCDeviceLastOperationStatusEnum()
	{
	}
	public AsnDCDeviceLastOperationStatusEnum(int arg)
	{
		value = arg;
	}
	public AsnDCDeviceLastOperationStatusEnum(AsnDCDeviceLastOperationStatusEnum arg)
	{
		value = arg.value;
	}

	public void serialize(Encoder enc) throws FStruException
		{
		enc.serializeEnumeration(value);
		}
	public void deserialize(Decoder dec) throws FStruException
		{
		value = dec.deserializeEnumeration();
		}
	public void print(PrintStream os, int indent)
		{
		os.print(value);
		}
	public void print(PrintStream os)
		{
		this.print(os, 0);
		}

	public String toString()
		{
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    PrintStream ps = new PrintStream(baos);
	    this.print(ps);
	    ps.close();
	    return baos.toString();
		}
    }
