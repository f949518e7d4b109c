/*
 * Base for task panels: each builds its components from the selected task, validates its input and
 * supplies a dialog title; isOffLineTask returns false unless overridden.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import javax.swing.JPanel;

public abstract class TaskBasePanel extends JPanel{

	public boolean isOffLineTask(){
		return false;
	}
	public abstract void initPanelComponent(
			final ITask selectedTask) throws DCException ;
	public abstract ValidationResult validateInput();
	public abstract String getTaskDialogTitle();
}
