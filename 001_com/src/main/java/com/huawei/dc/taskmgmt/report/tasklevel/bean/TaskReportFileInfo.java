/*
 * Describes one task report file: task name and type, file name, chosen type code, target
 * directory and a selection flag. Identity is fileName, taskName and taskType only; filePath,
 * filetype and isSel stay out of equals and hashCode, so changing them does not alter equality or
 * the hash. When no path is set, getFilePath falls back to a report directory under the working
 * directory, and getDefaultFileType picks XLS on Windows and CSV elsewhere.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.bean;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;

import java.io.File;

public class TaskReportFileInfo extends TaskReportBean
{
    private static final String DEFAULT_PATH = "report";

    private static final long serialVersionUID = -759499301514140952L;

    private String taskName;

    private String taskType;

    private String fileName;

    /**
     * Starts at 0, which is FileType.CSV_FILE_CODE, until setFiletype is called; the constructor
     * does not apply getDefaultFileType.
     */
    private int filetype;

    private String filePath;

    /**
     * Starts false until setSelect is called.
     */
    private boolean isSel;

    public TaskReportFileInfo(String taskNameArg,String strTaskType,String fileNameArg)
    {
        taskName = taskNameArg;
        taskType = strTaskType;
        fileName = fileNameArg;
    }

    /**
     * @return 返回获取默认的文件路径
     */
    public static String getDefaultFilePath()
    {
        String dot = ".";
        // The absolute form of "." is the working directory followed by a separator and the dot,
        // so cutting at the last dot leaves the directory with its trailing separator. Example:
        // working directory /opt/app gives "/opt/app/.", then "/opt/app/", then "/opt/app/report".
        File file = new File(dot);
        String filePath = file.getAbsolutePath();
        int index = filePath.lastIndexOf(dot);
        if (index != -1)
        {
            filePath = filePath.substring(0, index);
        }
        return filePath + DEFAULT_PATH;
    }

    /**
     * @return 返回默认的文件类型
     */
    public static int getDefaultFileType()
    {
        // Windows gets code 3 (XLS); any other system gets code 0 (CSV).
        if (StringUtils.isWinSystem())
        {
            return FileType.XLS_FILE_CODE; // Windows 缺省为xls文件类型
        }

        return FileType.CSV_FILE_CODE; // 非Windows 缺省为csv文件类型
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        TaskReportFileInfo other = (TaskReportFileInfo)obj;
        // Each of the three key fields is compared null-safely with String.equals; the trace calls
        // only log a match and do not change the result.
        if (fileName == null)
        {
            if (other.fileName != null)
            {
                return false;
            }
        }
        else if (!fileName.equals(other.fileName))
        {
            return false;
        }
        else
        {
            DCDebugTracer.trace("fileName is the same");
        }
        if (taskName == null)
        {
            if (other.taskName != null)
            {
                return false;
            }
        }
        else if (!taskName.equals(other.taskName))
        {
            return false;
        }
        else
        {
            DCDebugTracer.trace("taskName is the same");
        }
        if (taskType == null)
        {
            if (other.taskType != null)
            {
                return false;
            }
        }
        else if (!taskType.equals(other.taskType))
        {
            return false;
        }
        else
        {
            DCDebugTracer.trace("taskType is the same");
        }
        return true;
    }

    /**
     * @return the fileName
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * @return filePath - 返回文件路径
     */
    public String getFilePath()
    {
        // Both null and empty paths fall back to the default, which is worked out again on each
        // call from the current working directory.
        if (StringUtils.isNullOrEmptyStr(filePath))
        {
            return getDefaultFilePath();
        }

        return filePath;
    }

    /**
     * @return filetype - 返回文件类型，格式为FileType.CSV_FILE_CODE等文件类型。
     */
    public int getFiletype()
    {
        return filetype;
    }

    /**
     * @return the taskName
     */
    public String getTaskName()
    {
        return taskName;
    }

    /**
     * @return the taskType
     */
    public String getTaskType()
    {
        return taskType;
    }

    public boolean isSelect()
    {
        return isSel;
    }

    /**
     * @param filePath-参数为文件路径
     */
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    /**
     * @param filetype-参数为文件类型，格式为FileType.CSV_FILE_CODE等文件类型。
     */
    public void setFiletype(int filetype)
    {
        this.filetype = filetype;
    }

    public void setSelect(boolean isSel)
    {
        this.isSel = isSel;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Uses the same three fields as equals, in the same order, with a null field adding 0.
        result = prime * result + ((fileName == null) ? 0 : fileName.hashCode());
        result = prime * result + ((taskName == null) ? 0 : taskName.hashCode());
        result = prime * result + ((taskType == null) ? 0 : taskType.hashCode());
        return result;
    }
}
