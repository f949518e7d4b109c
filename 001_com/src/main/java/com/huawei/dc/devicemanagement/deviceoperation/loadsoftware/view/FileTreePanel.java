/*
 * Shows a Swing tree of a load-file directory, filled either from the server through a synchronous
 * directory request or from the local disk, and hands the chosen files to a FileTablePanel. Nodes
 * are read lazily: initializeTree or updateTree(boolean, int) fills the root, and each further
 * directory is read when it is clicked or walked by setTreePath. Both fill methods have two modes:
 * given a node they replace its children, and given null they walk the subtree and add its files
 * to the table, which is how choosing a directory selects all of its files. m_bIsClient picks the
 * source for every later read, and the message-shown flags hold a batch to one dialog of each
 * kind. setFileTablePanel must be called before any file is added.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.ASNDCFileInfoStruct;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCTargetFileServerTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.deviceoperation.util.DirAndFileInfo;
import com.huawei.dc.deviceoperation.util.FileNode;
import com.huawei.dc.deviceoperation.util.FileNodeComparator;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.util.SyncCommand;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Central business functions for Program loading operations
 * Window for Selection of Program files 
 * GUI for the program selection.
 */
public class FileTreePanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Name prefix compared case-insensitively in the default resource locale; server files whose
	 * names start with it are left out of both the tree and the table, while local listings do not
	 * use it.
	 */
	private static final String strFileFilter = "DCInfo_";
    private JScrollPane scrollPane;
	/**
	 * Variable to whether the selected  directory is empty or not
	 */
	private boolean isEmptyLoadDir = false;//default value is false
	/**
	 * Set by getDirectoryFrmClient each time it fills a node: true when the local directory had no
	 * entries at all, false otherwise.
	 */
	private boolean m_bIsClientEmptyDir = false;//default value is false
	/**
	 * Starts as an empty tree and is replaced by createFileTree whenever the root is rebuilt, so
	 * listeners and renderers belong to the latest instance only.
	 */
	private JTree fileTree = new JTree();
	private DefaultTreeModel treeModel;
	/**
	 * Root node whose display string is the root directory; setTreePath strips that many
	 * characters off the incoming path before splitting it into child names.
	 */
	private FileNode oRoot;
	/**
	 * Root directory. Paths equal to it are read as the root, and every other path given to the
	 * fill methods is treated as relative to it.
	 */
	private String strCurrentPath = "";
    /**
     * Receives every selected file. The adding code calls it directly, so it has to be set through
     * setFileTablePanel before any file is added.
     */
    private FileTablePanel fileTablePanel ;	
    /**
     * Chooses the data source for every later directory read: false reads from the server, true
     * reads the local file system.
     */
    public boolean m_bIsClient = false; 
    /**
     * Cleared at the start of each add batch in addFileToTable; once set, further "already
     * selected" and error dialogs in that batch are suppressed.
     */
    public boolean m_bMessaseAlreadyShown = false;
    /**
     * Suppresses repeated blank-space errors; cleared at the start of getDirectoryFrmClient and
     * getSelectedFile.
     */
    public boolean m_bSpaceMessaseAlreadyShown = false;
    public LoadFileInfoListParam m_oLoadFileInfoLstPara = null;
    /**
     * Used to sort a node's children after each fill that found at least one entry.
     */
    private FileNodeComparator fileNodeComparator; 
    //在DMS设备上传文件时，不允许选择带空格的路径
    private boolean bIsDMSDevice = false;
    /**
     * When this list is non-empty, addSelectedVersionFiles queries version files for each of its
     * entries instead of only the device type passed in.
     */
    private List< DeviceTypeInfo > m_oSlaveDeviceTypeInfoList;
    /**
     * Changes the root directory and turns directory requests toward the third-party file server.
     */
    private boolean m_bSelectThirdPartyFTP = false;

    /***
     * constructor with declaration and update of tree
     * @param oLoadFileInfoLstPara 
     * @param bIsSelcetThirdPartyFTP 
     * @throws DCException
     */
    public FileTreePanel(LoadFileInfoListParam oLoadFileInfoLstPara, boolean bIsSelcetThirdPartyFTP) throws DCException
    {    	
    	// Registers this instance under the key "FileTreePanel" so that other code can look the
    	// panel up through ObjectStore.
    	ObjectStore.getInstance().putObjectInstance("FileTreePanel", this);
    	this.setLayout(new BorderLayout()); 
        m_oLoadFileInfoLstPara = oLoadFileInfoLstPara;
        fileNodeComparator = new FileNodeComparator(true);
        m_bSelectThirdPartyFTP = bIsSelcetThirdPartyFTP;
        // Only prepares the root path and root node; no tree is built until initializeTree or
        // updateTree(boolean, int) is called.
        jbInit();
    }
    
    /**
     * This method is used to initialize the component
     * @throws DCException
     */
    private void jbInit() throws DCException
    {
		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The root depends on the third-party flag, so the flag must be stored before this runs,
		// as the constructor does.
		strCurrentPath = FileUtil.getRootDir(m_bSelectThirdPartyFTP);
		// Root node with path and name both equal to the root directory. The third argument is
		// false here, as it is for every directory node below, while file nodes get true.
		oRoot = new FileNode(new DirAndFileInfo(strCurrentPath, strCurrentPath, false));
    }

    /**
     * This method is used to initialize the tree structure
     * @param isClient
     * @throws DCException
     */
    public void initializeTree(boolean isClient) throws DCException
    {
    	m_bIsClient = isClient;
		if(!isClient)
		{    		
			// Fills the root from the server. On a non-zero result the error code is shown in a
			// dialog, but the tree is still built, around a root that may have no children.
			int iGetResult = getDirectoryFromServer(strCurrentPath, oRoot);
			if(0 != iGetResult)
			{
				DCOptionPane.showMessageDialog(null, 
						BigInteger.valueOf(iGetResult), ResourceManager.getInstance().getResString("ERROR"), 
						JOptionPane.ERROR_MESSAGE);
			}
			// isEmptyLoadDir is updated only when the server fill succeeds, so after a failed fill
			// it keeps its earlier value.
			if (isEmptyLoadDir)
			{
			    DCOptionPane.showMessageDialog(null, 
			    			ResourceManager.getInstance().getResString("PROGRAM_SELECTION_NO_PROGRAM_EXIST"), 
			    			ResourceManager.getInstance().getResString("ERROR"), 
			    			JOptionPane.ERROR_MESSAGE);
			}
		}
		else
		{
			// Replaces the root built in jbInit so that the local listing starts from an empty
			// node.
			oRoot = new FileNode(new DirAndFileInfo(strCurrentPath, strCurrentPath, false));
			getDirectoryFrmClient(strCurrentPath, oRoot);
			if (m_bIsClientEmptyDir)
			{
			    // Throws before the tree is built, so an empty local root leaves the panel without
			    // a tree.
			    throw new DCException(ResourceManager.getInstance().getResString("PROGRAM_SELECTION_NO_PROGRAM_EXIST"));
			}
		}    	
        // The new tree has to be made after the root is filled, because its model is created
        // around that root node.
        fileTree = createFileTree(oRoot);
        fileTree.setBackground(new Color(255, 255, 255));
        fileTree.updateUI();
        scrollPane.updateUI();		
        scrollPane.getViewport().add(fileTree); 
        this.add(scrollPane, BorderLayout.CENTER);
    } 

    /**
     * This method is used to update the tree when the version is changed
     * @param strPath
     * @param oDeviceType 
     * @param strVersion 
     * @param bisPatchTask 
     * @param bSelUpPatch 
     */
    public void setTreePath(String strPath, DeviceType oDeviceType,
    		                       String strVersion,boolean bisPatchTask,boolean bSelUpPatch)
    {    	
        FileNode oNode = oRoot;
        DirAndFileInfo oNodeInfo = null;
        StringTokenizer oToken = null; 
        // Example: root "/data" and path "/data/V1/pkg" leave "/V1/pkg", which splits into "V1"
        // and "pkg". The split uses the platform's File.separator, and a path shorter than the
        // root gives no tokens, so the root itself is selected.
        if(strPath.length() >= oRoot.toString().length())
        {
            oToken = new StringTokenizer(strPath.substring(oRoot.toString().length()), File.separator );
        }
        while (null != oToken && oToken.hasMoreTokens())
        {
        	String strToken = oToken.nextToken();
        	DCDebugTracer.trace("FileTreePanel:setTreePath#strToken->" + strToken);
            // getNode returns the matching child, or null when none matches; the selection is
            // then left as it was and no version files are added.
            oNode = (FileNode)getNode(oNode, strToken);
            // After a miss oNode stays null, and each later getNode call returns null at once, so
            // the rest of the path is ignored.
            if(null != oNode)
            {
            	DCDebugTracer.trace("FileTreePanel:setTreePath#oNode->" + oNode.toString());
            	oNodeInfo = (DirAndFileInfo)oNode.getUserObject();
            	if(null != oNodeInfo)
            	{
                    // Each matched directory is refilled from its source before the next token is
                    // looked up, because children are only loaded on demand and getNode searches
                    // the loaded children.
                    getFiles(oNodeInfo.getPath(), oNode);       		
            	}
            }
        }
        // A node's path always contains at least the node itself, so this test effectively checks
        // only that a node was found.
        if (null != oNode && 0 != oNode.getPath().length)
        {
            TreePath oTreePath = new TreePath(oNode.getPath());
            fileTree.setSelectionPath(oTreePath);
            DCDebugTracer.trace("FileTreePanel:setTreePath#oTreePath->" +oTreePath.toString());
            DCDebugTracer.trace("FileTreePanel:setTreePath#strVersion->" +strVersion);
            // An empty version string only navigates and expands; any other value also adds the
            // files of that version.
            if(!strVersion.equals(""))
            {
            	// Must follow setSelectionPath, because addSelectedVersionFiles builds each file
            	// path from the tree's current selection.
            	addSelectedVersionFiles(oDeviceType, strVersion,bisPatchTask,bSelUpPatch);
            }
            fileTree.expandPath(oTreePath);
            scrollPane.validate();
			DCFrameWorkUtil.updateUI(scrollPane.getVerticalScrollBar());
			DCFrameWorkUtil.updateUI(scrollPane);
        }
        else
        {
        	DCDebugTracer.trace("FileTreePanel:setTreePath#oNode is NULL");
        }	
    }	
	
    /**
     * For each device type, asks the SAM manager for the files of the given version, keeps those
     * whose content type fits the task, and adds them to the table under the selected directory's
     * path.
     */
    private void addSelectedVersionFiles(DeviceType oDeviceType, String strVersion,boolean bisPatchTask,boolean bSelUpPatch)
    {
    	List< DeviceTypeInfo > oDevTypeList = new ArrayList< DeviceTypeInfo >(0);
    	// A null or empty slave list falls back to a single-entry list holding the device type
    	// info of oDeviceType.
    	if(null != m_oSlaveDeviceTypeInfoList && 0 != m_oSlaveDeviceTypeInfoList.size())
    	{
    		oDevTypeList = m_oSlaveDeviceTypeInfoList;
    	}
    	else
    	{
    		oDevTypeList.add(DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo( oDeviceType.getDeviceTypeID(), oDeviceType.getDeviceTypeVersionID()));
    	}
    	try
		{
            ISAMManager oSAMManager = SAMManager.getInstance();
			SAMFileInfo oSAMFileInfo = null;
			DeviceTypeInfo oDeviceTypeInfo = null;
			int iSize = oDevTypeList.size();
			for(int iDeviceTypeNum = 0; iDeviceTypeNum < iSize; iDeviceTypeNum++)
			{
				oDeviceTypeInfo = oDevTypeList.get(iDeviceTypeNum);
				oSAMFileInfo = new SAMFileInfo();
				oSAMFileInfo.setDeviceTypeInfo(oDeviceTypeInfo);
				// For patch tasks on devices outside the BMS domain, the version string is split
				// into base version and patch version; if the split returns null, the version is
				// sent as empty and no patch version is set.
				if(bisPatchTask)
				{
					if(oDeviceTypeInfo.isBMSDomain())
					{
						oSAMFileInfo.setVersion(strVersion);
			    		oSAMFileInfo.setPatchVer("");//for BMS Device
					}
			    	else
			    	{
			    		String[] versionInfo = DCCommonUtil.breakPatchTargetVersion(strVersion);
			    		if(null == versionInfo)
			    		{
			    			oSAMFileInfo.setVersion("");//for Patch Target Version
			    		}		    		
			    		else
			    		{
			    			oSAMFileInfo.setVersion(versionInfo[0]);
			    			if(versionInfo.length>1)
			    			{
			    				
			    				oSAMFileInfo.setPatchVer(versionInfo[1]);
			    			}
			    			else
			    			{
			    				oSAMFileInfo.setPatchVer("");
			    			}
			    		}					
			    	}					
				}
				else
				{
					oSAMFileInfo.setVersion(strVersion);
					oSAMFileInfo.setPatchVer("");
				}
				
				// One request is made per device type, and its result list drives the filtering
				// loop below.
				AsnSAMGetVersionFileLstRsp oAsnSAMGetVersionFileLstRsp = oSAMManager.getAsnSAMDeviceVersionFileReq(oSAMFileInfo);
				int iNoOfFile = oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst.size();
				DCDebugTracer.trace("SAMGetVersionFileLstRsp:size->" +iNoOfFile);
				if(0 != iNoOfFile)
				{
					// Sized to every returned file; skipped entries stay null in the array, and
					// the sequence number of each kept entry is its server position plus one.
					LoadFileInfo[] oArrLoadFileInfo = new LoadFileInfo[iNoOfFile];
					ContentType oContentType = null;
	                String strFilePath = "";
	                TreePath oTreePath = null;
	                FileNode oFileNode = null;
	                AsnSAMFileInfo oSAMFileInfoFromServer = null;
	                int[] iDeviceIdLst = null;
	                // The device id list feeds both content-type lookups below and the per-file
	                // content type mapping.
	                iDeviceIdLst = oDeviceType.getDeviceIdlst(oDeviceType);
	                // 6: load software content types, 9: load patch content types
	                List oLoadSoftwareContentTypeLst = DeviceXMLConfigModel.getInstance().getContentTypesFromXMLConfig(
	    	    			                           oDeviceType, 6,
	    	    			                                                              iDeviceIdLst);
	                List oLoadPatchContentTypeLst = DeviceXMLConfigModel.getInstance().getContentTypesFromXMLConfig(
	    	    			                             oDeviceType, 9,
	    	    			                                                              iDeviceIdLst);
	                // A file is skipped when its content type is unknown, when the type is outside
	                // the software list for a normal task or outside the patch list for a patch
	                // task, when it is a patch type and upgrade patches were not chosen, or when
	                // it is the PATCH type on stacked or fully clustered devices.
	                for (int index = 0; index < iNoOfFile; index++)
	                {
	                	oSAMFileInfoFromServer = (AsnSAMFileInfo)oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst.get(index);
	                	oContentType = SAMUtil.getInstance().getContentType(oDeviceTypeInfo, oSAMFileInfoFromServer.iFileType
                                                                                             .intValue(),bisPatchTask,iDeviceIdLst);
	                	if(null == oContentType)
	                	{
	                		DCDebugTracer.trace("SAMGetVersionFileLstRsp:oContentType is NULL->" +index);
	                		continue;
	                	}
	 					if(!bisPatchTask && !oLoadSoftwareContentTypeLst.contains(oContentType))
	 					{
	 						DCDebugTracer.trace("SAMGetVersionFileLstRsp:oLoadSoftwareContentTypeLst  is not contain oContentType and is not PatchTask->" +index);
	 						continue;
	 					}
	 					if(bisPatchTask && !oLoadPatchContentTypeLst.contains(oContentType))
	 					{
	 						DCDebugTracer.trace("SAMGetVersionFileLstRsp:oLoadPatchContentTypeLst  is not contain oContentType and is PatchTask->" +index);
	 						continue;
	 					}
	 					if(!bisPatchTask && !bSelUpPatch &&
	 						null != oLoadPatchContentTypeLst && oLoadPatchContentTypeLst.contains(oContentType))
	 					{
	 						DCDebugTracer.trace("SAMGetVersionFileLstRsp:oLoadPatchContentTypeLst  is not contain oContentType and is not PatchTask and is not bSelUpPatch->" +index);
	 						continue;
	 					}
	 					//单板堆叠时，将Patch文件过滤出去
	 					if (!bisPatchTask
	                            && (DeviceInfoUtil.isStackDevicePresent(oDeviceType.getResources(),
	                                                                    3)
	                            		||(oDeviceType.isUpgradeModeSupportedByAllDevices(1)
	                            				&&DeviceInfoUtil.isAllClusterChildDevice(oDeviceType.getResources()))))
						{
	                        if ("PATCH".equalsIgnoreCase(oContentType.getId()))
	                        {
	                            DCDebugTracer.trace("SAMGetVersionFileLstRsp:oLoadPatchContentTypeLst is Patch" + index);
	                            continue;
	                        }
						}
	                	oArrLoadFileInfo[index] = new LoadFileInfo();
	                	oArrLoadFileInfo[index].setContentType(oContentType);
	                	oArrLoadFileInfo[index].setDeviceTypeInfo(oDeviceTypeInfo);				 				
	 					// The file path is the selected node's path plus "/" plus the server's
	 					// file name. If the selected node holds no DirAndFileInfo, strFilePath
	 					// keeps the value from the previous file, starting as "".
	 					oTreePath = fileTree.getSelectionPath();
	 					oFileNode = (FileNode)oTreePath.getLastPathComponent();
	 					Object oUserObject = oFileNode.getUserObject();
	 					if(oUserObject instanceof DirAndFileInfo)
	 					{
	 						DirAndFileInfo oDirAndFileInfo = (DirAndFileInfo)oUserObject;
	                        strFilePath = oDirAndFileInfo.getPath();
	                        strFilePath= strFilePath + "/" + new String(oSAMFileInfoFromServer.strFileName);
	                        DCDebugTracer.trace("SAMGetVersionFileLstRsp:fileLst->" + strFilePath);
	                    }
	                	oArrLoadFileInfo[index].setFileName(strFilePath);
	                	oArrLoadFileInfo[index].setSequenceNo(index+1);
	                }
	                // One call per device type, passing the whole array, null entries included.
	                fileTablePanel.addSelectedFiles(oArrLoadFileInfo, FileUtil.getRootDir(m_bSelectThirdPartyFTP));
	            }
			}	
		}	
		catch(DCException e)
		{
			// A DCException is only traced; the device types after the failing one are not
			// processed.
			DCDebugTracer.trace(e);
		}
    }   
    /**
     * Get the sub directories and files
     * @param strPath
     *            path of the selected node
     * @param oFileNode
     *            Selected Node
     */
    private void getFiles(String strPath, FileNode oFileNode)
    {
    	if (!m_bIsClient)
    	{
    		getDirectoryFromServer(strPath, oFileNode);
    	}
    	else
    	{
    		getDirectoryFrmClient(strPath, oFileNode);
    	}
    }
    
    /**
     * Get the node from tree
     * 
     * @param oNode
     *            Current node to search the child node
     * @param strNode
     *            Name of child node to search
     * @return Child Node
     */
    private DefaultMutableTreeNode getNode(DefaultMutableTreeNode oNode, String strNode)
    {
        if(null == oNode)
        {
        	return null;        	
        }        
		// A node string starting with "/" is taken as a Unix-style tree; any other is treated as
		// Windows-style, where file names do not depend on case.
		boolean bWinOS = true;
		if(oNode.toString().startsWith("/"))
		{
			bWinOS = false;
		}
        DefaultMutableTreeNode oChildNode = null;
        int iNodeCount = oNode.getChildCount();
        Collator oEquals = Collator.getInstance();
        String strChildNode = null;
        for (int index = 0; index < iNodeCount; index++)
        {
            oChildNode = (DefaultMutableTreeNode)oNode.getChildAt(index);
            strChildNode = oChildNode.toString();
            if(bWinOS)
            {
            	// Only the child name is lowered. For example, child "Boot" matches token "boot"
            	// under "C:", but matches nothing under "/data", and a token with upper-case
            	// letters never matches here.
            	strChildNode = oChildNode.toString().toLowerCase();
            }
            if(oEquals.equals(strChildNode, strNode))
            {
                return oChildNode;
            }
        }
        return null;
    }
    
    /**
	 * Read the directory and files from MDA server
	 * 
	 * @param strPath
	 *            Path to read
	 * @param treeNode
	 *            Node to insert directory and files
     * @return 0 if success else return error code
	 */
	public int getDirectoryFromServer(String strPath, FileNode treeNode)
	{
		// Prefix for the paths stored in new nodes: empty at the root, otherwise the relative
		// directory plus "/".
		String path = "";
		// Check to create relative path
		if (strPath.equals(strCurrentPath))
		{
			path = "";
		}
		else
		{
			path = strPath + "/";
			//如果是选择第三方ftp,则根目录以当前选择的为根目录，即为/，要加上这个目录作为根目录
			if (m_bSelectThirdPartyFTP && StringUtils.isIPV4(strCurrentPath))
			{
			    strPath = "/" + strPath; 
			}
			else
			{
			    strPath = strCurrentPath + "/" + strPath;
			}
			
		}
		BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
		// Form the request for getting dir from MDA layer
		AsnDCGetDirReq dirGetReq = new AsnDCGetDirReq();
		// Convert the root path to byte array
		if (m_bSelectThirdPartyFTP && StringUtils.isIPV4(strPath))
		{
		    //直接取根目录
		    dirGetReq.strRootPath = "/".getBytes();
		}
		else
		{
		    dirGetReq.strRootPath = strPath.getBytes();
		}
		// Mark the request as a load operation
		dirGetReq.oDeviceOperationType.value = 8;
		if (m_bSelectThirdPartyFTP)
		{
		    // Marks the request as aimed at a third-party server; its name is added only when one
		    // is known.
		    dirGetReq.oTargetFileServerType = new AsnDCTargetFileServerTypeEnum(1);
		    //第三方ftp名称
		    if (null != TaskSrcDstVersionCheck.getInstance().getThirdFTPServerName())
		    {
		        dirGetReq.strTargetFileServerName = TaskSrcDstVersionCheck.getInstance().getThirdFTPServerName().getBytes();
		    }
		}
		// Create the directory struct to store the reply
        AsnDCGetDirRsp dirRsp = new AsnDCGetDirRsp();
        // The request is sent through SyncCommand, and the call's return value becomes the
        // command's result, read below.
        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                return commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_DIRECTORIES), dirGetReq, dirRsp);
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // A non-zero transport result is returned as is; a null result falls through to the error
        // number in the reply.
        if(syncCommand.getResult() != null)
        {
            int returnCode = ((Integer)syncCommand.getResult()).intValue();

            if(returnCode != 0)
            {
                return returnCode;
            }
        }
		// The reply's own error number is returned before any node is touched, so the node keeps
		// its old children on failure.
		if (0 != dirRsp.oErrorInfo.iErrorNo.intValue())
		{
		    return dirRsp.oErrorInfo.iErrorNo.intValue();
		}
		boolean isCreateNode = false;
		// A null node selects collect mode: no nodes are changed, subdirectories are walked, and
		// files go to the table.
		if (treeNode != null)
		{
		    // Existing children are dropped first so that a refill replaces the listing instead of
		    // doubling it.
		    treeNode.removeAllChildren();
		    isCreateNode = true;
		}
		// Iterate through the reply and add to treeNode
		if (0 < dirRsp.oDirectories.size())
		{
	          
			// In create mode each subdirectory becomes an empty node that allows children and is
			// not read yet; in collect mode the method recurses into it with its relative path.
			for (int i = 0; i < dirRsp.oDirectories.size(); i++)
			{
				String strName = new String((byte[]) dirRsp.oDirectories.elementAt(i));
				String filePath = path + strName;
				if (isCreateNode)
				{
					DirAndFileInfo dir = new DirAndFileInfo(filePath, strName, false);
					FileNode node = new FileNode(dir, true);
					if(null != treeNode)//注意如果状态仅仅为更新tree时,treeNode为空，后续处理不应再执行
					{
					    if(treeNode.getAllowsChildren())
                        {
                            treeNode.add(node);
                        }
					}					
				}
				else
				{
					// The recursive call's return code is not checked, so a failing subdirectory
					// is passed over silently.
					getDirectoryFromServer(filePath, null);
				}

			}
		}
		// listing the files in the directory
		if (0 < dirRsp.oFiles.size())
		{
			for (int i = 0; i < dirRsp.oFiles.size(); i++)
			{
				ASNDCFileInfoStruct oFileInfoStruct = (ASNDCFileInfoStruct)dirRsp.oFiles.elementAt(i);
				String strName = new String(oFileInfoStruct.strFilename);
				//滤掉DCInfo开头的配置文件
				if(strName.toLowerCase(ResourceMng.getInstance().getLocale()).startsWith(strFileFilter.toLowerCase(ResourceMng.getInstance().getLocale())))
				{
					continue;
				}
				String filePath = path + strName;

				if (isCreateNode)
				{
					DirAndFileInfo dir = new DirAndFileInfo(filePath, strName, true);
					FileNode node = new FileNode(dir, false);
					if(null != treeNode)//注意如果状态仅仅为更新tree时,treeNode为空，后续处理不应再执行
					{
					    if(treeNode.getAllowsChildren())
					    {
					        treeNode.add(node);
					    }
					}					
				}
				else
				{
					// A file already in the table gets one information dialog per batch and is not
					// added again.
					if (fileTablePanel.isFileAlreadyAdded(filePath))
					{
						if (!m_bMessaseAlreadyShown)
						{
							DCOptionPane.showMessageDialog(getParent(),
								ResourceManager.getInstance().getResString("FILE_ALREADY_SELECTED"),
								ResourceManager.getInstance().getResString("INFORMATION"), 
								JOptionPane.INFORMATION_MESSAGE);
							m_bMessaseAlreadyShown = true;
						}

					}
					else
					{
					    LoadFileInfo[] serverFile = new LoadFileInfo[1];
		                serverFile[0] = new LoadFileInfo();
						serverFile[0].setFileName(filePath);
						
						try
						{
                            // On failure the method returns 0 and stops listing this directory; a
                            // recursive caller goes on with its next entry.
                            fileTablePanel.addSelectedFiles(serverFile, FileUtil.getRootDir(m_bSelectThirdPartyFTP));
                        } catch (DCException ex)
                        {
                            
                            return 0;
                        }
					}
				}
			}
		}
		// The emptiness test counts the reply before the DCInfo_ filter, so a directory holding
		// only such files counts as non-empty although it shows nothing.
		if(isCreateNode)
		{
		    if(0 >= (dirRsp.oDirectories.size() +dirRsp.oFiles.size()))
	        {
	          isEmptyLoadDir = true;
	        }
	        else
	        {
	          isEmptyLoadDir = false;
	          // sort the tree elements
	          treeNode.sort(this.fileNodeComparator,false); 
	        }
		}
		
		return 0;
	}
	/**
	 * Read the directory and files 
	 * 
	 * @param strSelectedPath
	 *            Path to read
	 * @param treeNode
	 *            Node to insert directory and files
	 *@return return true if the parameters are valid
	 */
    public boolean getDirectoryFrmClient(String strSelectedPath, FileNode treeNode)
    {
    	m_bSpaceMessaseAlreadyShown = false;
        String path = "";
        File oDirTest  = null;
        boolean bRootDir = false;
        String strRootDir = null;
        // At the root the prefix is empty, and on Windows the matching drive root is looked up.
        if(Collator.getInstance().equals(strSelectedPath, strCurrentPath))
        {
            path = "";            
			String strOSName = System.getProperty("os.name");
			//Get only system drivers for a Window intance only.
			if(null != strOSName && (strOSName.startsWith("Win")))
			{
				// Example: root "C:" matches the drive root "C:\", which becomes "C:/". If several
				// drive roots match, the last one is used.
				File[] oSystemDrives = File.listRoots();
		        int iNosDrives = oSystemDrives.length;
		        for (int i = 0; i < iNosDrives; i++) 
		        {
		            if(oSystemDrives[i].toString().startsWith(strSelectedPath))
		            {
                        bRootDir = true;
		            	strRootDir = oSystemDrives[i].toString().replace('\\', '/');
		            }
		        }	
			}
        }
        else
        {
            path = strSelectedPath + "/";
            // Turns the relative path into an absolute one, for example "V1" under root "/data"
            // into "/data/V1", while path keeps "V1/" for the stored nodes.
            strSelectedPath = strCurrentPath + "/" + strSelectedPath;
        }
		
		List oDirectories = new ArrayList();
		List oFiles = new ArrayList();
        File oAllFiles = null;
		if(bRootDir)
		{
            oAllFiles = new File(strRootDir);      
		}
		else	
		{
            oAllFiles = new File(strSelectedPath);			
		}
		// list() returns null when the path is not a readable directory; the listing is then
		// empty, and for a filled node that sets the empty flag.
		if(null != oAllFiles.list())
		{
            String[] strSelecDirFiles = oAllFiles.list();
            for (int i = 0; i < strSelecDirFiles.length; i++)
            {            
        		// Directory checks use strSelectedPath rather than the drive root; at a Windows
        		// root such as "C:" this gives "C:/name".
        		String checkPath = strSelectedPath + "/" + strSelecDirFiles[i];
        		oDirTest = new File(checkPath);
        		if (oDirTest.isDirectory())
        		{
        			oDirectories.add(strSelecDirFiles[i]);
        		}
        		else
        		{
        			oFiles.add(strSelecDirFiles[i]);
        		}
            }
		}
		boolean isCreateNode = false;
		if (treeNode != null)
		{
            // Existing children are dropped so that a refill replaces the listing instead of
            // adding to it.
            treeNode.removeAllChildren();
            isCreateNode = true;
		}
        
        int iNosDirectories = oDirectories.size();
        if (0 < iNosDirectories)
        {
            for (int i = 0; i < iNosDirectories; i++)
            {
                String strName = oDirectories.get(i).toString();
                String filePath = path + strName;
                if (isCreateNode)
                {
                    DirAndFileInfo dir = new DirAndFileInfo(filePath, strName, false);
                    FileNode node = new FileNode(dir, true);
					if(null != treeNode)//注意如果状态仅仅为更新tree时,treeNode为空，后续处理不应再执行
					{
                        treeNode.add(node);
					}
                }
                else
                {
                    //If child nodes exist Get the directories
                	getDirectoryFrmClient(filePath, null);
                }
            }
        }

        int iNosofFiles = oFiles.size();
        if (0 < oFiles.size())
        {
            for (int i = 0; i < iNosofFiles; i++)
            {
                String strName = oFiles.get(i).toString();
                String filePath = path + strName;
				if (isCreateNode)
				{
					DirAndFileInfo dir = new DirAndFileInfo(filePath, strName, true);
					FileNode node = new FileNode(dir, false);
					if(null != treeNode)//注意如果状态仅仅为更新tree时,treeNode为空，后续处理不应再执行
					{
                        treeNode.add(node);
					}
				}
				else
				{
					if (fileTablePanel.isFileAlreadyAdded(filePath))
                    {
                        if (!m_bMessaseAlreadyShown)
                        {
                            DCOptionPane.showMessageDialog(getParent(), ResourceManager.getInstance().
                                    getResString("FILE_ALREADY_SELECTED"), ResourceManager.getInstance().
                                    getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                            m_bMessaseAlreadyShown = true;
                        }
                    }
					//在DMS设备上传文件时，不允许选择带空格的路径
					else if(filePath.contains(" "))
					{
					    // On a DMS device a path with a blank gets one error dialog and is not
					    // added; on other devices it is added like any other file.
					    if(!m_bSpaceMessaseAlreadyShown&&bIsDMSDevice)
	                    {
	                        DCOptionPane.showMessageDialog(this,
	                                ResourceManager.getInstance().getResString("BROWSEDLG_SELECT_FILE_BLANK_SPACE"),
	                                ResourceManager.getInstance().getResString("ERROR"),
	                                JOptionPane.ERROR_MESSAGE);
	                        m_bSpaceMessaseAlreadyShown = true;
	                    }
	                    else if (!bIsDMSDevice)
	                    {
	                        LoadFileInfo[] serverFile = new LoadFileInfo[1];
                            serverFile[0] = new LoadFileInfo();
                            serverFile[0].setFileName(filePath);
                            try
                            {
                                fileTablePanel.addSelectedFiles(serverFile, FileUtil.getRootDir(m_bSelectThirdPartyFTP));
                            }
                            catch (DCException ex)
                            {
                                // Any table failure ends the whole walk and returns false;
                                // recursive callers ignore that result.
                                return false;
                            }
	                    }
					}
                    else
                    {
                        LoadFileInfo[] serverFile = new LoadFileInfo[1];
                        serverFile[0] = new LoadFileInfo();
                        serverFile[0].setFileName(filePath);
                        try
                        {
                            fileTablePanel.addSelectedFiles(serverFile,FileUtil.getRootDir(m_bSelectThirdPartyFTP));
                        } catch (DCException ex)
                        {
                            return false;
                        }
                    }
				}
			}
        }
        // Only create mode updates m_bIsClientEmptyDir; the server-side flag isEmptyLoadDir is not
        // touched here.
        if(isCreateNode)
        {
            if(0 >= (iNosDirectories + iNosofFiles))
            {
                m_bIsClientEmptyDir = true;
            }
            else
            {
              m_bIsClientEmptyDir = false;
              if (null != treeNode)
              {
            	  treeNode.sort(this.fileNodeComparator,false);
              }
            }
        }
		return true;
	}
    /**
     * This Method is used to get the selected file from tree
     */
    public boolean getSelectedFile()
    {
       m_bSpaceMessaseAlreadyShown = false;
        TreePath[] treePath = fileTree.getSelectionPaths();
        // A null selection returns false, and addFileToTable then shows the "no file" error.
        if(treePath == null)
        {
          return false;
        }
        for(int i = 0; i < treePath.length; i++)
        {
            FileNode treeNode=(FileNode) treePath[i].getLastPathComponent();
            Object obj = treeNode.getUserObject();
  		    if(obj instanceof DirAndFileInfo)
  		    {
  			  DirAndFileInfo dirNode = (DirAndFileInfo)obj;
  			  if(dirNode.isFile())
  			  {
  				  // Check whether the file is already added into the table or not
  					if (fileTablePanel.isFileAlreadyAdded(dirNode.getPath()))
                    {
                        if (!m_bMessaseAlreadyShown)
                        {
                            DCOptionPane.showMessageDialog(getParent(), ResourceManager.getInstance().
                                    getResString("FILE_ALREADY_SELECTED"), ResourceManager.getInstance().
                                    getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                            m_bMessaseAlreadyShown = true;
                        }
                    }
					//在DMS设备上传文件时，不允许选择带空格的路径
					else if(dirNode.getPath() .contains(" ")&&bIsDMSDevice)
					{
					    if(!m_bSpaceMessaseAlreadyShown)
					    {
	                        DCOptionPane.showMessageDialog(this,
	                                ResourceManager.getInstance().getResString("BROWSEDLG_SELECT_FILE_BLANK_SPACE"),
	                                ResourceManager.getInstance().getResString("ERROR"),
	                                JOptionPane.ERROR_MESSAGE);
	                        m_bSpaceMessaseAlreadyShown = true;
					    }
					}
                    else
                    {
						LoadFileInfo[] serverFile = new LoadFileInfo[1];
		                serverFile[0] = new LoadFileInfo();
						serverFile[0].setFileName(dirNode.getPath());
						try
						{
                            fileTablePanel.addSelectedFiles(serverFile,FileUtil.getRootDir(m_bSelectThirdPartyFTP));
                        } catch (DCException ex)
                        {
                            // The exception message is used as a resource key for the dialog text.
                            if (!m_bMessaseAlreadyShown)
                            {
                                DCOptionPane.showMessageDialog(getParent() ,ResourceManager
                                        .getInstance().getResString(ex.getMessage()), ResourceManager
                                        .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
    							DCDebugTracer.trace("DC::FileTreePanel::getSelectedFile()::throw exception::"+
    							                                   ex.getMessage());                                              
                                m_bMessaseAlreadyShown = true;
                            }
                            // Returns at once, so later selected paths are not processed and the
                            // selection is not cleared.
                            return true;
                        }
					}
  			  }
  			  else
  			  {
  				  // Comparing the table's row count before and after the subtree walk shows
  				  // whether any file was added; an empty directory or one holding only duplicates
  				  // leads to the "no file" error.
  				  int iBeforeRowCount=fileTablePanel.getRowCount();
  		          if(!m_bIsClient)
  				  {
  					 getDirectoryFromServer(dirNode.getPath(), null);
  				  }
  	              else
  	              {
  	            	 getDirectoryFrmClient(dirNode.getPath(), null);
  	              }
  				  int iAfterRowCount=fileTablePanel.getRowCount();
  				  if (iBeforeRowCount==iAfterRowCount)
  				  {
                    if (!m_bMessaseAlreadyShown)
                    {
                        DCOptionPane.showMessageDialog(getParent(), ResourceManager
                                .getInstance().getResString("FILE_TREE_PANEL_NO_FILE"), ResourceManager
                                .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                        m_bMessaseAlreadyShown = true;
                    }
  				  }
  			  }
           
      }
        }
        // Clearing the selection means that the next add works only on nodes the user picks anew.
        fileTree.clearSelection();
        return true;
    }
    
	/**
	 * Constructs the file tree view
	 * 
	 * @return JTree of File path
	 */
	private JTree createFileTree(FileNode oRoot)
	{
         // The second argument makes the model ask each node whether it allows children, so unread
         // directories still draw as expandable folders and files draw as leaves.
         treeModel = new DefaultTreeModel(oRoot, true);
		 fileTree = new JTree(treeModel);
         fileTree.setName("DeviceOperation_FileTreePanel_fileTree");
		 // A toggle count of 0 stops JTree from toggling on double-click by itself; the mouse
		 // handler below expands and collapses instead, after refilling the node.
		 fileTree.setToggleClickCount(0);
         fileTree.setCellRenderer(new FileTreeCellRenderer());
         // The handler is bound to mousePressed, so it runs on the press rather than after a full
         // click.
         fileTree.addMouseListener(new MouseAdapter()
		 {
		 	public void mousePressed(MouseEvent me)
			{
                fileTree_MouseClicked(me);
			}
		});
		return fileTree;
	}
	
    /**
     * This method is updating the Tree contents
     */
    public void updateTree()
    {
        // Only tells the tree that its nodes changed, so that it redraws; no directory is read.
        fileTree.treeDidChange();
    }
    /**
     * Adds the files selected in the tree to the table
     */
	private void addFileToTable()
	{
		// Resetting the flag lets this batch show its own "already selected" or error dialog once.
		m_bMessaseAlreadyShown = false;
		try
		{
			//set Cursor to Wait
			DCFrameWorkUtil.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			if(!getSelectedFile())
			{
				DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("LOAD_FILE_NULL"), 
								ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
			}
		}
		finally
		{
			//set Cursor to Default
			DCFrameWorkUtil.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

    /**
     * 
     * @param bIsClient
     *            Whether the call is from client side
     * @param iOperationType
     *            3 for load software, 4 for load patch
     * @return Whether the directory and files are loaded
     * @throws DCException
     */
     public boolean updateTree(boolean bIsClient, int iOperationType)
            throws DCException
    {
    	// The local empty flag is reset first, so only the fill below can set it.
    	m_bIsClientEmptyDir = false;
		m_bIsClient = bIsClient;    	
		if(!bIsClient)
		{    		
			// The root path is computed again for the server, and the root node is rebuilt before
			// filling; the fill's return code is not checked.
			strCurrentPath = FileUtil.getRootDir(m_bSelectThirdPartyFTP);
			oRoot = new FileNode(new DirAndFileInfo(strCurrentPath, strCurrentPath, false));			
			getDirectoryFromServer(strCurrentPath, oRoot);
			// For operation types other than 3 and 4 the exception is thrown with a null message.
			if (isEmptyLoadDir)
			{
			    String strErrorMsg = null;
			    if (3 == iOperationType)//loadsoftware
                {
                    strErrorMsg = ResourceManager.getInstance().getResString("PROGRAM_SELECTION_NO_SERVER_PROGRAM_EXIST");
                    }
			    if (4 == iOperationType)//loadpatch
                {
                    strErrorMsg = ResourceManager.getInstance().getResString("PROGRAM_SELECTION_NO_SERVER_PATCH_EXIST");
                }
			    throw new DCException(strErrorMsg);
			}
			fileTree = createFileTree(oRoot);
	        fileTree.setBackground(new Color(255, 255, 255));
	        // The new tree is added to the viewport, replacing the view of the old tree.
	        scrollPane.updateUI();			
	        scrollPane.updateUI();
	        scrollPane.getViewport().add(fileTree);
	        return true;
		}
		else
		{
			// The local branch reuses strCurrentPath as last set by jbInit or by a server refresh.
			oRoot = new FileNode(new DirAndFileInfo(strCurrentPath, strCurrentPath, false));
			getDirectoryFrmClient(strCurrentPath, oRoot);
			//If an Empty folder is selected,display an error message.
            if (isEmptyLoadDir)
            {
                String strErrorMsg = null;
                if (3 == iOperationType)//loadsoftware
                {
                    throw new DCException(ResourceManager.getInstance().getResString("PROGRAM_SELECTION_NO_PROGRAM_EXIST"));
                }
                if (4 == iOperationType)//loadpatch
                {
                    throw new DCException(ResourceManager.getInstance().getResString("NO_PATCH_EXIST"));
                }
                throw new DCException(strErrorMsg);//normal default action
            }
            // Set by the local fill just done: a non-empty root rebuilds the tree and returns
            // true.
            if (!m_bIsClientEmptyDir)
            {
                fileTree = createFileTree(oRoot);
                fileTree.setBackground(new Color(255, 255, 255));
                scrollPane.updateUI();
                scrollPane.getViewport().add(fileTree);
                return true;
            }
            String strErrorMsg = null;
            if (3 == iOperationType)//loadsoftware
            {
                strErrorMsg = ResourceManager.getInstance().getResString("PROGRAM_SELECTION_NO_CLIENT_PROGRAM_EXIST");
            }
            if (4 == iOperationType)//loadpatch
            {
                strErrorMsg = ResourceManager.getInstance().getResString("PROGRAM_SELECTION_NO_CLIENT_PATCH_EXIST");
            }
            // An empty local root is reported in a dialog instead of an exception, and false is
            // returned without rebuilding the tree.
            DCOptionPane.showMessageDialog(this.getParent(), strErrorMsg,
						ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
    }

     /**
     * 
     * @return JTree Object
     */
    public JTree getFileTree()
    {
        return fileTree;
    }

    /**
     * 
     * @param fileTablePanel
     */
    public void setFileTablePanel(FileTablePanel fileTablePanel)
    {
        // Must be called before any add, because the fill and selection methods call this panel
        // directly.
        this.fileTablePanel = fileTablePanel;
    }

    /**
     * mouse event implimentation
     * 
     * @param me
     */
    private void fileTree_MouseClicked(MouseEvent me)
    {

        Point p = me.getPoint();
        int x = (int) p.getX();
        int y = (int) p.getY();
        int row = fileTree.getRowForLocation(x, y);
        if(-1 == row)
        {
            row = fileTree.getRowForLocation((int) p.getX(), (int) p.getY());
        }
        boolean isOperation = false;
        // A press left of a row, for example x=5 on the expand handle, finds no row; shifting by
        // 17 pixels to x=22 reaches the row, and isOperation lets a single press there act like a
        // double-click.
        if (-1 == row)
        {
            // retry shifted past the expand handle
            if (row < 0)
            {
                isOperation = true;
                x+=17;
            }
            row = fileTree.getRowForLocation(x, (int) p.getY());
        }
        if (row < 0)
        {
            return;
        }

        // The path lookup uses the shifted x with the original y, so a handle press resolves to
        // the row's node.
        TreePath treepath = fileTree.getPathForLocation(x, y);
        if (treepath != null)
        {
            FileNode treeNode = (FileNode) treepath.getLastPathComponent();
            if(null != treeNode && ((2 == me.getClickCount()) || (1 == me.getClickCount() && isOperation)))
			{
				Object obj = treeNode.getUserObject();
				DirAndFileInfo node = null;
				if (obj instanceof DirAndFileInfo)
				{
					node = (DirAndFileInfo) obj;
				}
                try
                {
                	// Set the Cursor to Wait
                    DCFrameWorkUtil.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                    if (null != node)
                    {
                        if (!m_bIsClient)
                        {
                            // Every qualifying press rereads the node, replacing its children with
                            // the current listing.
                            getDirectoryFromServer(node.getPath(), treeNode);
                        }
                        else
                        {
                            getDirectoryFrmClient(node.getPath(), treeNode);
                        }
                    }
                }
                finally
                {
                	// Set the Cursor to Default
                    DCFrameWorkUtil.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
                // double click the file node,get a File[] set ,give it to table

				if ((2 == me.getClickCount()) && (null != node)
                        && (node.isFile()))
				{
                    addFileToTable();
                }// end

               // Expansion is toggled later on the event thread, after the refill has replaced the
               // children, because JTree's own double-click toggle is turned off.
               SwingUtilities.invokeLater(new Runnable()
               {
					public void run()
					{
						if(2 == me.getClickCount())
						{
							if(fileTree.isCollapsed(treepath))
							{
								fileTree.expandPath(treepath);
							}
							else
							{
								fileTree.collapsePath(treepath);
							}
						}
					}
				});
                updateTree();
            }
        }
    }

    
	/**
	 * One label is reused to draw every cell: the text comes from the node, the icon from whether
	 * its DirAndFileInfo is a file, and the colours from the selection state.
	 */
	class FileTreeCellRenderer extends JLabel implements	TreeCellRenderer
	{
		private static final long serialVersionUID = -4472575686073019343L;
		ImageIcon dirIcon = ResourceManager.getInstance().getImage("folder.gif");
		ImageIcon fileIcon = ResourceManager.getInstance().getImage("file.gif");
		public FileTreeCellRenderer()
		{
			super();
			super.setOpaque(true);
			this.setIconTextGap(2);
			super.setBackground(UIManager.getColor("Tree.textBackground"));
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus)

		{
			setText(String.valueOf(value));

			// The icon is set only when the row has a path; otherwise the label keeps the icon
			// from the cell drawn before it.
			TreePath treePath = tree.getPathForRow(row);

			if (treePath != null)
			{
				// The value is cast straight to FileNode, so every node in the model has to be a
				// FileNode.
				FileNode treeNode = (FileNode) value;
				if (treeNode.getUserObject() instanceof DirAndFileInfo)
				{
					DirAndFileInfo dirNode = (DirAndFileInfo) treeNode.getUserObject();
					if (dirNode.isFile())
					{
						setIcon(fileIcon);
					}
					else
					{
						setIcon(dirIcon);
					}
                
   			   }
            
            }

			if (selected)
			{
				setBackground(UIManager.getColor("Tree.selectionBackground"));
				setForeground(new Color(225, 225, 225));
			}
			else
			{
				// Uses the background of the current fileTree, which is set to white whenever a
				// tree is built.
				setBackground(fileTree.getBackground());
				setForeground(Color.BLACK);
			}
			this.updateUI();
			return this;
	  }
  }

    /**
     * Sets whether the target is a DMS device
     * @param b
     */
    public void setIsDMSDevice(boolean b)
    {
        // Controls the blank-space check: on a DMS device, files whose path contains a space are
        // refused when selected.
        bIsDMSDevice = b;
        
    }
    /**
     * @param oDevTypeInfoList
     */
    public void setSlaveDeviceTypeInfoList(List< DeviceTypeInfo > oDevTypeInfoList)
    {
    	// Read by addSelectedVersionFiles; a non-empty list replaces the single device type in
    	// version queries.
    	m_oSlaveDeviceTypeInfoList = oDevTypeInfoList;
    }
    /**
     * 返回浏览的tree
     */
    public JTree getTree()
    {
        return fileTree;
    }
    
};
