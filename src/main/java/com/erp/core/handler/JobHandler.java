/*
 * Registers an XXL-JOB handler named backDb whose body only prints a line to standard output.
 */
package com.erp.core.handler;

import com.xxl.job.core.handler.annotation.XxlJob;

import org.springframework.stereotype.Component;

@Component
public class JobHandler {

	@XxlJob("backDb")
	public void backDb() {
		System.out.println("数据库备份");
	}

}
