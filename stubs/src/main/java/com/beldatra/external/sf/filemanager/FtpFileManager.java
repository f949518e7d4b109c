// Stand-in for the platform file manager (outside code that no registry serves): the FTP kind,
// handing the work on to commons-net. Transfers are binary, in passive mode.
package com.beldatra.external.sf.filemanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

class FtpFileManager extends FileManager
{
    private FTPClient client;

    public synchronized int connect()
    {
        if (null != client && client.isConnected())
        {
            return SUCCESS;
        }
        if (null == host)
        {
            return FAILURE;
        }
        FTPClient ftp = new FTPClient();
        try
        {
            ftp.setConnectTimeout(TIMEOUT);
            ftp.setDefaultTimeout(TIMEOUT);
            ftp.connect(host, portNumber(21));
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())
                    || !ftp.login(null == user ? "" : user, null == password ? "" : password))
            {
                ftp.disconnect();
                return FAILURE;
            }
            ftp.enterLocalPassiveMode();
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            client = ftp;
            return SUCCESS;
        }
        catch (IOException e)
        {
            close(ftp);
            return FAILURE;
        }
        catch (NumberFormatException e)
        {
            return FAILURE;
        }
    }

    public synchronized void disconnect()
    {
        if (null != client)
        {
            try
            {
                client.logout();
            }
            catch (IOException e)
            {
                // the connection is closed below anyway
            }
            close(client);
            client = null;
        }
    }

    private static void close(FTPClient ftp)
    {
        try
        {
            if (ftp.isConnected())
            {
                ftp.disconnect();
            }
        }
        catch (IOException e)
        {
            // nothing more to close
        }
    }

    public synchronized int upload(String localPath, String remotePath, Progress progress)
    {
        if (null == client)
        {
            finish(progress);
            return FAILURE;
        }
        File file = new File(localPath);
        InputStream in = null;
        try
        {
            in = new FileInputStream(file);
            client.setCopyStreamListener(listener(progress, file.length()));
            return client.storeFile(remotePath, in) ? SUCCESS : FAILURE;
        }
        catch (IOException e)
        {
            return FAILURE;
        }
        finally
        {
            client.setCopyStreamListener(null);
            closeQuietly(in);
            finish(progress);
        }
    }

    public synchronized int download(String remotePath, String localPath, Progress progress)
    {
        if (null == client)
        {
            finish(progress);
            return FAILURE;
        }
        OutputStream out = null;
        try
        {
            long size = -1;
            FTPFile[] files = client.listFiles(remotePath);
            if (null != files && files.length == 1 && files[0].isFile())
            {
                size = files[0].getSize();
            }
            out = new FileOutputStream(localPath);
            client.setCopyStreamListener(listener(progress, size));
            return client.retrieveFile(remotePath, out) ? SUCCESS : FAILURE;
        }
        catch (IOException e)
        {
            return FAILURE;
        }
        finally
        {
            client.setCopyStreamListener(null);
            closeQuietly(out);
            finish(progress);
        }
    }

    public synchronized int mkdir(String remotePath)
    {
        if (null == client)
        {
            return FAILURE;
        }
        try
        {
            if (client.makeDirectory(remotePath) || isDirectory(remotePath))
            {
                return SUCCESS;
            }
        }
        catch (IOException e)
        {
            // reported as a failure below
        }
        return FAILURE;
    }

    public synchronized FileAttribute listRemote(String remotePath, boolean recursive) throws IOException
    {
        if (null == client)
        {
            throw new IOException("not connected");
        }
        if (isDirectory(remotePath))
        {
            return listDirectory(remotePath, recursive);
        }
        FTPFile[] files = client.listFiles(remotePath);
        if (null != files && files.length == 1 && files[0].isFile())
        {
            return new FileAttribute(baseName(remotePath), false);
        }
        throw new FileNotFoundException(remotePath);
    }

    private FileAttribute listDirectory(String path, boolean recursive) throws IOException
    {
        FileAttribute dir = new FileAttribute(baseName(path), true);
        String cwd = client.printWorkingDirectory();
        FTPFile[] files;
        try
        {
            if (path.length() > 0 && !client.changeWorkingDirectory(path))
            {
                throw new FileNotFoundException(path);
            }
            files = client.listFiles();
        }
        finally
        {
            if (null != cwd)
            {
                client.changeWorkingDirectory(cwd);
            }
        }
        for (FTPFile file : files)
        {
            if (null == file || ".".equals(file.getName()) || "..".equals(file.getName()))
            {
                continue;
            }
            String name = baseName(file.getName());
            if (file.isDirectory() && recursive)
            {
                dir.addChild(listDirectory(child(path, name), true));
            }
            else
            {
                dir.addChild(new FileAttribute(name, file.isDirectory()));
            }
        }
        return dir;
    }

    private boolean isDirectory(String path) throws IOException
    {
        if (path.length() == 0)
        {
            return true;
        }
        String cwd = client.printWorkingDirectory();
        boolean changed = client.changeWorkingDirectory(path);
        if (changed && null != cwd)
        {
            client.changeWorkingDirectory(cwd);
        }
        return changed;
    }

    private static CopyStreamAdapter listener(final Progress progress, final long total)
    {
        return new CopyStreamAdapter()
        {
            public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize)
            {
                report(progress, totalBytesTransferred, total);
            }
        };
    }

    private static void closeQuietly(java.io.Closeable c)
    {
        if (null != c)
        {
            try
            {
                c.close();
            }
            catch (IOException e)
            {
                // nothing more to do
            }
        }
    }
}
