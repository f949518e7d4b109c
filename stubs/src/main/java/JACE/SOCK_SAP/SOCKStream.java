// Stand-in for the JACE socket stream (outside code that no registry serves).
// Wraps a connected java.net socket: sendN writes all the bytes, recvN reads until it has
// all the bytes asked for or the peer closes.
package JACE.SOCK_SAP;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SOCKStream
{
    private Socket socket;

    public SOCKStream()
    {
    }

    public SOCKStream(Socket socket)
    {
        this.socket = socket;
    }

    public Socket socket()
    {
        return socket;
    }

    public void socket(Socket socket)
    {
        this.socket = socket;
    }

    /**
     * Sends n bytes of buf from offset. Returns n.
     */
    public int sendN(byte[] buf, int offset, int n) throws IOException
    {
        OutputStream out = socket.getOutputStream();
        out.write(buf, offset, n);
        out.flush();
        return n;
    }

    /**
     * Reads n bytes into buf from offset, waiting until all have come. Returns the number read,
     * fewer only if the peer closed the connection; -1 if it closed before any byte came.
     */
    public int recvN(byte[] buf, int offset, int n) throws IOException
    {
        InputStream in = socket.getInputStream();
        int count = 0;
        while (count < n)
        {
            int read = in.read(buf, offset + count, n - count);
            if (read < 0)
            {
                return 0 == count ? -1 : count;
            }
            count += read;
        }
        return count;
    }

    public void close() throws IOException
    {
        if (null != socket)
        {
            socket.close();
        }
    }
}
