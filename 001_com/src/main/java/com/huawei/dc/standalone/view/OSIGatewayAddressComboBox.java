/*
 * Keeps a most-recently-used list of OSI gateway addresses in the combo box: setting or reading an
 * address moves it, or inserts it, at index 0 and selects it.
 */
package com.huawei.dc.standalone.view;

import javax.swing.JComboBox;

/**
 * 
 * 该类处理OSI地址的JComboBox控件，实现地址的记忆功能.
 * 
 */
public class OSIGatewayAddressComboBox extends JComboBox {
    // 记忆列表第一个位置的索引号0
    private static final int START_INDEX = 0;

    /**
     * 设置地址并将其移到列表开始处.
     * 
     * @param oAddress
     *            要设置的地址
     */
    public void setOSIGatewayAddr(Object oAddress) {
        int iCount = this.getItemCount();
        // 要设置的地址是否在列表中存在的标志
        boolean bExist = false; // 目前不存在

        // Entries are compared with String.equals, so only a String argument can match; for
        // example [A,B,C] set to B becomes [B,A,C].
        for (int index = 0; index < iCount; index++) { // 查询列表是否有这个地址
            String strValue = (String) this.getItemAt(index);

            if (null == strValue) {
                continue;
            }
            if (strValue.equals(oAddress)) {
                this.removeItemAt(index); // 将该条记录从列表中删除
                this.insertItemAt(oAddress, START_INDEX); // 在开始排插入要设置的地址
                this.setSelectedIndex(START_INDEX); // 选择为最近选择的记录

                bExist = true; // 说明要插入的记录原先在列表中存在
                break;
            }
        }
        // 如果该记录不存在，在列表开始处插入该地址
        if (!bExist) {
            iCount = this.getItemCount();
            this.insertItemAt(oAddress, START_INDEX); // 在开始排插入要设置的地址
        }

        this.setSelectedItem(oAddress); // 设置选中条为传递参数的条

    }

    /**
     * 获取编辑框中的地址，并记入列表.
     * 
     * @return Object
     */
    public Object getItem() {
        // Reading the edited text also records it, so each call can reorder the list.
        Object obj = getEditor().getItem();

        this.setOSIGatewayAddr(obj);

        return obj;
    }
}
