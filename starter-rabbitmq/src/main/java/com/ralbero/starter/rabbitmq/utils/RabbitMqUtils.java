/*
 * Wraps a RabbitAdmin for declaring and removing queues, exchanges and bindings at runtime, and a
 * RabbitTemplate for publishing in direct, fanout, topic and delayed styles. Both come in through
 * the constructor, while the acknowledge-mode property is injected into a field. The ack methods
 * work on a consumer's Channel and first call checkAcknowledgeMode. It throws unless
 * spring.rabbitmq.listener.simple.acknowledge-mode is MANUAL, the same property the listener
 * container factory reads.
 */
package com.ralbero.starter.rabbitmq.utils;

import com.rabbitmq.client.Channel;
import com.ralbero.global.common.utils.LangUtils;
import com.ralbero.starter.rabbitmq.constant.MessageDelayLevel;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AbstractExchange;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Exchange;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.amqp.RabbitProperties;

/**
 * rabbitMq工具类
 *
 */
public class RabbitMqUtils {
    private static final Logger log = LoggerFactory.getLogger(RabbitMqUtils.class);

    private final RabbitAdmin rabbitAdmin;

    private final RabbitTemplate rabbitTemplate;

    /**
     * This field is read on every ack call, so it must be populated before basicAck or
     * basicAckAndRecover runs.
     */
    @Autowired
    RabbitProperties rabbitProperties;

    public RabbitMqUtils(RabbitAdmin rabbitAdmin, RabbitTemplate rabbitTemplate) {
        this.rabbitAdmin = rabbitAdmin;
        this.rabbitTemplate = rabbitTemplate;
    }

    /**
     * 描述：添加交换机
     *
     */
    public void addExchange(AbstractExchange exchange) {
        rabbitAdmin.declareExchange(exchange);
    }

    /**
     * 描述：删除交换机
     *
     */
    public boolean deleteExchange(String exchangeName) {
        return rabbitAdmin.deleteExchange(exchangeName);
    }

    /**
     * 描述：添加队列
     * 随机生成一个队列名并返回
     *
     */
    public Queue addQueue() {
        // The broker picks the name, and Spring AMQP declares such a queue exclusive, auto-delete
        // and non-durable; the returned Queue carries the generated name.
        return rabbitAdmin.declareQueue();
    }

    /**
     * 描述：添加队列
     * 返回队列名
     *
     */
    public String addQueue(Queue queue) {
        return rabbitAdmin.declareQueue(queue);
    }

    /**
     * 描述：删除队列
     *
     */
    public void deleteQueue(String queueName, boolean unused, boolean empty) {
        // When unused is true the broker deletes the queue only if it has no consumers; when empty
        // is true, only if it holds no messages.
        rabbitAdmin.deleteQueue(queueName, unused, empty);
    }

    /**
     * 描述：删除队列
     *
     */
    public boolean deleteQueue(String queueName) {
        return rabbitAdmin.deleteQueue(queueName);
    }

    /**
     * 描述：队列绑定交换机
     *
     */
    public void addBinding(Queue queue, TopicExchange exchange, String routingKey) {
        Binding binding = BindingBuilder.bind(queue).to(exchange).with(routingKey);
        rabbitAdmin.declareBinding(binding);
    }

    /**
     * 描述：交换机绑定交换机
     *
     */
    public void addBinding(Exchange exchange, TopicExchange topicExchange, String routingKey) {
        // The binding's destination is exchange: topicExchange forwards messages whose key matches
        // routingKey into it.
        Binding binding = BindingBuilder.bind(exchange).to(topicExchange).with(routingKey);
        rabbitAdmin.declareBinding(binding);
    }

    /**
     * 描述：移除队列、交换机、或转发交换机绑定关系
     *
     */
    public void removeBinding(Binding binding) {
        rabbitAdmin.removeBinding(binding);
    }

    /**
     * 描述：消息消费成功，可以清除mq中的内容了,ack消息
     *
     */
    public void basicAck(Message message, Channel channel) {
        this.checkAcknowledgeMode();
        // Delivery tags are scoped to a channel, so the Channel passed in must be the one the
        // message arrived on.
        long deliveryTag = message.getMessageProperties().getDeliveryTag();
        try {
            // multiple=false acknowledges only this delivery, not earlier ones on the channel. An
            // IOException is only logged, and the message stays unacknowledged.
            channel.basicAck(deliveryTag, false);
        } catch (IOException e) {
            log.error("通知 MQ 消息已被成功消费,可以ACK了异常信息", e);
        }
    }

    /**
     * 描述：处理失败,重新压入mq
     *
     */
    private void basicRecover(Channel channel) {
        try {
            // basicRecover() makes the broker redeliver every unacknowledged message on this
            // channel, not just the one whose ack failed.
            channel.basicRecover();
        } catch (IOException e) {
            log.error("处理失败,重新压入MQ发生异常，异常信息", e);
        }
    }

