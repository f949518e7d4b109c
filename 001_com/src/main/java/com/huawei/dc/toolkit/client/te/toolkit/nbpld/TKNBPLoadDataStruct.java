package com.huawei.dc.toolkit.client.te.toolkit.nbpld;

import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKBoardStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;

import java.math.BigInteger;
import java.text.Collator;
import java.util.Locale;

/**
 * This class is TK NBP loadmanage data struct that include the information of
 * upgrade the network element or board.
 */
public class TKNBPLoadDataStruct extends TKLoadDataStruct {
    /**
     * the board that need to upgrade, while the pkg is board patch.
     */
    public TKBoardStruct board = new TKBoardStruct();

    /**
     * The patch that need to upgrade target object, while the pkg is patch.
     */
    public TKFtpStruct patchFile = null;

    /**
     * The run soft version of the target board.
     */
    public String runVer = "";

    /**
     * The patch soft version of the target board.
     */
    public String patchVer = "";

    /**
     * Upgrade flag: true is NE Pkg upgrade,otherwise ,is board patch upgrade.
     */
    public boolean isNEPkg = false;

    /**
     * The construct function of TKNBPLoadObject.
     */
    public TKNBPLoadDataStruct() {
    }

    /**
     * The construct function that constructor by a board.
     * 
     * @param board the board that need to be constructed.
     */
    public TKNBPLoadDataStruct(TKBoardStruct board) {
        // Replaces the empty board created by the field initializer. A null board is kept as
        // given.
        super();
        this.board = board;
    }

    /**
     * The construct function that constructor by network element and a board.
     * 
     * @param nedata the network element that need to be constructed.
     * @param board the board that need to be constructed.
     */
    public TKNBPLoadDataStruct(TKNeStruct nedata, TKBoardStruct board) {
        super(nedata);
        this.board = board;
    }

    /**
     * Compares this object with the specified object for order.
     * 
     * @param o the Object to be compared.
     * @return a negative integer, zero, or a positive integer as this object is
     *         less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object o) {
        // Any object of another type orders after this one, whatever its contents.
        if (!(o instanceof TKNBPLoadDataStruct)) {
            return -1;
        }
        TKNBPLoadDataStruct obj = (TKNBPLoadDataStruct) o;
        // The flags are compared as the strings "false" and "true", so board patch entries sort
        // before NE package entries. Ties fall to object type, then to the network element.
        int comp = Collator.getInstance(Locale.CHINA).compare(this.isNEPkg + "",
                obj.isNEPkg + "");
        if (comp == 0) {
            comp = Collator.getInstance(Locale.CHINA).compare(
                    this.getObjectType() + "",
                    obj.getObjectType() + "");
            if (comp == 0) {
                comp = this.nedata.compareTo(obj.nedata);
            }
        }

        return comp;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @param obj the reference object with which to compare.
     * @return true if this object is the same as the obj argument; false
     *         otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // NULL
        if (!(obj instanceof TKNBPLoadDataStruct)) {
            return false;
        }
        TKNBPLoadDataStruct tkLoadDataStruct = (TKNBPLoadDataStruct) obj;
        // Two entries are equal when they target the same NE ID and have the same upgrade kind.
        // The board slot counts only for board patch entries.
        int neDif = tkLoadDataStruct.nedata.neID - nedata.neID;
        int bdDif = (isNEPkg || tkLoadDataStruct.isNEPkg) ? 0
                : tkLoadDataStruct.board.slotID - board.slotID;
        if (isNEPkg) {
            bdDif = 0;
        }
        return (neDif == 0 && bdDif == 0 && isNEPkg == tkLoadDataStruct.isNEPkg);
    }

    /**
     * Returns a hash code built from the network element, the board slot and
     * the upgrade flag.
     * 
     * @return the hash code.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null NE or board contributes 0, and so does the board of an NE package entry. Example:
        // NE ID 5, slot 3, board patch gives 31*1+5=36,
        // then 31*36+3=1119, then 31+1119+9800=10950.
        result = prime * result + ((nedata == null) ? 0 : nedata.neID);
        result = prime * result + ((board == null || isNEPkg) ? 0 : board.slotID);
        result = prime + result + (isNEPkg ? 1024 : 9800);
        return result;
    }

    /**
     * Returns the value shown in the given column of the load table.
     * 
     * @param column the column index.
     * @return The value of the column.
     */
    public Object getValueAt(int column) {
        Object retValue = "";
        // Column 0 returns this entry itself, so the table shows it through toString as the NE
        // name. Unknown columns return an empty string.
        switch (column) {
            case 0:
                retValue = this;
                break;
            case 1:
                retValue = nedata.neType;
                break;
            case 2:
                if (isNEPkg) {
                    retValue = "--";
                } else {
                    retValue = board.slotID + "-" + board.boardType;
                }
                break;
            case 3:
                if (isNEPkg) {
                    // The status text key depends on the upgrade kind. For example, status 2 reads
                    // "sphState2" for an NE package and "patchState2" for a board patch.
                    retValue = TKNBPRes.instance()
                            .getString("sphState" + status);
                } else {
                    retValue = TKNBPRes.instance()
                            .getString("patchState" + status);
                }
                break;
            case 4:

                // Progress outside 0..100 is shown as "0". In range it is returned as a number, so
                // 45 gives BigInteger 45.
                if ((guage < 0) || (guage > 100)) {
                    retValue = "0";
                } else {
                    retValue = BigInteger.valueOf(guage);
                }
                break;
            case 5:
                retValue = runVer;
                break;
            case 6:
                retValue = patchVer;
                break;
            case 7:
                if (null != patchFile) {
                    retValue = patchFile.softVersion;
                }
                break;
            default:
                break;
        }
        return retValue;
    }

    /**
     * This method override basic method toString for return ne name.
     * 
     * @return The ne name of the upgrade target.
     */
    public String toString() {
        // Requires nedata to be set, otherwise this throws.
        return nedata.neName;
    }
}
