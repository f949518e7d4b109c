package com.huawei.dc.toolkit.client.base.util.filechooser;

import com.huawei.dc.toolkit.client.base.util.TKFile;

/**
 * TKFileModel.java<br>
 * Interface TKFileModel provide FTP and Toolkit data model for TKFileChooser.<br>
 * You should implement it if you need use your own FTP access model.
 */
public interface TKFileModel {

/**
 * Lists the root files of FTP or Toolkit.
 *
 * @param f the file
 * @return  File[].
 */
    public TKFile[] listRoot(TKFile f);

/**
 * listFiles list subFiles of the specific directory of FTP or Toolkit.
 *
 * @param f File
 * @return  File[]
 */
    public TKFile[] listFiles(TKFile f, boolean e);

/**
 * create toolkit folder or file
 *
 * @return true if success
 */
    public boolean createFile(String s, String tpDir);

/**
 * Creates a new directory of FTP or Toolkit in current directory.
 *
 * @param s The name of new directory which will be created.
 * @return If directory create successful ,then return true, else false.
 */
    public boolean mkDir(String s, String tpDir);
}
