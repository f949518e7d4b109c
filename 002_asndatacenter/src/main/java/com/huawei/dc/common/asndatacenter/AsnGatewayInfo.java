/*
 * Describes one gateway as a type enumeration plus IP bytes, and encodes or decodes them as a
 * two-field sequence. The type is handled by its own serialize and deserialize inside the outer
 * sequence, and the IP goes through as an octet string. print nests the type's output and lists
 * the IP, and toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnGatewayInfo implements FStruct
{
    public AsnGatewayInfo() {}
    /**
     * The gateway type is rebuilt through AsnGatewayTypeEnum's copy constructor, and the IP bytes
     * are copied to a new array. arg.strGatewayIP must be non-null.
     */
    public AsnGatewayInfo(AsnGatewayInfo arg)
    {
        enGatewayType = new AsnGatewayTypeEnum(arg.enGatewayType);
        strGatewayIP = new byte [arg.strGatewayIP.length];
            System.arraycopy(arg.strGatewayIP, 0, strGatewayIP, 0, arg.strGatewayIP.length); 
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr = enc.serializeSequence();

        enGatewayType.serialize(enc);
        enc.serializeOctetString(strGatewayIP);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr = dec.deserializeSequence();

        // Decodes into the existing enGatewayType object, so that field must not be null at this
        // point.
        enGatewayType.deserialize(dec);
        strGatewayIP = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("enGatewayType = ");

		enGatewayType.print(os, indent + 2);
        os.println(',');
		{ for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }

        os.print("strGatewayIP = ");

		os.print(FStruFormat.convertToString(strGatewayIP));
        os.println();
        { for(int ii = 0; ii < (indent); ii++) os.print(' '); }

        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();

        return baos.toString();
    }

    /**
     * Created when the object is constructed so that deserialize has an object to fill in place.
     */
    public AsnGatewayTypeEnum enGatewayType = new AsnGatewayTypeEnum();

    public byte[] strGatewayIP;
}
