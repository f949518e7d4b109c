package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.control.LogWriterAdapter;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class would process the communication logs, comming log from server and
 * going log to server.
 * 
 */
public class TKLogManager
{

    /**
     * used to specify the conect id which identify the server that the tool
     * kit want to connect with. then different connect ids will record
     * difference files for the negotiations with server.
     * 
     */
    public static byte ConnectID = 0;

    /**
     * record the negotition information to server.
     * 
     * @param oper
     *            the string description of the operation.
     * @param para
     *            the string description of the parameter.
     */
    public static synchronized void recordLog2Server(String neName, String oper, String para)
    {
    }

    /**
     * write result log to T2000 server.
     * 
     * @param info
     *            log information.
     */
    public static void writeLog(String info)
    {
        LogWriterAdapter.writeLogToServer(info);
        writeToFile(info);
    }

    /**
     * write result log to T2000 server.
     * 
     * @param oper
     *            the string description of the operation.
     * @param para
     *            log information.
     */
    public static synchronized void writeT2kLog(String neName, String oper, String para)
    {
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr
                .getInstance();
        if (inf != null)
        {
            writeT2kLog(neName, para, 0);
        }
    }

    /**
     * write result log to T2000 server.
     * 
     * @param operObject
     *            operation target(optional).
     * @param detailText
     *            detail text information.
     *            <p>
     * @param errCode
     *            operation result(optional)(refer to TKCmdMSG.SUCCESS, 
     *            TKCmdMSG.WARNING, 
     *            TKCmdMSG.GENERAL_ERROR,
     *            TKCmdMSG.WARNING).
     */
    public static void writeT2kLog(String operObject, String detailText, int errCode)
    {
        LogWriterAdapter.writeLogToServer(operObject, detailText, errCode);
    }

    /**
     * write result log to T2000 server.
     * 
     * @param operObject
     *            operation target(optional).
     * @param detailText
     *            detail text information.
     * @param sTimeInfo
     *            Operation Time。
     * @param errCode
     *            operation result(optional)(refer to TKCmdMSG.SUCCESS, 
     *            TKCmdMSG.WARNING,
     *            TKCmdMSG.GENERAL_ERROR, 
     *            TKCmdMSG.WARNING).
     */
    public static void writeT2kLog(String operObject, String detailText, String sTimeInfo, int errCode)
    {
        LogWriterAdapter.writeLogToServer(operObject, detailText, sTimeInfo, errCode);
    }

    /**
     * write logs to file.
     * 
     * @param record
     *            the string description of the log meeage.
     */
    public static synchronized void writeToFile(String record)
    {
        DCDebugTracer.trace("[toolkit=>writeToFile]" + record);
    }
    
    /**
     * write logs to file.
     * 
     * @param record
     *            the string description of the log meeage.
     */
    public static synchronized void writeToDebug(String record)
    {
        DCDebugTracer.trace("[toolkit=>writeToDebug] " + record);
    }

