/*
 * Lets the user choose a check-item template file, parse it into check items and load them into
 * the owning ConfigDetailPanel's check-item tree. actionPerformed first calls
 * getSelectCheckItemFile, which both shows the file dialog and assigns checkFilePaser, so the
 * parser is always set before parseFile uses it. The parsed list is then scanned for repeated
 * display names, and it is imported only when none repeats.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

/**
 * 导入选项模板对应的动作
 */
public class CheckItemListImportAction extends AbstractAction
{
	/**
     * Resource Manager Instance.
     */
    private final ResourceManager oResMgr = ResourceManager.getInstance();

	private static final long serialVersionUID = 5274734556321731865L;

	/**
	 * Panel passed in at construction; it is the parent of the file dialog and receives the
	 * imported items.
	 */
	private ConfigDetailPanel reference = null;

    /**
     * 解析不同操作系统上编辑的模板  
     */
    private transient ICheckItemFileParser checkFilePaser = null;

    /**
     * 是否windows操作系统
     */
    private boolean isWinSys = StringUtils.isWinSystem();

	public CheckItemListImportAction(ConfigDetailPanel p_refernce)
	{
		reference = p_refernce;
	}

	/**
	 * 选择模板文件并将其中的检查项导入到检查项树中
	 * 
	 * @param p_oActionEvent
	 * 		Action Event
	 */
	public void actionPerformed(ActionEvent p_oActionEvent)
	{
	    DCDebugTracer.trace("CheckItemListImportAction#actionPerformed start");
	    
	    // 得到须导入的检查项的模板文件
	    File selectFile = getSelectCheckItemFile();
	    // A null file means the dialog was not approved; nothing is parsed or imported.
	    if(null == selectFile)
	    {
	        DCDebugTracer.traceWarning("CheckItemListImportAction#actionPerformed select CheckItem File is empty! cancel operation ");
	        return;
	    }
	    
	    // 解析选择的模板文件
	    CheckItemListParseResult oCheckItemListParseResult = checkFilePaser.parseFile(selectFile);
        
        // A failed parse only writes a trace warning and returns, so the user sees no dialog here.
        if(!oCheckItemListParseResult.isParseSucc())
        {
            DCDebugTracer.traceWarning("CheckItemListImportAction#actionPerformed  parse select tempate have error.");
            return;
        }
        
        //  检查导入的检查项列表中是否有重名的，若发现有，提示告警并取消导入
        boolean bContainSameCheckItem = false;
        List<CheckItem> oCheckItemLst = oCheckItemListParseResult.getChkItemList();
        // Holds the display names seen so far; contains() is a linear scan, so the whole check is
        // quadratic in the item count.
        ArrayList oArrayList = new ArrayList();
        String strDisplayName = null;
        for (int i = 0; i < oCheckItemLst.size(); i++)
        {
            CheckItem oCheckItem = oCheckItemLst.get(i);
            strDisplayName = oCheckItem.getDisplayName();
            
            if(!oArrayList.contains(strDisplayName))
            {
                // Null display names are never recorded, so several items with a null name all
                // pass the duplicate check.
                if(null != strDisplayName)
                {
                    oArrayList.add(strDisplayName);
                }
            }
            else
            {
                // The first repeat stops the scan. For names A, B, A the warning shows "A-" plus
                // the command of the second A, and no item is imported.
                bContainSameCheckItem = true;
                String[] args = new String[1];
                args[0] = oCheckItem.getDisplayName() + "-" + oCheckItem.getCmd();
                DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("ADD_CHECK_ITEM_REPEAT_ERROR",args));
                break;
            }
        }// end for (int i = 0; i < oCheckItemLst.size(); i++)
        if(!bContainSameCheckItem)
        {
            // The whole parsed list is imported in one call, and only when no name repeats.
            reference.importCheckItemLstToTree(oCheckItemListParseResult.getChkItemList());
        }
        
        DCDebugTracer.trace("CheckItemListImportAction#actionPerformed end..");
	}

	
	/**
     * 选择检查项模板文件
     * @return
     *         选择的CheckItem File
     */
    private File getSelectCheckItemFile()
    {
        DCDebugTracer.trace("CheckItemListImportAction#getSelectCheckItemFile start");
        
        DCFileChooser oDCFileChooser = new DCFileChooser();
        
        // 对于windows系统
        if(isWinSys)
        {
            // The parser is chosen on each call together with the file filter: the Excel parser on
            // Windows and the CSV parser elsewhere.
            oDCFileChooser.setFileFilter(8);
            checkFilePaser = new CheckItemExcFileParser();
        }
        // 对于非windows系统
        else
        {
            oDCFileChooser.setFileFilter(2);
            checkFilePaser = new CheckItemCSVFileParser();
        }
        // Turning off the accept-all filter leaves only the filter set above selectable in the
        // dialog.
        oDCFileChooser.setAcceptAllFileFilterUsed(false);
        
        oDCFileChooser.setTitle(oResMgr.getResString("IMPORT"));
        
        oDCFileChooser.setApproveButtonText(oResMgr.getResString("OPENFILE"));
        
        oDCFileChooser.setApproveButtonToolTipText(oResMgr
                .getResString("OPENFILE"));
        
        PrintSupportor.setIsFileSelection(false);
        
        int iReturnVal = oDCFileChooser.showOpenDialog(reference);
        // Any return value other than APPROVE_OPTION, such as cancel or a dialog error, yields
        // null.
        if (JFileChooser.APPROVE_OPTION != iReturnVal)
        {
            DCDebugTracer.traceWarning("CheckItemListImportAction#getSelectCheckItemFile iReturnVal is not ok,select file empty "
                            + iReturnVal);
            // 点击取消按钮的动作
            return null;
        }
        DCDebugTracer.trace("CheckItemListImportAction#getSelectCheckItemFile end..");
        return oDCFileChooser.getSelectedFile();
    }
    
   
	
}
