/*
 * Lists directories and creates folders, either through the inherited local file model or by
 * sending request objects to a remote file module and turning the reply into TKFile arrays. The
 * browse type, given at construction or through setBrowseType, decides which route listRoot,
 * listFiles and mkDir take. FTP connection settings are stored by firePropertyChange under the
 * PROPERTY_* keys and copied into each remote request this class builds. Each remote call marks
 * the main frame's cursor busy around a blocking sendCommand with a timeout argument of 120, and
 * reports failures in an operation dialog.
 */
package com.huawei.dc.toolkit.client.base.util.filechooser;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnToolkitFileBrowseReq;
import com.huawei.te.toolkit.AsnToolkitFileBrowseRsp;
import com.huawei.te.toolkit.AsnToolkitFileBrowseRspSeqOf;
import com.huawei.te.toolkit.AsnToolkitFileBrowseRspSeqOf1;
import com.huawei.te.toolkit.AsnToolkitFileCreateReq;
import com.huawei.te.toolkit.AsnToolkitFileInfo;

import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Vector;

public class TKToolkitFileModel extends TKDefaultFileModel {
    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();

    private TKRes res = TKRes.instance();

    // 102: local browsing, 100: remote browsing via FTP
    int fileBrowseType = TKFileChooser.TKFILECHOOSER_BROWSE_NORMAL;

    /**
     * Sent as req.ftpInfo.ip in each remote request; changed through the PROPERTY_SERVER key.
     */
    private String ftpServer = "";

    /**
     * Keeps its previous value when firePropertyChange is given port text that does not parse as
     * an int.
     */
    private int ftpPort = 0;

    private String ftpUser = "";

    private String ftpPass = "";

    /**
     * Keys compared with equals in firePropertyChange and getProperty, so a null key throws
     * NullPointerException there.
     */
    public static final String PROPERTY_SERVER = "1";

    public static final String PROPERTY_PORT = "2";

    public static final String PROPERTY_USER = "3";

    public static final String PROPERTY_PASSWD = "4";

    /**
     * Create a new instance of TKToolkitFileModel
     * 
     * @param fileBrowseType
     *            int
     */
    public TKToolkitFileModel( int fileBrowseType ) {
        this.fileBrowseType = fileBrowseType;
    }

    /**
     * Stores one FTP setting by key and returns true; returns false for an unknown key or a
     * non-integer port, and the old value stays. For example ("2", "21") sets port 21 and returns
     * true, while ("2", "abc") returns false.
     */
    public boolean firePropertyChange( String property, String newValue ) {
        if ( property.equals( PROPERTY_SERVER ) ) {
            ftpServer = newValue;
        } else if ( property.equals( PROPERTY_PORT ) ) {
            try {
                ftpPort = Integer.parseInt( newValue );
            } catch ( Exception e ) {
                return false;
            }
        } else if ( property.equals( PROPERTY_USER ) ) {
            ftpUser = newValue;
        } else if ( property.equals( PROPERTY_PASSWD ) ) {
            ftpPass = newValue;
        } else {
            return false;
        }

        return true;
    }

    /**
     * Returns the stored setting, with the port as decimal text (0 if never set); an unknown key
     * gives an empty string.
     */
    public String getProperty( String property ) {
        if ( property.equals( PROPERTY_SERVER ) ) {
            return ftpServer;
        } else if ( property.equals( PROPERTY_PORT ) ) {
            return String.valueOf( ftpPort );
        } else if ( property.equals( PROPERTY_USER ) ) {
            return ftpUser;
        } else if ( property.equals( PROPERTY_PASSWD ) ) {
            return ftpPass;
        } else {
            return "";
        }
    }

    /**
     * setBrowseType
     * 
     * @param bType
     */
    public void setBrowseType( int bType ) {
        this.fileBrowseType = bType;
    }

    /**
     * getBrowseType
     * 
     * @return int
     */
    public int getBrowseType() {
        return this.fileBrowseType;
    }

