// Stand-in for the outside message codec (net.commustru, which no registry serves):
// a stream that writes an OCTET STRING in the text form of the messages' print dumps.
package net.commustru.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FormatedOutputStream extends FilterOutputStream
{
    public FormatedOutputStream(OutputStream out)
    {
        super(out);
    }

    public void write(byte[] value) throws IOException
    {
        out.write(FStruFormat.convertToString(value).getBytes());
        out.flush();
    }
}
