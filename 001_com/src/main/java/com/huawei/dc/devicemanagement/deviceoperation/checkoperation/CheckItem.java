/*
 * Holds one check item read from a file (display name, command, description, id and a selection
 * flag), with equality and hashing based on the command alone.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.components.treetable.model.ISelectableNodeInfo;

/**
 * The CheckItem  detailed operation of an item
 */
public class CheckItem implements ICheckItem, ISelectableNodeInfo
{
	private String displayName;
	
	/**
	 * The only field used by equals and hashCode, so two items with the same command count as
	 * duplicates whatever their names or descriptions.
	 */
	private String cmd;
	
	private String  description;
	
	private String checkItemId;
	
	private static final long serialVersionUID = 9102198681679924876L;
	
    private boolean isSelected = false;
	
	public String getCmd()
	{
		return cmd;
	}
	public void setCmd(String cmd)
	{
		this.cmd = cmd;
	}

	public CheckItem()
	{
		
	}

	public String getCheckItemId()
	{
		return checkItemId;
	}

	public String getDescription()
	{
		return description;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null command hashes to 31; otherwise the result is 31 plus the command's hash,
		// wrapping on int overflow.
		result = prime * result + ((null == cmd) ? 0 : cmd.hashCode());
		return result;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCheckItemId(String oCheckItemId) {
		this.checkItemId = oCheckItemId;
	}

	public void setDescription(String disc)
	{
		this.description = disc;
	}

	public void setDisplayName(String dispName)
	{
		this.displayName = dispName;
	}

	public void setSelected(boolean bSelected) {
		this.isSelected = bSelected;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (null == obj)
		{
			return false;
		}
		// Comparing exact classes means a subclass instance never equals a CheckItem, even when it
		// has the same command.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final CheckItem other = (CheckItem) obj;
		if (null == cmd)
		{
			if (null != other.cmd)
			{
				return false;
			}
		}
		else if (!cmd.equals(other.cmd))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "CheckItem [cmd=" + cmd + ", description=" + description + ", displayName=" + displayName + "]";
	}
	
}
