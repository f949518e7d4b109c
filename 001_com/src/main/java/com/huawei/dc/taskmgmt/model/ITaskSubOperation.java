/*
 * Serializable contract for a task sub-operation that exposes its check-item details, status and
 * domain and is updated from a result object.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;

public interface ITaskSubOperation extends Serializable{
    SubOprCheckItemDetails getSubOprObject();
    void updateSubOprDetails(Object result);
    int getOprStatus();
    boolean hasCheckItems();
    boolean mustShowData();
    void setDomain(int aiDomainId);
}
