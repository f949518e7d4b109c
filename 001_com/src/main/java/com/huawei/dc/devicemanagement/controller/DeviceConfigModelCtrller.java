/*
 * Turns device-type configuration replies from the communication layer into per-type configuration
 * models and registers each one with DeviceXMLConfigModel. Replies arrive in one of two ways.
 * getDeviceTypeConfigData sends an asynchronous request, and its answer reaches processMessage,
 * which decodes it and hands the entry list to a DeviceTypeXmlParserThread.
 * getDeviceSpecificConfigInfo sends a synchronous request for one type and version and builds the
 * models on the caller's thread. Both paths end in updateDeviceXmlDataModel, which builds
 * operation, task, view and patch configuration for one entry. It maps string operation ids to
 * numbers through OperationIdStore, creates operation objects through DeviceOpViewFactory and
 * fetches display names from ResourceManager. The class is a lazily created singleton, and its
 * m_bIsLast flag, read by isConfigDataRecieved, is set once a reply batch marked last has been
 * processed.
 */
package com.huawei.dc.devicemanagement.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnCheckOperationDef;
import com.huawei.dc.common.asndatacenter.AsnCheckOperationLst;
import com.huawei.dc.common.asndatacenter.AsnCustomOperationDef;
import com.huawei.dc.common.asndatacenter.AsnCustomOperationList;
import com.huawei.dc.common.asndatacenter.AsnDCNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevOperationLst;
import com.huawei.dc.common.asndatacenter.AsnDevTypeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLInfoList;
import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLListRsp;
import com.huawei.dc.common.asndatacenter.AsnDevViewMenuDefList;
import com.huawei.dc.common.asndatacenter.AsnMenuOpDef;
import com.huawei.dc.common.asndatacenter.AsnMenuOpLst;
import com.huawei.dc.common.asndatacenter.AsnOperParamDef;
import com.huawei.dc.common.asndatacenter.AsnOperParamDefLst;
import com.huawei.dc.common.asndatacenter.AsnOperation;
import com.huawei.dc.common.asndatacenter.AsnOperationConfig;
import com.huawei.dc.common.asndatacenter.AsnOptionInfo;
import com.huawei.dc.common.asndatacenter.AsnOptionInfoLst;
import com.huawei.dc.common.asndatacenter.AsnOtherOperationDef;
import com.huawei.dc.common.asndatacenter.AsnOtherOperationLst;
import com.huawei.dc.common.asndatacenter.AsnPatchDef;
import com.huawei.dc.common.asndatacenter.AsnPatchItem;
import com.huawei.dc.common.asndatacenter.AsnPatchItemLst;
import com.huawei.dc.common.asndatacenter.AsnPatchOperationLst;
import com.huawei.dc.common.asndatacenter.AsnPatchStateConfigLst;
import com.huawei.dc.common.asndatacenter.AsnPatchStateDef;
import com.huawei.dc.common.asndatacenter.AsnPatchStateLst;
import com.huawei.dc.common.asndatacenter.AsnPatchTypeMenuDef;
import com.huawei.dc.common.asndatacenter.AsnPatchViewMenuOpList;
import com.huawei.dc.common.asndatacenter.AsnTaskConfigInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskConfigInfoOperation;
import com.huawei.dc.common.asndatacenter.AsnTaskConfigOperation;
import com.huawei.dc.common.asndatacenter.AsnTaskConfigOperationLst;
import com.huawei.dc.common.asndatacenter.AsnTaskOperationDef;
import com.huawei.dc.common.asndatacenter.AsnTaskOperationList;
import com.huawei.dc.common.asndatacenter.AsnTaskOperationLst;
import com.huawei.dc.common.asndatacenter.AsnUpgradeOperationDef;
import com.huawei.dc.common.asndatacenter.AsnUpgradeOperationLst;
import com.huawei.dc.common.asndatacenter.AsnUpgradeSubOperationDef;
import com.huawei.dc.common.asndatacenter.AsnUpgradeSubOperationLst;
import com.huawei.dc.common.asndatacenter.AsnViewConfig;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.DeviceOpViewFactory;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOtherOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.IPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.Parameter;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.CheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.CustomOperationInfo;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationInfo;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.UpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.devicemanagement.model.GUITempleteInfo;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IOperationConfig;
import com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig;
import com.huawei.dc.devicemanagement.model.xmlconfig.IViewConfiguration;
import com.huawei.dc.devicemanagement.model.xmlconfig.MenuConfig;
import com.huawei.dc.devicemanagement.model.xmlconfig.OperationConfig;
import com.huawei.dc.devicemanagement.model.xmlconfig.PatchConfig;
import com.huawei.dc.devicemanagement.model.xmlconfig.TaskTypeConfiguration;
import com.huawei.dc.devicemanagement.model.xmlconfig.ViewConfiguration;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.DebugTracer;
import com.beldatra.iview.util.SyncCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Receiver for a single command code, passed to the superclass constructor, that also serves as
 * the builder of device-type configuration models for the rest of the program.
 */
public class DeviceConfigModelCtrller extends AbstractDCMSGReceiver implements IDCObjectDeallocator
{

  /**
   * Comm manager captured when the singleton is constructed; getDeviceSpecificConfigInfo sends its
   * synchronous request through this field, and setToNULL clears it.
   */
  private BaseCommManager     m_oCommManager;

  /**
   * The single instance, created on the first getInstance call; setToNULL clears it, so a later
   * getInstance builds and registers a fresh one.
   */
  private static DeviceConfigModelCtrller m_oDevConfigModelCtrller = null;

  /**
   * Set by the parser thread when a reply batch flagged last is processed, and also by setToNULL;
   * isConfigDataRecieved returns it, and nothing in this class resets it to false.
   */
  private boolean                         m_bIsLast                = false;

  /**
   * Device id held for other callers; it starts at -1 and is only read and written through
   * getAddingDeviceID and setAddingDeviceID in this class.
   */
  private int                             m_iAddingDeviceID        = -1;

  private DeviceConfigModelCtrller()
  {

    // This command code is the same one processAsynMessage compares against, and it is the only
    // reply code that method decodes.
    super( 43875 );
    // Taken once at construction; processAsynMessage and getDeviceTypeConfigData fetch the comm
    // manager from DCFrameWorkUtil again each time instead of using this field.
    m_oCommManager = DCFrameWorkUtil.getCommManager() ;
  }

  /**
   * Synchronized so that two threads calling at the same moment cannot both see null and build two
   * receivers.
   */
  public static synchronized DeviceConfigModelCtrller getInstance()
  {
    if( null == m_oDevConfigModelCtrller )
    {
      m_oDevConfigModelCtrller = new DeviceConfigModelCtrller();
      // The new instance is registered with DCObjectDestructor immediately after it is created,
      // inside the same synchronized block.
      DCObjectDestructor.getInstance( ).addObjectForDestructor( m_oDevConfigModelCtrller );
    }
    return m_oDevConfigModelCtrller;
  }

  /**
   * Tears down the singleton by closing the receiver, dropping the comm manager and clearing the
   * static reference. The null check makes a second call do nothing.
   */
  public void setToNULL()
  {
    if( null != m_oDevConfigModelCtrller )
    {
      // Because the flag is set here, isConfigDataRecieved also reports true after teardown,
      // whether or not a last batch ever arrived.
      m_bIsLast = true;
      this.closeReceiver();
      m_oCommManager = null;
      m_oDevConfigModelCtrller = null;
    }
  }

  /**
   * Entry point for incoming packets. Any exception thrown while decoding or dispatching is traced
   * and swallowed here, so it never propagates out of the receiver.
   */
  protected void processMessage( MSGPacketExt oMsgPacket )
  {
    try
    {
      DCDebugTracer.trace( "receive asyn msg cmdCode=" + oMsgPacket.mheader.cmdCode );
      processAsynMessage( oMsgPacket );
    }
    catch( Exception e )
    {
      DCDebugTracer.trace( e );
    }
  }

  /**
   * Decodes a packet of the expected command code into an AsnDevTypeVerXMLListRsp and, when
   * decoding returns 0, parses it on a new thread. A missing comm manager, any other command code
   * and any decoding failure all end with nothing done beyond tracing.
   */
  protected void processAsynMessage( MSGPacketExt oMsgPacket )
  {
    try
    {
      // Without a comm manager the packet cannot be decoded, so it is dropped after a trace.
      if( null == DCFrameWorkUtil.getCommManager() )
      {
        DCDebugTracer.trace( "[DEVCFG] commMgr is null" );
        return;
      }

      DCDebugTracer.trace( "[DEVCFG] receive asyn msg cmdCode= " + oMsgPacket.mheader.cmdCode );

      if( 43875 == oMsgPacket.mheader.cmdCode )
      {
        AsnDevTypeVerXMLListRsp oAsnDevTypeVerXMLListRsp = new AsnDevTypeVerXMLListRsp();

        // Fills the response object in place from the packet payload. Only a return value of 0
        // continues; any other code drops the packet without a trace.
        int iErrorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data( oAsnDevTypeVerXMLListRsp ,
            oMsgPacket.getData() );
        if( 0 == iErrorcode )
        {
          // Parsing and model building run on a separate thread, so this method returns right
          // after starting it. Each decoded reply packet gets its own thread and its own runnable.
          DeviceTypeXmlParserThread oDeviceTypeXmlParserThread = new DeviceTypeXmlParserThread( oAsnDevTypeVerXMLListRsp );
          new Thread( oDeviceTypeXmlParserThread ).start();

        }
      }
    }
    catch( Exception e )
    {
      DCDebugTracer.trace( e );
    }
  }

