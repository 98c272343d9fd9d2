/*
 * Runs a RocketMQ name server and broker in-process on loopback, then checks that each send helper
 * of RocketMqUtils delivers to a listener on topic demo. The servers start inside a
 * DynamicPropertySource method, so the name server address is known before the context binds
 * rocketmq.name-server. The listener stores each payload with its arrival time in the shared
 * RECEIVED map, which the test polls; the send callbacks keep their count in the same map.
 */
package com.ralbero.starter.rocketmq;

import static org.junit.jupiter.api.Assertions.*;

import com.ralbero.starter.rocketmq.constant.MessageDelayLevel;
import com.ralbero.starter.rocketmq.utils.RocketMqUtils;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.common.*;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.remoting.netty.*;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;
import org.apache.rocketmq.spring.annotation.RocketMQMessageListener;
import org.apache.rocketmq.spring.core.RocketMQListener;
import org.apache.rocketmq.store.config.MessageStoreConfig;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.messaging.Message;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.test.context.*;

/** The real name server and broker, in-process on loopback ports the system picks. */
@SpringBootTest(classes = RocketMqUtilsTest.App.class, properties = "rocketmq.producer.group=demo_producer")
class RocketMqUtilsTest {

    /**
     * The map is static and concurrent because consumer threads write to it while the test thread
     * reads. Its key callbacks holds a count rather than an arrival time.
     */
    static final Map<String, Long> RECEIVED = new ConcurrentHashMap<>();

    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(Listener.class)
    static class App {
    }

    @RocketMQMessageListener(topic = "demo", consumerGroup = "demo_consumer")
    static class Listener implements RocketMQListener<String> {
        public void onMessage(String message) {
            RECEIVED.put(message, System.currentTimeMillis());
        }
    }

    @DynamicPropertySource
    static void servers(DynamicPropertyRegistry registry) throws Exception {
        // as the servers' mains do: else the broker's topics miss the name server
        System.setProperty(RemotingCommand.REMOTING_VERSION_KEY, Integer.toString(MQVersion.CURRENT_VERSION));
        NamesrvController namesrv = new NamesrvController(new NamesrvConfig(), loopback());
        assertTrue(namesrv.initialize());
        // start() minus its client, which dials a non-loopback address
        namesrv.getRemotingServer().start();
        namesrv.getRouteInfoManager().start();
        String address = "127.0.0.1:" + namesrv.getRemotingServer().localListenPort();

        BrokerConfig broker = new BrokerConfig();
        broker.setNamesrvAddr(address);
        broker.setBrokerIP1("127.0.0.1");
        broker.setBrokerIP2("127.0.0.1");
        MessageStoreConfig store = new MessageStoreConfig();
        String dir = Files.createTempDirectory("rocketmq") + "";
        store.setStorePathRootDir(dir);
        store.setStorePathCommitLog(dir + "/commitlog");
        // HA port 0 lets the system pick one, so parallel runs do not clash on a fixed port.
        store.setHaListenPort(0);
        // 64 << 20 is 67,108,864 bytes, a 64 MiB commit log file in the temporary store.
        store.setMappedFileSizeCommitLog(64 << 20);
        BrokerController controller = new BrokerController(broker, loopback(), new NettyClientConfig(), store);
        assertTrue(controller.initialize());
        controller.start();
        // Topic demo is created with one read queue and one write queue. registerBrokerAll then
        // registers it with the name server right away, so producers can route to it before the
        // context starts.
        controller.getTopicConfigManager().updateTopicConfig(new TopicConfig("demo", 1, 1, 6));
        controller.registerBrokerAll(true, false, true);
        // The supplier is read when the context binds properties, after both servers are running.
        registry.add("rocketmq.name-server", () -> address);
    }

    static NettyServerConfig loopback() {
        NettyServerConfig config = new NettyServerConfig();
        config.setListenPort(0);
        config.setBindAddress("127.0.0.1");
        return config;
    }

    @Autowired
    RocketMqUtils utils;

    static Message<String> msg(String payload) {
        return MessageBuilder.withPayload(payload).build();
    }

    @Test
    void everySendReachesTheConsumer() throws Exception {
        SendCallback callback = new SendCallback() {
            public void onSuccess(SendResult sendResult) {
                RECEIVED.merge("callbacks", 1L, Long::sum);
            }

            public void onException(Throwable e) {
            }
        };
        // The start time is taken before any send, so the delayed messages can be checked against
        // the one-second delay.
        long start = System.currentTimeMillis();
        utils.sendTopic("demo", "topic");
        assertNotNull(utils.syncSendQueue("demo", "sync").getMsgId());
        utils.asyncSendQueue("demo", "async");
        utils.asyncSendQueue("demo", "async+", callback);
        utils.sendOneWay("demo", "one way");
        assertNotNull(utils.syncDelayQueue("demo", msg("sync delay"), MessageDelayLevel.ONE_S));
        utils.asyncDelayQueue("demo", msg("async delay"), MessageDelayLevel.ONE_S);
        utils.asyncDelayQueue("demo", msg("async delay+"), MessageDelayLevel.ONE_S, callback);

        // Polls up to 300 times at 100 ms each, 30 seconds in total, until nine keys are present:
        // the eight payloads plus the callbacks counter.
        for (int i = 0; i < 300 && RECEIVED.size() < 9; i++) {
            Thread.sleep(100);
        }
        // Only the two sends that were given a callback add to the count, so it must be exactly 2.
        assertEquals(2L, RECEIVED.get("callbacks"));
        assertTrue(RECEIVED.keySet().containsAll(Set.of("topic", "sync", "async", "async+", "one way")));
        for (String delayed : new String[]{"sync delay", "async delay", "async delay+"}) {
            // Each delayed payload must arrive at least 1000 ms after start, matching the ONE_S
            // level.
            assertTrue(RECEIVED.get(delayed) - start >= 1000, delayed + " after its level's delay");
        }
    }
}
