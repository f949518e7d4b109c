// Stand-in for the licence download server, which can't be had: the server that License > Import
// License File's Network option (NetAuthorization) downloads the licence file from, at the
// addresses of the program's DowloadFileList.properties. A licence server stand-in: it refuses
// every download, as NetAuthorization reads a refusal (the download_error header, no content),
// and never hands out a licence file. It listens on the host and port of the first address.
package serverstandin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class LicenceDownloadStandIn
{
    /** The header by which NetAuthorization tells a refused download. */
    static final String ERROR_HEADER = "download_error";

    private ServerSocket m_oServerSocket;

    /**
     * @return the first licence download address of the list that the program ships (built into
     *         the stand-ins' classes from 001_com's style/productstyle/conf/dc)
     */
    public static URI configuredAddress() throws IOException
    {
        Properties oList = new Properties();
        try (InputStream oIn = LicenceDownloadStandIn.class.getResourceAsStream("DowloadFileList.properties"))
        {
            if (null == oIn)
            {
                throw new IllegalStateException("DowloadFileList.properties is missing");
            }
            oList.load(oIn);
        }
        return URI.create(oList.getProperty("1").trim());
    }

    /**
     * Listens on the address and refuses each download until stop().
     *
     * @param iPort 0 for any free port
     * @return the port listened on
     */
    public int start(String strHost, int iPort) throws IOException
    {
        final ServerSocket oServerSocket = new ServerSocket(iPort, 50, InetAddress.getByName(strHost));
        m_oServerSocket = oServerSocket;
        Thread oAcceptor = new Thread(() -> {
            while (!oServerSocket.isClosed())
            {
                try
                {
                    refuse(oServerSocket.accept());
                }
                catch (IOException e)
                {
                    // Closed by stop(), or the client went before its answer.
                }
            }
        }, "licence download stand-in");
        oAcceptor.setDaemon(true);
        oAcceptor.start();
        return oServerSocket.getLocalPort();
    }

    public void stop()
    {
        try
        {
            m_oServerSocket.close();
        }
        catch (IOException e)
        {
            // Closed already.
        }
    }

    /** Reads the request up to the end of its header and answers it with the refusal. */
    private static void refuse(Socket oSocket) throws IOException
    {
        try (Socket oClient = oSocket)
        {
            BufferedReader oIn = new BufferedReader(
                new InputStreamReader(oClient.getInputStream(), StandardCharsets.ISO_8859_1));
            String strRequest = oIn.readLine();
            for (String strLine = strRequest; null != strLine && !strLine.isEmpty(); strLine = oIn.readLine())
            {
                // The request's header lines, to the blank line that ends them.
            }
            System.out.println("Licence download refused: " + strRequest);
            OutputStream oOut = oClient.getOutputStream();
            oOut.write(("HTTP/1.1 401 Unauthorized\r\n" + ERROR_HEADER + ": 1\r\nContent-Length: 0\r\n"
                + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            oOut.flush();
        }
    }
}
