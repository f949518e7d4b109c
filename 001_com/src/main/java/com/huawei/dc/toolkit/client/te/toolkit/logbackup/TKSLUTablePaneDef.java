/*
 * A Swing panel base for the SLU log backup table. Model column 0 is the hidden "HideCol" column,
 * and it holds each row's TKSLUDataStruct. The other members either read that column or write back
 * to it. Editing the protocol or log-type cell rebuilds the row's file descriptor, writes it back
 * to the model and refreshes tkframe.infoTablePanel. The NE ID lookups drive the two report
 * handlers, which append timestamped text to the row's resultInfo and open a result dialog.
 * tkframe must be assigned before any cell edit or report, because those paths dereference it
 * without a null check.
 */
package com.huawei.dc.toolkit.client.te.toolkit.logbackup;

import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTableModel;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadDataStruct;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitResultRpt;

import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * 功能描述：SLU日志备份表格面板。
 */
public class TKSLUTablePaneDef extends JPanel
{
	/**
	 * 表格的每列对象的定义
	 */
	protected static final int NENAME_COL = 0;
	protected static final int NETYPE_COL = 1;
	protected static final int STATE_COL = 2;
	protected static final int GUAGE_COL = 3;
	protected static final int LOGTYPE_COL = 4;
	protected static final int PROTOCOL_COL = 5;
	protected static final int FILEURL_COL = 6;
	
	/**
	 * 文件传送协议类型
	 */
	protected static final int FTP_PROTOCOL = 1;
	protected static final int HFCP_PROTOCOL = 2;
	protected static final int ALL_PROTOCOL = 0;
	
	/**
	 * 日志文件类型
	 */
	protected static final int SLU_LOG = 1;
	protected static final int OPER_LOG = 2;
	protected static final int ALL_LOG = 0;
	
	/**
	 * 转入表格，转出表格
	 */
	protected static final int IN_TABLE = 1;
	protected static final int OUT_TABLE = 0;
	
	/**
	 * 上次存储的记录
	 */
	protected ArrayList lastDataList = new ArrayList();
	
	/*
	 * editrow为编辑时所处的表行 
	 */
	protected int editrow = -1;
	
	
	/**
	 * 此帧对象
	 */
	protected TKSLUInterFrame tkframe = null;
	/**
	 * Instance field initializers run in textual order, so res must stay above the name-value
	 * pairs and tableColName that call res.getString. If it were moved below them, those
	 * initializers would see a null res.
	 */
	protected TKSLURes res = TKSLURes.instance();
	
	/**
	 * 以下定义各个数据显示字段
	 */
	protected TKNameValuePair ftpNVP = new TKNameValuePair(FTP_PROTOCOL,res.getString("IP over DCC"));
	protected TKNameValuePair hfcpNVP= new TKNameValuePair(HFCP_PROTOCOL,res.getString("ECC"));
	/**
	 * Status codes 1 to 5; hasWorkingObjects treats any row whose status is not normStateNVP.value
	 * (1) as still working.
	 */
	protected TKNameValuePair normStateNVP= new TKNameValuePair(1,res.getString("NormState"));
	protected TKNameValuePair copyStateNVP= new TKNameValuePair(2,res.getString("CopyState"));
	protected TKNameValuePair rollbackNVP = new TKNameValuePair(3,res.getString("RollbackState"));
	protected TKNameValuePair haltStateNVP= new TKNameValuePair(4,res.getString("HaltState"));
	protected TKNameValuePair normFailedStateNVP= new TKNameValuePair(5,res.getString("NormFailedState"));
	
	protected TKNameValuePair sluNVP= new TKNameValuePair(SLU_LOG,res.getString("SecurityLog"));
	protected TKNameValuePair operNVP = new TKNameValuePair(OPER_LOG,res.getString("OperationLog"));
		
	/**
	 * 表格列名
	 */
	protected String[] tableColName= {"HideCol",res.getString("NeName"),res.getString("NeType"),res.getString("Status"),
							res.getString("Guage"),res.getString("LogTybe"),res.getString("Protocol"),res.getString("FileURL")};
		
	/**
	 * 构造器1：
	 */
	public TKSLUTablePaneDef()
	{
		super();
	}
	
	/**
     * 构造器2：
     */
	public TKSLUTablePaneDef(LayoutManager layout)
	{
		super(layout);
	}

	/**
     * 构造器3：
     */
	public TKSLUTablePaneDef(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}
	
