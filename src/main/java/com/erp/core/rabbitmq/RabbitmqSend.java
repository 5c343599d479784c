package com.erp.core.rabbitmq;

import com.erp.core.bean.DatabaseInfo;
import com.erp.core.utils.JsonUtils;

import org.springframework.amqp.rabbit.connection.CorrelationData;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

/**
 * 
 * Rabbitmq send message
 * 
 *
 */
public class RabbitmqSend {
	
	/**
	 * Shared with subclasses so they can send through the same template.
	 */
	protected RabbitTemplate rabbitTemplate;

	public RabbitmqSend(final RabbitTemplate rabbitTemplate) {
		this.rabbitTemplate = rabbitTemplate;
	}

	/**
	 * Send messages
	 * 
	 * @param exchange
	 * @param router
	 * @param msgType
	 * @param obj
	 */
	protected void sendMsg(final String exchange, final String router, final int msgType, final Object obj) {
		// DatabaseInfo is null here, so the message carries no database context.
		RabbitmqMsg rabbitmqMsg = pack(msgType, null, obj);//message packaging
		rabbitTemplate.convertAndSend(exchange, router, rabbitmqMsg);//Send asynchronous messages
	}

	/**
	 * send message
	 *
	 * @param exchange
	 * @param router
	 * @param msgType
	 * @param databaseInfo
	 * @param obj
	 */
	protected void sendMsg(final String exchange, final String router, final int msgType, DatabaseInfo databaseInfo, final Object obj) {
		RabbitmqMsg rabbitmqMsg = pack(msgType, databaseInfo, obj);//message packaging
		rabbitTemplate.convertAndSend(exchange, router, rabbitmqMsg);//Send asynchronous messages
	}
	
	/**
	 * Send messages and check if they are received
	 * @param exchange
	 * @param router
	 * @param msgType
	 * @param obj
	 * @param routerId
	 */
	protected void sendMsg(final String exchange, final String router, final int msgType, final Object obj, final String routerId) {
		RabbitmqMsg rabbitmqMsg = pack(msgType, null, obj);//message packaging
        // CorrelationData carries routerId so a publisher confirm callback can match the
        // acknowledgement to this send.
        rabbitTemplate.convertAndSend(exchange, router, rabbitmqMsg, new CorrelationData(routerId));//Send asynchronous messages
	}

	/**
	 * Send messages and check if they are received
	 *
	 * @param exchange
	 * @param router
	 * @param msgType
	 * @param databaseInfo
	 * @param obj
	 * @param routerId
	 */
	protected void sendMsg(final String exchange, final String router, final int msgType, DatabaseInfo databaseInfo, final Object obj, final String routerId) {
		RabbitmqMsg rabbitmqMsg = pack(msgType, databaseInfo, obj);//message packaging
		rabbitTemplate.convertAndSend(exchange, router, rabbitmqMsg, new CorrelationData(routerId));//Send asynchronous messages
	}

	/**
	 * message packaging
	 * @param msgType
	 * @param databaseInfo
	 * @param obj
	 * @return
	 */
	private RabbitmqMsg pack(final int msgType, DatabaseInfo databaseInfo, Object obj) {
		String str = "";
		// A String is sent unchanged, not JSON-quoted, so "abc" arrives as abc rather than "abc".
		if(obj instanceof String) {
			str = (String)obj;
		}else {
			// A null obj goes to JsonUtils as well; what it yields there decides the data field.
			str = JsonUtils.toJson(obj);
		}
		return new RabbitmqMsg(msgType, databaseInfo, str);
	}

}
