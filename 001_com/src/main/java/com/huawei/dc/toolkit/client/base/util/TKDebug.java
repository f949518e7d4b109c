/*
 * Provides process-wide debug output switched by one static flag, bDebugEnable. TKPrintStream
 * drops output from the print, println and write overloads it overrides while that flag is false,
 * and setLoadMode points that single shared stream at either a load-info file or standard output
 * and installs it as System.out. The trace overloads and inmAssert consult the same flag; the
 * three-argument trace finds its caller by parsing a captured stack trace and forwards the result
 * to DCDebugTracer. Helper methods format the current time and date, and exInfoBackup renames or
 * deletes the exception log under the client log directory. A small list of command characters is
 * also kept, and it is reported only while debugging is on.
 */
package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.common.util.DCDebugTracer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/*******************************************************************************
* The TKDebug class.
*
******************************************************************************/
public class TKDebug
{
    /**
     * Command characters registered through addDebugCmdCode; duplicates are kept, and
     * removeDebugCmdCode drops one occurrence per call.
     */
    private static ArrayList debugCmdCodeList = new ArrayList();
    /**
     * Master switch read by every gate in this class; in this file it is assigned only inside
     * setLoadMode, and only while loadMode is 0.
     */
    private static boolean bDebugEnable = false;

    public static final boolean bDemoEnable = false;
    /* Operations of debug */
    public static final TKPrintStream out = getPrintStream();

    public static synchronized void trace()
    {
        if( !bDebugEnable )
        {
            return;
        }
    }

    public static synchronized void trace( String str )
    {
        if( !bDebugEnable )
        {
            return;
        }

    }

    public static synchronized void trace( int num )
    {
        if( !bDebugEnable )
        {
            return;
        }
    }

    public static synchronized void trace( Object obj )
    {
        if( !bDebugEnable )
        {
            return;
        }

    }

    /**
     * When enabled, the stack trace goes to System.out, which after setLoadMode is the gated out
     * stream, so it lands in the load file or on standard output.
     */
    public static synchronized void trace( Throwable throwable )
    {
        if( !bDebugEnable )
        {
            return;
        }
        throwable.printStackTrace( System.out );
    }

    public static synchronized void inmAssert( boolean bJudge )
    {
        inmAssert( bJudge, "" );
    }

    /**
     * The failure message is printed to System.err whether or not debugging is on; only the stack
     * trace of the assertion point depends on bDebugEnable.
     */
    public static synchronized void inmAssert( boolean bJudge, String strMsg )
    {
        if( !bJudge )
        {
            System.err.println( "ASSERTION FAILURED: " + strMsg );
            if( bDebugEnable )
            {
                (new Exception()).printStackTrace(System.err);
            }
        }
    }

    /**
     * Tags a debug message with the caller's source position. A fresh exception's stack trace is
     * printed into a byte buffer, the text up to the first ')' (this method's own frame) is
     * skipped, and the next parenthesised part is kept. For a trace like "Exception at
     * a.TKDebug.trace(TKDebug.java:100) at b.Caller.run(Caller.java:42)", strPosInfo becomes
     * "(Caller.java:42)" and the output is "(Caller.java:42)<strClass><strFunc>:::strInfo".
     */
    public static synchronized void trace( String strClass, String strFunc, String strInfo )
    {
        if( !bDebugEnable )
        {
            return;
        }
        Exception except = new Exception();
        ByteArrayOutputStream base64OutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectStream = null;
        except.fillInStackTrace();
        try
        {
            // The stack text passes through this object stream before reaching the byte buffer, so
            // the buffer also holds the object stream's own header bytes; the parenthesis search
            // below picks the readable position out of that text.
            objectStream = new ObjectOutputStream( base64OutputStream );
        }
        catch( IOException ioException )
        {
            DCDebugTracer.trace( ioException );
        }
        PrintStream stream = new PrintStream( objectStream );
        except.printStackTrace( stream );
        stream.flush();
        String strTemp = base64OutputStream.toString();
        int iInx = strTemp.indexOf( ")" ) + 1;
        strTemp = strTemp.substring( iInx );
        String strPosInfo = null;
        int iPos1 = strTemp.indexOf( "(" );
        int iPos2 = strTemp.indexOf( ")" ) + 1;
        // If no '(' is found after index 0, or no ')' follows it, no position is available; the
        // whole exception is traced instead and the message goes out with an empty prefix.
        if( (iPos1 > 0) && (iPos2 > iPos1) )
        {
            strPosInfo = strTemp.substring( iPos1, iPos2 );
        }
        else
        {
            strPosInfo = "";
            DCDebugTracer.trace( except );
        }
        DCDebugTracer.trace( strPosInfo + "<" + strClass + ">" +
            "<" + strFunc + ">" + ":::" + strInfo );
    }

