/*
 * Serves paged queries over operation logs and login logs. Each handler starts PageHelper paging
 * from its request object and passes the request's filters, including a begin and end time, to
 * LogService. It then returns the list through the TableDataInfo.success overload that also takes
 * the page number and size.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.SysOperatorLog;
import com.erp.callform.domain.SysSignLog;
import com.erp.callform.pojo.rf.logrf.LoginLogRf;
import com.erp.callform.pojo.rf.logrf.OperLogRf;
import com.erp.callform.service.inter.LogService;
import com.erp.core.bean.TableDataInfo;
import com.github.pagehelper.PageHelper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/log")
public class LogController {
	@Autowired
	private LogService logService;

	/**
	 * 查询操作日志列表
	 * @param rf 请求体
	 * @return 分页结果集
	 */
	@GetMapping("/listOperLog")
	public TableDataInfo<SysOperatorLog> listOperLog(@Validated OperLogRf rf){
		PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
		// The nine filter values are passed by position, so their order must match the parameter
		// list of LogService.listOperLog. The startPage call above applies to the query this call
		// runs.
		List<SysOperatorLog> listVo = logService.listOperLog(rf.getTitle(),rf.getBusinessType(),rf.getRequestMethod(),rf.getOperatorType(),rf.getOperName(),rf.getRequestUrl(),rf.getStatus(),rf.getBeginTime(),rf.getEndTime());
		return TableDataInfo.success(rf.getPageNum(), rf.getPageSize(), listVo);
	}

	/**
	 * 查询登录日志列表
	 * @param rf 请求体
	 * @return 分页结果集
	 */
	@GetMapping("/listLoginLog")
	public TableDataInfo<SysSignLog> listLoginLog(@Validated LoginLogRf rf){
		PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
		// The filters here are the user name, the message and a time range, with paging set up the
		// same way as in listOperLog.
		List<SysSignLog> listVo = logService.listLoginLog(rf.getUserName(),rf.getMsg(),rf.getBeginTime(),rf.getEndTime());
		return TableDataInfo.success(rf.getPageNum(), rf.getPageSize(), listVo);
	}
}
