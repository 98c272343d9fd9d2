/*
 * Sets up the Spring AMQP infrastructure and a fixed broker layout when the application starts.
 * The RabbitTemplate and the listener container factory share one Jackson2JsonMessageConverter
 * bean, so objects sent as JSON are read back as objects. The RabbitAdmin declares every Queue,
 * Exchange and Binding bean below on the broker when it opens a connection. Messages can enter
 * through a topic exchange, a fanout exchange bound beneath it, or a delayed-message exchange.
 * RabbitMqUtils gets the same admin and template to declare and send at runtime.
 */
package com.ralbero.starter.rabbitmq.config;

import com.ralbero.global.common.utils.LangUtils;
import com.ralbero.starter.rabbitmq.utils.RabbitMqUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.CustomExchange;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.annotation.EnableRabbit;
import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.rabbit.listener.RabbitListenerContainerFactory;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.amqp.RabbitProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * rabbitMq配置类
 *
 *
 */
@Configuration
@EnableRabbit
public class RabbitMqConfiguration {

    private static final Logger log = LoggerFactory.getLogger(RabbitMqConfiguration.class);

    @Autowired
    RabbitProperties rabbitProperties;

    /**
     * Without this admin the Queue, Exchange and Binding beans below would never be declared on
     * the broker.
     */
    @Bean
    public RabbitAdmin rabbitAdmin(ConnectionFactory connectionFactory){
        return new RabbitAdmin(connectionFactory);
    }

    /**
     * 定制RabbitTemplate
     * 1、提供对象传输功能：使用JSON进行序列化
     * 2、开启publisher-returns，无法路由的消息返回给发送方
     * 3、开启publisher-confirms，消息确认回调
     */
    @Bean
    public RabbitTemplate rabbitTemplate(CachingConnectionFactory connectionFactory){
        // Both flags are set on the shared caching factory before the template is built, so the
        // channels it hands out support confirms and returns; without them neither callback below
        // fires.
        connectionFactory.setPublisherConfirms(true);
        connectionFactory.setPublisherReturns(true);

        RabbitTemplate rabbitTemplate = new RabbitTemplate(connectionFactory);
        // With mandatory set, the broker returns a message that matches no binding instead of
        // dropping it, and that return triggers the return callback.
        rabbitTemplate.setMandatory(true);

        // 使用JSON序列化机制，进行消息转换
        rabbitTemplate.setMessageConverter(jackson2Converter());
        // Called once per publisher confirm with the ack flag and, on a nack, its cause; the
        // callback only logs.
        rabbitTemplate.setConfirmCallback((correlationData, ack, cause) ->{
            log.info("消息发送成功:correlationData({}),ack({}),cause({})",correlationData,ack,cause);
        });

        // Fires only for messages that could not be routed, e.g. a publish to topic.mode with key
        // "x.y", which matches none of its bindings.
        rabbitTemplate.setReturnCallback((message, replyCode, replyText, exchange, routingKey) -> {
            log.info("消息丢失:exchange({}),route({}),replyCode({}),replyText({}),message:{}" , exchange, routingKey, replyCode, replyText, message);
        });
        return rabbitTemplate;
    }

    /**
     * 描述：配置消息确认模式，默认是自动
     * auto(AcknowledgeMode.AUTO): 自动确认
     * manual(AcknowledgeMode.MANUAL)： 手动
     */
    @Bean
    public RabbitListenerContainerFactory<?> rabbitListenerContainerFactory(ConnectionFactory connectionFactory) {
        SimpleRabbitListenerContainerFactory factory = new SimpleRabbitListenerContainerFactory();
        // RabbitMqUtils.checkAcknowledgeMode reads the same property, so manual acking there
        // passes only when this factory was set to MANUAL as well.
        AcknowledgeMode acknowledgeMode = rabbitProperties.getListener().getSimple().getAcknowledgeMode();
        if (!LangUtils.isEmpty(acknowledgeMode)) {
            factory.setAcknowledgeMode(acknowledgeMode);
            log.info("消息确认方式为：{}", acknowledgeMode);
        } else {
            factory.setAcknowledgeMode(AcknowledgeMode.AUTO);
            log.info("消息确认方式为：{}", AcknowledgeMode.AUTO);
        }
        factory.setConnectionFactory(connectionFactory);
        // This is the template's converter too, so payloads sent with convertAndSend reach
        // listener methods as objects.
        factory.setMessageConverter(jackson2Converter());
        return factory;
    }

