/*
 * Gathers the data a task-level report needs for one task and serves it to report builders. The
 * constructor registers the helper as a check-report listener. initALLReportData takes operations,
 * resources, step details, times and counts from an UpgradeInfoHelper and groups the resources by
 * device type. When a check report type other than -1 is given, it sends a check-report request
 * and polls until onCheckReportProgressNotification, running on another thread, clears the wait
 * flag. It then fetches board version details. The query methods read this cached state, and
 * setToNull unregisters the listener and releases steps, operation results and operations.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.util;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDevBoardInfoList;
import com.huawei.dc.common.asndatacenter.AsnTaskReportBoardDetailInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.report.devlevel.controller.CheckReportNotifier;
import com.huawei.dc.taskmgmt.report.devlevel.controller.ICheckReportNotificationListener;
import com.huawei.dc.taskmgmt.report.devlevel.controller.ReportNotificationEvent;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeader;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeaderElement;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportDevInfoMap;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDetailBean;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDevType;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances compare and hash by their task report file info only, so two helpers built for the
 * same report file are equal.
 */
public class T2000DataHelper implements ICheckReportNotificationListener {
  private int failResCount = 0;

  private int successResCount = 0;

  private int totalResCount = 0;

  private Calendar startTime = null;

  private Calendar endTime = null;

  private Map<TaskReportDevType, List<Resource>> devTypeResMap = null;

  private Object synObj = new Object();

  // 线程wait,notify标识
  private boolean isWait = true;

  /**
   * Set true only by updateCheckItemInfo after a successful last notification; initALLReportData
   * throws if it is still false once waiting ends.
   */
  private boolean isRecOK = false;

  /**
   * Synchronized on the helper itself rather than on synObj, so the polling thread and the
   * notifying thread see each other's writes to the flags.
   */
  synchronized boolean iswait() {
    return isWait;
  }

  synchronized void setWait(boolean isWait) {
    this.isWait = isWait;
  }

  private Resource[] resLst = null;

  private List<ITaskDeviceOperation> selectOPerLst = null;

  private String trgtVsn;

  private ITask taskInfo;

  private TaskReportFileInfo tskRprtFlInfo;

  /**
   * A value of -1 means no check report is requested, and initALLReportData then uses an empty
   * check-info map.
   */
  private int checkReportType = -1;

  private TaskReportData taskReportData;

  /**
   * Registers with CheckReportNotifier at once, so the helper is already listening when
   * initALLReportData sends its request; the registration is dropped on the last message or in
   * setToNull.
   */
  public T2000DataHelper(TaskReportData taskReportData, int checkReportType) {
    this.checkReportType = checkReportType;
    taskInfo = taskReportData.getTaskInformation();
    trgtVsn = taskInfo.getTargetVersion();
    this.taskReportData = taskReportData;
    tskRprtFlInfo = taskReportData.getTaskReportFileInfo();
    CheckReportNotifier.getInstance().addCheckReportNotificationListener(this);
    DCDebugTracer.trace(this.getClass().getName() + " [task report] addCheckReportNotificationListener ");
  }

  @Override
  public int hashCode() {
    // Only tskRprtFlInfo feeds the hash, matching equals; a null file info gives 31 * 1 + 0 = 31.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((tskRprtFlInfo == null) ? 0 : tskRprtFlInfo.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    T2000DataHelper other = (T2000DataHelper) obj;
    if (tskRprtFlInfo == null) {
      if (other.tskRprtFlInfo != null)
        return false;
    }
    else if (!tskRprtFlInfo.equals(other.tskRprtFlInfo))
      return false;
    return true;
  }

  /**
   * True when the task type ID is 5; set in initALLReportData.
   */
  boolean isPackDiffTask = false;

  private List<TaskReportDevType> devTypeIdLst = null;

  /**
   * Step detail beans keyed by operation ID string, taken for the first resource only; setToNull
   * walks them using the IDs from selectOPerLst.
   */
  private Map<String, List<TaskReportDetailBean>> stepInfo = null;

