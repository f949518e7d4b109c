package com.huawei.dc.devicemanagement.deviceoperation.save;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentTypeCfgDlg;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentTypeCfgPanel;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/*****************************************************************
 * This class implements the save operation of a task, configured with a content type. 
 * 
 *****************************************************************/

public class TaskSaveOperation extends OperationAdapter implements ITaskDeviceOperation, Serializable
{

    private static final long serialVersionUID = 1L;
    
    protected ContentConfigParam m_oSaveConfigParam = null;   
    
    protected TitledBorder oTitledBorder = null;
    
    protected Border oborder = null;
    
    /**
     * Stays -1 until setOperationId is called.
     */
    private int m_iOperationId = -1;   

    private String m_strOperationName;
    
   private String m_strOperationIdString;

   private String m_strOperationDesc;

    private boolean m_bIsOPSelected;
    
    private int m_iOpDependsOnId;
    
    /**
     * Null until setDependentOperation is called; the getter returns the same reference that was
     * set.
     */
    private List m_oDependentOpLst;
    
    private boolean m_bIsPauseB4Op;
    
    protected ITask m_oParentTask;
    
    private IParaList m_oParaList = null;
    
    private int m_iOperationLevel;
    
    /**
     * Stays -1 until setInnerTaskTypeId is called.
     */
    private int iInnerTaskTypeId = -1;
    
    /**
     * m_oTaskSaveSubOpr Object reference to handle sub operation at node level
     */
    private TaskSaveSubOpr m_oTaskSaveSubOpr = null;
    
    public TaskSaveOperation()
    {
        // m_oParaList is still null when this runs, so the config param starts with no parameter
        // list; setOPerationParaList attaches one later.
        m_oSaveConfigParam = new ContentConfigParam(m_oParaList);
       
    }
    