    static TKPrintStream printStream = null;

    /**
     * Wraps System.out in a 128-byte buffer and a TKPrintStream with autoflush on, reusing either
     * field if it is already set.
     */
    private static TKPrintStream getPrintStream()throws NullPointerException
    {
        if(System.currentTimeMillis()>0)
        {
            if(outStream ==null)
               outStream  = new BufferedOutputStream(System.out, 128) ;
            if(printStream ==null)
               printStream = new TKPrintStream( outStream , true );
            return printStream;
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }


    /**
     * PrintStream whose target can be swapped at run time and whose output overloads return
     * silently while bDebugEnable is false; setLoadMode relies on both to move System.out between
     * a file and standard output without replacing this instance.
     */
    public static class TKPrintStream extends PrintStream
    {
        public TKPrintStream( OutputStream outputStream )
        {
            super( outputStream );
        }

        public TKPrintStream( OutputStream outputStream, boolean bEnable )
        {
            super( outputStream, bEnable );
        }

        protected void setOutputStream( OutputStream outputStream )
        {
            // Replaces the protected target inherited from FilterOutputStream; this method does
            // not flush or close the previous target.
            out = outputStream;
        }

        public void println( Object obj )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( obj );
        }

        public void println( float fValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( fValue );
        }

        public void println( char ch[] )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( ch );
        }

