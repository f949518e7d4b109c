/*
 * Describes one element of an activation: a task resource that is always present, plus optional
 * sequence and group numbers and a deliver-to-board flag. It supports encode, decode, copy and
 * print over the FStruct sequence form. Because bDeliverToBoard is a primitive, its presence is
 * tracked separately in _bDeliverToBoard, and serialize, deserialize and print all test that flag
 * rather than the value. Optional fields use explicit wrappers numbered 0 to 2 in that order.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnActivationElementInfo implements FStruct{

	/**
	 * Created eagerly so that serialize, deserialize and print can call it without a null check;
	 * deserialize fills this object in place.
	 */
	public AsnTaskResource oResource = new AsnTaskResource();

	public java.math.BigInteger iSequenceId = null;

	public java.math.BigInteger iGroupId = null;

	/**
	 * Encoded or printed only when _bDeliverToBoard is true; setting this field alone leaves it
	 * out of the output.
	 */
	public boolean bDeliverToBoard;
	// marks whether bDeliverToBoard is present in the encoding
	public boolean _bDeliverToBoard = false;


    public AsnActivationElementInfo()
	{}

    /**
     * The resource is rebuilt through AsnTaskResource's copy constructor, while the BigIntegers
     * are shared as immutable values. Both boolean fields are copied so that presence survives the
     * copy.
     */
    public AsnActivationElementInfo(AsnActivationElementInfo arg)
	{
		oResource = new AsnTaskResource(arg.oResource);

		if(arg.iSequenceId!=null)
		{
		  iSequenceId = arg.iSequenceId;
		}
		if(arg.iGroupId!=null)
		{
		  iGroupId = arg.iGroupId;
		}
		_bDeliverToBoard = arg._bDeliverToBoard;
		bDeliverToBoard = arg.bDeliverToBoard;
	}

        public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		oResource.serialize(enc);
		if(iSequenceId!=null)
		{
			int ex_id_iSequenceId1 = enc.serializeExplicit(Encoder.buildTag(2,0));
			enc.serializeInteger(iSequenceId);
			enc.finishedBy(ex_id_iSequenceId1);
		}
		if(iGroupId!=null)
		{
			int ex_id_iGroupId1 = enc.serializeExplicit(Encoder.buildTag(2,1));
			enc.serializeInteger(iGroupId);
			enc.finishedBy(ex_id_iGroupId1);
		}
		if(_bDeliverToBoard)
		{
			int ex_id_bDeliverToBoard1 = enc.serializeExplicit(Encoder.buildTag(2,2));
			enc.serializeBoolean(bDeliverToBoard);
			enc.finishedBy(ex_id_bDeliverToBoard1);
		}
		enc.finishedBy(seq_nr);
	}

    public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		oResource.deserialize(dec);
	    if(!dec.isNextOptional(Decoder.buildTag(2,0)))
		{
			int ex_id_iSequenceId1 = dec.deserializeExplicit(Decoder.buildTag(2,0));
			iSequenceId = dec.deserializeInteger();
			dec.finishedBy(ex_id_iSequenceId1);
		}
	    if(!dec.isNextOptional(Decoder.buildTag(2,1)))
		{
			int ex_id_iGroupId1 = dec.deserializeExplicit(Decoder.buildTag(2,1));
			iGroupId = dec.deserializeInteger();
			dec.finishedBy(ex_id_iGroupId1);
		}
	    if(!dec.isNextOptional(Decoder.buildTag(2,2)))
		{
			int ex_id_bDeliverToBoard1 = dec.deserializeExplicit(Decoder.buildTag(2,2));
			bDeliverToBoard = dec.deserializeBoolean();
			// Recording presence here keeps a decoded false distinct from an absent flag when the
			// object is encoded again.
			_bDeliverToBoard = true;
			dec.finishedBy(ex_id_bDeliverToBoard1);
		}
		dec.finishedBy(seq_nr);
	}

    public void print(java.io.PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		for(int ii=0;ii<indent+2;ii++) os.print(' ');
		os.print("oResource = ");
		oResource.print(os,indent+2);
		os.println(',');

		if(iSequenceId!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("iSequenceId = ");
			os.print(iSequenceId.toString());
			os.println(',');
		}
		if(iGroupId!=null)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("iGroupId = ");
			os.print(iGroupId.toString());
			os.println(',');
		}
		if(_bDeliverToBoard)
		{
			for(int ii=0;ii<indent+2;ii++) os.print(' ');
			os.print("bDeliverToBoard = ");
			os.print(bDeliverToBoard);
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