	/**
     * 构造器4：
     */
	public TKSLUTablePaneDef(LayoutManager layout,boolean isDoubleBuffered)
	{
		super(layout,isDoubleBuffered);
	}
	/**
	 * 获取日志类型下拉框
	 * @param prot  0、所有日志类型
	 *              1、安全日志
	 *              2、操作日志
	 */
	protected JComboBox getLogTypeComboBox(int prot)
	{
		
		// A prot of 0 offers both log types and 1 or 2 offers only that one. Any other value, for
		// example 7, falls back to the security log alone; the first item is then preselected.
		JComboBox jComboBox = new JComboBox();
		switch(prot)
		{
		case ALL_LOG:
			jComboBox.addItem(sluNVP);
			jComboBox.addItem(operNVP);
			break;
		case SLU_LOG:
			jComboBox.addItem(sluNVP);
			break;
		case OPER_LOG:
			jComboBox.addItem(operNVP);
			break;
		default:
			jComboBox.addItem(sluNVP);
			break;
		}
		if(jComboBox.getModel().getSize()>0)
			jComboBox.setSelectedIndex(0);
		
		return jComboBox;
	}
	
	/**
	 * 获取传送协议下拉框
	 * @param prot  0、所有协议
	 *              1、FTP协议
	 *              2、HFCP协议
	 */	
	protected JComboBox getSoftTypeComboBox(int prot)
	{		
		// For ALL_PROTOCOL, ECC is added before IP over DCC, so ECC becomes the preselected
		// default. Any unknown prot yields IP over DCC only.
		JComboBox jComboBox = new JComboBox();
		switch(prot)
		{
		case ALL_PROTOCOL:
			jComboBox.addItem(hfcpNVP);
			jComboBox.addItem(ftpNVP);
			break;
		case FTP_PROTOCOL:
			jComboBox.addItem(ftpNVP);
			break;
		case HFCP_PROTOCOL:
			jComboBox.addItem(hfcpNVP);
			break;
		default:
			jComboBox.addItem(ftpNVP);
			break;	
		}
		
		if(jComboBox.getModel().getSize()>0)
			jComboBox.setSelectedIndex(0);	 
		return jComboBox;
	}
	