        public void println( String str )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( str );
        }

        public void println( long lValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( lValue );
        }

        public void println( boolean bValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( bValue );
        }

        public void println( char ch )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( ch );
        }

        public void println( double dbValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( dbValue );
        }

        public void println( int iValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( iValue );
        }

        public void println( )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.println( );
        }

        public void print( Object obj )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( obj );
        }

        public void print( double dbValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( dbValue );
        }

        public void print( float fValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( fValue );
        }

        public void print( char ch[] )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( ch );
        }

        public void print( String str )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( str );
        }

        public void print( long lValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( lValue );
        }

        public void print( boolean bValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( bValue );
        }

        public void print( char ch )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( ch );
        }

        public void print( int iValue )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.print( iValue );
        }

        public void write( byte abyte0[], int i, int j )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.write( abyte0, i, j );
        }

        public void write( int i )
        {
            if( !bDebugEnable )
            {
                return;
            }
            super.write( i );
        }

        public void write( byte abyte0[] )
        {
            if( !bDebugEnable )
            {
                return;
            }
            // FilterOutputStream.write(byte[]) declares IOException, unlike the other overridden
            // writes, so the exception is caught here and handed to DCDebugTracer.
            try
            {
                super.write( abyte0 );
            }
            catch( IOException ioe )
            {
                DCDebugTracer.trace( ioe );
            }
        }
    }

    /**
     * Prefixes a timestamp such as "09:05:07  " on the same line when the printed object is a
     * Throwable; other objects print unchanged.
     */
    private static class ErrPrintStream extends PrintStream
    {
        public ErrPrintStream( OutputStream outputStream )
        {
            super( outputStream );
        }

        public void println( Object obj )
        {
            Calendar calendar = new GregorianCalendar( TimeZone.getDefault(), Locale.getDefault() );
            if( obj instanceof Throwable )
            {
                print( toTimeString( calendar ) + "  " );
            }
            super.println( obj );
        }
    }

    public static String getCurrentTime()
    {
        Calendar calendar = new GregorianCalendar( TimeZone.getDefault(), Locale.getDefault() );
        return toTimeString( calendar );
    }

    /**
     * Closes the exception log stream and archives its file. A non-empty log is renamed to "ex_"
     * plus the compact current date plus ".log" inside sLogPath; otherwise the file is passed to
     * delete, and a false result, which a missing file also gives, is only traced. Nothing happens
     * while eout is null.
     */
    public static void exInfoBackup()
    {
        if( eout == null )
        {
            return;
        }
        eout.close();
        File file = new File( sLogFile );
        if( file.exists() && file.length() > 0 )
        {
            String sfilename = sLogPath + File.separator + "ex_" + toCurrentDateString() + ".log";
            File file1 = new File( sfilename );
            if( !file.renameTo( file1 ) )
            {
                // Utilize Tracer Class here
                DCDebugTracer.traceDetail( "file rename failed." );
            }
        }
        else if( !file.delete() )
        {
            // Utilize Tracer Class here
            DCDebugTracer.traceDetail( "file can't be deleted." );
        }
    }

    /**
     * Formats the calendar's 24-hour time as HH:mm:ss, padding each single-digit field with a
     * leading zero; 9 h 5 min 7 s gives "09:05:07".
     */
    public static String toTimeString( Calendar calendar )
    {
        String sHour = null;
        String sMinute = null;
        String sSecond = null;
        int currentHour = -1;
        int currentMinute = -1;
        int currentSecond = -1;

        //convert  time to string
        currentHour = calendar.get( Calendar.HOUR_OF_DAY );
        sHour = Integer.toString( currentHour );
        currentMinute = calendar.get( Calendar.MINUTE );
        sMinute = Integer.toString( currentMinute );
        currentSecond = calendar.get( Calendar.SECOND );
        sSecond = Integer.toString( currentSecond );

        {
            if( sHour.length() == 1 )
            {
                sHour = "0" + sHour;
            }
            if( sMinute.length() == 1 )
            {
                sMinute = "0" + sMinute;
            }
            if( sSecond.length() == 1 )
            {
                sSecond = "0" + sSecond;
            }
        }

        return sHour + ":" + sMinute + ":" + sSecond;
    }

    /**
     * Same padding as the one-argument toTimeString, but the fields are joined with strGap, so gap
     * "" gives "090507" and "-" gives "09-05-07".
     */
    public static String toTimeString( Calendar calendar, String strGap )
    {
        String sHour = null;
        String sMinute = null;
        String sSecond = null;
        int currentHour = -1;
        int currentMinute = -1;
        int currentSecond = -1;

        //convert  time to string
        currentHour = calendar.get( Calendar.HOUR_OF_DAY );
        sHour = Integer.toString( currentHour );
        currentMinute = calendar.get( Calendar.MINUTE );
        sMinute = Integer.toString( currentMinute );
        currentSecond = calendar.get( Calendar.SECOND );
        sSecond = Integer.toString( currentSecond );

        {
            if( sHour.length() == 1 )
            {
                sHour = "0" + sHour;
            }
            if( sMinute.length() == 1 )
            {
                sMinute = "0" + sMinute;
            }
            if( sSecond.length() == 1 )
            {
                sSecond = "0" + sSecond;
            }
        }

        return sHour + strGap + sMinute + strGap + sSecond;
    }

    public static String toDateString( Calendar calendar, String strGap )
    {
        // Calendar.MONTH is zero-based, hence the +1. Prefixing "00" and keeping the last two
        // characters pads to two digits, so month index 2 becomes "003" and then "03".
        String month = "00" + (calendar.get( Calendar.MONTH ) + 1);
        month = month.substring( month.length() - 2 );
        String day = "00" + calendar.get( Calendar.DAY_OF_MONTH );
        day = day.substring( day.length() - 2 );
        // The year is appended unpadded, as the calendar returns it.
        String dateStr = calendar.get( Calendar.YEAR )
            + strGap
            + month
            + strGap
            + day;
        return dateStr;
    }

    public static String toCurrentDateString()
    {
        Calendar calendar = new GregorianCalendar( TimeZone.getDefault(), Locale.getDefault() );
        // An empty gap gives a compact year-month-day stamp; exInfoBackup uses it in the archived
        // log file name.
        return toDateString( calendar, "" );
    }

    public static String toStandardFormatString()
    {
        Calendar calendar = new GregorianCalendar( TimeZone.getDefault(), Locale.getDefault() );
        // One calendar feeds both parts, so date and time come from the same instant: date fields
        // joined by "-", a space, then HH:mm:ss.
        return toDateString(calendar,"-")+" "+toTimeString(calendar);
    }

    /**
     * Log locations resolved once at class load: one under TKResourceManager's path, the other
     * under the working directory.
     */
    private final static String sLogPath = TKResourceManager.getPath() + File.separator + "client" + File.separator + "tklog";
    private final static String sU2000LogPath = System.getProperty("user.dir") + File.separator + "log" + File.separator + "tklog";
    private static String sLogFile = sLogPath + File.separator + "tkexception.log";
    private static String sU2000LogFile = sU2000LogPath + File.separator + "tkexception.log";
    private static PrintStream eout = null;

    /**
     * Switches where the shared out stream writes and installs it as System.out. With bMode true,
     * output goes to sLoadFile, which is opened once relative to the working directory and then
     * reused. With false, that file is closed and output goes to standard output through
     * FileDescriptor.out rather than System.out, which after an earlier call is out itself and
     * would make the stream write into itself. bDebugEnable follows bMode only when loadMode is 0.
     */
    public static synchronized void setLoadMode( boolean bMode )
    {
        if( loadMode == 0 )
        {
            bDebugEnable = bMode;
        }
        try
        {
            if( bMode )
            {
                if( loadStream == null )
                {
                    loadStream = new BufferedOutputStream( new FileOutputStream( sLoadFile ) );
                }
                out.setOutputStream(loadStream);
                System.setOut( out );
            }
            else
            {
                if( loadStream != null )
                {
                    loadStream.close();
                    loadStream = null;
                }
                if( outStream == null )
                {
                    outStream = new BufferedOutputStream( new FileOutputStream(FileDescriptor.out ), 128 );
                }
                out.setOutputStream(outStream);
                System.setOut( out );
            }
        }
        catch( Exception ex )
        {
            // A failure to open or close a stream lands here before setOutputStream runs, so out
            // keeps its previous target.
            DCDebugTracer.trace( ex );
        }
    }