    /**
     * Normal browsing uses the local listing in the superclass; any other type asks the remote
     * module.
     */
    @Override
    public TKFile[] listRoot( TKFile currDir ) {
        if ( this.fileBrowseType == TKFileChooser.TKFILECHOOSER_BROWSE_NORMAL ) {
            return super.listRoot( currDir );
        } else {
            return listToolkitRoot( currDir );
        }
    }

    @Override
    public TKFile[] listFiles( TKFile currDir, boolean ignoreError ) {
        if ( this.fileBrowseType == TKFileChooser.TKFILECHOOSER_BROWSE_NORMAL ) {
            return super.listFiles( currDir, ignoreError );
        } else {
            return listToolkitFiles( currDir, ignoreError );
        }
    }

    /**
     * @param currDir
     * @param ignoreError
     *            ignoreError
     * @return TKFile[]
     */
    public TKFile[] listToolkitFiles( TKFile currDir, boolean ignoreError ) {
        // Returns the sorted entries of the remote directory. It returns null after a transport
        // failure, or after a server failure when ignoreError is false. For an empty directory it
        // returns one hidden placeholder entry.
        TKFile[] files = null;
        AsnToolkitFileBrowseReq req = new AsnToolkitFileBrowseReq();
        // The path is encoded with the platform default charset, as are the FTP fields below.
        req.dir = currDir.getPath().getBytes();
        req.ftpInfo.ip = ftpServer.getBytes();
        req.ftpInfo.userName = ftpUser.getBytes();
        req.ftpInfo.userPwd = ftpPass.getBytes();
        req.ftpInfo.port = BigInteger.valueOf( ftpPort );

        // The FTP browse type switches to a second command code; mkDir uses its own pair of codes.
        char cmdCode = 0x1701;
        if ( fileBrowseType == TKFileChooser.TKFILECHOOSER_BROWSE_FTP ) {
            cmdCode = 0x1702;
        }

        AsnToolkitFileBrowseRsp rsp = new AsnToolkitFileBrowseRsp();
        byte receiveModule = TKCommandCode.MODULEID_FILE;
        TKScreenToolKit.setComponentCursorBusy( TKResourceManager.getMainFrame(), true );
        TKCommandResult ret = TKCommUtility.sendCommand( req, rsp, cmdCode, receiveModule, 120 );
        TKScreenToolKit.setComponentCursorBusy( TKResourceManager.getMainFrame(), false );

        // Transport-level failure: its result text is shown and no list is returned.
        if ( !ret.isSuccess ) {
            TKOperationShowMgr.showOperationDlg( TKResourceManager.getMainFrame(), ret.resultInfo, false );
            return null;
        }

        // Server-reported failure: with ignoreError true no dialog is shown, and the method goes
        // on with whatever dir and file list the reply holds.
        if ( !rsp.ret.isSuccess ) {
            if ( !ignoreError ) { // 窗口简化：带参数方式调用不显示出错信息

                String notes = TKRes.getErrorInfo( rsp.ret );
                TKOperationShowMgr.showOperationDlg( TKResourceManager.getMainFrame(), notes, false );
                return null;
            }
        }

        // Replaces the first character of the local separator with '/' and forces a trailing
        // slash. On Windows "C:\data" becomes "C:/data/"; where the separator is already '/', only
        // the slash is added.
        String directory = new String( rsp.dir );
        directory = directory.replace( File.separator.toCharArray()[0], "/".toCharArray()[0] );
        directory = directory.endsWith( "/" ) ? directory : directory + "/";

        AsnToolkitFileBrowseRspSeqOf fileSeq = rsp.fileList;
        if ( null != fileSeq && 0 != fileSeq.size() ) {
            files = new TKFile[rsp.fileList.size()];

            for ( int i = 0; i < fileSeq.size(); i++ ) {
                AsnToolkitFileInfo file = (AsnToolkitFileInfo)fileSeq.get( i );
                // Each entry's path is the normalized directory plus the reported name, and the
                // reported type is passed as an int.
                TKFile tkfile = new TKFile( directory + new String( file.fileName ), file.type.intValue() );
                try {
                    // The length arrives as text; if it does not parse as a long, size keeps the
                    // TKFile default and the exception is only traced.
                    tkfile.size = Long.parseLong( new String( file.length ) );
                } catch ( Exception e ) {
                    DCDebugTracer.trace( e );
                }

                tkfile.modified = new String( file.time );

                if ( null != files ) {
                    files[i] = tkfile;
                }
            }

            if ( files != null ) {
                // Sorted with TKFile's own ordering.
                Arrays.sort( files );
            }
        }
        else if ( rsp.ret.isSuccess ) {// 请求目录的路径下无符合要求的文件（或文件夹），注入一个假文件，以确保返回结果不为空
            // For requested directory "/tmp/", this yields the single entry "/tmp/tkfile".
            files = new TKFile[1];
            files[0] = new TKFile( directory + "tkfile" );
            files[0].isHidden( true ); // 该文件不被用户浏览，只是防止空列表的出错
        }

        return files;
    }

