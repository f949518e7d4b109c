/*
 * Describes one board row in the package upgrade tree table. It holds the board's reset, sync and
 * load settings, its activation group and the control-plane license check result, and it supplies
 * the display text for each column through getValueAt. Ordering and equality extend the base row's
 * NE identity with the board's slot.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKBoardStruct;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * Title: 简单网管>包升级</p>
 * <p>
 * Description: 表示主控板数据信息
 */
public class TKSWPBoardDataStruct extends TKSWPDataStruct {

    /** 加载 */
    public static final String LOAD = "LOAD";

    /** 不加载 */
    public static final String LOADNOT = "LOADNOT";

    /**
     * 主备不同步
     */
    public static final int SYN_NOT = 0;

    /**
     * 主备同步
     */
    public static final int SYN_YES = 1;

    /** 不复位 */
    public static final int RESET_NO = 0;

    /** 软件复位 */
    public static final int RESET_SOFT = 1;

    /** 硬件复位 */
    public static final int RESET_HARD = 2;

    /** 自复位 */
    public static final int AUTO_RESET = 3;
    
    /** Download NESoftware: bios */
    public static final int DOWNLOAD_NESOFT_BIOS = 1;
    /** Download NESoftware: nesoft */
    public static final int DOWNLOAD_NESOFT_NESOFT = 2;
    /** Download NESoftware: fpga */
    public static final int DOWNLOAD_NESOFT_FPGA = 3;
    /** Download NESoftware: ini */
    public static final int DOWNLOAD_NESOFT_INI = 4;
    /**  Download NESoftware: auto */
    public static final int DOWNLOAD_NESOFT_AUTO = 5;
    /** Download NESoftware: pageweb */
    public static final int DOWNLOAD_NESOFT_PAGEWEB = 6;
    /** Download NESoftware: patch */
    public static final int DOWNLOAD_NESOFT_PATCH = 7;
    /** Download NESoftware: basebios*/
    public static final int DOWNLOAD_NESOFT_BASEBIOS = 8;
    /** Download NESoftware: certificate */
    public static final int DOWNLOAD_NESOFT_CERTIFICATE = 9;
    /** Download NESoftware: end */
    public static final int DOWNLOAD_NESOFT_END = 10;

    /**
     * BDSOFTTYPE_BDSOFT 功能盘+FPGA
     */
    public static final int BDSOFTTYPE_BDSOFT = 1;

    /**
     * BDFPGATYPE_BDFPGA 只升级FPGA,对应于 上次传的是功能盘+FPGA,这次用BDFPGATYPE_PACKAGE方式(这样才不会检查)
     */
    public static final int BDSOFTTYPE_BDFPGA = 2;

    /**
     * BDFPGATYPE_ONLYFPGA 只升级FPGA,对应于 上次就是只传的FPGA,这次还是用BDFPGATYPE_ONLYFPGA方式
     */
    public static final int BDSOFTTYPE_ONLYFPGA = 3;
    /** BDFPGATYPE_AUTO 自动盘 */
    public static final int BDSOFTTYPE_AUTO = 4;
    /**
     * Resource lookup for the state and license suffix texts built in getValueAt.
     */
    private TKSWPRes res = TKSWPRes.instance();

    /** 主控板信息 */
    public TKBoardStruct board = new TKBoardStruct();

    /**
     * 缺省复位方式
     */
    public int resetType = RESET_NO;

    /** 是否支持active直接自复位 **/
    public boolean isSupportAuto = false;

    /** 失败后的回滚文件列表 */
    public TKFtpStruct[] rbackFileList = null;

    /** 激活组信息 */
    public TKSWPActivateGroupInfo activateGroup = null;

    /** 当前加载的文件信息，包括fpga */
    public TKFtpStruct currentLoadFile = null;

    /**
     * 文件类型
     * 
     */
    public int softType = -1;

    /**
     * 主备同步
     */
    public int synType = -1;

    /** 加载区域 */
    public int loadArea = -1;

    /**
     * 是否支持主备同步
     */
    public boolean isSupportSyn = false;
    
    /** 业务主控运行区域 */
    public String runArea = "";

    /** 业务主控加载区域 */
    public String loadAreaVer = "";

    /** 业务主控已经激活区域 */
    public String activedAreaVer = "";
    //需要加载器授权的类型
    public Hashtable softTypeToFileMap = new Hashtable();

    /** 在控制平面校验结果 */
    enum LoadRtnLiceseStatus { INIT, SUCCESS, FAIL };
    /**
     * Starts at INIT, and INIT adds no suffix to the state column; the setters below move it
     * between values.
     */
    private LoadRtnLiceseStatus eLoadRtnLicenseStatus = LoadRtnLiceseStatus.INIT;
    /** 判断是否控制平面（加载器）授权成功 */
    public void setiLoadRtnLicenseStatus(boolean isFail){
        // A true argument records failure and false records success, which picks red or blue text
        // in column 4.
        if(isFail){
            eLoadRtnLicenseStatus = LoadRtnLiceseStatus.FAIL;
        }else{
            eLoadRtnLicenseStatus = LoadRtnLiceseStatus.SUCCESS;
        }
    }
    /** 重置状态 */
    public void resetLoadRtnLicenseStatus(){
        // Returning to INIT makes column 4 show the plain state text again.
        eLoadRtnLicenseStatus = LoadRtnLiceseStatus.INIT;
    }
    public TKSWPBoardDataStruct() {
        super();
    }

    public TKSWPBoardDataStruct(Vector datas) {
        super(datas);
    }