	/**
	 * 表格的数据模型：
	 * 表格的每行是一个显示为多列的域的结构对象，它包含要显示的数据。
	 * 模型第0列为隐藏列，存放该行的数据结构。
	 */	
	protected TKSortTableModel tableModel = new TKSortTableModel(tableColName,0)
	{
		/**
	     * 设置表格相应的值，如果协议列或日志类型列的值改变，则修改字段对应的值,
	     *并重新设置文件地址
	     * @param aValue 值
	     * @param row 行号
	     * @param column 列号
	     */
		public void setValueAt(Object aValue,int row,int column)
		{
			// Ignores null values, negative indices and a row equal to the row count, so edits
			// aimed past the last row are dropped.
			if(aValue==null || row<0 ||column<0 || row==getRowCount())
				return;
			
			// Model columns 6 and 5 hold the protocol and log-type pairs; these indices sit one
			// above PROTOCOL_COL and LOGTYPE_COL because of the hidden column 0. The old values
			// must be read before super.setValueAt overwrites the cell, or no change could be
			// detected.
			int oldProtocolValue = ((TKNameValuePair)getValueAt(row,6)).value;
			int newProtocolValue =oldProtocolValue;
			
			int oldLogTybeValue = ((TKNameValuePair)getValueAt(row,5)).value;
			int newLogTybeValue = oldLogTybeValue;
			if(column ==6)
			{
				newProtocolValue = ((TKNameValuePair)aValue).value;
			}
			else if(column ==5)
				{
					newLogTybeValue = ((TKNameValuePair)aValue).value;
				}
			// The edited cell is stored first; the row's data struct is then read from the hidden
			// column, since NENAME_COL is 0.
			super.setValueAt(aValue,row,column);
			
			TKSLUDataStruct data = (TKSLUDataStruct)tableModel.getValueAt(row,NENAME_COL);
			
			// A single call edits only one column, so at most one of the two branches below runs.
			// Reselecting the same item changes nothing, which skips both the write-back and the
			// info-panel refresh.
			if(oldProtocolValue!=newProtocolValue || oldLogTybeValue!=newLogTybeValue )
			{
				if(oldProtocolValue!=newProtocolValue)
				{
				 // Clears the old descriptor and records the new protocol; the file name is then
				 // picked by the row's current selectLogType. If that is neither log type, file
				 // stays null and update receives null.
				 data.loadFile.clear();
				 data.selectedProtocol =newProtocolValue;
				 TKFtpStruct	file = null;
					
				if(newProtocolValue == FTP_PROTOCOL)
				{
					if(data.selectLogType == SLU_LOG)
					 file = new TKFtpStruct(data.FTPFileName_SEC);
					else if(data.selectLogType == OPER_LOG)
					 file = new TKFtpStruct(data.FTPFileName_OPER);
					 
					if(null != file)
					{
						// In every branch the server IP, port, user and password are copied from
						// the row data onto the new descriptor.
						file.ftpIP = data.ftpSvrIP;
						file.ftpPort = data.ftpSvrPort;
						file.ftpUser = data.userName;
						file.ftpPass = data.userPwd;								
					}
					data.loadFile.update(file);
				}
				else   //HFCP_PROTOCOL
				{
					if(data.selectLogType == SLU_LOG)
					{
						file = new TKFtpStruct(data.HFCPFileName_SEC);
						file.isFtp=data.HFCPFileName_SEC.startsWith("ftp://") || data.HFCPFileName_SEC.startsWith("sftp://");
					}
					else if(data.selectLogType == OPER_LOG)
					{
						file = new TKFtpStruct(data.HFCPFileName_OPER);		
						file.isFtp=data.HFCPFileName_OPER.startsWith("ftp://") || data.HFCPFileName_OPER.startsWith("sftp://");						
					}						 
									 
					if(null != file)
					{
						 file.ftpIP = data.ftpSvrIP;
						 file.ftpPort = data.ftpSvrPort;
						 file.ftpUser = data.userName;
						 file.ftpPass = data.userPwd;								
					}
					data.loadFile.update(file);
				}
				}
								 
				// Mirrors the protocol branch, but keys the file name on data.selectedProtocol. If
				// that protocol is neither FTP nor ECC, update again receives null.
				if(oldLogTybeValue!=newLogTybeValue)
				{
					data.loadFile.clear();
					data.selectLogType = newLogTybeValue;								 
					TKFtpStruct file = null;							 
					if(newLogTybeValue ==SLU_LOG)
					{
						if(data.selectedProtocol == FTP_PROTOCOL)
							file = new TKFtpStruct(data.FTPFileName_SEC);
						else if(data.selectedProtocol == HFCP_PROTOCOL)
							{
							 file = new TKFtpStruct(data.HFCPFileName_SEC);
							 file.isFtp=data.HFCPFileName_SEC.startsWith("ftp://") || data.HFCPFileName_SEC.startsWith("sftp://");
							}
						 if(null != file)
						 {
							 file.ftpIP = data.ftpSvrIP;
							 file.ftpPort = data.ftpSvrPort;
							 file.ftpUser = data.userName;
							 file.ftpPass = data.userPwd;								
						 }
						 data.loadFile.update(file);
					}
					else   //OPER_LOG
					{
						if(data.selectedProtocol == FTP_PROTOCOL)
							file = new TKFtpStruct(data.FTPFileName_OPER);
						else if(data.selectedProtocol == HFCP_PROTOCOL)
							{
							 file = new TKFtpStruct(data.HFCPFileName_OPER);									
							 file.isFtp=data.HFCPFileName_OPER.startsWith("ftp://") || data.HFCPFileName_OPER.startsWith("sftp://");
							}
								 
						if(null != file)
						{
							 file.ftpIP = data.ftpSvrIP;
							 file.ftpPort = data.ftpSvrPort;
							 file.ftpUser = data.userName;
							 file.ftpPass = data.userPwd;								
						}
						 data.loadFile.update(file);									
					}
				}
					
			// Writes the struct back into the hidden column and the descriptor into column 7
			// (FileURL) through super. Going through super avoids re-entering this override.
			super.setValueAt(data,row,NENAME_COL);
			super.setValueAt(data.loadFile,row,7);
			tkframe.infoTablePanel.updateObjectBasicInfo(data);								
			}

		}
		
	};
	
	/**
     * 删除指定网元在此表格中的对象
     * @param neId 网元ID
     */
	public void deleteRowbyNeId(int neId)
	{
		int total = tableModel.getRowCount();
		// An empty table returns at once.
		if(total<1)
			return;
		// For each matching row i, the value indexs[i] from TKSortTableModel, not i itself, is
		// passed to removeRow.
		int[] indexs = tableModel.getIndexes();
		
		ArrayList deleteRows = new ArrayList();
		for(int i=0;i<tableModel.getRowCount();i++)
		{
			TKSLUDataStruct data = (TKSLUDataStruct)tableModel.getValueAt(i,0);			
			if(data.nedata.neID==neId)
			{
				deleteRows.add(new Integer(indexs[i]));
				// Matching structs are also dropped from lastDataList, so the saved records stay
				// in step with the table.
				lastDataList.remove(data);
			}			
		}		
		// The indexes are sorted and removed from highest to lowest, so each removal leaves the
		// lower rows still queued at their original positions. For example, with [2, 5], row 5
		// goes first and row 2 is still row 2.
		Collections.sort(deleteRows);
		for(int i=deleteRows.size()-1;i>=0;i--)
		{
			int row = ((Integer)deleteRows.get(i)).intValue();							
			tableModel.removeRow(row);
		}
	}
	
