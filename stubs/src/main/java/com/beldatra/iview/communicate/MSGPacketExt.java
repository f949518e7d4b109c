// Stand-in for the host framework's message packet (outside code that no registry serves).
// One packet is one frame on the connection:
//   int   body length n (not counting the header)
//   char  cmdCode, byte msgType, char cmdHandle, char senderCmdHandle,
//   char  receiverProcID, char senderProcID, byte receiverModule, byte senderModule,
//   char  receiverDeskID, char senderDeskID, int receiverProcHandle, int senderProcHandle
//   n bytes of encoded body
// all big-endian. Both ends (this client and the server stand-ins) use readFrom/writeTo.
package com.beldatra.iview.communicate;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MSGPacketExt
{
    public MSGHead mheader;

    private final byte[] data;

    public MSGPacketExt(MSGHead header, byte[] body)
    {
        mheader = header;
        data = (null == body) ? new byte[0] : body;
    }

    /**
     * @return the encoded body; empty when the message has none
     */
    public byte[] getData()
    {
        return data;
    }

    /**
     * Writes this packet as one frame and flushes the stream.
     */
    public void writeTo(OutputStream out) throws IOException
    {
        DataOutputStream dataOut = new DataOutputStream(out);
        dataOut.writeInt(data.length);
        mheader.writeTo(dataOut);
        dataOut.write(data);
        dataOut.flush();
    }

    /**
     * Reads one frame.
     *
     * @return the packet, or null when the stream ends before a new frame starts
     * @throws IOException when the stream fails or ends inside a frame
     */
    public static MSGPacketExt readFrom(InputStream in) throws IOException
    {
        DataInputStream dataIn = new DataInputStream(in);
        int length;
        try
        {
            length = dataIn.readInt();
        }
        catch (EOFException e)
        {
            return null;
        }
        if (length < 0)
        {
            throw new IOException("bad frame length " + length);
        }
        MSGHead head = MSGHead.readFrom(dataIn);
        byte[] body = new byte[length];
        dataIn.readFully(body);
        return new MSGPacketExt(head, body);
    }
}