  /**
   * Runnable that builds a configuration model for every valid entry of one decoded reply and,
   * when the batch is flagged last, refreshes the device table.
   */
  class DeviceTypeXmlParserThread implements Runnable
  {
    /**
     * Decoded reply handed over by processAsynMessage; it is set once in the constructor and only
     * read afterwards.
     */
    private AsnDevTypeVerXMLListRsp m_oAsnDevTypeVerXMLListRsp = null;

    DeviceTypeXmlParserThread( AsnDevTypeVerXMLListRsp oAsnDevTypeVerXMLListRsp )
    {
      m_oAsnDevTypeVerXMLListRsp = oAsnDevTypeVerXMLListRsp;
    }

    public void run()
    {
      // A null or empty entry list returns here, before the last-batch flag is read. Such a batch
      // therefore neither sets m_bIsLast nor refreshes the table, even if it is flagged last.
      if( (m_oAsnDevTypeVerXMLListRsp.oAsnDevTypeVerXMLInfoList == null)
          || (0 == m_oAsnDevTypeVerXMLListRsp.oAsnDevTypeVerXMLInfoList.size()) )
      {
        DCDebugTracer
            .trace( "DC:: DeviceTypeXmlParserThread::m_oAsnDevTypeVerXMLListRsp.oAsnDevTypeVerXMLInfoList->null/size = 0" );
        return;
      }

      int iSize = m_oAsnDevTypeVerXMLListRsp.oAsnDevTypeVerXMLInfoList.size();

      AsnDevTypeVerXMLInfo oAsnDevTypeVerXMLInfo = null;

      // The flag comes from the reply batch. Only a batch marked last triggers the device table
      // refresh below, and isConfigDataRecieved reports true once such a batch has arrived.
      boolean bIsLast = m_oAsnDevTypeVerXMLListRsp.bIsLastInfo;
      if( bIsLast )
      {
        m_bIsLast = true;
      }
      // Entries are handled in list order, and a failing entry does not stop the ones after it.
      for( int iXMLInfoIndex = 0; iXMLInfoIndex < iSize; iXMLInfoIndex++ )
      {
        oAsnDevTypeVerXMLInfo = (AsnDevTypeVerXMLInfo)m_oAsnDevTypeVerXMLListRsp.oAsnDevTypeVerXMLInfoList
            .get( iXMLInfoIndex );

        // Only error number 0 builds a model; an entry with any other number is traced and
        // skipped.
        if( 0 == oAsnDevTypeVerXMLInfo.oErrorInfo.iErrorNo.intValue() )
        {
          updateDeviceXmlDataModel( oAsnDevTypeVerXMLInfo );
        }
        else
        {
          DCDebugTracer.trace( "DC:: DeviceTypeXmlParserThread::ErrorCode"
              + oAsnDevTypeVerXMLInfo.oErrorInfo.iErrorNo.intValue() );
        }
      }

      if( bIsLast )
      {
        // When no panel is available the refresh is skipped with a trace, and the models built
        // above remain registered.
        DeviceTablePanel deviceTablePanel = DCFrameWorkUtil.getDeviceTablePanel();
        if( null != deviceTablePanel )
        {
          // The refresh happens once per last batch, after all of that batch's entries have been
          // added to DeviceXMLConfigModel.
          deviceTablePanel.refreshTable();
        }
        else
        {
          DCDebugTracer.trace( "DC:: DeviceTypeXmlParserThread::deviceTablePanel is null" );
        }
      }
    }
  }

  /**
   * <p>
   * <b>Description: </b> To set into DeviceXMLTreeMgr from Asn1 xml parsed object.
   * </p>
   * @param oAsnDevTypeVerXmlInfo Asn1 parsed xml object for device type, Version.
   */
  public void updateDeviceXmlDataModel( AsnDevTypeVerXMLInfo oAsnDevTypeVerXmlInfo )
  {
    // A fresh model is built for each entry. Name and version are copied from the ASN byte arrays
    // into strings using the platform default charset.
    IDeviceTypeConfigModel oDevTypeConfigModel = new DeviceTypeConfigModel();
    String m_strDevTypeName = new String( oAsnDevTypeVerXmlInfo.oAsnDevTypeInfo.strDevTypeName );
    String m_strDevTypeVerName = new String( oAsnDevTypeVerXmlInfo.oAsnDevTypeInfo.strDevTypeVersionName );

    // Type name and version must be set before the update steps run, because updateOpConfigInfo
    // and updateTaskConfigInfo read them back from the model to find the DeviceTypeInfo used for
    // resource strings.
    oDevTypeConfigModel.setDeviceType( m_strDevTypeName );
    oDevTypeConfigModel.setDeviceTypeVersion( m_strDevTypeVerName );
    // The operation configuration is built first and set on the model. The task and patch steps
    // below ask the same model for operation objects by type and id, so they run after it.
    updateOpConfigInfo( oDevTypeConfigModel , oAsnDevTypeVerXmlInfo.oAsnOperationConfig );
    updateTaskConfigInfo( oDevTypeConfigModel , oAsnDevTypeVerXmlInfo.oAsnTaskConfigInfoLst );
    updateViewConfigInfo( oDevTypeConfigModel , oAsnDevTypeVerXmlInfo.oAsnViewConfig );
    // Patch states are read from the operation-config part of the entry, not from a separate field
    // of the entry.
    updatePatchConfigInfo( oDevTypeConfigModel , oAsnDevTypeVerXmlInfo.oAsnOperationConfig.oAsnPatchStateConfigLst );
    // The finished model is registered together with the raw ASN entry it was built from.
    DeviceXMLConfigModel.getInstance( ).addDeviceTypeConfigModel( oAsnDevTypeVerXmlInfo , oDevTypeConfigModel );
  }

  /**
   * <p>
   * <b>Description: </b> Parse the oAsnPatchStateConfigLst and adds patch config info to the model object. 
   *                      
   * </p>
   * @param oDevTypeConfigModel Device type config model.
   * @param oAsnPatchStateConfigLst Gives list of AsnPatchStateConfig
   */
  private void updatePatchConfigInfo( IDeviceTypeConfigModel oDevTypeConfigModel ,
      AsnPatchStateConfigLst oAsnPatchStateConfigLst )
  {
    // The list is read without a null check, so every entry must carry one, even if it is empty.
    int iSizeOfLst = oAsnPatchStateConfigLst.size();

    AsnPatchDef oAsnPatchDef = null;
    // A single PatchConfig collects both kinds of patch state for the whole entry and is set on
    // the model after the loop.
    IPatchConfig oPatchConfig = new PatchConfig();

    for( int i = 0; i < iSizeOfLst; i++ )
    {
      oAsnPatchDef = (AsnPatchDef)oAsnPatchStateConfigLst.get( i );
      // Patch type 0 goes to updateHotPatchConfig, and every other value goes to
      // updateColdPatchConfig.
      if( 0 == oAsnPatchDef.enPatchType.value )
      {
        updateHotPatchConfig( oDevTypeConfigModel , oPatchConfig , oAsnPatchDef.stPatchStateLst );
      }
      else
      {
        updateColdPatchConfig( oDevTypeConfigModel , oPatchConfig , oAsnPatchDef.stPatchStateLst );
      }
    }
    oDevTypeConfigModel.setPatchConfiguration( oPatchConfig );
  }

  /**
   * <p>
   * <b>Description: </b> Adds the cold patch config info to the model object. 
   *                      
   * </p>
   * @param oDevTypeConfigModel Device type config model.
   * @param oPatchConfigInfo Gives patch configuration info.
   * @param oAsnStPatchStateLst Gives list of AsnPatchStateDef info.
   */
  private void updateColdPatchConfig( IDeviceTypeConfigModel oDevTypeConfigModel , IPatchConfig oPatchConfigInfo ,
      AsnPatchStateLst oAsnStPatchStateLst )
  {
    int iSizeofPatchStateLst = oAsnStPatchStateLst.size();
    String strPatchStateId = null;
    AsnPatchStateDef oAsnPatchStateDef = null;
    int iPatchStateOpId = -1;
    List oPatchSuppLst = null;

    // Each patch state becomes one addPatch call with its own supported-operation list. This cold
    // variant passes kind 2 where the hot variant passes 0; otherwise the two methods are the
    // same.
    for( int i = 0; i < iSizeofPatchStateLst; i++ )
    {
      // A new list is created for each state, so states never share entries; 4 is only the initial
      // capacity, not a limit.
      oPatchSuppLst = new ArrayList( 4 );
      oAsnPatchStateDef = (AsnPatchStateDef)oAsnStPatchStateLst.get( i );
      strPatchStateId = new String( oAsnPatchStateDef.strPatchStateId );
      // The string state id is mapped to the numeric id registered in OperationIdStore, and
      // addPatch receives the number, not the string.
      iPatchStateOpId = OperationIdStore.getInstance().getOperationId( strPatchStateId );
      getSuppPatchOpLst( oDevTypeConfigModel , oPatchSuppLst , oAsnPatchStateDef.stPatchItemLst );
      oPatchConfigInfo.addPatch( 2 , iPatchStateOpId , oPatchSuppLst );
    }
  }