// Variables
    private static final String sLoadFile = "tkloadinfo.ini";

    /**
     * Gates whether setLoadMode may change bDebugEnable; only the value 0 allows it.
     */
    private static int loadMode = 1;
    /**
     * Buffered targets that setLoadMode swaps into out; each is created lazily the first time it
     * is needed.
     */
    private static BufferedOutputStream loadStream = null;
    private static BufferedOutputStream outStream = null;

    public static void addDebugCmdCode(char cmdCode)
    {
        Character cmdCharCode = new Character(cmdCode);
        debugCmdCodeList.add(cmdCharCode);
    }

    public static boolean isDebugCmdCode(char cmdCode)
    {
        Character cmdCharCode = new Character(cmdCode);
        // A code counts only while debugging is on; Character equality lets separately boxed
        // values match.
        return bDebugEnable && debugCmdCodeList.contains(cmdCharCode);
    }

    public static void removeDebugCmdCode(char cmdCode)
    {
        Character cmdCharCode = new Character(cmdCode);
        debugCmdCodeList.remove(cmdCharCode);
    }
    public static void debugTrace( String traceInfo )
    {
        try
        {
            // Throwing and catching at once hands DCDebugTracer an exception whose message is
            // traceInfo and whose stack trace records where debugTrace was called.
            throw new Exception( traceInfo );
        }
        catch( Exception ex )
        {
            DCDebugTracer.trace( ex );
        }
    }
}