    /**
     * @param currDir
     * @return TKFile[]
     */
    public TKFile[] listToolkitRoot( TKFile currDir ) {
        // Returns the remote drive roots followed by the entries of the reply directory, each
        // group sorted. A null currDir sends an empty directory path.
        AsnToolkitFileBrowseReq req = new AsnToolkitFileBrowseReq();
        if ( null != currDir ) {
            req.dir = currDir.getPath().getBytes();
        } else {
            req.dir = "".getBytes();
        }
        req.ftpInfo.ip = ftpServer.getBytes();
        req.ftpInfo.userName = ftpUser.getBytes();
        req.ftpInfo.userPwd = ftpPass.getBytes();
        req.ftpInfo.port = BigInteger.valueOf( ftpPort );

        char cmdCode = 0x1701;
        if ( fileBrowseType == TKFileChooser.TKFILECHOOSER_BROWSE_FTP ) {
            cmdCode = 0x1702;
        }

        AsnToolkitFileBrowseRsp rsp = new AsnToolkitFileBrowseRsp();
        byte receiveModule = TKCommandCode.MODULEID_FILE;
        TKScreenToolKit.setComponentCursorBusy( TKResourceManager.getMainFrame(), true );
        TKCommandResult ret = TKCommUtility.sendCommand( req, rsp, cmdCode, receiveModule, 120 );
        TKScreenToolKit.setComponentCursorBusy( TKResourceManager.getMainFrame(), false );
        // Only transport failure is reported here; a server-side failure shows no dialog and still
        // builds roots from the reply.
        if ( !ret.isSuccess ) {
            TKOperationShowMgr.showOperationDlg( TKResourceManager.getMainFrame(), ret.resultInfo, false );
            return null;
        }

        AsnToolkitFileBrowseRspSeqOf1 rootSeq = rsp.rootList;
        AsnToolkitFileBrowseRspSeqOf fileSeq = rsp.fileList;
        // Without a root list the result is null, even when the reply contains files.
        if ( null == rootSeq ) {
            return null;
        }

        TKFile[] roots = new TKFile[rsp.rootList.size()];

        for ( int i = 0; i < rootSeq.size(); i++ ) {
            // Root entries arrive as raw byte arrays rather than file-info records.
            String root = new String( (byte[])rootSeq.get( i ) );
            root = root.replace( File.separator.toCharArray()[0], "/".toCharArray()[0] );
            // Roots become TKFile entries built with type 1, the flag true and the label "Drive",
            // with zero size and no modification time.
            TKFile tkfile = new TKFile( root, 1, true, "Drive" );
            tkfile.size = 0L;
            tkfile.modified = "";

            if ( null != roots ) {
                roots[i] = tkfile;
            }
        }

        String directory = new String( rsp.dir );
        directory = directory.replace( File.separator.toCharArray()[0], "/".toCharArray()[0] );
        directory = directory.endsWith( "/" ) ? directory : directory + "/";

        TKFile[] files = null;
        // On server failure with an empty list, files stays null and the result holds only the
        // roots.
        if ( null != fileSeq && 0 != fileSeq.size() ) {
            files = new TKFile[fileSeq.size()];

            for ( int i = 0; i < fileSeq.size(); i++ ) {
                AsnToolkitFileInfo file = (AsnToolkitFileInfo)fileSeq.get( i );
                TKFile tkfile = new TKFile( directory + new String( file.fileName ), file.type.intValue() );
                try {
                    tkfile.size = Long.parseLong( new String( file.length ) );
                } catch ( Exception e ) {
                    DCDebugTracer.trace( e );
                }

                tkfile.modified = new String( file.time );
                files[i] = tkfile;
            }
        }
        else if ( rsp.ret.isSuccess ) { // 请求目录的路径下无符合要求的文件（或文件夹），注入一个假文件，以确保返回结果不为空
            files = new TKFile[1];
            files[0] = new TKFile( directory + "tkfile" );
            files[0].isHidden( true ); // 该文件不被用户浏览，只是防止空列表的出错
        }

        // Each group is sorted on its own before concatenation, so all roots come before all files
        // whatever TKFile's ordering is.
        Vector all = new Vector();
        if ( null != roots ) {
            Arrays.sort( roots );
            all.addAll( Arrays.asList( roots ) );
        }

        if ( null != files ) {
            Arrays.sort( files );
            all.addAll( Arrays.asList( files ) );
        }

        TKFile[] allFiles = new TKFile[all.size()];
        all.toArray( allFiles );

        return allFiles;
    }

