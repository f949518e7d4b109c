/*
 * Hosts the security-log upload window: an object tree on the left, and a split on the right with
 * the upload table above an info table. Elements added to the table are queried in batches of
 * three through a blocking request. Each reply entry becomes a table row; when an entry fails, the
 * element's previous row is kept and a failure line is shown. Asynchronous reports arrive through
 * handleNotice for the four command codes that registerCmd registers and dispose unregisters, and
 * each report is decoded and passed to the table panel. Divider ratios saved on mouse press are
 * reapplied while the frame is dragged.
 */
package com.huawei.dc.toolkit.client.te.toolkit.logbackup;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKSplitPane;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKObjectMgrInterface;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKObjectTreeNode;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeMgr;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeNodeProp;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreePanel;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitGetSecuLogInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetSecuLogInfoRsp;
import com.huawei.te.toolkit.AsnToolkitResultRpt;
import com.huawei.te.toolkit.AsnToolkitSecuLogInfo;
import com.huawei.te.toolkit.AsnToolkitStateGuageRpt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Acts both as the notice receiver for upload reports and as the object manager the tree panel
 * queries for rows, so both roles read the same loadTablePanel.
 */
public class TKSLUInterFrame
  extends TKInternalFrame
  implements TKNoticeReceiver, TKObjectMgrInterface
{
  //////////////////////////////////////////////////////////////////////////////////
  //成员变量声明
  //////////////////////////////////////////////////////////////////////////////////
  //信息资源
  private TKSLURes res = TKSLURes.instance();

  //升级结果窗口标识
  private String OperReportMark = "OperReportMark";
  
  private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();

  //分割窗口分界条
  private JSplitPane jSplitPane1 = new TKSplitPane();
  private JSplitPane jSplitPane2 = new TKSplitPane();

  //布局管理对象
  private GridBagLayout gridBagLayout1 = new GridBagLayout();

  /*对象树部件*/
  public TKTreePanel objectTreePanel = null;

  /*升级表格部件*/
  public TKSLUTablePane loadTablePanel = null;

  /*升级信息部件*/
  public TKSLUInfoTablePanel infoTablePanel = null;

  /*功能ID*/
  private int funcID = 25;
  
  /**
   * Compared with the protocol chosen in each query reply: on a match the FTP server fields and an
   * FTP file entry are filled, otherwise a plain file entry is used.
   */
  private final static int FTP_PROTOCOL = 0x01;

  /*SLU NE列表*/
  private ArrayList neList = null;

  //父窗口引用
  private TKMainFrame parent = null;

  /*SLU升级信息设置集合*/
  private ArrayList sluLoadInfoList = new ArrayList();

  // 分割条位置占窗口尺寸的比例
  private double modulusX = 0.3;
  /**
   * Divider ratios saved on the last mouse press and reapplied while the frame shrinks; the
   * initial pair below is reapplied when it grows.
   */
  private double modulusY = 0.3;
  private double initModulusX = 0.3; // 表格宽度为0.3
  private double initModulusY = 0.5; // 表格高度为0.5

  /**
   * -1 marks that no drag has been seen yet, so the first drag compares the area with itself and
   * keeps the saved ratios.
   */
  private double oldArea = -1;
  private double newArea = -1;
  private double INIT_AREA = -1;


  //////////////////////////////////////////////////////////////////////////////////
  //构造函数
  //////////////////////////////////////////////////////////////////////////////////
  public TKSLUInterFrame() {
    this(null);
  }

  public TKSLUInterFrame(TKMainFrame parent) {
    // 父窗口引用
    this.parent = parent;

    // A failure while building components is only traced, so the frame can exist with some parts
    // unset.
    try {
      jbInit();
    } catch (Exception e) {
        DCDebugTracer.trace(e);
    }
  }

  public TKSLUTablePane getLoadTablePanel(){
    return loadTablePanel;
  }

  //返回报告窗口标识
  public String getDlgMark() {
    return OperReportMark;
  }

  /**
   * Unregisters the same four command codes that registerCmd adds, so no further reports reach
   * this frame, then drops component references and lets the base class close the frame.
   */
  public void dispose() {
    //注销命令码回调函数
    if (null != TKCommUtility.comm) {
      TKCommUtility.comm.unregisterListener('\u1941', this);
      TKCommUtility.comm.unregisterListener('\u1940', this);
      TKCommUtility.comm.unregisterListener('\u1942', this);
      TKCommUtility.comm.unregisterListener('\u1943', this);
    }
    if (null != jSplitPane1) {
      jSplitPane1 = null;
    }
    if (null != jSplitPane2) {
        jSplitPane2 = null;
    }
    if (null != objectTreePanel) {
      objectTreePanel.dispose();
      objectTreePanel = null;
    }
    if (null != loadTablePanel) {
      loadTablePanel = null;
    }
    if (null != infoTablePanel) {
        infoTablePanel = null;
    }
    if (null != parent) {
        parent = null;
    }
    removeAll();
    super.dispose();
  }

  /**
   * Builds the layout: the tree sits in a scroll pane that never shows a vertical bar, left of a
   * vertical split holding the upload table over the info table, with dividers starting at 0.215
   * of the width and half the height.
   */
  private void jbInit() throws Exception {
    //设置窗口标题
    setTitle(res.getString("SecurityLogUpLoad"));
    // 关联帮助
    TKHelpMgr.instance().helpRootPane(getRootPane());
    TKHelpMgr.instance().helpComponent(this,"sluframe");


    Toolkit4T2kInterfaceMgr.getInstance();
    //升级图标
    setFrameIcon(TKResourceManager.getMainIcon());

    //初始化对象树部件
    objectTreePanel = new TKTreePanel(this, 11, funcID);
    //初始化升级表部件
    loadTablePanel = new TKSLUTablePane(this);
    //初始化版本信息部件
    infoTablePanel = new TKSLUInfoTablePanel();

    infoTablePanel.setLoadTablePanel(loadTablePanel);
    //添加主panel
    getContentPane().setLayout(gridBagLayout1);
    JScrollPane scrolPanel = new JScrollPane();
    scrolPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    scrolPanel.getViewport().add(objectTreePanel);
    jSplitPane1.setLeftComponent(scrolPanel);
    jSplitPane1.setRightComponent(jSplitPane2);
    jSplitPane1.setDividerSize(7);
    jSplitPane1.setDividerLocation(0.215);

    jSplitPane2.setTopComponent(loadTablePanel);
    jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane2.setBottomComponent(infoTablePanel);
    jSplitPane2.setDividerSize(7);
    jSplitPane2.setDividerLocation(0.5);

    // One cell with both weights 1.0 and BOTH fill, so the outer split pane takes the whole
    // content area on resize.
    getContentPane().add(jSplitPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    /*
     * 鼠标事件监听器
     */
    addMouseMotionListener(new MouseMotionAdapter() {
      // While dragging, compares the current area with the last one. If it did not grow, the
      // ratios saved on mouse press are reapplied; if it grew, 0.3 of the width and 0.5 of the
      // height are used. With modulusX 0.215 and a shrink to width 800, the left divider goes to
      // 172.
      public void mouseDragged(MouseEvent e) {
        int width = getWidth();
        int leight = getHeight();
        // A zero width or height leaves newArea at its previous value.
        if (width != 0 && leight != 0)
            newArea = (float) (width * leight);

        if (oldArea == INIT_AREA)
          oldArea = newArea;

        if (oldArea >= newArea) { // 减小或者拖动为最大化，保持刚才位置
          jSplitPane1.setDividerLocation((int)(getSize().width * modulusX));
          jSplitPane2.setDividerLocation((int)(getSize().height * modulusY));
        } else { // 恢复初始比例
          jSplitPane1.setDividerLocation((int)(getSize().width * initModulusX));
          jSplitPane2.setDividerLocation((int)(getSize().height * initModulusY));
        }
        oldArea = newArea;
      }
    });
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        int width = getWidth();
        int leight = getHeight();
        if (width != 0 && leight != 0) {
          // Stores the divider positions as fractions of the frame size; a divider at 300 in a
          // 1000-wide frame stores 0.3.
          modulusX = (float)jSplitPane1.getDividerLocation() / getWidth();
          modulusY = (float)jSplitPane2.getDividerLocation() / getHeight();
        }
      }
    });
    
    //注册鼠标拖放事件
    new DropTarget(loadTablePanel.mSecuLogScrollPane, new TableDropTargetListener());
    // Both the table's scroll pane and the table itself take drops through the listener below.
    new DropTarget(loadTablePanel.loadTable, new TableDropTargetListener());
    }

  /**
   * 处理上报消息
   * @param cmdCode char
   * @param data TKCmdMSG
   * @return byte： 解码失败返回0, 否则返回1
   */

  public byte handleNotice(char cmdCode, TKCmdMSG data) {
    // Each branch decodes the payload into the matching report type and hands it to the upload
    // table. 0 is returned only when decoding fails, and a code matching no branch still returns
    // 1.
    TKOperResultVector opVectorResult = new TKOperResultVector();
    //SgNe 操作进度
    if (cmdCode == '\u1941') {
      AsnToolkitStateGuageRpt stateGuage = new AsnToolkitStateGuageRpt();
      boolean result = TKCommUtility.getASNData(data, stateGuage);
      if (!result) {
        TKDebug.inmAssert(false, res.getString("DecodeFail"));
        return 0;
      }
      loadTablePanel.updateStatusGuageMsg(stateGuage);
    }
    //ITL 操作结果
    else if (cmdCode == '\u1940') {
      AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
      boolean result = TKCommUtility.getASNData(data, rptEvt);
      if (!result) {
        TKDebug.inmAssert(false, res.getString("DecodeFail"));
        return 0;
      }
      // The message header time, followed by four spaces, is passed along with the decoded report.
      loadTablePanel.processErrorMsg(rptEvt, data.msgHead.dateTime + "    ");
    }
    //NE 升级进度 + NE 升级结果
    else if (cmdCode == '\u1942') {
        AsnToolkitSecuLogInfo rptEvt = new AsnToolkitSecuLogInfo();
        boolean result = TKCommUtility.getASNData(data, rptEvt);
        if (!result) {
          TKDebug.inmAssert(false, res.getString("DecodeFail"));
          return 0;
        }
        loadTablePanel.processStateReport(rptEvt);
      } else if (cmdCode == '\u1943'){
        AsnToolkitResultRpt rptEvt = new AsnToolkitResultRpt();
        boolean result = TKCommUtility.getASNData(data, rptEvt);
        if (!result) {
          TKDebug.inmAssert(false, res.getString("DecodeFail"));
          return 0;
        }
        loadTablePanel.processResultMsg(rptEvt, data.msgHead.dateTime + "    ");
      }
    return 1;
  }

  //通知对象树刷新数据
  public void refreshTableData(ArrayList neList) {
      loadTablePanel.refreshTableData(neList);
  }

  //通知对象升级表刷新数据
  public void updateTableData(ArrayList loadInfoList) {
    loadTablePanel.updateTableData(loadInfoList);
  }

  //通知对象删除指定行
  public void deleteRowbyId(int neId, int slot){
    // Rows are removed by element ID only; the slot is not passed on.
    loadTablePanel.deleteRowbyNeId(neId);
  }

  //处理表格中添加或更新网元后的版本查询
  public void doLoadInfoQuery(ArrayList devList){
    doAddedSLULoadInfoQuery(devList);
  }
  
  //处理表格中需要更新网元参数
  public void updateTableNEData(TKTreeNodeProp neNode) {
	  // Only elements that already have a table row are refreshed; a negative row means the
	  // element is not in the table.
	  int row = loadTablePanel.getTableRowbyID(neNode.nedata.neID);
	  if (row >= 0) {
		  loadTablePanel.updateNEInfo(neNode.nedata);
	  }
  }

  //处理进入表格中的网元SLU版本查询
  private void doAddedSLULoadInfoQuery(ArrayList selectedNeList){
    // Collects element nodes, skipping all other node types, into batches of three and queries
    // each batch; seven elements give queries of 3, 3 and 1. A failed send shows its error and
    // stops the remaining batches, leaving rows from earlier batches in the table. Per-element
    // failures from all batches are shown together at the end.
    Iterator itr = selectedNeList.iterator();
    //每次查询3个
    ArrayList lst = new ArrayList();
    int count = 0;
    boolean isFirst = true;

    //获取表格中已有的数据加入到查询到的网元数据中
    ArrayList currentTableData = loadTablePanel.getcurrentTableData();
    TKOperResultVector resultV = new TKOperResultVector();
    while(itr.hasNext()){
        Object obj = itr.next();
        TKTreeNodeProp prop = (TKTreeNodeProp)obj;
        // 只处理网元节点
        if(prop.nodeType != TKObjectTreeNode.NODE_TYPE_NE)
            continue;
        lst.add(obj);
        if(++count >= 3){
          TKCommandResult ret = new TKCommandResult();
          Object[] rets = executeSLULoadInfoQuery(currentTableData, lst, isFirst, ret);
          if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);
            return;
          } else {
            if (rets != null) {
                resultV.addElement(rets);
            }
          }
          lst.clear();
          count = 0;
          isFirst = false;
        }
    }
    // Handles the last 1 or 2 elements, since count is reset to zero whenever it reaches 3.
    if(count > 0 && count <= 3){
      TKCommandResult ret = new TKCommandResult();
      Object[] rets = executeSLULoadInfoQuery(currentTableData, lst, isFirst, ret);
      if (!ret.isSuccess) {
        TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);
        return;
      } else {
        if (rets != null) {
            resultV.addElement(rets);
        }
      }
    }
    if (resultV.size() > 0) {
        TKOperationShowMgr.showOperationDlg(this, res.getString("OperResult"), resultV);
    }
  }

  //执行升级信息的查询操作
  private Object[] executeSLULoadInfoQuery(final ArrayList currentTableData, final ArrayList selectedList, boolean isFirst, TKCommandResult ret){
    //清空已设置的升级信息
    sluLoadInfoList.clear();
    // Sends one request listing the batch's element IDs and waits for the reply, with 120 passed
    // to sendCommand as its timeout; sluLoadInfoList was already cleared before this point. The
    // send outcome is copied into ret for the caller. Returns the failure lines as an array, or
    // null if the batch was empty, the send failed or nothing failed.
    AsnToolkitGetSecuLogInfoReq req = new AsnToolkitGetSecuLogInfoReq();
    //获取SLUversion信息, 将选中的网元形成发送消息
    if (null == selectedList || selectedList.size() < 1)
       return null;
    for (int i = 0; i < selectedList.size(); i++) {
       TKTreeNodeProp prop = (TKTreeNodeProp) selectedList.get(i);
       if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
           req.neIdList.add(BigInteger.valueOf(prop.nedata.neID));
       }
   }

   AsnToolkitGetSecuLogInfoRsp rsp = new AsnToolkitGetSecuLogInfoRsp();
   final char cmdCode = '\u1901';
   final byte recvModule = TKCommandCode.MODULEID_SECULOG;
   // The busy cursor is cleared right after the blocking send returns, before any result is
   // checked.
   TKScreenToolKit.setComponentCursorBusy(this, true);
   TKCommandResult sendRet = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
   ret.isSuccess = sendRet.isSuccess;
   ret.resultInfo = sendRet.resultInfo;
   TKScreenToolKit.setComponentCursorBusy(this, false);

   if (!ret.isSuccess) {
       return null;
   }

   // The info list and the return list are read in step, so the n-th return code belongs to the
   // n-th info entry.
   Iterator infoItr = rsp.seculogInfoList.iterator();
   Iterator retItr = rsp.ret.iterator();
   TKOperResultVector resultV = new TKOperResultVector();
   if(null != infoItr){
       while(infoItr.hasNext()){
           AsnToolkitSecuLogInfo asnSluInfo = (AsnToolkitSecuLogInfo)infoItr.next();
           AsnOneReturn asnRtn = (AsnOneReturn)retItr.next();
           // The reply entry is matched back to its tree node by element ID within this batch
           // only.
           TKTreeNodeProp nodeProp = TKTreeMgr.
               getNodePropFromList(asnSluInfo.neID.intValue(),
                       -1,
                      selectedList);
           if (!asnRtn.ret.isSuccess) {
             String operObj = nodeProp.nedata.neName;
             //设置操作结果
             String operResult = res.getString("QueryFail");

             //设置操作原因
             String operReason = TKRes.getErrorInfo(asnRtn.ret);

             TKOperResultStruct struct = new TKOperResultStruct(operObj,
                 operResult, operReason);
             resultV.addElement(struct);
             //需要从表格里中的老数据中构造新数据来进行更新
             String neIds = "aa";
             // Keeps the element's old row. Each table ID is appended followed by the separator,
             // and the loop stops once the separator-wrapped failed ID appears. With table IDs 5
             // then 12 and failed ID 12, the text grows to "aa5aa" (no match), then to
             // "aa5aa12aa", which contains "aa12aa", so the row for 12 is kept.
             String separator = "aa";
             for (int i = 0; i < currentTableData.size(); i++) {
                 //将已存在表格信息中在本次查询失败的数据返回到表格中
                 TKLoadDataStruct oldData = (TKLoadDataStruct) currentTableData.get(i);
                 neIds += oldData.nedata.neID + separator;
                 if (neIds.indexOf(separator + nodeProp.nedata.neID + separator) >= 0) {
                     sluLoadInfoList.add(oldData);
                     break;
                 }
             }

             continue;
           }
           TKSLUDataStruct loadData = fillSLUInfoData(nodeProp, asnSluInfo);
           if (null != loadData) {
               sluLoadInfoList.add(loadData);
           }
       }
   }
   // The first batch of a query run replaces the table data; later batches are appended to it.
   if(isFirst)
       loadTablePanel.updateTableData(sluLoadInfoList);
   else
       loadTablePanel.addedTableData(sluLoadInfoList);
   if (resultV.size() > 0) {
       return resultV.toArray();
   }
   return null;
  }

  //将从EMS返回的查询信息数据与表格数据格式相统一
  private TKSLUDataStruct fillSLUInfoData(TKTreeNodeProp neProp,
                                         AsnToolkitSecuLogInfo asnRtn){
      // Copies one reply entry into a new row: allowed and chosen protocol, log type, state,
      // progress, times and file name, plus the server settings for the FTP protocol.
      TKSLUDataStruct loadData = new TKSLUDataStruct();

      //网元信息
      if (neProp != null) {
          // The row shares the tree node's element data object, so the TL1 rename below also
          // changes the name seen through the node.
          loadData.nedata = neProp.nedata;
          //如果是TL1网元, 则把TID设置成网元Name
          if (neProp.nedata.isTL1NE) {
              loadData.nedata.neName = neProp.nedata.TID;
          }
      }

      loadData.protocol = asnRtn.allowedProt.intValue();
      loadData.logType = asnRtn.supportOperType.intValue();
      loadData.selectedProtocol = asnRtn.protocol.intValue();
      loadData.selectLogType = asnRtn.downLoadType.intValue();
      /*升级状态*/
      loadData.status = asnRtn.loadState.intValue();
      //进度条
      loadData.guage = asnRtn.guage.intValue();
      
      // For a row with empty result text in state 1 or 7, the start and end times are left blank;
      // otherwise they are taken from the reply.
      if("".equals(loadData.resultInfo)
    		  && (loadData.status == 1 || loadData.status == 7)) {
    	  loadData.startTime = "";
          loadData.endTime = "";
      } else {
	      //升级开始时间
	      loadData.startTime = new String(asnRtn.startTime);
	      //升级结束时间
	      loadData.endTime = new String(asnRtn.endTime);
      }
      
      //上装文件名显示
      loadData.showFileName = new String(asnRtn.fileName);
      //上装文件名
      loadData.loadFile.clear();
      //根据协议的不同获取相关的信息
      if (loadData.selectedProtocol == FTP_PROTOCOL) {
          //FTPIP地址
          loadData.ftpSvrIP = new String(asnRtn.ftpSvrIP);
          //FTPIP端口
          loadData.ftpSvrPort = asnRtn.ftpSvrPort.intValue();
          //用户名
          loadData.userName = new String(asnRtn.userName);
          //用户密码
          loadData.userPwd = new String(asnRtn.userPwd);

          //界面上需要显示 0个或1个FTP对象
          if (null != asnRtn.fileName && asnRtn.fileName.length > 0) {
              // At most one file entry is added, carrying the row's server address, port and
              // login.
              TKFtpStruct file = new TKFtpStruct(new String(asnRtn.fileName));
              file.ftpIP = loadData.ftpSvrIP;
              file.ftpPort = loadData.ftpSvrPort;
              file.ftpUser = loadData.userName;
              file.ftpPass = loadData.userPwd;
              loadData.loadFile.add(file);
          }
      } else {
         // Other protocols get a plain file entry holding only the name, added only when the name
         // is not empty.
         if (null != asnRtn.fileName && asnRtn.fileName.length > 0) {
              loadData.loadFile.add(new TKFile(new String(asnRtn.fileName)));
          }
      }

      //判断网元是待回滚
     if(asnRtn.fileName.length <= 0 && (loadData.status == 2||loadData.status == 3||loadData.status == 4)){
         // An entry with no file name in state 2, 3 or 4 shows the rollback hint for this element
         // while the row is being filled, so one query can raise several such dialogs.
         TKOperResultVector resultV = new TKOperResultVector();
         String operObj = loadData.nedata.neName;
         //设置操作结果
         String operResult = res.getString("OperResult");

         //设置操作原因
         String operReason = res.getString("PleaseRollback");

         TKOperResultStruct struct = new TKOperResultStruct(operObj,
             operResult, operReason);
         resultV.addElement(struct);
         if (resultV.size() > 0) {
             TKOperationShowMgr.showOperationDlg(
                 this.getParent(), res.getString("OperResult"), resultV);
         }
     }
      return loadData;
  }


  /**
   * 获取对象树部件对象
   * @return TKTreePanel
   */
  public TKTreePanel getObjectTreePanel() {
      return objectTreePanel;
  }

    /**
     * 窗口关闭时调用.
     * <br>
     * 若有正在工作的对象, 先弹出确认对话框, 确认后dispose自己
     */
    public void doDefaultCloseAction() {
        //判断有无正在工作的对象
        TKOperResultVector resultVct = new TKOperResultVector();
        // If the table reports working objects, they are listed in a confirmation dialog; a return
        // value of 1 keeps the window open, and any other value closes it.
        if (loadTablePanel.hasWorkingObjects(resultVct)) { 
        	//弹出确认对话框
        	TKConfirmOperationDlg confDlg =
        	  new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
        						   res.getString("Hint"),
        	                       res.getString("ConfirmDisposeWorking"),
        	                       resultVct, true);
        	TKScreenToolKit.centerLocateToScreen(confDlg);
        	confDlg.showDetail();
        	int willContinue = confDlg.showDialog();
        	if (willContinue == 1)
        		return;
        }
        dispose();
    }
    

    /**
     * 判定是否需要还原布局.
     * Y方向下方空间不足50或分界条位置小于5时需要还原.
     * @return boolean
     */
    public boolean isNeedRevertLayout() {
        // Asks for a revert when fewer than 50 pixels remain below the lower divider or the
        // divider is above 5. A frame 600 high with the divider at 560 leaves 40, so this returns
        // true.
        int dividerLocation2 = jSplitPane2.getDividerLocation();
        int heigthFrame = getHeight();
        //如果多于空间>=50 && dividerLocation2>=5;
        if((heigthFrame - dividerLocation2) >= 50 && dividerLocation2 >= 5) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Restores the same proportions used when the frame was built.
     */
    public void revertLayout() {
        jSplitPane1.setDividerLocation(0.215);
        jSplitPane2.setDividerLocation(0.5);
    }
    
    /**
     * Accepts drags and drops whose action includes copy or move and rejects the rest; the
     * listener reads no transfer data itself.
     */
    private class TableDropTargetListener implements DropTargetListener {
        public TableDropTargetListener() {
        }

        public void dragEnter(DropTargetDragEvent event) {
        }

        public void dragExit(DropTargetEvent event) {
        }

        public void dragOver(DropTargetDragEvent event) {
          // accept copy or move drags
          if (!isDragAcceptable(event)) {
            event.rejectDrag();
            return;
          } 
        }

        public void dropActionChanged(DropTargetDragEvent event) {
        }

        public void drop(DropTargetDropEvent event) {
          // accept copy or move drops
          if (!isDropAcceptable(event)) {
            event.rejectDrop();
            return;
          } 
          // Reports the accepted drop as successful to the drag source.
          event.dropComplete(true);
        }

        public boolean isDragAcceptable(DropTargetDragEvent event) {
          // only accept COPY or MOVE drags
          if (0 == (event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE)) {
            return false;
          }
          return true;
        }

        public boolean isDropAcceptable(DropTargetDropEvent event) {
          // only accept COPY or MOVE drops
          if (0 == (event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE)) {
            return false;
          }
          return true;
        }
        
    }

	@Override
	public Object getObject(int neId, int slotId) {
		// Rows are looked up by element ID; the slot is ignored.
		return loadTablePanel.getTableDatabyID(neId);
	}

	@Override
	public int getObjectCount() {
		return loadTablePanel.loadTable.getRowCount();
	}

	@Override
	public boolean isObjectRemovable(int neId, int slotId) {
		// Table rows are never reported as removable.
		return false;
	}

    @Override
    public void noticeNELoginState(int neId, boolean isLogin) {
        // When the element has a row, its login flag is set and the row is pushed back through
        // updateTableData so the table shows it. The debug line is written either way, and
        // includes the element name only when a row exists.
        Object object = this.loadTablePanel.getTableDatabyID(neId);
        String objectName = "(" + neId + ")";
        if (object != null) {
            TKSLUDataStruct data = (TKSLUDataStruct)object;
            objectName = "(" + neId + ")" + data.nedata.neName;
            data.nedata.isLogin = isLogin;
            ArrayList list = new ArrayList();
            list.add(data);
            this.loadTablePanel.updateTableData(list);
        }
        TKLogManager.writeToDebug(objectName + ".isLogin: " + isLogin);
        
    }

    /**
     * Subscribes this frame to the four report codes handled in handleNotice. An exception is only
     * traced, and registration stops at the code that threw.
     */
    @Override
    public void registerCmd() {
      try {
	      TKLogManager.writeToFile("RegisterListener CommandCode on " + getTitle());
	      TKCommUtility.comm.registerListener('\u1941', this);
	      TKCommUtility.comm.registerListener('\u1940',this);
	      TKCommUtility.comm.registerListener('\u1942', this);
	      TKCommUtility.comm.registerListener('\u1943',this);
	      TKLogManager.writeToFile("RegisterListener CommandCode on "
	                               + getTitle() + " Successfully.");
	  } catch (Exception e) {
	        DCDebugTracer.trace("register cmd failed");
	        DCDebugTracer.trace(e);
	  }
    }
}
