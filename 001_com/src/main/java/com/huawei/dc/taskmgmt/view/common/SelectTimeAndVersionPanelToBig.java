/*
 * Repositions the inherited start-time and target-version controls with fixed pixel bounds that
 * depend on the task's type id.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.taskmgmt.model.ITask;

/**
 * 选择启动时间和目标版本的面板<br>
 *
 */
public class SelectTimeAndVersionPanelToBig extends SelectTimeAndVersionPanel
{
    public SelectTimeAndVersionPanelToBig(ITask oTask,  int iModifyType)
    {
        super(oTask, iModifyType);
        // Type ids 3, 4, 5, 12 and 13 share a 907x40 strip at y 560; every other id takes the else
        // branch.
        if(oTask.getTaskTypeId() == 3 
                || oTask.getTaskTypeId() == 5 
                || oTask.getTaskTypeId() == 4 
                || oTask.getTaskTypeId() == 12 
                || oTask.getTaskTypeId() == 13)
        {
            this.setBounds(12, 560, 907, 40);
            // Ids 5 and 12 narrow the start-time field to 160 pixels and shift the version
            // controls left, making room for the activate-level label at x 599 and its field at x
            // 699.
            if(oTask.getTaskTypeId() == 5
                    || oTask.getTaskTypeId() == 12)
            {
                this.m_oAutoCheckBox.setBounds(0, 0, 18, 21);
                this.m_oTimeLabel.setBounds(26, 0, 80, 20);
                this.m_oStartTimeTxt.setBounds(98, 0, 160, 22);          
                this.m_oVersionLabel.setBounds(298, 0, 155, 20);
                this.m_oVersionDropDown.setBounds(398, 0, 140, 20);
                this.m_oTargetVersionButton.setBounds(538, 0, 20, 20);
                this.m_oActivateLevelLabel.setBounds(599, 0, 100, 20);
                this.m_oActivateLevelTxtField.setBounds(699, 0, 160, 20);
            }
            else
            {
                // Ids 3, 4 and 13 keep a 290-pixel start-time field and widen the version
                // drop-down to 333 pixels; the activate-level controls are not positioned here.
                this.m_oAutoCheckBox.setBounds(0, 0, 18, 21);
                this.m_oTimeLabel.setBounds(26, 0, 80, 20);
                this.m_oVersionLabel.setBounds(407, 0, 155, 20);
                this.m_oVersionDropDown.setBounds(507, 0, 333, 20);
                this.m_oTargetVersionButton.setBounds(840, 0, 20, 20);
                this.m_oStartTimeTxt.setBounds(98, 0, 290, 22);
            }
        }
        else
        {
            // Any other id gets a 600x34 panel at y 370, with each control offset 2 pixels from
            // the top.
            this.setBounds(12, 370, 600, 34);
            this.m_oAutoCheckBox.setBounds(2, 2, 18, 21);
            this.m_oTimeLabel.setBounds(28, 2, 80, 20);
            this.m_oVersionLabel.setBounds(299, 2, 155, 20);
            this.m_oVersionDropDown.setBounds(399, 2, 150, 20);
            this.m_oTargetVersionButton.setBounds(549, 2, 20, 20);
            this.m_oStartTimeTxt.setBounds(100, 2, 188, 22);
        }
    }
}
