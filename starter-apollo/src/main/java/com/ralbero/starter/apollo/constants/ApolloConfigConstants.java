package com.ralbero.starter.apollo.constants;

/**
 * Apollo配置常量
 */
public abstract class ApolloConfigConstants {

    /**
     * 基础配置
     */
    public static final String APP_BASE_CONTEXT = "/apollo";
    /**
     * ORG_ID
     */
    private static final String ORG_ID = "OrgId0.";
    /**
     * RPC Motan相关名称空间
     */
    public static final String NAMESPACE_RPC_MOTAN = ORG_ID + "motan";
    /**
     * RPC Dubbo相关名称空间
     */
    public static final String NAMESPACE_RPC_DUBBO = ORG_ID + "dubbo";
    /**
     * RPC SpringCloud相关名称空间
     */
    public static final String NAMESPACE_RPC_SPRING_CLOUD = ORG_ID + "spring-cloud";
    /**
     * RPC Tar相关名称空间
     */
    public static final String NAMESPACE_RPC_TARS = ORG_ID + "Tars";
    /**
     * RPC GRPC相关名称空间
     */
    public static final String NAMESPACE_RPC_GRPC = ORG_ID + "gRPC";
    /**
     * RPC Thrift相关名称空间
     */
    public static final String NAMESPACE_RPC_THRIFT = ORG_ID + "Thrift";
    /**
     * MQ RocketMQ相关名称空间
     */
    public static final String NAMESPACE_MQ_ROCKETMQ = ORG_ID + "rocketmq";
    /**
     * MQ activemq相关名称空间
     */
    public static final String NAMESPACE_MQ_ACTIVEMQ = ORG_ID + "activemq";

}
