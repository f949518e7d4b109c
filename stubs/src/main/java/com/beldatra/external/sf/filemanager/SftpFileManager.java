// Stand-in for the platform file manager (outside code that no registry serves): the SFTP kind,
// handing the work on to JSch. Host keys are checked against ~/.ssh/known_hosts when it exists;
// a server not listed there is taken as it is.
package com.beldatra.external.sf.filemanager;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

class SftpFileManager extends FileManager
{
    private Session session;

    private ChannelSftp channel;

    public synchronized int connect()
    {
        if (null != channel && channel.isConnected())
        {
            return SUCCESS;
        }
        if (null == host)
        {
            return FAILURE;
        }
        try
        {
            JSch jsch = new JSch();
            File knownHosts = new File(System.getProperty("user.home"), ".ssh" + File.separator + "known_hosts");
            if (knownHosts.isFile())
            {
                jsch.setKnownHosts(knownHosts.getPath());
            }
            Session s = jsch.getSession(null == user ? "" : user, host, portNumber(22));
            s.setPassword(null == password ? "" : password);
            s.setConfig("StrictHostKeyChecking", "no");
            s.setTimeout(TIMEOUT);
            s.connect(TIMEOUT);
            ChannelSftp c = (ChannelSftp) s.openChannel("sftp");
            try
            {
                c.connect(TIMEOUT);
            }
            catch (JSchException e)
            {
                s.disconnect();
                throw e;
            }
            session = s;
            channel = c;
            return SUCCESS;
        }
        catch (JSchException e)
        {
            return FAILURE;
        }
        catch (NumberFormatException e)
        {
            return FAILURE;
        }
    }

    public synchronized void disconnect()
    {
        if (null != channel)
        {
            channel.disconnect();
            channel = null;
        }
        if (null != session)
        {
            session.disconnect();
            session = null;
        }
    }

    public synchronized int upload(String localPath, String remotePath, Progress progress)
    {
        try
        {
            if (null == channel)
            {
                return FAILURE;
            }
            channel.put(localPath, remotePath, monitor(progress), ChannelSftp.OVERWRITE);
            return SUCCESS;
        }
        catch (SftpException e)
        {
            return FAILURE;
        }
        finally
        {
            finish(progress);
        }
    }

    public synchronized int download(String remotePath, String localPath, Progress progress)
    {
        try
        {
            if (null == channel)
            {
                return FAILURE;
            }
            channel.get(remotePath, localPath, monitor(progress));
            return SUCCESS;
        }
        catch (SftpException e)
        {
            return FAILURE;
        }
        finally
        {
            finish(progress);
        }
    }

    public synchronized int mkdir(String remotePath)
    {
        if (null == channel)
        {
            return FAILURE;
        }
        try
        {
            channel.mkdir(remotePath);
            return SUCCESS;
        }
        catch (SftpException e)
        {
            try
            {
                return channel.stat(remotePath).isDir() ? SUCCESS : FAILURE;
            }
            catch (SftpException notThere)
            {
                return FAILURE;
            }
        }
    }

    public synchronized FileAttribute listRemote(String remotePath, boolean recursive) throws IOException
    {
        if (null == channel)
        {
            throw new IOException("not connected");
        }
        String path = remotePath.length() == 0 ? "." : remotePath;
        SftpATTRS attrs;
        try
        {
            attrs = channel.stat(path);
        }
        catch (SftpException e)
        {
            throw new FileNotFoundException(remotePath);
        }
        if (!attrs.isDir())
        {
            return new FileAttribute(baseName(remotePath), false);
        }
        return listDirectory(path, recursive);
    }

    private FileAttribute listDirectory(String path, boolean recursive) throws IOException
    {
        FileAttribute dir = new FileAttribute(baseName(path), true);
        Vector<?> entries;
        try
        {
            entries = channel.ls(path);
        }
        catch (SftpException e)
        {
            throw new IOException("cannot list " + path, e);
        }
        for (Object o : entries)
        {
            ChannelSftp.LsEntry entry = (ChannelSftp.LsEntry) o;
            String name = entry.getFilename();
            if (".".equals(name) || "..".equals(name))
            {
                continue;
            }
            boolean isDir = entry.getAttrs().isDir();
            if (isDir && recursive)
            {
                dir.addChild(listDirectory(child(path, name), true));
            }
            else
            {
                dir.addChild(new FileAttribute(name, isDir));
            }
        }
        return dir;
    }

    private static SftpProgressMonitor monitor(final Progress progress)
    {
        return new SftpProgressMonitor()
        {
            private long total = -1;

            private long done = 0;

            public void init(int op, String src, String dest, long max)
            {
                total = max;
            }

            public boolean count(long count)
            {
                done += count;
                report(progress, done, total);
                return true;
            }

            public void end()
            {
            }
        };
    }
}