    @Override
    public Object getConfiguredPara()
    {
        return m_oSaveConfigParam;
    }
    
    
    @Override
    public int getOperationId()
    {
        return m_iOperationId;
    }
    
    
    @Override
    public String getOperationName()
    {
        return m_strOperationName;
    }
    
    
    /**
     * Builds a new component on every call. Contexts 0, 1 and 2 are handled, and any other value
     * returns null. m_oParentTask must already be set through setOperationData, because every
     * branch reads its content type.
     */
    @Override
    public Component getView(int context)
    {
        Component oSaveView = null;
        
   
        switch(context)
        {
            //Settings dialog for the content type
            case 0 :
            {              
                ContentTypeCfgDlg oContentTypeDlg = new ContentTypeCfgDlg(m_oSaveConfigParam,m_oParentTask.getTaskContentType());
                
                oContentTypeDlg.getContentCfgPanel().setName(ResourceManager.getInstance().getResString("SAVE_SETTING"));
                oContentTypeDlg.setTitle(ResourceManager.getInstance().getResString("SAVE_SETTING"));
                oContentTypeDlg.setSize(326, 185);
                // oborder is never assigned in this class, so the titled border uses the
                // look-and-feel default border unless a subclass sets it. Each call replaces
                // oTitledBorder.
                oTitledBorder = new TitledBorder(oborder,ResourceManager.getInstance().getResString("CONTENT_TYPE1"));
                oContentTypeDlg.getContentCfgPanel().setBorder(oTitledBorder);
                
                oSaveView = oContentTypeDlg;
                
                break;
            }
            
            //Panel for selecting the content type
            case 1 :
            {
               
                
                ContentTypeCfgPanel oContentCfgPanel = new ContentTypeCfgPanel(m_oSaveConfigParam,m_oParentTask.getTaskContentType());
                oTitledBorder = new TitledBorder(oborder,ResourceManager.getInstance().getResString("SELECT_CONTENT_TYPE_FOR_SAVE_SETTING"));
                
                oContentCfgPanel.setBounds(175, 130, 290, 104);
                oContentCfgPanel.setBorder(oTitledBorder);
                
                oSaveView = oContentCfgPanel;
                
                break;
            }
            
            //Panel only showing the selected content type
            case 2 :
            {
                
                ContentTypeCfgPanel oContentCfgPanel = new ContentTypeCfgPanel(m_oSaveConfigParam,m_oParentTask.getTaskContentType())
                {

                    
                    // Replaces the editable panel with two labels, so this context only displays
                    // the current choice.
                    @Override
                    public void initComponents(JPanel panel)
                    {
                        JLabel contentTypeLabel = new JLabel();
                        contentTypeLabel.setBounds(55, 31, 88, 20);
                        contentTypeLabel.setText(ResourceManager.getInstance().getResString("CONTENT_TYPE0"));
                        contentTypeLabel.setName("DeviceOperation_ContentTypeCfgPanel_contentTypeLabel");
                        panel.add(contentTypeLabel);
                        
                        JLabel contentLabel = new JLabel();
                        contentLabel.setBounds(136, 31, 75, 20);
                        panel.add(contentLabel);
                        
                        // A non-null selection is expected to hold at least one entry, and only
                        // the first entry is shown. A null selection leaves the value label blank.
                        List<ContentType> oContentConfig = m_oContentConfigParam.getSelectedContentType();
                        if (null != oContentConfig)
                           contentLabel.setText(oContentConfig.get(0).getStrContentType()); 
                        
                    }
                     
                };
    
                oTitledBorder = new TitledBorder(oborder,ResourceManager.getInstance().getResString("CONTENT_TYPE_FOR_SAVE_SETTING"));
                oContentCfgPanel.setBounds(175, 130, 290, 104);
                oContentCfgPanel.setBorder(oTitledBorder);
                
                oSaveView = oContentCfgPanel;
                
                break;
            }
        }
        
        return oSaveView;
    }

   
    /**
     * Method to fetch isPauseBeforeCurOp field 
     * @return  Boolean
     */    
    @Override
	public boolean isPauseBeforeCurOp()
	{
		return m_bIsPauseB4Op;
	}

    
    /**
     * Method used to set value of isPauseBeforeCurOp 
     *
     * @param isPauseBeforeCurOp
     */    
	@Override
	public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp)
	{
		m_bIsPauseB4Op = isPauseBeforeCurOp;
	}



    @Override
    public void setOperationId(int operationId)
    {
        m_iOperationId = operationId;     
    }


    @Override
    public void setOperationName(String strOperationName)
    {
        m_strOperationName = strOperationName;    
    }
    
    
    /**
     * Method used to get the List oDependentOpLst
     * @return List oDependentOpLst
     */
    @Override
    public List getDependentOperation()
    {
        return m_oDependentOpLst;
    }


    /**
     * Method used to get DependsonOperaation
     * @return int m_iOpDependsOnId
     */
    @Override
    public int getDependsOnOperation()
    {
        return m_iOpDependsOnId;
    }


    /**
     * Method used to fetch is Operation selected field
     * @return  boolean
     */
    @Override
    public boolean isSelected()
    {
       return m_bIsOPSelected;
    }


    /**
     * Method used to set value of the List oDependentOpLst
     * @param List oDependentOpLst
     */
    @Override
    public void setDependentOperation(List devDependentLst)
    {
       m_oDependentOpLst = devDependentLst;
    }


    /**
     * Method used to set the Dependson operation
     * @param int devOpDependsOnId
     */
    @Override
    public void setDependsOnOperation(int devOpDependsOnId)
    {
        m_iOpDependsOnId = devOpDependsOnId;
    }


    /**
     * Method used to set whether the operation is selected
     * @param boolean isSelected
     */
    @Override
    public void setSelected(boolean isSelected)
    {
        m_bIsOPSelected = isSelected;
    }
    
   @Override
   public String getOperationDesc()
   {
       return m_strOperationDesc;
   }

   @Override
   public String getOperationIdString()
   {
       return m_strOperationIdString;
   }

   @Override
   public void setOperationDesc(String strOperationDesc)
   {
       m_strOperationDesc = strOperationDesc;
   }

   @Override
   public void setOperationIdString(String strOperationId)
   {
       m_strOperationIdString = strOperationId;
   }
   
   /**
    * No check is done on the configuration; this always reports error code 0 with the success
    * message.
    */
   @Override
    public ValidationResult validateOperationConfigurations()
    {
       ValidationResult oValidationResult = new ValidationResult();
       oValidationResult.setErrorCode(0);
       oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString("OPERATION_SUCCESS"));
       return (oValidationResult);
        
    }

   
   /**
   * Method to display save details
   * @return String
   */    
   @Override
    public String toString()
    {
        // The capacity of 5 is only a starting size, and the buffer grows as text is appended.
        // Output starts with a line separator and two spaces. The content type part is added only
        // when it is required, and it uses the selected list's own string form.
        String LINE_SEPARATOR = System.getProperty("line.separator");
        
        StringBuffer strOperation = new StringBuffer(5);
        
        strOperation.append(LINE_SEPARATOR);
        strOperation.append("  ");
        String strContentType;
           
        if(m_oSaveConfigParam.isContentTypeRequired())
        {
            strContentType = ResourceManager.getInstance().getResString("CONTENT_TYPE") + " : ";
            strOperation.append(strContentType);
            strOperation.append(m_oSaveConfigParam.getSelectedContentType());
           
        }
     return strOperation.toString();
    }
  
   /**
    * Method to set the parent task reference, used for the content type
    * and the help context.
    * @param oTaskRef
    */    
   @Override
    public void setOperationData(ITask oTaskRef)
    {        
      m_oParentTask = oTaskRef;
        
    }

   /**
   * Method to retrieve operation level
   * @return integer
   */    
   @Override
    public int getOperationLevel()
    {
        return m_iOperationLevel;
    }

   
   /**
    * Method used to set the ParaList field value 
    * 
    * @param IParaList paraList
    */
   @Override 
   public void setOPerationParaList(IParaList paraList)
   {
       // Keeps this field and the config param pointing at the same list. Without the second line,
       // the param would keep the null list it was built with.
       m_oParaList = paraList;
       m_oSaveConfigParam.setParaList(m_oParaList);
   }
   
   /**
    * method used to get Paralist object referecene
    * @return IParaList
    */    
   public IParaList getOPerationParaList()
   {
       return m_oParaList;       
   }
   
 
   /**
    * Method used to set operation level for this operation
    * @param operationLevel
    */    
   @Override
    public void setOperationLevel(int operationLevel)
    {
        m_iOperationLevel = operationLevel;        
    }
   
   
   
   /**
    * Method used to fetch operation level for this task operation
    * @param operationLevel
    */    
   
    public int getOperationLevel(int operationLevel)
    {
        return m_iOperationLevel;        
    }
   /**
    * This method is as writeObject method of serializable interface.
    * @param out
    * @throws IOException
    */
   private void writeObject(ObjectOutputStream out) throws IOException
          {
           out.defaultWriteObject();
         }
   
   /**
    * This method is as readObject method of serializable interface.
    * @param in
    * @throws IOException
    * @throws ClassNotFoundException
    */
   private void readObject(ObjectInputStream in) throws IOException,
  ClassNotFoundException
          {
             in.defaultReadObject();
         
      }

   /**
    * Same value as getOPerationParaList; the two names differ only in letter case.
    */
   @Override
   public IParaList getoPerationParaList()
   {
       return m_oParaList;
   }

   /**
    * This operation always reports itself as enabled.
    */
   @Override
   public boolean isEnabled()
   {
      return true;
   }

   /**
    * The flag is ignored, so isEnabled stays true.
    */
   @Override
   public void setEnabled(boolean isEnabled)
   {
   }

   /**
    * Configuration is needed only when the content type is required.
    */
   @Override
   public boolean isConfigReq()
   {
        return m_oSaveConfigParam.isContentTypeRequired();
        
   }
   
   /**
    *  Method getSubOperationData used to get Suboperation details to show at node level
    * @return m_oTaskSaveSubOpr
    */
   @Override
   public ITaskSubOperation getSubOperationData()
   {
      // Created on first use and reused until setToNullSubOperationData clears it. The next call
      // then builds a fresh instance with its own node list.
      if (null == m_oTaskSaveSubOpr)
         m_oTaskSaveSubOpr = new TaskSaveSubOpr();
      return (m_oTaskSaveSubOpr);
   }

   /**
    * This method returns a list holding the Operation Name and Operation Id,
    * or null when the operation is not selected
    * @return
    */
   @Override
   public ArrayList getOperationIDnName()
   {
      // Holds the name first and the id second, with the id boxed as an Integer. Callers must
      // handle null for an unselected operation.
      ArrayList oData = null;
      if (isSelected())
      {
         oData = new ArrayList();
         oData.add(getOperationName());
         oData.add(getOperationId());
      }
      return oData;
   }

   /**
    * This method will reset the reference held for sub Operation 
    */
   @Override
   public void setToNullSubOperationData()
   {
      m_oTaskSaveSubOpr = null;
   }

   /**
    * Function to get the current context to display the Help information with 
    *  respect to the selections
    */
   @Override
   public String getCurrentContext()
   {
      /* strCurrentContext holds the context for which the Help info should be loaded 
       */
      String sCurrentContext = "";
      // Gives an empty context when no parent task is set. Task type ids other than 0 and 1 also
      // give an empty context.
      if (null == m_oParentTask)
         return ("");
      int iTaskTypeID = m_oParentTask.getTaskTypeId();
      switch (iTaskTypeID)
      {
         case 0 :
            sCurrentContext = "HELP_TOPIC_SW_U_SAVE";
            break;
         case 1 :
            sCurrentContext = "HELP_TOPIC_SW_D_SAVE";
            break;
      }
      return sCurrentContext;
   }
	/**
	 * This method will return the inner task type id
	 * 
	 * @return
	 */
	@Override
	public int getInnerTaskTypeId()
	{
		return iInnerTaskTypeId;
	}

	@Override
	public void setInnerTaskTypeId(int taskTypeId)
	{
		iInnerTaskTypeId = taskTypeId;
	}

}
