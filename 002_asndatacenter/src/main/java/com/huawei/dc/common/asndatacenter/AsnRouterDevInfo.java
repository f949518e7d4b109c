/*
 * Holds one IP port value as a SEQUENCE with a single INTEGER, encoded through the fstru Encoder
 * and decoded in the same field order. It also prints a readable text form.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnRouterDevInfo implements FStruct
{
    public BigInteger iIPPort;

    public AsnRouterDevInfo()
    {
    }

    /**
     * Shares the immutable BigInteger rather than copying it.
     */
    public AsnRouterDevInfo(AsnRouterDevInfo arg)
    {
        iIPPort = arg.iIPPort;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(iIPPort);

        // Closes the SEQUENCE with the number that serializeSequence returned above.
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();

        iIPPort = dec.deserializeInteger();

        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        // With iIPPort 22 at indent 0 this prints "{ -- SEQUENCE --", "  iIPPort = 22", "}" with
        // no final newline. iIPPort must be non-null here.
        os.println("{ -- SEQUENCE --");
            int ii;

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("iIPPort = ");
            os.print(iIPPort.toString());
            os.println();

        for (ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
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
}