    /**
     * 描述：ack消息，ack失败时重新压入mq
     *
     */
    public void basicAckAndRecover(Message message, Channel channel) {
        this.checkAcknowledgeMode();
        long deliveryTag = message.getMessageProperties().getDeliveryTag();
        try {
            channel.basicAck(deliveryTag, false);
        } catch (IOException e) {
            log.error("通知 MQ 消息已被成功消费,可以ACK发生异常，异常信息", e);
            this.basicRecover(channel);
        }
    }

    /**
     * 描述：检查消息确认模式
     *
     * manual(AcknowledgeMode.MANUAL)： 手动
     *
     */
    private void checkAcknowledgeMode() {
        // When this property is not set, the container factory falls back to AUTO.
        AcknowledgeMode acknowledgeMode = rabbitProperties.getListener().getSimple().getAcknowledgeMode();
        if (!LangUtils.isEmpty(acknowledgeMode)) {
            // Any mode other than MANUAL, such as AUTO or NONE, throws here, so only MANUAL
            // passes.
            if (AcknowledgeMode.MANUAL != acknowledgeMode) {
                log.error("配置的消息确认模式不是手动模式，不允许手动确认，配置的消息确认模式为：{} ", acknowledgeMode);
                throw new RuntimeException("配置的消息确认模式不是手动模式，不允许手动确认。");
            }
            if (AcknowledgeMode.AUTO == acknowledgeMode) {
                log.info("配置的消息确认为：{} 。请确保消费方没有手动确认消息，否则将抛出如下异常：Caused by: org.springframework.amqp.AmqpException: PublisherCallbackChannel is closed", AcknowledgeMode.AUTO);
            }
        } else {
            // With no mode configured the container factory uses AUTO, so manual acknowledgement
            // is refused as well.
            log.info("未配置的消息确认模式，默认为：{} 。请确保消费方没有手动确认消息，否则将抛出如下异常：Caused by: org.springframework.amqp.AmqpException: PublisherCallbackChannel is closed", AcknowledgeMode.AUTO);
            throw new RuntimeException("配置的消息确认模式不是手动模式，不允许手动确认。");
        }

    }

    // ================================================ 消息方式 =========================================== //

    /**
     * 描述：填写路由key, 直接通过队列路由消息
     *
     */
    public void directQueue(String queueName, Object message) { //queue
        log.info("directQueue queueName:{},message:{}", queueName, message);
        // queueName is used as the routing key on the template's default exchange; the broker's
        // default exchange delivers it to the queue of that name.
        rabbitTemplate.convertAndSend(queueName, message);
    }

    /**
     * 描述：不填写路由key, 通过交换机路由消息 fanout
     *           -- - 一部分 fanout
     *             /
     * exchange ---
     *             \
     *           -- - 一部分 fanout
     *
     */
    public void fanoutExchange(String exchange, String routingKey, Object message) { //fanout
        // The payload goes through the JSON converter; fanout.mode, for example, copies it to
        // queue.direct.1 and queue.2.
        log.info("fanoutExchange exchange:{},routingKey:{},message:{}", exchange, routingKey, message);
        // A fanout exchange ignores the routing key.
        rabbitTemplate.convertAndSend(exchange, routingKey, message);
    }

    /**
     * 描述：填写路由key,通过交换机+路由key, topic
     *
     *                  queue.* ---
     *                             \
     * exchange -- queue.queue ----路由key                         * 匹配一个单词
     *                             /                              # 匹配零个或多个单词
     *                  queue.# ---                                . 单词分隔符
     */
    public void topicExchange(String exchange, String routingKey, Object message) { //topic
        // With topic.mode, for example, key "a.queue" reaches only queue.2.
        log.info("topicExchange exchange:{},routingKey:{},message:{}", exchange, routingKey, message);
        // The routing key is matched against the binding patterns.
        rabbitTemplate.convertAndSend(exchange, routingKey, message);
    }

    /**
     * 描述：消息提供者，延时队列发送消息
     *
     *                              /到指定时间后投递到队列中消费
     * exchange ---- delay.queue ---
     */
    public void delayQueue(String exchange, String queueName, Object message, MessageDelayLevel messageDelayLevel) {
        log.info("delayQueue exchange:{},queueName:{},message:{}", exchange, queueName, message);
        // The post-processor runs after JSON conversion and before publishing, so the header rides
        // on the outgoing AMQP message.
        rabbitTemplate.convertAndSend(exchange, queueName, message,amqpMessage -> {
            // x-delay is the hold time in milliseconds read by the delayed-message exchange;
            // FIVE_S gives 5000. A null level throws NullPointerException here, after the log
            // line.
            amqpMessage.getMessageProperties().setHeader("x-delay", messageDelayLevel.getValue());
            return amqpMessage;
        });
    }
}