  /**
   * <p>
   * <b>Description: </b> Adds the hot patch config info to the model object. 
   *                      
   * </p>
   * @param oDevTypeConfigModel Device type config model.
   * @param oPatchConfigInfo Gives patch configuration info.
   * @param oAsnPatchStateLst Asn object of PatchStateLst.
   */
  private void updateHotPatchConfig( IDeviceTypeConfigModel oDevTypeConfigModel , IPatchConfig oPatchConfigInfo ,
      AsnPatchStateLst oAsnPatchStateLst )
  {
    int iSizeofPatchStateLst = oAsnPatchStateLst.size();
    String strPatchStateId = null;
    AsnPatchStateDef oAsnPatchStateDef = null;
    int iPatchStateOpId = -1;
    List oPatchSuppLst = null;
    // Same steps as updateColdPatchConfig, one addPatch call per state, except that kind 0 is
    // passed to addPatch.
    for( int i = 0; i < iSizeofPatchStateLst; i++ )
    {
      oPatchSuppLst = new ArrayList( 4 );
      oAsnPatchStateDef = (AsnPatchStateDef)oAsnPatchStateLst.get( i );
      strPatchStateId = new String( oAsnPatchStateDef.strPatchStateId );
      iPatchStateOpId = OperationIdStore.getInstance().getOperationId( strPatchStateId );
      getSuppPatchOpLst( oDevTypeConfigModel , oPatchSuppLst , oAsnPatchStateDef.stPatchItemLst );
      oPatchConfigInfo.addPatch( 0 , iPatchStateOpId , oPatchSuppLst );
    }
  }

  /**
   * <p>
   * <b>Description: </b> Get the supported patch operation list.
   * </p>
   * @param oDevTypeConfigModel Device type config model.
   * @param oPatchSuppLst list of supported patch operations.
   * @param oAsnStPatchItemLst Asn object of PatchItemLst.
   */
  private void getSuppPatchOpLst( IDeviceTypeConfigModel oDevTypeConfigModel , List oPatchSuppLst ,
      AsnPatchItemLst oAsnStPatchItemLst )
  {
    int iSizeOfLst = oAsnStPatchItemLst.size();

    AsnPatchItem oAsnPatchItem = null;
    String strOperationId = null;
    int iOperationid = -1;
    int iOperationType = -1;
    IPatchOperation oPatchOperation = null;

    // For each patch item, the operation id and type are resolved, and the operation object the
    // model returns is appended to the caller's list in item order.
    for( int i = 0; i < iSizeOfLst; i++ )
    {
      oAsnPatchItem = (AsnPatchItem)oAsnStPatchItemLst.get( i );
      strOperationId = new String( oAsnPatchItem.strOperationId );
      iOperationid = OperationIdStore.getInstance().getOperationId( strOperationId );
      // The ASN type goes through getOperationType, so any value outside 0 to 6 reaches the model
      // as -1.
      iOperationType = getOperationType( oAsnPatchItem.enOpertypeRef.value );
      // The object is taken from the model by operation type and numeric id, then cast to
      // IPatchOperation before it is appended.
      oPatchOperation = (IPatchOperation)oDevTypeConfigModel.getCloneOperationObj( iOperationType , iOperationid );
      oPatchSuppLst.add( oPatchOperation );
    }
  }

  /**
   * <p>
   * <b>Description: </b> Update the operation config info to model object. 
   *                      
   * </p>
   * @param oDevTypeConfigModel Device type config model.
   * @param oAsnOperationConfig Operation config info.
   */
  private void updateOpConfigInfo( IDeviceTypeConfigModel oDevTypeConfigModel ,
      AsnOperationConfig oAsnOperationConfig )
  {
    // All seven operation lists go into one OperationConfig, which is set on the model only after
    // every list has been processed.
    IOperationConfig oOperationConfig = new OperationConfig();

    // Resolved once and shared by every list update for resource lookups. When the type is
    // unknown, getDevTypeByName returns a stand-alone object carrying the given name and version.
    DeviceTypeInfo oDevTypeInfo = getDevTypeByName( oDevTypeConfigModel.getDeviceType() , oDevTypeConfigModel.getDeviceTypeVersion() );

    updateDevOPLst( oDevTypeInfo , oOperationConfig , oAsnOperationConfig.oAsnDevOperationLst );

    updateTaskOpLst( oDevTypeInfo , oOperationConfig , oAsnOperationConfig.oAsnTaskOperationLst );

    updateCheckOpLst( oDevTypeInfo , oOperationConfig , oAsnOperationConfig.oAsnCheckOperationLst );

    // Only the other-operation list has a null guard, inside updateOtherOpLst; every other list
    // passed here must be non-null.
    updateOtherOpLst( oDevTypeInfo , oOperationConfig , oAsnOperationConfig.oAsnOtherOperationLst );

    updatePatchOpLst( oDevTypeInfo , oOperationConfig , oAsnOperationConfig.oAsnPatchOperationLst );
    updateCustomOpLst( oDevTypeInfo , oOperationConfig , oAsnOperationConfig.oAsnCustomOperationList );
    updateUpgradeOpLst( oDevTypeInfo , oOperationConfig , oAsnOperationConfig.oAsnUpgradeOperationLst );

    oDevTypeConfigModel.setOperationConfiguration( oOperationConfig );
  }

