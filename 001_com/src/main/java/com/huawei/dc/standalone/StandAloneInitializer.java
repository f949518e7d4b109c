/*
 * Launches and stops a set of external server processes that live under an installation directory
 * derived from the working directory, and keeps one shared instance of itself. startStandAloneDC
 * starts DCServer and then toolkit, and startMDP starts mdp; each goes through startProcess, which
 * runs the executable, attaches stream reader threads, and confirms startup either by polling a
 * notify file (DCServer) or by checking that the process is still alive after a wait. Every wait
 * goes through pauseThread on the lock object shared with the mdp output reader, so that reader
 * can cut a wait short. shutdownStandAloneDC destroys telnet terminal processes and the started
 * processes, and setToNull drops the instance so the next getInstance builds a new one.
 */
package com.huawei.dc.standalone;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.standalone.startup.DCStandaloneDebugTracer;
import com.beldatra.iview.framework.Main;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class StandAloneInitializer implements IStandAloneInitializer
{
    /**
     * Singleton created lazily by getInstance; main and setToNull reset it to null.
     */
    private static IStandAloneInitializer m_oInstance;

    /**
     * Process handles kept so shutdownStandAloneDC can destroy them; each stays null until its
     * start succeeds.
     */
    private Process m_oDCServerProcess;

    private Process m_oMDPProcess;

    private Process m_oTKServerProcess;

    private Runtime m_oRuntime;

    /**
     * Keeps the DCServer polling loop in startProcess running; it is cleared either by that loop
     * on success or by the timeout thread through setTimeOut, and it is volatile so the loop sees
     * the other thread's write.
     */
    private volatile boolean m_bFlag;

    /**
     * oSynObjForMDP:MDP线程的同步对象
     */
    private Object oSynObjForMDP = new Object();

    /**
     * private constructor.
     */
    private StandAloneInitializer()
    {
        m_oRuntime = Runtime.getRuntime();
    }

    /**
     * get instance.
     * 
     * @return m_oInstance .
     */
    public synchronized static IStandAloneInitializer getInstance()
    {
        // The method is synchronized on the class, so concurrent first calls still create only one
        // instance.
        if (null == m_oInstance)
        {
            m_oInstance = new StandAloneInitializer();
        }
        return m_oInstance;
    }

    /**
     * main method.
     * 
     * @param args .
     */
    public static void main(String[] args)
    {
        try
        {
            // Clearing the field forces a fresh instance for this run; on a startup failure the
            // method returns before setToNull, so that instance stays in place.
            m_oInstance = null;
            getInstance().startStandAloneDC();
        }
        catch (Exception e)
        {
            DCStandaloneDebugTracer.trace(e);
            return;
        }
        ((StandAloneInitializer) getInstance()).setToNull();
    }

    /**
     * start EMS mdp.
     * 
     * @throws Exception 启动EMS MDP
     */
    @Override
    public void startMDP() throws Exception
    {
        DCStandaloneDebugTracer.trace("startMDP begin.");
        String strCurrPath = getiMapInstallationPath();
        // The path uses backslash separators: an installation path C:\inst gives
        // C:\inst\server\bin\mdp.
        String sMdpProcessName = strCurrPath + "\\" + "server\\bin" + "\\"
                + "mdp";
        DCStandaloneDebugTracer.trace("sMdpProcessName = " + sMdpProcessName);
        // The 5000 ms wait in startProcess runs through pauseThread on the shared lock, so it ends
        // early once the mdp stdout reader sees its start marker and calls notifyAll.
        m_oMDPProcess = startProcess(sMdpProcessName, 5000);
        DCStandaloneDebugTracer.trace("startMDP end.");
    }

    /**
     * start EMS DCServer .
     * 
     * @throws Exception 启动EMS
     */
    @Override
    public void startStandAloneDC() throws Exception
    {
        DCStandaloneDebugTracer.trace("startStandAloneDC start.");

        String strCurrPath = getiMapInstallationPath();
        String sDCServerProcessName = strCurrPath + "\\" + "server\\common\\dc\\bin" + "\\"
                + "DCServer";
        String STKServerProcessName = strCurrPath + "\\" + "server\\common\\toolkit\\server" + "\\"
                + "toolkit";

        // DCServer is started before toolkit; if DCServer does not confirm startup, startProcess
        // throws and toolkit is never launched. The 100 ms is the polling interval for DCServer
        // and the single liveness wait for toolkit.
        m_oDCServerProcess = startProcess(sDCServerProcessName, 100);
        m_oTKServerProcess = startProcess(STKServerProcessName, 100);
        DCStandaloneDebugTracer.trace("startStandAloneDC end.");
    }

    /**
     * shut down EMS DCServer.
     * 
     * @throws Exception 关闭EMS
     */
    @Override
    public void shutdownStandAloneDC() throws Exception
    {

        DCStandaloneDebugTracer.trace(getClass().getName() + "shut down standalone DC start");

        // Telnet terminal processes are stopped first, 500 ms apart. A shutDownProcess that
        // throws does not skip the processes after it; the first failure is rethrown at the end.
        Exception oFirstError = null;
        List<Process> oTelnetProcessList = DCFrameWorkUtil.getTelnetTerminalProcess();
        if (null != oTelnetProcessList)
        {
            for (int i = 0; i < oTelnetProcessList.size(); i++)
            {
                oFirstError = shutDownAndRecord(oTelnetProcessList.get(i), oFirstError);
                pauseThread(500);
            }
        }

        // The remaining processes are stopped in a fixed order, DCServer, toolkit, then mdp, and
        // any field still null because its start never ran or failed is skipped.
        if (null != m_oDCServerProcess)
        {
            oFirstError = shutDownAndRecord(m_oDCServerProcess, oFirstError);
        }
        if (null != m_oTKServerProcess)
        {
            oFirstError = shutDownAndRecord(m_oTKServerProcess, oFirstError);
        }
        if (null != m_oMDPProcess)
        {
            oFirstError = shutDownAndRecord(m_oMDPProcess, oFirstError);
        }

        // A fixed one second pause follows all destroy calls and comes before any recorded failure
        // is rethrown.
        pauseThread(1000);
        DCStandaloneDebugTracer.trace(getClass().getName() + "shut down standalone DC end..");
        if (null != oFirstError)
        {
            throw oFirstError;
        }
    }

    /**
     * start a process.
     * 
     * @param strProcessName strProcessName
     * @param lMillisToWait lMillisToWait
     * @return progress .
     * @throws Exception 启动进程 .
     */
    private Process startProcess(final String strProcessName, final long lMillisToWait) throws Exception
    {
        DCStandaloneDebugTracer.trace("startProcess begin.");
        DCStandaloneDebugTracer.trace("strProcessName = " + strProcessName);

        String strCurrPath = getiMapInstallationPath();
        Process oProcess = null;

        // Notify.cfg is the handshake file between this launcher and DCServer: its first character
        // tells whether DCServer has finished starting.
        String strNotifyFileName = strCurrPath + "\\" + "server\\common\\dc\\conf" + "\\Notify.cfg";

        File oFile = new File(strNotifyFileName);

        // Only names ending in mdp, toolkit or DCServer are launched; any other name leaves
        // oProcess null and leads to the exception below.
        if (strProcessName.endsWith("mdp")
                || strProcessName.endsWith("toolkit"))
        {
            oProcess = m_oRuntime.exec(new String[] { strProcessName });

        }
        else if (strProcessName.endsWith("DCServer"))
        {
            FileWriter oFileWriter = null;
            Writer oWriter = null;

            try
            {
                // FileWriter truncates the file, so any '1' left by an earlier run is replaced
                // before the new DCServer starts.
                oFileWriter = new FileWriter(oFile);
                oWriter = new BufferedWriter(oFileWriter);
                // '0': DCServer has not finished starting yet
                oWriter.write(48);
                oProcess =
                        m_oRuntime
                                .exec(new String[] { strProcessName });
            }
            catch (IOException e)
            {
                // An IOException here is only traced; if it happened before exec, oProcess stays
                // null and the null check below throws.
                DCDebugTracer.trace(e);
            }
            finally
            {
                try
                {
                    if (null != oWriter)
                    {
                        oWriter.close();
                    }
                }
                catch (IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
        if (null == oProcess)
        {
            DCStandaloneDebugTracer.trace("startProcess begin(progress is null).");
            throw new Exception(ResourceManager.getInstance().getResString("DC_PROCESSES_COULD_NOT_START",
                    new String[] { strProcessName }));
        }
        // 给进程打印出来的信息起线程
        StreamReaderThread oThread1 = null;

        // Both output streams are drained on their own threads so the child cannot stall on a full
        // pipe; only the mdp stdout reader logs its lines and gets the shared lock to notify.
        if (strProcessName.endsWith("mdp"))
        {
            oThread1 = new StreamReaderThread(oProcess.getInputStream(), StreamReaderThread.INPUT_STREAM,
                    oSynObjForMDP, true);
        }
        else
        {
            oThread1 = new StreamReaderThread(oProcess.getInputStream(), StreamReaderThread.INPUT_STREAM);
        }
        StreamReaderThread oThread2 = new StreamReaderThread(oProcess.getErrorStream(),
                StreamReaderThread.ERROR_STREAM);

        oThread1.start();
        oThread2.start();

        if (strProcessName.endsWith("DCServer"))
        {
            int iContent = 0;
            m_bFlag = true;
            BufferedReader oReader = null;
            FileReader oFileReader = null;

            // Timeout thread: after getDCServerTimeoutPeriod milliseconds it clears m_bFlag, which
            // ends the polling loop below even if DCServer never writes '1'.
            final Thread oThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Thread.sleep(getDCServerTimeoutPeriod());
                        setTimeOut(false);
                    }
                    catch (InterruptedException e)
                    {
                        DCStandaloneDebugTracer.trace(e);
                    }
                }
            });

            oThread.start();

            try
            {
                // Poll the notify file until DCServer writes '1' or the timeout expires
                while (m_bFlag)
                {
                    // Each pass waits lMillisToWait, then reopens the file and reads just its
                    // first character, where 49 is '1'. With the 100 ms interval and the default
                    // 30000 ms timeout, this makes at most about 300 reads.
                    pauseThread(lMillisToWait);
                    oFileReader = new FileReader(oFile);
                    oReader = new BufferedReader(oFileReader);
                    iContent = oReader.read();
                    if (49 == iContent)
                    {
                        // After '1' is seen, the loop waits one more interval before the process
                        // is returned.
                        pauseThread(lMillisToWait);
                        m_bFlag = false;

                    }

                    oReader.close();
                }
            }

            catch (IOException e1)
            {
                DCDebugTracer.trace(e1);
            }
            finally
            {
                try
                {
                    if (null != oReader)
                    {
                        oReader.close();
                    }

                }
                catch (IOException e2)
                {
                    DCDebugTracer.trace(e2);
                }
            }

            // iContent holds the last character read, so a loop ended by the timeout or by an
            // IOException leaves it unequal to 49, and then the process is destroyed and the
            // exception below is thrown.
            if (49 == iContent)
            {
                DCStandaloneDebugTracer.trace("startProcess end(iContent = 1).");
                return oProcess;
            }
            oProcess.destroy();
        }
        else
        {
            // Processes without the file handshake count as started if they have not exited after
            // one wait.
            pauseThread(lMillisToWait);
            if (isProcessRunning(oProcess))
            {
                DCStandaloneDebugTracer.trace("startProcess end(progress is running.)");
                return oProcess;
            }
        }
        DCStandaloneDebugTracer.trace("startProcess end.");
        throw new Exception(ResourceManager.getInstance().getResString("DC_PROCESSES_COULD_NOT_START",
                new String[] { strProcessName }));
    }

    /**
     * The timeout thread in startProcess calls this with false to stop the DCServer polling loop.
     */
    protected void setTimeOut(boolean bFlag)
    {
        m_bFlag = bFlag;
    }

    /**
     * get installation .
     * 
     * @return iMAP path
     */
    private String getiMapInstallationPath()
    {
        // Takes the parent of the working directory. For working directory C:\inst\client the
        // absolute path is C:\inst\client\., its parent is C:\inst\client, and that parent's
        // parent, C:\inst, is returned. An empty string is returned when either parent is missing.
        File oCurrDir = new File(".");

        File oDC_Cli_Lib = new File(oCurrDir.getAbsolutePath());

        File oDC_Cli = oDC_Cli_Lib.getParentFile();
        if (null == oDC_Cli)
        {
            return "";
        }

        File oIMap = oDC_Cli.getParentFile();
        if (null == oIMap)
        {
            return "";
        }

        return oIMap.getAbsolutePath();
    }

    /**
     * shut down a process.
     * 
     * @param oProcess .
     * @throws Exception 关闭进程
     */
    private void shutDownProcess(Process oProcess) throws Exception
    {
        DCStandaloneDebugTracer.trace(getClass().getName() + "shutdown Process start");
        int iExitValue;

        DCStandaloneDebugTracer.trace(" oProcess " + oProcess.toString());
        // destroy only requests termination, so the exit value is then polled to confirm that the
        // process actually ended.
        oProcess.destroy();

        // Wait for process shutdown
        iExitValue = getExitValueOfProcess(oProcess);
        String sProcessName = oProcess.toString();

        // If exit value is -1 => ExitValue cannot be obtained.
        // since process is not stopped yet. Hence throw Exception
        if (-1 == iExitValue)
        {
            throw new Exception(ResourceManager.getInstance().getResString("DC_PROCESSES_COULD_NOT_STOP",
                    new String[] { sProcessName }));
        }
        DCStandaloneDebugTracer.trace(getClass().getName() + "shutdown Process end..");
    }

    /**
     * Runs shutDownProcess without letting its exception escape. The error is traced, and it is
     * returned only when no earlier error was recorded; otherwise the earlier one is kept. Callers
     * chain the result to remember the first failure.
     */
    private Exception shutDownAndRecord(Process oProcess, Exception oFirstError)
    {
        try
        {
            shutDownProcess(oProcess);
        }
        catch (Exception e)
        {
            DCStandaloneDebugTracer.trace(e);
            if (null == oFirstError)
            {
                return e;
            }
        }
        return oFirstError;
    }

    /**
     * Pause the thread.
     * 
     * @param lMillis lMillis
     */
    private void pauseThread(final long lMillis)
    {
        // Waits on the lock shared with the mdp stdout reader instead of sleeping, so a notifyAll
        // from that reader ends any pending pause early; an interrupt is traced and simply ends
        // the pause.
        synchronized (oSynObjForMDP)
        {
            try
            {
                oSynObjForMDP.wait(lMillis);
            }
            catch (InterruptedException e)
            {
                DCStandaloneDebugTracer.trace(e);
            }
        }
    }

    /**
     * start Client .
     */
    public void startClient()
    {
        // Runs the client entry point in the calling thread with the single argument DCClient.
        String[] arguments = { "DCClient" };
        Main.main(arguments);

    }

    /**
     * get exit value of process.
     * 
     * @param oProcess oProcess
     * @return exit value
     */
    private int getExitValueOfProcess(final Process oProcess)
    {
        // Polls up to 600 times with 100 ms pauses, so a process that has not exited after about
        // 60 seconds yields -1; exitValue throws IllegalThreadStateException while the process is
        // still alive.
        int iCounter = 0;

        // Wait for a maximum of 600 times.
        while (iCounter < 600)
        {
            try
            {
                return oProcess.exitValue();
            }
            catch (IllegalThreadStateException e)
            {
                // Since the process is not stopped yet, wait for 100 milliseconds
                pauseThread(100);
                iCounter++;
            }
        }

        // Set to -1 since exit value cannot be obtained
        // since process is not stopped yet.
        return -1;
    }

    /**
     * Check if the process is running.
     * 
     * @param oProcess oProcess
     * @return .
     */
    private boolean isProcessRunning(final Process oProcess)
    {
        try
        {
            // exitValue returns normally only once the process has terminated, so reaching the
            // line below means the process already exited.
            oProcess.exitValue();
        }
        catch (IllegalThreadStateException e)
        {
            // This exception comes when ExitValue is not obtained
            // The above call is for checking Exception.
            // implies that process is started
            DCStandaloneDebugTracer.trace(e);
            return true;
        }
        return false;
    }

    /**
     * set to null.
     */
    public void setToNull()
    {
        // Clears the runtime and process handles without stopping the processes, and clears the
        // static field so getInstance creates a new instance.
        m_oRuntime = null;
        m_oMDPProcess = null;
        m_oDCServerProcess = null;
        m_oTKServerProcess = null;
        m_oInstance = null;
    }

    /**
     * get DC_Server_Timeout_Period.
     * 
     * @return iMilliSeconds
     */
    private static long getDCServerTimeoutPeriod()
    {
        // Defaults to 30000; the configured string is parsed and used directly as milliseconds,
        // and an unparsable value keeps the default.
        long iMilliSeconds = 30000L;
        String strSeconds = ResourceManager.getInstance().getResString("DC_Server_Timeout_Period", "config");

        try
        {
            iMilliSeconds = Long.parseLong(strSeconds);
        }
        catch (NumberFormatException e)
        {
            DCStandaloneDebugTracer.trace(e);
        }

        return iMilliSeconds;
    }

}
