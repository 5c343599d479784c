package com.erp.core.rabbitmq;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.Queue;

/**
 * QueueBinder
 *
 */
public class RabbitmqBind {
	
	protected Binding bind(String exchange, String queue, String router) {
		// Queue is durable; the exchange is durable and not auto-deleted, so both survive a broker
		// restart.
		return BindingBuilder.bind(new Queue(queue, true)) //directs the Queue and Exchange through the routing rules
                .to(new DirectExchange(exchange, true, false)) //The direct component of a create switch
                .with(router); //Specify the routing policy KEY for the exchange 
	}

}