  /**
   * Must run before any query method, since it fills every field the getters read. The resource
   * array must hold at least one entry, because step info is read from its first element.
   */
  public void initALLReportData() throws DCException {
    devTypeResMap = new HashMap<TaskReportDevType, List<Resource>>(0);
    isPackDiffTask = (taskInfo.getTaskTypeId() == 5);
    UpgradeInfoHelper upgradeInfoHelper = new UpgradeInfoHelper(taskInfo);
    upgradeInfoHelper.prepareData();
    selectOPerLst = upgradeInfoHelper.getSelectOPerLst();
    resLst = upgradeInfoHelper.getResLst();
    stepInfo = upgradeInfoHelper.getTaskStepInfo(resLst[0]);
    startTime = upgradeInfoHelper.getStartTime();
    endTime = upgradeInfoHelper.getEndTime();
    totalResCount = upgradeInfoHelper.getTotalResCount();
    successResCount = upgradeInfoHelper.getSuccessResCount();
    failResCount = upgradeInfoHelper.getFailResCount();
    initTaskDevTypeInfo();
    // With a check report requested, the resources are put in a set, the request is sent, and the
    // thread re-checks the wait flag every 50 ms until the last notification clears it.
    if (-1 != checkReportType) {
      setRecOK(false);
      THashSet<Resource> oresLst = new THashSet<Resource>(resLst.length);
      for (int i = 0; i < resLst.length; i++) {
        oresLst.add(resLst[i]);
      }
      // Set before the request is sent, so a quick reply clearing the flag is not overwritten
      // afterwards.
      setWait(true);
      ReportDataHelper.getInstance().getCheckReportDetails(taskInfo.getTaskId(), oresLst,
          checkReportType);
      // An interrupt leaves the loop early; isRecOK is then still false unless the reply already
      // came, so the method throws below.
      try {
        while (iswait()) {
          synchronized (synObj) {
            synObj.wait(50);
          }
        }
      } catch (InterruptedException ex) {
        DCDebugTracer.traceError(ex.getMessage());
      }
      if (!this.isRecOK()) {
        throw new DCException(ResourceManager.getInstance()
            .getResString("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));
      }
    } else {
      // The empty map keeps getCheckItemInfo and getCheckInfo working when no check report was
      // requested.
      allCheckInfo = new HashMap<Integer, DevCheckInfo>();
    }

    // Board version details are requested for all task devices at once, by device ID as
    // BigInteger.
    List<BigInteger> devIdLst = new ArrayList<BigInteger>(resLst.length);
    for (Resource res : resLst) {
      devIdLst.add(BigInteger.valueOf(res.getDeviceID()));
    }
    oBoardDetailInfo = ReportDataHelper.getInstance().getBoardVerDetail(taskInfo.getTaskId(),
        devIdLst);
  }

  /**
   * Builds devTypeIdLst with one entry per distinct device type, relying on TaskReportDevType
   * equality in contains. It reads the first totalResCount entries of resLst, so that count must
   * not exceed the array length. It then fills devTypeResMap per type and joins the type names
   * with a bar: for types A and B the builder holds "A|B|", lastIndexOf finds the last bar at
   * index 3, and substring gives "A|B". With no types the index is -1 and the name stays null.
   */
  private void initTaskDevTypeInfo() {
    devTypeIdLst = new ArrayList<TaskReportDevType>(0);
    DeviceTypeInfo devTypeInfo = null;
    TaskReportDevType taskReportDevType = null;
    for (int i = 0; i < totalResCount; i++) {
      DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance()
          .getDevice(resLst[i].getDeviceID());
      devTypeInfo = devInfo.getDeviceTypeInfo();
      taskReportDevType = new TaskReportDevType(devTypeInfo.getDevTypeID(),
          devTypeInfo.getDevTypeName());
      if (!devTypeIdLst.contains(taskReportDevType)) {
        devTypeIdLst.add(taskReportDevType);
      }
    }

    devTypeResMap = new HashMap<TaskReportDevType, List<Resource>>(0);
    final String verticalLine = "|";
    StringBuilder strBuilder = new StringBuilder();
    List<Resource> oneDevTypeResLst = null;
    for (TaskReportDevType taskRepDevType : devTypeIdLst) {
      oneDevTypeResLst = new ArrayList<Resource>(0);
      strBuilder.append(taskRepDevType.getDevTypeName());
      strBuilder.append(verticalLine);
      setResLstByDevType(taskRepDevType, oneDevTypeResLst);
      devTypeResMap.put(taskRepDevType, oneDevTypeResLst);
    }
    final int index = strBuilder.lastIndexOf(verticalLine);
    if (-1 != index) {
      allDeviceTypesName = strBuilder.substring(0, index);
    }
  }

  public String allDeviceTypesName = null;

  /**
   * Appends to the caller's list each resource whose own type ID matches, then stores the counts
   * in taskRepDevType. Upgrade result 1 counts as failed and 0 as succeeded; any other result adds
   * only to the total. For three resources with results 0, 1 and 2, total is 3, fail 1, success 1.
   * The local counters shadow the helper's fields, which stay unchanged.
   */
  public void setResLstByDevType(TaskReportDevType taskRepDevType, List<Resource> oneDevTypeResLst) {
    int failResCount = 0;
    int successResCount = 0;
    int devTypeId = 0;
    for (Resource res : resLst) {
      devTypeId = res.getDevTypeId();
      if (devTypeId == taskRepDevType.getDevTypeId()) {
        oneDevTypeResLst.add(res);
        if (res.getUpgradeResult() == 1) {
          failResCount++;
        } else if (res.getUpgradeResult() == 0) {
          successResCount++;
        }
      }
    }
    taskRepDevType.setTotalResCount(oneDevTypeResLst.size());
    taskRepDevType.setFailResCount(failResCount);
    taskRepDevType.setSuccessResCount(successResCount);
  }

  /**
   * Skips a type already present by equals; needs initTaskDevTypeInfo to have created the list.
   */
  public void addDevTypeIdToLst(TaskReportDevType taskReportDevType) {
    if (devTypeIdLst.contains(taskReportDevType))
      return;
    devTypeIdLst.add(taskReportDevType);
  }

  /**
   * Unregisters first so no later notification reaches the helper. Afterwards stepInfo and
   * selectOPerLst are null, so it must be called once, after initALLReportData, and isSelLdSftwOpe
   * then returns false.
   */
  public void setToNull() {
    CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
    List<TaskReportDetailBean> beanLst = null;
    int iOprCount = selectOPerLst.size();
    for (int i = 0; i < iOprCount; i++) {
      ITaskDeviceOperation devOpr = selectOPerLst.get(i);
      beanLst = stepInfo.get(devOpr.getOperationIdString());
      if (null != beanLst) {
        for (Iterator<TaskReportDetailBean> iter = beanLst.iterator(); iter.hasNext();) {
          TaskReportDetailBean bean = iter.next();
          bean.setToNull();
          bean = null;
        }
      }
    }
    stepInfo.clear();
    stepInfo = null;
    for (Resource res : resLst) {
      res.clearOperationResults();
      res = null;
    }
    selectOPerLst.clear();
    selectOPerLst = null;
  }

  /**
   * Copies the check info from the ReportDevInfoMap singleton and wakes the waiter. The waiter
   * leaves its loop only when the wait flag is cleared, so isRecOK is set true before that flag is
   * cleared, and initALLReportData sees the success when the loop ends.
   */
  private void updateCheckItemInfo() {
    DCDebugTracer.trace(this.getClass().getName() + "[task report] updateCheckItemInfo  start");

    allCheckInfo = ReportDevInfoMap.getInstance().getDevCheckReportInfo();
    synchronized (synObj) {
      synObj.notifyAll();
    }
    setRecOK(true);
    setWait(false);
    DCDebugTracer.trace(this.getClass().getName() + "[task report] updateCheckItemInfo  end..");
  }

  public AsnTaskReportBoardDetailInfoRsp oBoardDetailInfo = null;

  public Map<Integer, DevCheckInfo> allCheckInfo = null;

  @Override
  public void onCheckReportProgressNotification(ReportNotificationEvent event) {
    if (null == event) {
      return;
    }

    if (event.isLastMsg()) {
      CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
      DCDebugTracer.trace(this.getClass().getName() + " [task report] removeTaskNotificationListener : " + hashCode());

      if (event.getProgressErrorCode() != 0) {
        DCDebugTracer.traceError(this.getClass().getName() + " [task report] receive msg server failed : "
            + event.getProgressErrorCode());
        synchronized (synObj) {
          synObj.notifyAll();
        }

        setWait(false);
        setRecOK(false);
        return;
      }
      updateCheckItemInfo();

      DCDebugTracer.trace(
              this.getClass().getName() + " [task report] receive msg server succcsess , Thread name : " + Thread.currentThread().getName());

    }
  }

  /**
   * Reads a comma-separated value from the config resources under the given key; "a,b" yields [a,
   * b], and a null or empty value yields an empty list. Entries are not trimmed.
   */
  public List<String> getBdVerOrder(String key) {
    String boardVerOrder = ResourceManager.getInstance().getResString(key, "config");
    List<String> bdLst = new ArrayList<String>();
    if (StringUtils.isNullOrEmptyStr(boardVerOrder)) {
      return bdLst;
    }

    String[] boardList = boardVerOrder.split(",");
    for (String bdver : boardList) {
      bdLst.add(bdver);
    }
    return bdLst;
  }

  /**
   * Same parsing as getBdVerOrder for the fixed key AFFECT_UPGRADE_ALARMS; the config is read
   * again on each call.
   */
  public List<String> getAllAffectUpgradeAlarms() {
    String allAffectUpAlms = ResourceManager.getInstance().getResString(
        "AFFECT_UPGRADE_ALARMS", "config");
    List<String> almLst = new ArrayList<String>();
    if (StringUtils.isNullOrEmptyStr(allAffectUpAlms)) {
      return almLst;
    }

    String[] arrAlms = allAffectUpAlms.split(",");
    for (String alarm : arrAlms) {
      almLst.add(alarm);
    }
    return almLst;
  }

  /**
   * Scans every board in the board detail response and keeps those whose task resource device ID
   * equals devID. Returns an empty list when no response or board list was received.
   */
  public List<AsnDevBoardInfo> getDevBoardInfo(int devID) {
    List<AsnDevBoardInfo> oDevBoardInfoLst = new ArrayList<AsnDevBoardInfo>();
    if (null == oBoardDetailInfo) {
      return oDevBoardInfoLst;
    }

    AsnDevBoardInfoList oDevBoardInfoList = oBoardDetailInfo.oAsnDevBoardInfoList;
    if (null == oDevBoardInfoList) {
      return oDevBoardInfoLst;
    }
    int length = oDevBoardInfoList.size();
    AsnTaskResource oTaskResource = null;
    AsnDevBoardInfo oBoardInfo = null;
    for (int i = 0; i < length; i++) {
      oBoardInfo = (AsnDevBoardInfo) oDevBoardInfoList.get(i);
      oTaskResource = oBoardInfo.oAsnTaskResource;
      if (devID == oTaskResource.iDeviceId.intValue()) {
        oDevBoardInfoLst.add(oBoardInfo);
      }
    }
    return oDevBoardInfoLst;
  }

  /**
   * Returns an empty DevCheckNodeInfo for a device without check info, so callers get a node
   * instead of null; needs allCheckInfo from initALLReportData.
   */
  public DevCheckNodeInfo getCheckItemInfo(int iDevId, String target) {
    DevCheckInfo devCheckInfo = allCheckInfo.get(iDevId);
    if (null == devCheckInfo) {
      return new DevCheckNodeInfo();
    }
    return devCheckInfo.getCheckItemInfo(target);
  }

  public int getFailResCount() {
    return failResCount;
  }

  public int getSuccessResCount() {
    return successResCount;
  }

  public int getTotalResCount() {
    return totalResCount;
  }

  public Calendar getStartTime() {
    return startTime;
  }

  public Calendar getEndTime() {
    return endTime;
  }

  public Map<TaskReportDevType, List<Resource>> getDevTypeResMap() {
    return devTypeResMap;
  }

  public Resource[] getResLst() {
    return resLst;
  }

  public List<ITaskDeviceOperation> getSelectOPerLst() {
    return selectOPerLst;
  }

  public String getTrgtVsn() {
    return trgtVsn;
  }

  public ITask getTaskInfo() {
    return taskInfo;
  }

  public TaskReportFileInfo getTskRprtFlInfo() {
    return tskRprtFlInfo;
  }

  public int getCheckReportType() {
    return checkReportType;
  }

  public TaskReportData getTaskReportData() {
    return taskReportData;
  }

  public boolean isPackDiffTask() {
    return isPackDiffTask;
  }

  public List<TaskReportDevType> getDevTypeIdLst() {
    return devTypeIdLst;
  }

  public Map<String, List<TaskReportDetailBean>> getStepInfo() {
    return stepInfo;
  }

  public String getAllDeviceTypesName() {
    return allDeviceTypesName;
  }

  public AsnTaskReportBoardDetailInfoRsp getOBoardDetailInfo() {
    return oBoardDetailInfo;
  }

  public Map<Integer, DevCheckInfo> getAllCheckInfo() {
    return allCheckInfo;
  }

  /**
   * Unlike getCheckItemInfo, returns null for a device without check info.
   */
  public DevCheckInfo getCheckInfo(int devId) {
    return allCheckInfo.get(devId);
  }

  synchronized boolean isRecOK() {
    return isRecOK;
  }

  synchronized void setRecOK(boolean isRecOK) {
    this.isRecOK = isRecOK;
  }

  /**
   * Uses the device's ALARM check table and compares the cell in column 2 of each row with the
   * configured alarm list, stopping at the first match. A device without that table counts as
   * having no such alarm.
   */
  public boolean isHaveAffectUpgradeAlarm(Resource res) {
    List<String> armLst = getAllAffectUpgradeAlarms();
    boolean isHaveAffectUpgradeAlarm = false;
    int iDevId = res.getDeviceID();
    DevCheckNodeInfo devCheckNodeInfo = getCheckItemInfo(iDevId, "ALARM");
    CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();
    if (null == checkReportTable) {
      return isHaveAffectUpgradeAlarm;
    }
    int rowCount = checkReportTable.getRowCount();
    ICheckReportTableModel oReportTableModel = checkReportTable.getModel();
    String strAlarmId = null;
    for (int i = 0; i < rowCount; i++) {
      ICheckReportTableCell reportTableCell = oReportTableModel.getValueAt(i, 2);
      strAlarmId = reportTableCell.getValue();
      if (armLst.contains(strAlarmId)) {
        isHaveAffectUpgradeAlarm = true;
        break;
      }
    }
    return isHaveAffectUpgradeAlarm;
  }

  /**
   * Returns an empty array when the table, header or element list is missing. Otherwise there is
   * one entry per header element, left null where the element is null. Each element is cast to
   * CheckReportTableCell.
   */
  public String[] getTableHeaderColumns(DevCheckNodeInfo nodeInfo) {
    String[] columns = new String[0];
    ICheckReportTable table = nodeInfo.getCheckReportTable();
    if (null != table) {
      ICheckReportHeader reportHeader = table.getTableHeader();
      if (null != reportHeader) {
        List<ICheckReportHeaderElement> oHeadLst = reportHeader.getHeaderElementList();

        if (null == oHeadLst || oHeadLst.isEmpty()) {
          return columns;
        }
        columns = new String[oHeadLst.size()];
        CheckReportTableCell oTableCell = null;
        for (int i = 0; i < oHeadLst.size(); i++) {
          oTableCell = (CheckReportTableCell) oHeadLst.get(i);
          if (null != oTableCell) {
            columns[i] = oTableCell.getValue();
          }
        }
      }
    }

    return columns;
  }

  /**
   * Isolation tasks are judged per resource by its upgrade-failure flag. For other tasks every
   * resource gets the task's result, complete only when the progress state is 3.
   */
  public boolean isTaskComplete(Resource res) {
    boolean isComplete = false;
    boolean bIsolationTask = IsolationCommonOperation.isIsolationTask(taskInfo.getTaskTypeId());
    if (bIsolationTask) {
      return isResourceComplete(res);
    }

    TaskProgressInfo taskProgressInfo = taskInfo.getTaskProgressInfo();
    final int iTaskOpState = taskProgressInfo.getState();
    if (3 == iTaskOpState) {
      isComplete = true;
    }
    return isComplete;
  }

  private boolean isResourceComplete(Resource res) {
    return !res.isUpgradeFail();
  }

  /**
   * True when any selected operation is a LoadSoftwareOperation; false when the list is null, as
   * after setToNull.
   */
  public boolean isSelLdSftwOpe() {
    boolean isSel = false;
    if (null == selectOPerLst) {
      return isSel;
    }
    for (ITaskDeviceOperation taskDeviceOperation : selectOPerLst) {
      if (taskDeviceOperation instanceof LoadSoftwareOperation) {
        isSel = true;
      }
    }
    return isSel;
  }
}