    /**
     * @param dir
     * @param des
     * @return boolean
     */
    @Override
    public boolean mkDir( String dir, String des ) {
        // Local browsing hands the original arguments straight to the superclass.
        if ( this.fileBrowseType == TKFileChooser.TKFILECHOOSER_BROWSE_NORMAL ) { // 本地情况

            return super.mkDir( dir, des );
        }

        // Ensures the parent ends with '/'. For dir "/home" and des "new", the request carries dir
        // "/home/" and newDir "/home/new".
        String currDir = dir.endsWith( "/" ) ? dir : dir + "/";
        if ( this.fileBrowseType == TKFileChooser.TKFILECHOOSER_BROWSE_NORMAL ) { // 本地情况

            return super.mkDir( currDir, des );
        }

        else { // 远程的
            AsnToolkitFileCreateReq req = new AsnToolkitFileCreateReq();
            req.dir = currDir.getBytes();
            req.newDir = ( currDir + des ).getBytes();
            req.ftpInfo.ip = ftpServer.getBytes();
            req.ftpInfo.userName = ftpUser.getBytes();
            req.ftpInfo.userPwd = ftpPass.getBytes();
            req.ftpInfo.port = BigInteger.valueOf( ftpPort );

            // Folder creation has its own command codes: one for FTP browsing, the other for the
            // remaining remote types.
            char cmdCode = 0x1704;
            if ( fileBrowseType == TKFileChooser.TKFILECHOOSER_BROWSE_FTP ) {
                cmdCode = 0x1703;
            }

            AsnSingleReturn rsp = new AsnSingleReturn();
            byte receiveModule = TKCommandCode.MODULEID_FILE;
            TKScreenToolKit.setComponentCursorBusy( TKResourceManager.getMainFrame(), true );
            TKCommandResult ret = TKCommUtility.sendCommand( req, rsp, cmdCode, receiveModule, 120 );
            TKScreenToolKit.setComponentCursorBusy( TKResourceManager.getMainFrame(), false );

            // Transport failure shows its result text and reports false.
            if ( !ret.isSuccess ) {
                TKOperationShowMgr.showOperationDlg( TKResourceManager.getMainFrame(), ret.resultInfo, false );
                return false;
            }

            // A server-side failure is shown to the user, and its flag becomes the return value.
            if ( !rsp.isSuccess ) {
                String notes = TKRes.getErrorInfo( rsp );
                TKOperationShowMgr.showOperationDlg( TKResourceManager.getMainFrame(), notes, false );
            }

            return rsp.isSuccess;
        }
    }
}