    /**
     * 使用JSON序列化机制，进行消息转换
     * */
    @Bean
    public Jackson2JsonMessageConverter jackson2Converter() {
        return new Jackson2JsonMessageConverter();
    }

    /** ==================================================== exchange自动创建 =================================================== */
    @Bean
    public Queue directOneQueue(){
        return new Queue("queue.direct.1");
    }

    @Bean
    public Queue queueTwo() {
        return new Queue("queue.2");
    }

    @Bean
    public Queue queueThree(){
        return new Queue("3.queue");
    }

    @Bean
    public FanoutExchange fanoutExchange(){
        return new FanoutExchange("fanout.mode");
    }

    @Bean
    public Binding fanoutBinding1(Queue directOneQueue,FanoutExchange fanoutExchange){
        return BindingBuilder.bind(directOneQueue).to(fanoutExchange);
    }

    @Bean
    public Binding fanoutBinding2(Queue queueTwo,FanoutExchange fanoutExchange){
        return BindingBuilder.bind(queueTwo).to(fanoutExchange);
    }

    @Bean
    public TopicExchange topicExchange(){
        return new TopicExchange("topic.mode");
    }

    @Bean
    public Binding topicBinding1(FanoutExchange fanoutExchange,TopicExchange topicExchange){
        // Exchange-to-exchange binding: a topic.mode message whose key matches queue.# is
        // forwarded to fanout.mode, which copies it to queue.direct.1 and queue.2. Both
        // "queue.a.b" and plain "queue" match, since # takes zero or more words.
        return BindingBuilder.bind(fanoutExchange).to(topicExchange).with("queue.#");
    }

    @Bean
    public Binding topicBinding2(Queue queueTwo,TopicExchange topicExchange){
        // Key "a.queue" matches only this pattern, so the message lands in queue.2 alone.
        return BindingBuilder.bind(queueTwo).to(topicExchange).with("*.queue");
    }

    @Bean
    public Binding topicBinding3(Queue queueThree,TopicExchange topicExchange){
        // Exact key; a message keyed "3.queue" also matches *.queue, so it reaches both queue.2
        // and 3.queue.
        return BindingBuilder.bind(queueThree).to(topicExchange).with("3.queue");
    }


    @Bean
    public Queue delayQueue(){
        // durable 设置（布尔型）是否持久
        return new Queue("delay.queue", true);
    }

    @Bean
    public CustomExchange delayExchange(){
        // x-delayed-type tells the delayed-message exchange how to route once the delay has
        // passed; direct means an exact routing-key match. The broker offers this exchange type
        // only when the delayed message exchange plugin is enabled.
        Map<String,Object> args = new ConcurrentHashMap<>();
        args.put("x-delayed-type","direct");
        return new CustomExchange("delay.mode","x-delayed-message",true,false,args);
    }

    @Bean
    public Binding delayBinding(Queue delayQueue, CustomExchange delayExchange){
        // RabbitMqUtils.delayQueue must publish with routing key delay.queue to reach this queue;
        // the wait comes from the x-delay header it sets.
        return BindingBuilder.bind(delayQueue).to(delayExchange).with("delay.queue").noargs();
    }


    @Bean
    RabbitMqUtils rabbitMqUtils(ConnectionFactory connectionFactory, CachingConnectionFactory cachingConnectionFactory) {
        // In a proxied @Configuration class these calls return the context's singleton admin and
        // template, so the utility uses the template whose callbacks were set above.
        return new RabbitMqUtils(rabbitAdmin(connectionFactory), rabbitTemplate(cachingConnectionFactory));
    }
}
