/*
 * Declares the one operation that submits an online board upgrade request and returns the server's
 * operation response.
 */
package com.huawei.dc.onlineboard.controller;

import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;

/**
 * Sends online board upgrade requests.
 */
public interface IOnlineBoardManager {
    AsnDCOpertionRsp sendUpgradeRequest(final AsnBoardUpgradeReq oAsnBoardUpgradeReq);
}