    public TKSWPBoardDataStruct(Object[] datas) {
        super(datas);
    }

    /**
     * @return 主控板判断
     */
    public boolean isSCCBoard() {
        // The board counts as a main control board when boardKind is 1, the same test as the
        // static isSCCBoard(TKBoardStruct) in the base class.
        return board.boardKind == 1;
    }

    /**
     * @see com.huawei.dc.toolkit.client.te.toolkit.swpload.TKSWPDataStruct#getObjectType()
     */
    public int getObjectType() {
        // Feeds the base class's compareTo, equals and hashCode, so a board row never equals an NE
        // row for the same NE.
        return BOARD_TYPE;
    }

    /**
     * @see com.huawei.dc.toolkit.client.te.toolkit.swpload.TKSWPDataStruct#eqaulsWithID(int,
     *      int)
     */
    public boolean eqaulsWithID(int neID, int slotID) {
        // Unlike the base version, which matches NE rows by slotID <= 0, a board matches only when
        // its own slot equals the requested slot.
        return nedata.neID == neID && slotID == board.slotID;
    }

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object object) {
        if (!(object instanceof TKSWPDataStruct)) {
            return -1;
        }
        TKSWPDataStruct obj = (TKSWPDataStruct)object;
        // Base ordering (row type, then NE) comes first, so boards group under their NE. Only a
        // tie against another board falls through to TKBoardStruct.compareTo.
        int comp = super.compareTo(obj);
        if (0 == comp && obj.getObjectType() == BOARD_TYPE) {
            comp = this.board.compareTo(((TKSWPBoardDataStruct)obj).board);
        }
        return comp;
    }

    /**
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (!(object instanceof TKSWPBoardDataStruct)) {
            return false;
        }
        TKSWPBoardDataStruct obj = (TKSWPBoardDataStruct)object;
        // Adds the slot to the base test, so two boards in the same NE and slot with the same
        // simulate flag are equal.
        return super.equals(obj) && obj.board.slotID == this.board.slotID;
    }

    /**
     * @return 单板hashCode
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the slot is hashed. Equal boards share a slot, so hashing stays consistent with
        // equals; slot 5 gives 31*1+5 = 36.
        result = prime * result + ((null == this.board) ? 0 : this.board.slotID);
        return result;
    }

   
    protected boolean isRollbackState() {
        // Column 8 uses this check to hide the group when the status value is 7.
        return this.status == 7;
    }
    /**
     * 返回指定列的表格数据
     */
    public Object getValueAt(int column) {
        // Columns outside 0 to 8 fall through the switch and yield an empty string.
        Object retValue = "";
        switch (column) {
        case 0:// 对象
            // The row itself is returned so the renderer shows toString, which is the inherited NE
            // name.
            retValue = this;
            break;
        case 1:// 网元类型
            retValue = nedata.neType;
            break;
        case 2:// 单板类型
            retValue = board.boardType;
            break;
        case 3:// IP地址/端口
            retValue = "--";
            break;
        case 4:// 状态
            // The state text key depends on the mode. A simulated package load uses
            // "SWPBoardState"+status, a main control board uses "NELDState", and others use
            // "BDLDState"; status 3 on a plain board gives key "BDLDState3".
            if (isSimulatePackageLoad()) retValue = res.getString("SWPBoardState" + status);
            else if (isSCCBoard()) retValue = res.getString("NELDState" + status);
            else retValue = res.getString("BDLDState" + status);

            // Only for this soft type, the license outcome is appended as HTML: blue for success,
            // red bold for failure.
            if (TKSWPBoardFilesDialog.bdSoftType4NVP.value == this.softType) {
                StringBuilder sb = new StringBuilder();
                if (LoadRtnLiceseStatus.SUCCESS == this.eLoadRtnLicenseStatus) {
                    sb.append("<html>").append("<span style='color:blue;'>")
                            .append(retValue + "-" + res.getString("LoadRTNLiceseSucc")).append("</html>");
                    retValue = sb.toString();
                }
                if (LoadRtnLiceseStatus.FAIL == this.eLoadRtnLicenseStatus) {
                    sb.append("<html>").append("<span style='color:red; font-weight: bold;'>")
                            .append(retValue + "-" + res.getString("LoadRTNLiceseFail")).append("</html>");
                    retValue = sb.toString();
                }
            }
            break;
        case 5:// 进度
            // Any progress outside 0 to 100, including the default -1, is shown as "0"; a progress
            // of 45 is shown as "45".
            if (guage > 100 || guage < 0) retValue = "0";
            else {
                retValue = "" + guage;
            }
            break;
        case 6:
            retValue = runVer;
            break;
        case 7:
            retValue = loadVer;
            break;
        case 8:
            if (isSimulatePackageLoad()) {
                retValue = "";
                int actType = activateType;
                // A parent row's activation type overrides the row's own, so the group column
                // follows the parent's setting.
                if (getParent() != null) {
                    TKSWPDataStruct parent = (TKSWPDataStruct)getParent();
                    actType = parent.activateType;
                }
                // Shows "order-name", such as "2-G1", only for group activation on a board that
                // will be reset and is not in the rollback state. Otherwise, or when no group is
                // set, it shows an empty string.
                if (actType == ACT_GROUP) if (resetType != RESET_NO && !isRollbackState()) retValue = "" + (null == activateGroup ? "" : (activateGroup.activateOrder + "-" + activateGroup.groupName));
            } else {
                // Outside simulated package load the group column shows "--".
                retValue = "--";
            }
            break;
        }

        return retValue;
    }
}
