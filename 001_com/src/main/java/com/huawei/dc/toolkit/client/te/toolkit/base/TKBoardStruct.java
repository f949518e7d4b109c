/*
 * Holds one board's parent node ID, slot, type name and kind, built directly or from a
 * TKNodeStruct tree node. Sorting goes by kind, then slot, then type name, while equality and
 * hashing use only parent ID and slot, so two boards that differ only in type or kind are equal.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKNodeStruct;

import java.math.BigInteger;
import java.text.Collator;
import java.util.Locale;

public class TKBoardStruct implements Comparable
{
    public int fatherID;
	public int slotID;
	public String boardType;
	public int boardKind;//1：线路板 2：交叉板或时钟板 5：设备状态
	
	// 关联槽位号
	public int relatingslotID;
	// 单板类别
	public int relatingboardKind;
	/**
	 * Unset marker values: -1 for parent and slot, an empty type, and 0 for the kind and both
	 * relating fields.
	 */
	public TKBoardStruct()
	{
		this.fatherID = -1;
	    this.slotID = -1;
	    this.boardType = "";
	    this.boardKind = 0;
	    this.relatingslotID = 0;
	    this.relatingboardKind = 0;
	}
	
	public TKBoardStruct(int slot,String name)
	{
		// Delegates with parent -1 and kind 0; the relating slot and kind keep their default of 0.
		this(-1,slot,name, 0);
	}		
	
	public TKBoardStruct(int slot,String name, int businessType)
	{
		this(-1,slot,name, businessType);
	}	
	
	public TKBoardStruct(int fatherID,int slot,String name, int boardKind)
	{
		this.fatherID = fatherID;
		this.slotID = slot;
		this.boardType = name;
		this.boardKind =  boardKind;
	}

	/**
	 * The node ID becomes the slot and the node name becomes the board type; parent ID and kind
	 * are copied as they are.
	 */
	public TKBoardStruct(TKNodeStruct nodeStruct)
	{
		this(nodeStruct.fatherID,nodeStruct.nodeID,nodeStruct.nodeName,  nodeStruct.boardKind);
	}
	
	public int compareTo(Object obj){
    	// Any argument that is not a board gives -1, so this board sorts before it.
    	if(!(obj instanceof TKBoardStruct))
    		return -1;

    	TKBoardStruct bd = (TKBoardStruct) obj;
    	// Kinds are compared as their decimal strings through the Chinese-locale collator; slots
    	// break ties numerically, so slot 3 comes before slot 12, and type names decide last.
    	int comp = Collator.getInstance(Locale.CHINA).compare(boardKind+"",bd.boardKind+"");
    	if(comp == 0){
    		comp = BigInteger.valueOf(this.slotID).compareTo(BigInteger.valueOf(bd.slotID));
    	} 
    	
    	if(comp == 0){
    		comp = Collator.getInstance(Locale.CHINA).compare(boardType+"",bd.boardType+"");
    	} 
    	
    	return comp;
    }
	

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hash is 31*(31+fatherID)+slotID; for parent -1 and slot 2 that is 31*30+2 = 932.
		result = prime * result + fatherID;
		result = prime * result + slotID;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals a plain
		// TKBoardStruct.
		if (getClass() != obj.getClass())
			return false;
		TKBoardStruct other = (TKBoardStruct) obj;
		if (fatherID != other.fatherID)
			return false;
		if (slotID != other.slotID)
			return false;
		return true;
	}
	
}
