/*
 * Static Swing helpers: one turns a row index into a scroll bar value by proportion, and the other
 * picks which internal frame becomes a modal dialog's parent, bringing the dialog to front instead
 * when no frame fits.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.framework.windowmanagement.IInternalFrameInterface;
import com.beldatra.iview.framework.windowmanagement.InternalFrame;

public final class DCGUIUtil {
  private DCGUIUtil() {
    
  }

  /**
   * 按行号占总行数的比例换算滚动条位置
   */
  static public int calculateScrollValue(int iRow, int iScrollMax,
      int iTotalRowNum) {
    float iNumerator = iRow;
    float iDenominator = iTotalRowNum;

    // A negative row or a non-positive total returns 0 before the division; no upper clamp is
    // applied, so a row past the total gives a value above iScrollMax.
    if (iNumerator < 0 || iDenominator <= 0) {
      return 0; // 防卫语句, 此时iTotalRowNum=0, possible divide by zero
    }

    float iProportion = iNumerator / iDenominator;

    iNumerator = iScrollMax;

    // 四舍五入取整
    float iResult = iProportion * iNumerator;

    // Example: row 25 of 100 with max 400 gives 0.25 * 400 = 100; row 1 of 3 with max 10 gives
    // 3.33, which rounds to 3.
    return Math.round(iResult);
  }
  
  /**
   * 设置模态对话框的父窗口：DCFrame有焦点或必须锁定在DCFrame时使用DCFrame，否则使用当前活动窗口
   * <p>@param oDialog 模态对话框
   * <p>@param nPanelFlag DCFrame所在panel标识符
   * <p>@param isModelFrame 是否必须以DCFrame作为父窗口
   */
  public static void setInnerModalDialogParent(DCModalDialog oDialog,
      int nPanelFlag, boolean isModelFrame) {
    if (null == oDialog){
      DCDebugTracer.trace("DCGUIUtil#setInnerModalDialogParent#DCModalDialog is null");
      return;
    }
    // A registration ID of -1 means no panel is registered for the flag, so the dialog is only
    // brought to front.
    int iPanelRegisteID = DCFrameWorkUtil.getDCModuleManager()
        .getPanelRegisteID(nPanelFlag);
    if (-1 != iPanelRegisteID){
      DCDebugTracer.trace("DCGUIUtil#setInnerModalDialogParent#dialog is:"+oDialog.getClass().getName()+"panel flag is:"+nPanelFlag);
      //获取到顶层DCFrame
      InternalFrame oDCFrame = DCFrameWorkUtil.getDCModuleManager()
          .getWindowManager().getWindow(iPanelRegisteID);
      if (null != oDCFrame){
        if (oDCFrame.isSelected() || isModelFrame){
          DCDebugTracer.trace("DCGUIUtil#setInnerModalDialogParent#dialog is:"+oDCFrame.getClass().getName());
          oDialog.setParentDefault(false);
          oDialog.setModalParent(oDCFrame);
        }else{
          //panel无焦点，从全局获取焦点
          IInternalFrameInterface oInternalFrame = DCFrameWorkUtil.getDCModuleManager()
              .getWindowManager().getActiveWindow();
          // instanceof is false for null as well, so with no active window the dialog is just
          // brought to front.
          if (oInternalFrame instanceof InternalFrame){
            oDialog.setParentDefault(false);
            oDialog.setParentDefault(false);
            oDialog.setModalParent((InternalFrame)oInternalFrame);
          }else{
            oDialog.toFront();
            DCDebugTracer.trace("DCGUIUtil#setInnerModalDialogParent#oInternalFrame is not InternalFrame:"
                + (null == oInternalFrame ? "null" : oInternalFrame.getClass().getName()));
          }
        }
      }else{
        oDialog.toFront();
        DCDebugTracer.trace("DCGUIUtil#setInnerModalDialogParent#oDCFrame is null");
      }
    }else{
      DCDebugTracer.trace("DCGUIUtil#setInnerModalDialogParent#dialog is:"+oDialog.getClass().getName());
      oDialog.toFront();
    }
    
  }
}
