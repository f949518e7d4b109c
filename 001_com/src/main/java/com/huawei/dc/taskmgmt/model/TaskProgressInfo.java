/*
 * Turns the inherited state and result codes into a localized status label for display, and
 * records a matching colour as a side effect. The colour is only set inside toString, so a caller
 * must call toString first and then read getTaskStausColor; the colour always belongs to the
 * latest call. State 4 builds its label from the paused activation group id, and any state and
 * result pair that no branch matches gives an empty label in black.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Color;
import java.io.Serializable;

public class TaskProgressInfo extends ProgressInfo implements Serializable {
    private static final long serialVersionUID = -6872748268669596348L;

    //task state color
    private Color taskStausColor;
    private final static Color TASK_STATE_RUNNING_COLOR = Color.BLUE;
    private final static Color TASK_STATE_NOT_RUN_COLOR = Color.BLACK;

    /**
     * Orange, used for every paused label whatever the group.
     */
    private final static Color TASK_STATE_PAUSED_COLOR = new Color(255,128,0);

    private final static Color TASK_STATE_FAILURE_COLOR = new Color(196,48,45);
    private final static Color TASK_STATE_SUCCESS_COLOR = new Color(74,181,80);

    @Override
    public String toString() {
        final ResourceManager oResManager = ResourceManager.getInstance();

        // State 0 returns its label with the not-run colour.
        if (m_iState == 0) {
            setTaskStausColor(TASK_STATE_NOT_RUN_COLOR);
            return oResManager.getResString("TASK_STATE_NOT_RUN");
        } else if (m_iState == 1) {
            setTaskStausColor(TASK_STATE_RUNNING_COLOR);
            return oResManager.getResString("TASK_STATE_RUNNING");
        } else if (m_iState == 2) {
            // State 2 returns a label only for result 1. Any other result, for example 0, falls
            // through to the empty label at the end.
            if (m_iResult == 1) {
                setTaskStausColor(TASK_STATE_FAILURE_COLOR);
                return oResManager.getResString("TASK_FAILURE_MESSAGE");
            }
        } else if (m_iState == 3) {
            if (m_iResult == 0) {
                setTaskStausColor(TASK_STATE_SUCCESS_COLOR);
                return oResManager.getResString("TASK_SUCCESS_MESSAGE");
            } else if (m_iResult == 1) {
                setTaskStausColor(TASK_STATE_FAILURE_COLOR);
                return oResManager.getResString("TASK_FAILURE_MESSAGE");
            } else if (m_iResult == 3) {
                setTaskStausColor(TASK_STATE_SUCCESS_COLOR);
                return oResManager.getResString("TASK_PARTICAL_SUCCESS_MESSAGE");
            }
        }else if (m_iState == 4) {
            String strMsg = "";
            setTaskStausColor(TASK_STATE_PAUSED_COLOR);
            // -1 means no paused activation group, 32767 means the manual activation group
            if ( -1 == m_iPausedActivateGrp) {
                strMsg = oResManager.getResString("TASK_STATE_PAUSED");
            } else if (DCConstants.MANUAL_ACTIVATE_GROUP_ID == m_iPausedActivateGrp) {
                String strPauseMsg = oResManager.getResString("MANUAL_ACTIVATE_GROUP_NAME");
                strMsg = oResManager.getResString("TASK_STATE_PAUSED") + " " + strPauseMsg;
            } else {
                String strPauseMsg = oResManager.getResString("GROUP_ACTIVATION_PAUSED"
                    ,new String[] { "" + m_iPausedActivateGrp });
                strMsg = oResManager.getResString("TASK_STATE_PAUSED") + " " + strPauseMsg;
            }
            return strMsg;
        }
        // Reached by any unmatched case, such as state 2 with result 0 or state 5: black colour
        // and an empty string.
        setTaskStausColor(TASK_STATE_NOT_RUN_COLOR);
        return "";
    }

    /**
     * Synchronized with the setter so a thread reading the colour sees the value that toString
     * last wrote.
     */
    public synchronized Color getTaskStausColor() {
        return taskStausColor;
    }

    public synchronized void setTaskStausColor(Color taskStausColor) {
        this.taskStausColor = taskStausColor;
    }
}