	/**
     * 获取当前表格的数据
     * @return ArrayList 当前表格的数据数组列表
     */
	public ArrayList getcurrentTableData()
	{
		int count = tableModel.getRowCount();
		ArrayList currentTableData = new ArrayList();
		for(int i=0;i<count;i++)
		{
			// Rows are collected in model order from the hidden column, which is cast to
			// TKLoadDataStruct.
			TKLoadDataStruct data =(TKLoadDataStruct)tableModel.getValueAt(i,0);
			currentTableData.add(data);						
		}			
		return currentTableData;
	}
	
	/**
     * 处理错误信息
     * @param evtRpt 事件报告
     * @param serverDate 服务器时间
     */
	public void processErrorMsg(AsnTkMessageRpt evtRpt,String serverDate)
	{
		// A report for an NE ID that has no row in this table is silently ignored.
		int neId = evtRpt.neID.intValue();
		int row = getTableRowbyID(neId);
		TKSLUDataStruct data = getTableDatabyID(neId);
		if(data == null ||row<0)
			return;
		Iterator errorItr = evtRpt.msgList.iterator();
		TKOperResultVector resultV = new TKOperResultVector();
		while(errorItr.hasNext())
		{
			AsnToolkitError error = (AsnToolkitError)errorItr.next();
			String operObj = data.nedata.neName;
			String operResult = TKRes.getResultInfo(evtRpt);
			String operReason = TKRes.getErrorInfo(error,evtRpt.msgType.intValue());
			TKOperResultStruct struct = new TKOperResultStruct(
				operObj,
				operResult,
				operReason);
			resultV.addElement(struct);
			
			// Existing text is kept only when it has more than one non-blank character, so "" or a
			// single "x" is replaced. Otherwise the new entry goes on a new line, adding "\n" only
			// if the text does not already end with one.
			if(data.resultInfo.trim().length()>1)
			{
				String tmp = data.resultInfo.endsWith("\n") ? ""
					: "\n";
				data.resultInfo += tmp + serverDate
					+ operResult + " " + operReason;
			}
			else
			{
				data.resultInfo = serverDate + operResult + " "
					+ operReason;
			}
			// The info panel is refreshed once per error entry, not once per report.
			tkframe.infoTablePanel.updateObjectResult(data);
		}
		// The dialog opens only when msgList held at least one entry, with this panel as its
		// owner.
		if(resultV.size()>0)			
			TKOperationShowMgr.showMutexOperationDlg(this,res.getString("OperReport"),resultV,tkframe.getDlgMark());
		
	}
	
	/**
     * 获取指定网元的表格中的行号
     * @param neID 网元ID号
     * @return int 当前ID在表格中的行号
     */
	public int getTableRowbyID(int neID)
	{
		int totalRow = tableModel.getRowCount();
		int row =-1;
		// Returns the first row whose NE ID matches, or -1 when none does.
		for(int r=0;r<totalRow;r++)
		{
			TKSLUDataStruct data =(TKSLUDataStruct) tableModel.getValueAt(r,0);
			if(data.nedata.neID == neID)
			{
				row = r;
				break;
			}
		}
		return row;
	}
	