    /**
     * write logs to the specified file.
     * 
     * @param fullfile
     *            the file which would save this log
     * @param record
     *            the set of message will be saved.
     */
    public static synchronized void writeToFile(String fullfile, ArrayList record)
    {
        String filename = fullfile;
        File f = new File(filename);
        File path = new File(f.getParent());
        if (!path.exists() || !path.isDirectory())
        {
            if (!path.mkdirs())
            {
                DCDebugTracer.traceDetail("folder can't be made.");
            }
        }

        if (!f.exists())
        {
            FileOutputStream fOut = null;
            DataOutputStream stream = null;
            try
            {
                fOut = new FileOutputStream(filename);
                stream = new DataOutputStream(fOut);
                stream.write((Calendar.getInstance().getTime() + "\r\n").getBytes());
                stream.close();
                fOut.close();
            } catch (IOException e)
            {
                DCDebugTracer.trace(e);
            } finally
            {
                try
                {
                    if (null != stream)
                    {
                        stream.close();
                    }
                    if (null != fOut)
                    {
                        fOut.close();
                    }
                } catch (Exception e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
        RandomAccessFile file = null;
        try
        {
            file = new RandomAccessFile(filename, "rw");
            long len = file.length();

            file.seek(len);
            for (int i = 0; i < record.size(); i++)
            {
                String temp = "\t" + record.get(i) + "\r\n";
                file.write(temp.getBytes());
            }
        } catch (Exception e)
        {
            DCDebugTracer.trace(e);
        } finally
        {
            if (null != file)
            {
                try
                {
                    file.close();
                } catch (IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
    }

    private static PrintStream communicatePrintStream;

    private static String commuFile = "";

    /**
     * get the file stream of the communication log.
     * 
     * @return the outputstream of Communication log.
     */
    public static synchronized PrintStream getCommunicatePrinter()
    {

        File temFile = new File(".");
        temFile = new File(temFile.getAbsolutePath());

        String logPath = TKResourceManager.getPath() + File.separator + "client"
                + File.separator + "" + "";
        String U2000logPath = temFile.getParentFile().getAbsolutePath()
                + File.separator + "var" + File.separator + "log" + File.separator + "";
        String tempCommuFile = logPath + File.separator + "communMsg" + "_"
                + ConnectID + "_"
                + TKDebug.toDateString(Calendar.getInstance(), "") + " .log";
        String U2000tempCommuFile = U2000logPath + File.separator + "communMsg"
                + "_" + ConnectID + "_"
                + TKDebug.toDateString(Calendar.getInstance(), "") + " .log";
        if (!commuFile.equals(tempCommuFile))
        {
            commuFile = tempCommuFile;
        }

        File path = new File(U2000logPath);
        if (!path.exists() || !path.isDirectory())
        {
            path.mkdir();
            tempCommuFile = U2000tempCommuFile;
        }

        if (!commuFile.equals(tempCommuFile))
        {
            commuFile = tempCommuFile;
        }
        File f = new File(commuFile);
        StringBuffer logCnt = new StringBuffer();
        if (f.exists())
        {
            if (f.length() >= 10 * 1024 * 1024)
            {
                try
                {
                    FileOutputStream fOut = new FileOutputStream(commuFile);
                    communicatePrintStream = new PrintStream(fOut);
                    
                    DataOutputStream stream = new DataOutputStream(fOut);
                    logCnt.append(Calendar.getInstance().getTime().toString()
                            + "\r\n");
                    stream.write(logCnt.toString().getBytes());
                    stream.flush();
                } catch (Exception ex)
                {
                    DCDebugTracer.trace(ex);
                }
            }
            if (communicatePrintStream != null)
            {
                return communicatePrintStream;
            } else
            {
                if (logCnt.length() == 0)
                {
                    BufferedReader reader = null;
                    try
                    {
                        reader = new BufferedReader(new FileReader(f));
                        String str = reader.readLine();
                        while (str != null)
                        {
                            String strstr = str + "\n";
                            logCnt.append(strstr);
                            str = reader.readLine();
                        }
                    } catch (IOException ioe)
                    {
                        DCDebugTracer.trace(ioe);
                    } finally
                    {
                        try
                        {
                            if (null != reader)
                            {
                                reader.close();
                            }
                        } catch (IOException e)
                        {
                            DCDebugTracer.trace(e);
                        }

                    }
                }
            }
        }

        try
        {
            communicatePrintStream = null;
            FileOutputStream fOut = new FileOutputStream(commuFile);
            communicatePrintStream = new PrintStream(fOut);
            DataOutputStream stream = new DataOutputStream(fOut);
            if (logCnt.length() == 0)
            {
                stream.write((Calendar.getInstance().getTime() + "\r\n")
                        .getBytes());
            } else
            {
                stream.write(logCnt.toString().getBytes());
            }
            stream.flush();
        } catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
        return communicatePrintStream;
    }

    /**
     * used to record the connect to server information.
     * 
     * @param ip
     *            the server ip address
     * 
     */
    public static int getConnectServerLog(String ip)
    {
        int mark = 0;
        String filename = TKResourceManager.getCfgPath()
                + File.separator + "server.log.ini";
        File file = new File(filename);
        StringBuffer logCnt = new StringBuffer();
        boolean catchIp = false;
        if (file.exists())
        {
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new FileReader(file));
                int i = 0;
                String str = reader.readLine();
                while (str != null)
                {
                    if (str.trim().equals(""))
                    {
                        str = reader.readLine();
                        continue;
                    }
                    if (str.trim().equals(ip.trim()))
                    {
                        mark = i;
                        catchIp = true;
                    }
                    String strstr = str + "\n";
                    logCnt.append(strstr);
                    i++;
                    str = reader.readLine();
                }
                if (catchIp == false)
                    mark = i;
            } catch (IOException ioe)
            {
                DCDebugTracer.trace(ioe);
            } finally
            {
                if (null != reader)
                {
                    try
                    {
                        reader.close();
                    } catch (IOException e)
                    {
                        DCDebugTracer.trace(e);
                    }
                }

            }
        }
        if (catchIp == false)
        {
            logCnt.append(ip);
            DCDebugTracer.trace(logCnt.toString());
        }
        return mark;
    }
}
