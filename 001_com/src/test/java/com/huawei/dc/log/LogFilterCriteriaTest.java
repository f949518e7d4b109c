package com.huawei.dc.log;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LogFilterCriteriaTest
{
    /** Criteria with no operation type set are shown with their other fields. */
    @Test
    public void criteriaWithoutOperationTypeShowTheirUserName()
    {
        LogFilterCriteria oCriteria = new LogFilterCriteria();
        oCriteria.setUserName("admin");
        assertTrue(oCriteria.toString().contains("=admin"));
    }
}