	/**
     * 处理结果信息报告
     * @param evtRpt 事件报告
     * @param dateInfo 服务器时间
     */
	public void processResultMsg(AsnToolkitResultRpt evtRpt,String dateInfo)
	{	
		int neId = evtRpt.neID.intValue();
		int row = getTableRowbyID(neId);
		String operObj = "";
		String operResult ="";
		String operReason = "";		
		TKSLUDataStruct data =getTableDatabyID(neId);
		if(data == null ||row<0)
			return;		
		TKOperResultVector resultV = new TKOperResultVector();
			
		// nAction 11, 2 and 12 select the security-log copy, rollback and operation-log copy
		// texts; an errCode of 0 picks the success report and any other value the failure report.
		if(11 == evtRpt.nAction.intValue())
		{
			if(0 == evtRpt.errCode.intValue())
			{
				operObj = data.nedata.neName;
				operResult =res.getString("Result_Report");
				operReason = res.getString("SLUCopyFinish");
				TKOperResultStruct struct = 	new TKOperResultStruct(operObj,operResult,operReason);
				resultV.addElement(struct);								
			}
			else
			{
				operObj = data.nedata.neName;
				operResult =res.getString("Error_Report");
				operReason = res.getString("StartCopySLUFail");
				TKOperResultStruct struct = 	new TKOperResultStruct(	operObj,operResult,operReason);
				resultV.addElement(struct);								
				}								
			}
			else
			{
				if(2 == evtRpt.nAction.intValue())
				{
					if(0 == evtRpt.errCode.intValue())
					{							
						operObj = data.nedata.neName;
						operResult =res.getString("Result_Report");
						operReason = res.getString("SLURollbackFinish");
						TKOperResultStruct struct = 	new TKOperResultStruct(	operObj,operResult,operReason);
						resultV.addElement(struct);								
					}
					else
					{
						operObj = data.nedata.neName;
						operResult =res.getString("Error_Report");
						operReason = res.getString("RollbackSLUFail");
						TKOperResultStruct struct = 	new TKOperResultStruct(	operObj,operResult,operReason);
						resultV.addElement(struct);								
					}													
				}	
				else 
					if(12 == evtRpt.nAction.intValue())
					{
						if(0 == evtRpt.errCode.intValue())
						{   
							operObj = data.nedata.neName;
							operResult =res.getString("Result_Report");
							operReason = res.getString("OperCopyFinish");
							TKOperResultStruct struct = 	new TKOperResultStruct(	operObj,operResult,operReason);
							resultV.addElement(struct);								
						}
						else
							{
							operObj = data.nedata.neName;
							operResult =res.getString("Error_Report");
							operReason = res.getString("StartCopyOperFail");
							TKOperResultStruct struct = 	new TKOperResultStruct(	operObj,operResult,operReason);
							resultV.addElement(struct);								
							}										
					}												
				}
				
			
			// Any other nAction leaves resultV empty and opens no dialog. It still appends a line
			// made of dateInfo followed by four spaces, since operResult and operReason stay "".
			if(data.resultInfo.trim().length()>1)
			{
				String tmp = data.resultInfo. endsWith("\n") ? "" : "\n";	
				data.resultInfo +=  tmp + dateInfo + operResult  + "    " + operReason;
			}
			else
                data.resultInfo = dateInfo + operResult  + "    " + operReason;			
				
			tkframe.infoTablePanel.updateObjectResult(data);
		
		// Unlike processErrorMsg, the dialog here is owned by tkframe rather than by this panel.
		if(resultV.size()>0)			
			TKOperationShowMgr.showMutexOperationDlg(tkframe,res.getString("OperReport"),resultV,tkframe.getDlgMark());
	
		
	}
	
	/**
     * 获取指定网元的表格中的数据
     * @param neID 网元ID号
     * @return TKSLUDataStruct 返回当前ID在表格中的数据结构
     */
	public TKSLUDataStruct getTableDatabyID(int neID)
	{		
		int totalRow = tableModel.getRowCount();
		TKSLUDataStruct data = null;
		// data still points at the last scanned row after the loop, so this flag is what makes an
		// unmatched ID return null instead of that row.
		boolean get = false;
		for(int row=0;row<totalRow;row++)
		{
			data =(TKSLUDataStruct) tableModel.getValueAt(row,0);
			if(data.nedata.neID == neID)
			{
				get = true;
				break;
			}
		}
		if(get)
			return data;
		else 
			return null;
		
	}
	
	/**
     * 是否有工作的对象：确信列表对象是否工作
     * @param resultVct 操作结果向量
     * @return boolean 有工作的对象列表为true，否则false
     */
	public boolean hasWorkingObjects(TKOperResultVector resultVct)
	{
		boolean working =false;
		int totalRow = tableModel.getRowCount();
		TKSLUDataStruct data = null;
		for(int row=0;row<totalRow;row++)
		{
			data =(TKSLUDataStruct) tableModel.getValueAt(row,0);
			// Every row whose status is not normal adds one entry, made of the NE name, the
			// "Working" text and the row's state-column value, to the caller's vector. The method
			// returns true if at least one row was added.
			if(data.status != normStateNVP.value)
			{
				String operObj = data.nedata.neName;
				TKOperResultStruct oper = new TKOperResultStruct(operObj ,res.getString("Working"),data.getValueAt(STATE_COL).toString());
				resultVct.addElement(oper);	
				working=true;
			}
		}		
		return working;		
	}

}
