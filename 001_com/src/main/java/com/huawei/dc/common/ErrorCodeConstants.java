/*
 * Integer result and error codes shared across modules, on top of those inherited from
 * CMFDCErrCode; small negative values are generic outcomes, large positive ones specific failures,
 * and three values at Integer.MIN_VALUE and just above are stand-alone progress results.
 * NE_BOARD_ISOLATION and ERROR_CODE_FOR_ISOLATION share 995098636, so a check against either
 * matches the same code.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.consts.CMFDCErrCode;

/**
 * 错误码 
 *
 */

public interface ErrorCodeConstants extends CMFDCErrCode {


  //成功
  int OPERATION_SUCCESSFUL = 0;
  // 失败
  int OPERATION_FAILED  = -1;
  // 服务器不可达
  int SERVER_NOT_REACHABLE  = -4;
  // 通信异常
  int COMMUNICATION_ERROR   = -3;
  // 操作失败,但继续。(即单板数量为多个的时候，下发任务时，对于操作失败的，系统允许不中断，继续下次操作。
  // 但最后给客户该状态)
  int OPERATION_FAILED_CONTINUE  = -5;
  // 连通失败
  int OPERATION_CONNECTIVITY_FAILED  = -6;
  
  // TDT暂停
  int OPERATION_PAUSED_ERROR_CODE = 989855882;
  
  // 升级过程中，如果检测到单板处于隔离状态，定义该错误码
  int NE_BOARD_ISOLATION = 995098636;
  
  // 使用Toolkit命令升级模块和产品升级公用同样的错误码
  int TOOLKIT_LOG_LOADSOWAREFAIL = 74040;

  //通用的telnet链接错误码
  int ERRORCODE_FOR_TELNET_LINK = 999293081;
  
  // 单板发生隔离返回的错误码
  int ERROR_CODE_FOR_ISOLATION = 995098636;
  // 降级过程中,单板处于隔离状态返回的错误码
  int ERROR_CODE_FOR_ISOLATION_FOR_DOWN_GRADE = 1074200608;
  
//单机情况下，收到 ISPC_RMT_NOTIFY_REQUESTPROGRESS 消息时，在结果中没有找到指定的请求ID
  int STAND_ALONE_NO_RESULT = Integer.MIN_VALUE;
  
//单机情况下，更新模块，在增加单板时，返回的码
  int STAND_ALONE_ADDING_DEV = Integer.MIN_VALUE + 1;
  
//单机情况下，更新模块，在删除单板时，返回的码
  int STAND_ALONE_DELTE_DEV = Integer.MIN_VALUE + 2;
  
  /**
   * Every field here is a compile-time constant, so other classes inline the value when compiled
   * and must be rebuilt if it changes.
   */
  int DC_SVR_DB_RECORD_NOT_FOUND = 989859153;
  
  int DC_GET_THIRD_FTP_DIRECTORY_FAIL = 989859222;
  
  int IP_DEV_NOT_SUPPORT_PATCHDETIAL = 999293098;
  
  int ERROR_CODE_FOR_NO_LOGIN = 1000341511;
  
  // 从第三方 FTP 下载文件到主机失败或传输失败
  int FTP_TRANSFER_FAILED = 989855790;

  // RCM模块使用的错误检查
  int CHECK_ERROR_CODE = 995098639;
  
  //SAM待备份的文件信息正确，但是该版本不需要备份密文配置文件
  int DC_NOT_NEED_BACKUP = 989859196;
  //SAM待回滚的文件信息正确，但是不符合回滚规范，如不是有效的密文配置文件
  int DC_SAM_SW_FILE_INFO_MATCH_ERROR = 1074200627;

  /**
   * 避免接口中没有任何方法
   */
  @Override
  void eludeFindBugs();
}
