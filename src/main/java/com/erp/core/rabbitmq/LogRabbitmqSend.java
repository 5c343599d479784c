package com.erp.core.rabbitmq;

import com.erp.core.bean.DatabaseInfo;

import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * LogRabbitmqSend
 *
 */
@Component
public class LogRabbitmqSend extends RabbitmqSend {

	/**
	 * All log kinds share one exchange, queue and routing key; consumers tell them apart only by
	 * the msgType carried in each message.
	 */
	public static final String LOG_EXCHANGE = "logExchange";
	public static final String LOG_QUEUE = "logQueue";
	public static final String LOG_ROUTER = "logDirectRouting";
	
	/**
	 * These codes travel inside RabbitmqMsg.msgType, so changing a value breaks consumers that
	 * switch on it.
	 */
	public static final int LOGIN_LOG = 1;	//login log
	public static final int OPER_LOG = 2;	//operation log
	public static final int HTTP_LOG = 3;	//http interface calls
	public static final int SYS_LOG = 4;	//system operation

	@Autowired
	public LogRabbitmqSend(final RabbitTemplate rabbitTemplate) {
		super(rabbitTemplate);
	}
	
	/**
	 * Send login log to the default log queue
	 * 
	 * @param obj
	 */
	public void sendLoginLog(final Object obj) {
		// Overloads without DatabaseInfo send a message whose databaseInfo is null.
		super.sendMsg(LOG_EXCHANGE, LOG_ROUTER, LOGIN_LOG, obj);
	}
	
	/**
	 * Send login log to the default log queue
	 * @param databaseInfo
	 * @param obj
	 */
	public void sendLoginLog(DatabaseInfo databaseInfo, final Object obj) {
		super.sendMsg(LOG_EXCHANGE, LOG_ROUTER, LOGIN_LOG, databaseInfo, obj);
	}
	
	/**
	 * Send operation log to the default log queue
	 * 
	 * @param obj
	 */
	public void sendOperLog(final Object obj) {
		super.sendMsg(LOG_EXCHANGE, LOG_ROUTER, OPER_LOG, obj);
	}
	
	/**
	 * Send operation log to the default log queue
	 * @param databaseInfo
	 * @param obj
	 */
	public void sendOperLog(DatabaseInfo databaseInfo, final Object obj) {
		super.sendMsg(LOG_EXCHANGE, LOG_ROUTER, OPER_LOG, databaseInfo, obj);
	}
	
	/**
	 * Send logs to the default log queue
	 * 
	 * @param msgType (LOGIN_LOG、OPER_LOG、HTTP_LOG、SYS_LOG)
	 * @param obj
	 */
	public void send(final int msgType, final Object obj) {
		// msgType is not checked against the four log codes; any int is forwarded as given.
		super.sendMsg(LOG_EXCHANGE, LOG_ROUTER, msgType, obj);
	}
	
	/**
	 * Send logs to the specified log queue
	 * @param msgType ( LOGIN_LOG, OPER_LOG, HTTP_LOG, SYS_LOG)
	 * @param obj
	 */
	public void send(final String exchange, final String router, final int msgType, final Object obj) {
		// Lets a caller route to another exchange and key, which must already be bound or the
		// broker drops the message.
		super.sendMsg(exchange, router, msgType, obj);
	}
	
	/**
	 * Send logs to the default log queue
	 * @param msgType ( LOGIN_LOG, OPER_LOG, HTTP_LOG, SYS_LOG)
	 * @param databaseInfo
	 * @param obj
	 */
	public void send(DatabaseInfo databaseInfo, final int msgType, final Object obj) {
		super.sendMsg(LOG_EXCHANGE, LOG_ROUTER, msgType, databaseInfo, obj);
	}
	
	/**
	 * Send logs to the specified log queue
	 * @param exchange
	 * @param router
	 * @param msgType ( LOGIN_LOG, OPER_LOG, HTTP_LOG, SYS_LOG)
	 * @param databaseInfo
	 * @param obj
	 */
	public void send(final String exchange, final String router, final int msgType, DatabaseInfo databaseInfo, final Object obj) {
		super.sendMsg(exchange, router, msgType, databaseInfo, obj);
	}

}