  /**
   * <p>
   * <b>Description: </b> Update the custom operation list into operation config object. 
   *                      
   * </p>
   * @param oDevTypeInfo Device type information.
   * @param oOperationConfig oOperationConfig holds the configuration information..
   * @param oAsnCustomOperationList oAsnCustomOperationList is an operation DefinitionList.
   */
  private void updateCustomOpLst( DeviceTypeInfo oDevTypeInfo , IOperationConfig oOperationConfig ,
      AsnCustomOperationList oAsnCustomOperationList )
  {
    int iSizeOFLst = oAsnCustomOperationList.size();

    String strOperationId = null;
    String strOpName = null;
    AsnCustomOperationDef oAsnCustomOperationDef = null;
    ICustomOperationInfo oCustomOperationInfo = null;

    for( int i = 0; i < iSizeOFLst; i++ )
    {
      oAsnCustomOperationDef = (AsnCustomOperationDef)oAsnCustomOperationList.get( i );
      strOperationId = new String( oAsnCustomOperationDef.strCustomOpId );
      // Every list update repeats this step: OperationIdStore maps the ASN string id to an int,
      // and the factory creates the object for that id under a kind code, which is 4 here.
      int iOperationId = OperationIdStore.getInstance().getOperationId( strOperationId );
      // A null result from the factory skips the item. A non-null result is cast to the
      // CustomOperationInfo class, not only to the interface.
      oCustomOperationInfo = (CustomOperationInfo)DeviceOpViewFactory.createOperationObj( 4 ,
          iOperationId );
      if( null != oCustomOperationInfo )
      {
        oCustomOperationInfo.setOperationIdString( strOperationId );
        oCustomOperationInfo.setOperationId( iOperationId );
        oCustomOperationInfo.setShortCutKey( new String( oAsnCustomOperationDef.strShortcutKey ) );

        // AvailableIn values 0 and 1 pass through unchanged; anything else, 2 included, becomes
        // -1.
        oCustomOperationInfo.setWhereToShow( getAvailableInValue( oAsnCustomOperationDef.enAvailableIn.value ) );
        oCustomOperationInfo.setOperationLevel( getOperationLevel( oAsnCustomOperationDef.enOperLevel.value ) );

        // Display names are resource strings looked up by the operation id string for this device
        // type; the resource class name is copied from the ASN bytes as given.
        strOpName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strOperationId );
        oCustomOperationInfo.setResourceClass( (new String( oAsnCustomOperationDef.strResouceClassName ) )  );        
        oCustomOperationInfo.setOperationName( strOpName );
        oOperationConfig.addCustomOperation( oCustomOperationInfo );
      }
    }
  }

  private int getAvailableInValue( int value )
  {
    // Maps the ASN availability enum: 0 gives 0 and 1 gives 1, while 2 or any unlisted value gives
    // -1, because case 2 leaves this initial value in place.
    int iWhere2Show = -1;
    switch( value )
    {
      case 0:
        iWhere2Show = 0;
        break;
      case 1:
        iWhere2Show = 1;
        break;
      case 2:
        break;
    }
    return iWhere2Show;
  }

  /**
   * <p>
   * <b>Description: </b> Update the patch operation list into operation config object. 
   *                      
   * </p>
   * @param oDevTypeInfo Device type information.
   * @param oOperationConfig Holds reference to OperationConfig object.
   * @param oAsnPatchOperationLst oAsnPatchOperationLst is a patch operation DefinitionList.
   */
  private void updatePatchOpLst( DeviceTypeInfo oDevTypeInfo , IOperationConfig oOperationConfig ,
      AsnPatchOperationLst oAsnPatchOperationLst )
  {
    int iSizeOFLst = oAsnPatchOperationLst.size();
    IPatchOperation oPatchOPeration = null;
    AsnOperation oAsnOperation = null;
    String strOperationId = null;
    String strOpName = null;
    IParaList oParaList = null;

    for( int i = 0; i < iSizeOFLst; i++ )
    {
      oAsnOperation = (AsnOperation)oAsnPatchOperationLst.get( i );
      strOperationId = new String( oAsnOperation.strOperId );
      int iOperationId = OperationIdStore.getInstance().getOperationId( strOperationId );
      // Kind 2 from the factory; a null result skips the item, so the configuration only holds
      // patch operations the factory knows.
      oPatchOPeration = (IPatchOperation)DeviceOpViewFactory
          .createOperationObj( 2 , iOperationId );

      if( null != oPatchOPeration )
      {
        oPatchOPeration.setOperationId( iOperationId );
        oPatchOPeration.setOperationIdString( strOperationId );
        oPatchOPeration.setOperationLevel( getOperationLevel( oAsnOperation.enOperLevel.value ) );
        strOpName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strOperationId );
        oPatchOPeration.setOperationName( strOpName );
        // Parameters are rebuilt from the ASN list by getParameterFrmAsn, which needs the device
        // type to look up parameter and option display names.
        oParaList = getParameterFrmAsn( oDevTypeInfo , oAsnOperation.stOperParaLst );
        oPatchOPeration.setOPerationParaList( oParaList );
        oOperationConfig.addPatchOperation( oPatchOPeration );
      }
    }
  }

  /**
   * <p>
   * <b>Description: </b> Update the check operation list into operation config object. 
   *                      
   * </p>
   * @param oDevTypeInfo Device type information.
   * @param operationConfig Holds reference to OperationConfig object.
   * @param oAsnCheckOperationLst oAsnCheckOperationLst is a check operation DefinitionList.
   */
  private void updateCheckOpLst( DeviceTypeInfo oDevTypeInfo , IOperationConfig operationConfig ,
      AsnCheckOperationLst oAsnCheckOperationLst )
  {
    int iSize = oAsnCheckOperationLst.size();
    AsnCheckOperationDef oAsnCheckOperationDef = null;
    String strDisplayName = null;
    ICheckOperation oCheckOperation = null;
    String strTaskOperationId = null;

    for( int i = 0; i < iSize; i++ )
    {
      oAsnCheckOperationDef = (AsnCheckOperationDef)oAsnCheckOperationLst.get( i );
      strTaskOperationId = new String( oAsnCheckOperationDef.strOperId );
      int iOperationId = OperationIdStore.getInstance().getOperationId( strTaskOperationId );
      // Check operations come from getCheckOperation rather than createOperationObj; a null result
      // skips the item.
      oCheckOperation = (ICheckOperation)DeviceOpViewFactory.getCheckOperation( iOperationId );
      if( null != oCheckOperation )
      {
        strDisplayName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strTaskOperationId );

        oCheckOperation.setOperationName( strDisplayName );
        oCheckOperation.setOperationId( iOperationId );
        oCheckOperation.setOperationIdString( strTaskOperationId );
        // Level and check task type are stored as the raw ASN enum values here, while most other
        // lists pass the level through getOperationLevel. For levels 0 to 2 the two give the same
        // result.
        oCheckOperation.setOperationLevel( oAsnCheckOperationDef.enOperLevel.value );
        oCheckOperation.setCheckTaskType( oAsnCheckOperationDef.enTaskType.value );
        // The check scope is built from the entry's node info and attached before the operation is
        // added to the configuration.
        updateCheckOpCheckTypes( oCheckOperation , oAsnCheckOperationDef.oAsnDCNodeInfo );
        operationConfig.addCheckOperation( oCheckOperation );

      }
    }
  }

  /**
   * <p>
   * <b>Description: </b> Update the check operation check types into operation config object. 
   *                      
   * </p>
   * @param oTaskCheckOperation Holds reference to  OTaskCheckOperation.
   * @param oAsnDCNodeInfo Gives AsnDCNodeInfo object.
   */
  private void updateCheckOpCheckTypes( ICheckOperation oTaskCheckOperation , AsnDCNodeInfo oAsnDCNodeInfo )
  {
    // Converts the ASN node description into a configuration tree node, and TaskCommUtil sets its
    // selection state before the node is wrapped in the check parameter.
    ConfigTreeNodeInfo l_treeInfo = TaskCommUtil.getTreeNodeInfoFromAsn( oAsnDCNodeInfo );
    TaskCommUtil.setNodeSelectedState( l_treeInfo );

    ICheckOperationConfigParam oCheckOperationConfigParam = new CheckOperationConfigParam();

    oCheckOperationConfigParam.setConfigTreeNode( l_treeInfo );

    oTaskCheckOperation.setCheckOperationConfig( oCheckOperationConfigParam );
  }

  /**
   * <p>
   * <b>Description: </b> Update the upgrade operation config object. 
   *                      
   * </p>
   * @param oDevTypeInfo Device type information.
   * @param operationConfig Holds reference to OperationConfig object.
   * @param oAsnUpgradeOperationLst oAsnUpgradeOperationLst is an upgrade operation DefinitionList.
   */
  private void updateUpgradeOpLst( DeviceTypeInfo oDevTypeInfo , IOperationConfig operationConfig ,
      AsnUpgradeOperationLst oAsnUpgradeOperationLst )
  {
    int iSize = oAsnUpgradeOperationLst.size();

    AsnUpgradeOperationDef oAsnUpgradeOperationDef = null;
    String strDisplayName = null;
    ITaskDeviceOperation oTaskDeviceOperation = null;
    String strTaskOperationId = null;

    for( int i = 0; i < iSize; i++ )
    {
      oAsnUpgradeOperationDef = (AsnUpgradeOperationDef)oAsnUpgradeOperationLst.get( i );
      strTaskOperationId = new String( oAsnUpgradeOperationDef.strOperId );
      int iOperationId = OperationIdStore.getInstance().getOperationId( strTaskOperationId );
      // Kind 6 from the factory. A non-null result is used both as ITaskDeviceOperation and as
      // IUpgradeOperation, so the object made for this kind must implement both interfaces.
      oTaskDeviceOperation = (ITaskDeviceOperation)DeviceOpViewFactory.createOperationObj(
          6 , iOperationId );
      if( null != oTaskDeviceOperation )
      {
        strDisplayName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strTaskOperationId );
        oTaskDeviceOperation.setOperationName( strDisplayName );
        oTaskDeviceOperation.setOperationId( iOperationId );
        oTaskDeviceOperation.setOperationIdString( strTaskOperationId );
        oTaskDeviceOperation.setOperationLevel( oAsnUpgradeOperationDef.enOperLevel.value );

        // Sub-operations are filled in before the operation is added to the configuration.
        updateUpgradeOpSubOperation( oDevTypeInfo , (IUpgradeOperation)oTaskDeviceOperation ,
            oAsnUpgradeOperationDef.stSubOprList );
        operationConfig.addUpgradeOperation( (IUpgradeOperation)oTaskDeviceOperation );
      }
    }
  }

  /**
   * <p>
   * <b>Description: </b> Builds the sub operations of the upgrade operation. 
   *                      
   * </p>
   * @param oDevTypeInfo Device type information.
   * @param oUpgradeOperation Holds reference to the upgrade operation.
   * @param oAsnUpgradeSubOperationLst Gives AsnUpgradeSubOperationLst object.
   */
  private void updateUpgradeOpSubOperation( DeviceTypeInfo oDevTypeInfo , IUpgradeOperation oUpgradeOperation ,
      AsnUpgradeSubOperationLst oAsnUpgradeSubOperationLst )
  {
    int iSize = oAsnUpgradeSubOperationLst.size();

    // A new list is built on every call and replaces the operation's sub-operation list at the
    // end, even when the ASN list is empty.
    List<IUpgradeSubOperation> oUpgradeSubOperationList = new ArrayList<IUpgradeSubOperation>( 0 );
    IUpgradeSubOperation oUpgradeSubOperation = null;
    String strUpgradeSubOperationId = null;
    String strUpgradeSubOpName = null;
    IParaList oParaList = null;
    AsnUpgradeSubOperationDef oAsnUpgradeSubOperationDef = null;
    StartupConfigParam oStartupConfigParam  = null;

    for( int i = 0; i < iSize; i++ )
    {
      oAsnUpgradeSubOperationDef = (AsnUpgradeSubOperationDef)oAsnUpgradeSubOperationLst.get( i );
      strUpgradeSubOperationId = new String( oAsnUpgradeSubOperationDef.strOperId );
      // Sub-operations are plain UpgradeSubOperation objects created here rather than through the
      // factory, and only their string id is set, not a numeric one.
      oUpgradeSubOperation = new UpgradeSubOperation( );
      if( null != oUpgradeSubOperation )
      {

        oUpgradeSubOperation.setOperationIdString( strUpgradeSubOperationId );
        oUpgradeSubOperation.setOperationLevel( getOperationLevel( oAsnUpgradeSubOperationDef.enOperLevel.value ));
        strUpgradeSubOpName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strUpgradeSubOperationId );
        oUpgradeSubOperation.setOperationName( strUpgradeSubOpName );
        
        // Get upgrade sub operation para list   
        oParaList = null;
        // A missing parameter list stays null. setIsConfigReq then reports that no configuration
        // is needed, and the startup-configuration step below is skipped.
        if (null != oAsnUpgradeSubOperationDef.stOperParaLst )
        {
            oParaList = getParameterFrmAsn( oDevTypeInfo , oAsnUpgradeSubOperationDef.stOperParaLst );
        }
        oUpgradeSubOperation.setOPerationParaList( oParaList );
              

        // update the configuration required info to sub operations
        setIsConfigReq(oUpgradeSubOperation , oParaList);
        // Example: with a hyperlink parameter whose required flag is true, the description becomes
        // the display name; with no such parameter or a false flag, it is the empty string.
        if( oUpgradeSubOperation.isConfigReq())
        {
            oUpgradeSubOperation.setOperationDesc( strUpgradeSubOpName );
        }
        else
        {
            oUpgradeSubOperation.setOperationDesc( "" );
        }
        // select all the upgrade operations in default case
        oUpgradeSubOperation.setSelected( true );
        // the prepare upgrade operation keeps its parameters as startup configuration
        if( (oUpgradeOperation instanceof PrepareUpgradeOperation) && (oParaList != null)) 
        {        
            // The same ParaList instance is shared by the sub-operation and its startup
            // configuration, so a change made through one is visible through the other.
            oStartupConfigParam = new StartupConfigParam( );
            oStartupConfigParam.setParaList( oParaList );
            oUpgradeSubOperation.setUpgradeSubOperationConfig( oStartupConfigParam );
        }
        oUpgradeSubOperationList.add( oUpgradeSubOperation );
      }
    }
    // Sub-operations are set in ASN order, every one of them already marked selected.
    oUpgradeOperation.setUpgradeSubOperationList( oUpgradeSubOperationList );
  }
  
  /**
   * <p>
   * <b>Description: </b> Sets whether the sub operation requires configuration, from the hyperlink parameter.
   *                      
   * </p>
   * @param oUpgradeSubOperation Holds reference to the upgrade sub operation.
   * @param oParList Gives the parameter list.
   */
  private void setIsConfigReq(IUpgradeSubOperation oUpgradeSubOperation ,IParaList oParList)
  {
    // There are three outcomes: no list gives false, no parameter with id hyperlink gives false,
    // and otherwise the flag copies that parameter's required setting.
    if(oParList == null)
        {
            oUpgradeSubOperation.setIsConfigReq(false);
            return ;
        }    
    // get hyper link parameter by providing parameter ID
    IOperationPara operationPara = oParList.getParameter( "hyperlink" );  
    if(operationPara == null)
    {
        oUpgradeSubOperation.setIsConfigReq( false );
        
    }
    else
    {
        // set configuration required flag to the operation parameter is required or not
        oUpgradeSubOperation.setIsConfigReq( operationPara.isRequired() );
    }
  }

  /**
   * <p>
   * <b>Description: </b> Update the task operation list into operation config object. 
   *                      
   * </p>
   * @param oDevTypeInfo Device type information.
   * @param oOperationConfig Holds reference to OperationConfig object.
   * @param oAsnTaskOperationLst oAsnTaskOperationLst is a task operation DefinitionList.
   */
  private void updateTaskOpLst( DeviceTypeInfo oDevTypeInfo , IOperationConfig oOperationConfig ,
      AsnTaskOperationLst oAsnTaskOperationLst )
  {
    int iSizeOFLst = oAsnTaskOperationLst.size();
    ITaskDeviceOperation oTaskDevOPeration = null;

    String strTaskOperationId = null;
    String strTaskOpName = null;
    IParaList oParaList = null;
    AsnOperation oAsnOperation = null;
    for( int i = 0; i < iSizeOFLst; i++ )
    {
      oAsnOperation = (AsnOperation)oAsnTaskOperationLst.get( i );
      strTaskOperationId = new String( oAsnOperation.strOperId );
      int iOperationId = OperationIdStore.getInstance().getOperationId( strTaskOperationId );
      // Kind 1 from the factory. Like device operations, task operations also carry the cancelable
      // flag from the ASN definition.
      oTaskDevOPeration = (ITaskDeviceOperation)DeviceOpViewFactory.createOperationObj(
          1 , iOperationId );
      if( null != oTaskDevOPeration )
      {
        oTaskDevOPeration.setOperationId( iOperationId );
        oTaskDevOPeration.setOperationIdString( strTaskOperationId );
        oTaskDevOPeration.setOperationLevel( getOperationLevel( oAsnOperation.enOperLevel.value ) );
        oTaskDevOPeration.setIsCancelable( oAsnOperation.bIsCancelable );
        strTaskOpName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strTaskOperationId );
        oTaskDevOPeration.setOperationName( strTaskOpName );
        oParaList = getParameterFrmAsn( oDevTypeInfo , oAsnOperation.stOperParaLst );
        oTaskDevOPeration.setOPerationParaList( oParaList );
        oOperationConfig.addTaskOperation( oTaskDevOPeration );
      }
    }
  }

  /**
   * <p>
   * <b>Description: </b> Update the Device operation list into operation config object. 
   *                      
   * </p>
   * @param oDevTypeInfo Gives device type information.
   * @param oOperationConfig Holds reference to OperationConfig object.
   * @param oAsnDevOperationLst oAsnDevOperationLst is a device operation DefinitionList.
   */
  private void updateDevOPLst( DeviceTypeInfo oDevTypeInfo , IOperationConfig oOperationConfig ,
      AsnDevOperationLst oAsnDevOperationLst )
  {
    int iSizeOFLst = oAsnDevOperationLst.size();
    IDeviceOperation oDevOPeration = null;
    AsnOperation oAsnOperation = null;
    String strOperationId = null;
    String strOpName = null;
    IParaList oParaList = null;

    for( int i = 0; i < iSizeOFLst; i++ )
    {
      oAsnOperation = (AsnOperation)oAsnDevOperationLst.get( i );
      strOperationId = new String( oAsnOperation.strOperId );

      int iOperationId = OperationIdStore.getInstance().getOperationId( strOperationId );

      // Kind 0 from the factory. A null result skips the item, so the configuration holds only
      // device operations the factory knows.
      oDevOPeration = (IDeviceOperation)DeviceOpViewFactory.createOperationObj( 0 ,
          iOperationId );

      if( null != oDevOPeration )
      {
        oDevOPeration.setOperationId( iOperationId );
        oDevOPeration.setOperationIdString( strOperationId );
        oDevOPeration.setOperationLevel( getOperationLevel( oAsnOperation.enOperLevel.value ) );      
        oDevOPeration.setIsCancelable( oAsnOperation.bIsCancelable );
        strOpName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strOperationId );
        oDevOPeration.setOperationName( strOpName );
        oParaList = getParameterFrmAsn( oDevTypeInfo , oAsnOperation.stOperParaLst );
        oDevOPeration.setOPerationParaList( oParaList );
        oOperationConfig.addDeviceOperation( oDevOPeration );
      }
    }
  }
  
  /**
   * <p>
   * <b>Description: </b> Returns integer value of the operation level. 
   *                      
   * </p>
   * @param iAsnOperationLevelEnum Gives level of the operation.
   * @return Returns the value for operation level.
   */
  private int getOperationLevel( int iAsnOperationLevelEnum )
  {
    int iOperationLevel = -1;

    // Levels 0, 1 and 2 pass through unchanged; any other value returns -1.
    switch( iAsnOperationLevelEnum )
    {
    case 0:
      iOperationLevel = 0;
      break;
    case 1:
      iOperationLevel = 1;
      break;
    case 2:
      iOperationLevel = 2;
      break;
    }

    return iOperationLevel;
  }

  /**
   * <p>
   * <b>Description: </b> Update the Other operation list into operation config object. 
   *                      
   * </p>
   * @param oDevTypeInfo Device type information.
   * @param oOperationConfig Holds reference to OperationConfig object.
   * @param oAsnOtherOperationLst oAsnOperationLst is a other operation DefinitionList.
   */
  private void updateOtherOpLst( DeviceTypeInfo oDevTypeInfo , IOperationConfig oOperationConfig ,
      AsnOtherOperationLst oAsnOtherOperationLst )
  {
    // The only list update with a null guard; a missing list adds nothing to the configuration.
    if( null == oAsnOtherOperationLst )
    {
      return;
    }

    AsnOtherOperationDef oAsnOtherOperation = null;
    IOtherOperation oOtherOperation = null;
    String strOperationID = null;
    IParaList oParaList = null;

    int iOperationCount = oAsnOtherOperationLst.size();

    for( int i = 0; i < iOperationCount; i++ )
    {
      oAsnOtherOperation = (AsnOtherOperationDef)oAsnOtherOperationLst.get( i );
      strOperationID = new String( oAsnOtherOperation.strOperId );

      int iOperationId = OperationIdStore.getInstance().getOperationId( strOperationID );

      oOtherOperation = (IOtherOperation)DeviceOpViewFactory.createOperationObj( 5 ,
          iOperationId );
      oOtherOperation.setOperationIdString( strOperationID );
      oOtherOperation.setOperationId( iOperationId );
      oOtherOperation.setOperationName( ResourceManager.getInstance( ).getResString( oDevTypeInfo , strOperationID ) );
      // The supported flag is copied as given. Other operations get no level or cancelable flag in
      // this method.
      oOtherOperation.setSupported( oAsnOtherOperation.bisSupported );
      oParaList = getParameterFrmAsn( oDevTypeInfo , oAsnOtherOperation.stOperParaLst );
      oOtherOperation.setOPerationParaList( oParaList );
      oOperationConfig.addOtherOperation( oOtherOperation );
    }
  }

  /**
   * <p>
   * <b>Description: </b> Returns the parameter list.
   *                      
   * </p>
   * @param oDevTypeInfo Device type information.
   * @param stOperParaLst Operation parameter list.
   * @return Returning List of parameters, OP_parameter with all ParaValue list.
   */
  private IParaList getParameterFrmAsn( DeviceTypeInfo oDevTypeInfo , AsnOperParamDefLst stOperParaLst )
  {
    int iSizeOfParaLst = stOperParaLst.size();

    // A new ParaList is created on each call and filled in ASN order. An empty ASN list yields an
    // empty ParaList, never null.
    IParaList oParaList = new ParaList();
    IOperationPara oOpParameter = null;
    String strParaId = null;
    String strParaName = null;
    AsnOptionInfoLst oAsnOPtionInfoLst = null;
    ParaValue oParaValue = null;
    AsnOptionInfo oAsnOptionInfo = null;
    String strOptionParaId = null;
    String strOptionParaName = null;
    String strParameterVal = "";

    for( int i = 0; i < iSizeOfParaLst; i++ )
    {
      oOpParameter = new Parameter();
      AsnOperParamDef oAsnOperParam = (AsnOperParamDef)stOperParaLst.get( i );
      // The required flag and value are set first. A null ASN value becomes the empty string, so
      // the trim and equals calls below always have a string to work on.
      oOpParameter.setIsRequired( oAsnOperParam.bIsRequired );
      strParameterVal = "";
      if( null != oAsnOperParam.strValue )
      {
        strParameterVal = new String( oAsnOperParam.strValue );
      }
      oOpParameter.setParameterValue( strParameterVal );
      strParaId = new String( oAsnOperParam.strParaId );
      // The display name is looked up with the plain id, before the ActivateContentType suffix is
      // appended.
      strParaName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strParaId );
      if (strParaId.equals("ActivateContentType"))
      {
          // Example: value DATAFILE gives the id ActivateContentTypeDATAFILE. The trim applies
          // only to the id; the check below compares the untrimmed value.
          strParaId = strParaId + strParameterVal.trim( );
          // Values other than these two are still accepted and stored; the parameter is only
          // traced.
          if (!strParameterVal.equals( "CONFIGURATIONFILE" ) && !strParameterVal.equals( "DATAFILE" ))
          {
              DCDebugTracer.trace( "DCbomb: " + oAsnOperParam );
          }
      }
      oOpParameter.setParameterId( strParaId );
      oOpParameter.setParamterName( strParaName );
      oAsnOPtionInfoLst = oAsnOperParam.stOptInfoLst;

      // Each option becomes one ParaValue with its id, resource display name, integer value and,
      // when present, destination, added in list order. The option list itself is read without a
      // null check.
      int iNosOfParavalues = oAsnOPtionInfoLst.size();
      for( int j = 0; j < iNosOfParavalues; j++ )
      {
        oAsnOptionInfo = (AsnOptionInfo)oAsnOPtionInfoLst.get( j );
        oParaValue = new ParaValue();

        strOptionParaId = new String( oAsnOptionInfo.strOptId );
        oParaValue.setId( strOptionParaId );
        strOptionParaName = ResourceManager.getInstance( ).getResString( oDevTypeInfo , strOptionParaId );
        oParaValue.setDisplayName( strOptionParaName );
        oParaValue.setValue( oAsnOptionInfo.iValue.intValue() );
        // the destination of the option is optional
        if (null != oAsnOptionInfo.strDestination)
        {
            oParaValue.setDestination(new String(oAsnOptionInfo.strDestination));
        }
        oOpParameter.addParamater( oParaValue );
      }
      oParaList.addParameter( oOpParameter );
    }

    return oParaList;
  }

  /**
   * <p>
   * <b>Description: </b> Updates the view configuration info to model object. 
   *                      
   * </p>
   * @param oDevTypeConfigModel Device type config model.
   * @param oAsnViewConfig view config info.
   */
  private void updateViewConfigInfo( IDeviceTypeConfigModel oDevTypeConfigModel , AsnViewConfig oAsnViewConfig )
  {
    // Fills four slots of one ViewConfiguration: the device menu list under slot 0, patch menus
    // under slot 1 or 2 depending on patch type, and the tab list under slot 3.
    IViewConfiguration oViewConfiguration = new ViewConfiguration();
    updateDeviceViewInfo( oAsnViewConfig.oAsnDevViewMenuDefList , oViewConfiguration ,
        0 );
    updatePatchViewInfo( oAsnViewConfig.oAsnPatchViewMenuOpList , oViewConfiguration );
    updateDeviceViewInfo( oAsnViewConfig.oAsnDevViewTabDefList , oViewConfiguration ,
        3 );
    oDevTypeConfigModel.setViewConfiguration( oViewConfiguration );
  }

  /**
   * <p>
   * <b>Description: </b> Updates the device view info like tab info or menu info. 
   *                      
   * </p>
   * @param oAsnDevViewMenuDefList Device view menu configuration info.
   * @param oViewConfiguration Holds reference to   ViewConfiguration object.
   * @param iCfgType Menu config type.
   */
  private void updateDeviceViewInfo( AsnDevViewMenuDefList oAsnDevViewMenuDefList ,
      IViewConfiguration oViewConfiguration , int iCfgType )
  {
    int iSizeLst = oAsnDevViewMenuDefList.size();

    AsnMenuOpDef oAsnMenuOpDef = null;
    // One MenuConfig holds the whole list. Each entry adds its operation type enum paired with its
    // operation id string, and the id is not mapped through OperationIdStore here.
    MenuConfig oMenuConfig = new MenuConfig();
    String strValue = null;
    for( int i = 0; i < iSizeLst; i++ )
    {
      oAsnMenuOpDef = (AsnMenuOpDef)oAsnDevViewMenuDefList.get( i );
      strValue = new String( oAsnMenuOpDef.strOpId );
      oMenuConfig.addMenuValue( oAsnMenuOpDef.enOpertypeRef.value , strValue );
    }
    // The caller chooses the slot number, so the same method serves both the menu list and the tab
    // list.
    oViewConfiguration.setViewConfiguration( iCfgType , oMenuConfig );
  }

  /**
   * <p>
   * <b>Description: </b> Updates the patch view info.
   *                      
   * </p>
   * @param oAsnPatchViewMenuOpList Gives AsnPatchViewMenuOpList object.
   * @param oViewConfiguration Holds reference to ViewConfiguration object.
   */
  private void updatePatchViewInfo( AsnPatchViewMenuOpList oAsnPatchViewMenuOpList ,
      IViewConfiguration oViewConfiguration )
  {
    int iSizeLst = oAsnPatchViewMenuOpList.size();
    AsnMenuOpDef oAsnMenuOpDef = null;
    MenuConfig oMenuConfig = null;
    String strValue = null;
    for( int i = 0; i < iSizeLst; i++ )
    {
      // A fresh MenuConfig is created for each patch type entry, so the menus of different entries
      // are never merged.
      oMenuConfig = new MenuConfig();
      AsnPatchTypeMenuDef oAsnPatchTypeMenuDef = (AsnPatchTypeMenuDef)oAsnPatchViewMenuOpList.get( i );
      AsnMenuOpLst oAsnMenuOpLst = oAsnPatchTypeMenuDef.stMenuOperLst;
      int iMenuLst = oAsnMenuOpLst.size();
      for( int j = 0; j < iMenuLst; j++ )
      {
        oAsnMenuOpDef = (AsnMenuOpDef)oAsnMenuOpLst.get( j );
        strValue = new String( oAsnMenuOpDef.strOpId );
        oMenuConfig.addMenuValue( oAsnMenuOpDef.enOpertypeRef.value , strValue );
      }
      // Patch type 0 goes to slot 1 and any other type to slot 2, mirroring the hot and cold split
      // in updatePatchConfigInfo.
      if( 0 == oAsnPatchTypeMenuDef.enPatchType.value )
      {
        oViewConfiguration.setViewConfiguration( 1 , oMenuConfig );
      }
      else
      {
        oViewConfiguration.setViewConfiguration( 2 , oMenuConfig );
      }
    }
  }

  /**
   * <p>
   * <b>Description: </b> updates the task config info to model object.
   *                      
   * </p>
   * @param oDevTypeConfigModel Device type config model.
   * @param oAsnTaskConfigLst Task config info list.
   */
  private void updateTaskConfigInfo( IDeviceTypeConfigModel oDevTypeConfigModel , AsnTaskConfigInfoLst oAsnTaskConfigLst )
  {
    int iSizeOfTaskLst = oAsnTaskConfigLst.size();

    TaskTypeConfiguration oTaskTypeConfig = new TaskTypeConfiguration();
    AsnTaskConfigInfoOperation oAsnTaskConfigInfoOperation = null;
    AsnTaskConfigOperation oAsnTaskConfigOperation = null;
    AsnTaskConfigOperationLst oAsnTaskConfigOperationLst = null;
    // This ASN list is reused: it is cleared and refilled with one parameter for each config
    // operation, so getParameterFrmAsn can be called with a single-element list. The ParaList
    // returned holds new objects, not this list.
    AsnOperParamDefLst stOperParaLst = new AsnOperParamDefLst();
    ITaskDeviceOperation oTaskOperations = null;
    AsnTaskOperationList oAsnTaskOpLst = null;
    AsnTaskOperationDef oAsnTaskOpDef = null;
    String strOPId = null;
    String strOpDesc = null;
    IParaList oParaList = null;
    DeviceTypeInfo tmpDevTypeInfo = null;
    
    // Resolved once, and used for every resource lookup in this method.
    tmpDevTypeInfo = getDevTypeByName( oDevTypeConfigModel.getDeviceType() , oDevTypeConfigModel.getDeviceTypeVersion() );
    
    for( int i = 0; i < iSizeOfTaskLst; i++ )
    {
      oAsnTaskConfigInfoOperation = (AsnTaskConfigInfoOperation)oAsnTaskConfigLst.get( i );
      // getTaskTypeFrmAsn maps ASN value 6 onto task type 0, so both share the same keys in the
      // task configuration.
      int iTaskType = getTaskTypeFrmAsn( oAsnTaskConfigInfoOperation.enTaskTypeName.value );
      // The key starts as the task type and may be widened below. It is set once per task config
      // entry and carried across all of that entry's config operations.
      int iTaskTypeKey = iTaskType;
      
      // Only a non-null, non-empty template byte array produces a GUITempleteInfo; each entry that
      // has one passes it to the model.
      if ( null != oAsnTaskConfigInfoOperation.strGUITemplete &&
              0 != oAsnTaskConfigInfoOperation.strGUITemplete.length )
      {
          String guiTemleteName = new String( oAsnTaskConfigInfoOperation.strGUITemplete );
          DebugTracer.trace("DeviceConfigModelCtrller#updateTaskConfigInfo#guiTemleteName="+guiTemleteName);
          oDevTypeConfigModel.setGuiTempleteInfo( createGUITempleteInfo(guiTemleteName) );
      }
      
      oAsnTaskConfigOperationLst = oAsnTaskConfigInfoOperation.oAsnTaskConfigOperationLst;   
      
      for( int k = 0; k < oAsnTaskConfigOperationLst.size(); k++ )
      {
          oAsnTaskConfigOperation = (AsnTaskConfigOperation)oAsnTaskConfigOperationLst.get( k );
          stOperParaLst.clear( );
          stOperParaLst.add( oAsnTaskConfigOperation.stOperPara );
          oParaList = getParameterFrmAsn( tmpDevTypeInfo , stOperParaLst );
          // the downgrade task is keyed by its downgrade type
          if( 13 == iTaskType )
          {
            IOperationPara OIOperationPara = oParaList.getParameter( "DowngradeType" );
            if( null != OIOperationPara )
            {
              List oList = OIOperationPara.getParameterValueList( );
              if( oList.size( ) > 0 )
              {
                ParaValue oParaValue = (ParaValue) oList.get( 0 );
                if( null != oParaValue )
                {
                  // Example: task type 13 with a first DowngradeType option value of 2 gives the
                  // key 13*10+2-1 = 131, and a value of 1 gives 130. Different downgrade types
                  // therefore keep separate parameter and operation lists.
                  iTaskTypeKey = iTaskType * 10 + oParaValue.getValue( ) - 1;
                }
              }
            }
        
          }
          // The parameter list is stored under the key once per config operation, so a later
          // config operation with the same key sets it again.
          oTaskTypeConfig.setParaList( iTaskTypeKey , oParaList );
          oAsnTaskOpLst = oAsnTaskConfigOperation.stTaskOperation;
          int iNosOfOp = oAsnTaskOpLst.size();
          String strDependsOnId = null;
          for( int j = 0; j < iNosOfOp; j++ )
          {
              oAsnTaskOpDef = (AsnTaskOperationDef)oAsnTaskOpLst.get( j );
              strOPId = new String( oAsnTaskOpDef.strOperId );
              int iOPerationId = OperationIdStore.getInstance().getOperationId( strOPId );
              // The ASN type goes through getOperationType; only the result 3 takes the
              // check-operation branch below.
              int iOperationType = getOperationType( oAsnTaskOpDef.enOpertypeRef.value );
              // Check Operation clone obj has to be created in a different way.
                /*
                  There are two kinds of check operations inside task operations:
                  the normal check operation and the check operation for the patch task.
                  */
                if( 3 == iOperationType )
                {
                    // Task type 2 takes the patch-task variant of the check object; every other
                    // task type uses the plain check variant.
                    if( 2 == iTaskType )
                    {
                        oTaskOperations = (ITaskDeviceOperation)oDevTypeConfigModel
                                .getCheckCloneOperObjForPatchTask( iOPerationId );
                    }
                    else
                    {
                        oTaskOperations = (ITaskDeviceOperation)oDevTypeConfigModel.getCheckCloneOperObj( iOPerationId );
                    }
                }
                else
                {
                    oTaskOperations = (ITaskDeviceOperation)oDevTypeConfigModel.getCloneOperationObj( iOperationType ,
                            iOPerationId );
                }
    
                // A null object from the model is skipped, so the task configuration only lists
                // operations the model could supply.
                if( null != oTaskOperations )
                {
                    oTaskOperations.setOperationId( iOPerationId );
                    oTaskOperations.setOperationIdString( strOPId );
                    // The ASN description is a resource key, resolved here to display text for
                    // this device type.
                    String str = new String( oAsnTaskOpDef.strTaskOpDesc );
                    strOpDesc = ResourceManager.getInstance( ).getResString( tmpDevTypeInfo , str );
                    oTaskOperations.setOperationDesc( strOpDesc );
                    strDependsOnId = new String( oAsnTaskOpDef.strdependsOn );
                    // The depends-on id string is mapped through OperationIdStore in the same way
                    // as the operation id, so dependencies are stored as numeric ids.
                    oTaskOperations.setDependsOnOperation( OperationIdStore.getInstance( ).getOperationId(
                            strDependsOnId ) );
                    // Operations are appended in ASN order under the same key as the parameter
                    // list set above.
                    oTaskTypeConfig.addTaskOperation( iTaskTypeKey , oTaskOperations );
                }        
          }
      }     
    }
    // Set once after all entries have been processed, even when the ASN list is empty.
    oDevTypeConfigModel.setTaskTaskTypeConfiguration( oTaskTypeConfig );
  }

  /**
   * <p>
   * <b>Description: </b> Returns the task type constant value. 
   *                      
   * </p>
   * @param iAsnTaskType Gives type of the task.
   * @return returns the TaskType constant.
   */
  public int getTaskTypeFrmAsn( int iAsnTaskType )
  {
    int iTaskType = -1;
    // Maps 0 to 5, 7, 12 and 13 to themselves and 6 to 0. Any other value, including 8 to 11,
    // returns -1.
    switch( iAsnTaskType )
    {
    case 0:
      iTaskType = 0;
      break;
    case 1:
      iTaskType = 1;
      break;
    case 2:
      iTaskType = 2;
      break;
    case 3:
      iTaskType = 3;
      break;
    case 4:
      iTaskType = 4;
      break;
    case 5:
      iTaskType = 5;
      break;
    case 6:
      iTaskType = 0;
      break;
    case 7:
      iTaskType = 7;
      break;
    case 12:
        iTaskType = 12;
        break;
    case 13:
      iTaskType = 13;
      break;
    }
    return iTaskType;
  }

  /**
   * <p>
   * <b>Description: </b> Returns the operation id constant. 
   *                      
   * </p>
   * @param iAsnOpTypeValue Operation type from Asn object. 
   * @return Returns operation id constant.
   */
  private int getOperationType( int iAsnOpTypeValue )
  {

    int iOperationType = -1;
    // Maps 0 to 6 to themselves; any other value returns -1, which callers then pass on as the
    // operation type.
    switch( iAsnOpTypeValue )
    {
    case 0:
      iOperationType = 0;
      break;
    case 1:
      iOperationType = 1;
      break;
    case 2:
      iOperationType = 2;
      break;
    case 3:
      iOperationType = 3;
      break;
    case 4:
      iOperationType = 4;
      break;
    case 5:
      iOperationType = 5;
      break;
    case 6:
      iOperationType = 6;
      break;
    }
    return iOperationType;
  }

  public boolean isConfigDataRecieved()
  {
    // Returns the flag set by the parser thread or by setToNULL.
    return m_bIsLast;
  }
  
  /**
   * <p>
   * <b>Description: </b> 
   * Requests the configuration of the given device type version
   * with a synchronous message and updates the model from the reply.
   * 
   * </p>
   * @throws DCException 
   */
  public void getDeviceSpecificConfigInfo( String strDeviceType , String strDevTypeVerName ) throws DCException
  {
    final AsnDevTypeInfo oAsnDevTypeInfo = new AsnDevTypeInfo();
    // Names are sent as bytes in the platform default charset, the reverse of the new String
    // conversions in updateDeviceXmlDataModel.
    oAsnDevTypeInfo.strDevTypeName = strDeviceType.getBytes();
    oAsnDevTypeInfo.strDevTypeVersionName = strDevTypeVerName.getBytes();

    DCDebugTracer.trace( "DC: DeviceConfigModelCtrller#getDeviceSpecificConfigInfo--->strDevTypeName:" + strDeviceType
        + "strDeviceTypeVersion=" + strDevTypeVerName );
    final AsnDevTypeInfoLst oAsnDevTypeInfoLst = new AsnDevTypeInfoLst();
    // The request carries a one-element list holding this type and version.
    oAsnDevTypeInfoLst.add( 0 , oAsnDevTypeInfo );
    final AsnDevTypeVerXMLListRsp oAsnDevTypeVerXMLListRsp = new AsnDevTypeVerXMLListRsp();
    
    int iErrorCode = 0;
    
    // The synchronous send runs inside a SyncCommand started against the main frame. Its result is
    // the code returned by sendSyncMsg, and the response object declared above is filled by that
    // call.
    SyncCommand oSyncCommand = new SyncCommand( )
    {
        public Object call( ) throws Exception
        {
            // A missing framework comm manager is only traced here; the send below still uses the
            // field captured at construction.
            if ( DCFrameWorkUtil.getCommManager( )== null )
            {
                DCDebugTracer.trace( "DC:getDeviceSpecificConfigInfo():DCFrameWorkUtil.getCommManager( ) is null" );
            }
            int iErrorCode = m_oCommManager.sendSyncMsg( BaseCommManager.getMSGHead( CMFDCCmdCode.DC_GET_DEVICE_SPECIFIC_CONFIG_INFO ) , oAsnDevTypeInfoLst ,
                    oAsnDevTypeVerXMLListRsp );
            return iErrorCode;
        }
    };
    
    oSyncCommand.startCall(  DCFrameWorkUtil.getMainFrame( ), true );
    
    // A null result is treated as error -1, so the failure path below throws.
    if (null != oSyncCommand.getResult( ))
    {
        iErrorCode = (Integer)oSyncCommand.getResult( );
    }
    else //manually set it
    {
        iErrorCode = -1;
    }
      
    if( iErrorCode != 0 )
    {
        DCDebugTracer.trace( "DeviceConfigModelCtrller#getDeviceSpecificConfigInfo:ASNErrorcode:" + iErrorCode );
        // Any nonzero code becomes a DCException carrying the SEND_FAIL resource text, and no
        // model is touched.
        throw new DCException ( iErrorCode , ResourceManager.getInstance( ).getResString( "SEND_FAIL" ) );
    }
      
    AsnDevTypeVerXMLInfoList oAsnDevTypeVerXMLInfoLst = oAsnDevTypeVerXMLListRsp.oAsnDevTypeVerXMLInfoList;
      
    // Per-entry errors are only traced, and valid entries still update the model on this thread.
    // Unlike the asynchronous path, this one neither refreshes the device table nor sets
    // m_bIsLast.
    for( int i = 0; i < oAsnDevTypeVerXMLInfoLst.size(); i++ )
    {
        AsnDevTypeVerXMLInfo oAsnDevTypeVerXMLInfo = (AsnDevTypeVerXMLInfo)oAsnDevTypeVerXMLInfoLst.get( i );
        iErrorCode = oAsnDevTypeVerXMLInfo.oErrorInfo.iErrorNo.intValue();
          
        if( iErrorCode != 0 )
        {
            DCDebugTracer.trace( "DeviceConfigModelCtrller#getDeviceSpecificConfigInfo:XMLErrorcode:" + iErrorCode );
        }
        else
        {
            updateDeviceXmlDataModel( oAsnDevTypeVerXMLInfo );            
        }
    }
  }

  /**
   * <p>
   * <b>Description: </b> Requests the device type configuration data asynchronously
   * in a separate thread; the reply is handled in processAsynMessage.
   *                      
   * </p>
   */
  public void getDeviceTypeConfigData()
  {
      Runnable runnable = new Runnable()
      {
          public void run( )
          {
              // A local variable fetched fresh when the thread runs; it shadows the field of the
              // same name.
              BaseCommManager m_oCommManager = DCFrameWorkUtil.getCommManager();
              // Payload and response are both null. The reply is not awaited here but arrives
              // later through processMessage.
              m_oCommManager.sendAsyncMsg(
                      BaseCommManager.getMSGHead( CMFDCCmdCode.DC_GET_DEVICE_TYPE_CONFIG ) , null , null );
              // The cursor is restored once the request has been sent, not when the reply arrives.
              DCFrameWorkUtil.defaultCursor( );
          }
      };
      Thread oThreadObj = new Thread( runnable );
  
      // The send runs on its own thread, so the caller returns at once.
      oThreadObj.start( );
  }

  /**
   * <p>
   * <b>Description: </b> This will be called when the time out happens.
   * </p>
   * @param iTimeoutId id of the timer.
   * @param oTimeoutData data of the timer.
   */
  public void timeout( int iTimeoutId , Character oTimeoutData )
  {
    // Every timer id, 0 included, is ignored.
    switch( iTimeoutId )
    {
    case 0:
      break;
    default:
      break;
    }
  }

  /**
   * <p>
   * <b>Description: </b> 
   *                      
   * </p>
   * @return Added Device ID value.
   */
  public int getAddingDeviceID()
  {
    return m_iAddingDeviceID;
  }

  /**
   * <p>
   * <b>Description: </b> 
   *                      
   * </p>
   * @param iAddingDeviceID the Adding device ID.
   */
  public void setAddingDeviceID( int iAddingDeviceID )
  {
    this.m_iAddingDeviceID = iAddingDeviceID;
  }

  /**
   * <p>
   * <b>Description: </b> Returns the DeviceTypeInfo object from the name and version. 
   *                      
   * </p>
   * @param strDevTypeName Device type name.
   * @param strDevTypeVerName Device type version name.
   * @return Returning device type information object.
   */
  private DeviceTypeInfo getDevTypeByName( String strDevTypeName , String strDevTypeVerName )
  {
    // Fallback returned when no known type matches; it carries the given name and the full
    // version, including any _telnet suffix.
    DeviceTypeInfo oDevTypeInfo = new DeviceTypeInfo( );

    // a "_telnet" version is matched against the version without that suffix
    String sTmpTypeVerName = strDevTypeVerName;
    // Example: V3_telnet is cut to V3, and a known entry with the same name and version V3 or
    // V3_telnet then matches.
    if ( strDevTypeVerName.endsWith("_telnet") )
    {
        int index = strDevTypeVerName.lastIndexOf("_telnet");
        sTmpTypeVerName = strDevTypeVerName.substring(0,index);
    }

    oDevTypeInfo.setDevTypeName( strDevTypeName );
    oDevTypeInfo.setDevTypeVersionName( strDevTypeVerName );

    // Types come from DeviceInfoManagerImpl; a null array skips the search and returns the
    // fallback.
    DeviceTypeInfo[] oDevTypeList = DeviceInfoManagerImpl.getInstance().getDeviceTypes();

    if( null != oDevTypeList )
    {
      int iDevTypeCount = oDevTypeList.length;

      for( int i = 0; i < iDevTypeCount; i++ )
      {
        // The first matching entry in array order wins.
        if( oDevTypeList[i].getDevTypeName().equals( strDevTypeName )
            && ( oDevTypeList[i].getDevTypeVersionName().equals( sTmpTypeVerName ) || oDevTypeList[i]
                .getDevTypeVersionName().equals( strDevTypeVerName )) )
        {
          return oDevTypeList[i];
        }
      }
    }
    return oDevTypeInfo;
  }

  /**
   * <p>Description: <p>
   * @param strGUITempleteName the name of the gui templete
   */
  public GUITempleteInfo createGUITempleteInfo(String strGUITempleteName)
  {
      // Creates a new object on every call; nothing is cached.
      return new GUITempleteInfo(strGUITempleteName);
  }

}
