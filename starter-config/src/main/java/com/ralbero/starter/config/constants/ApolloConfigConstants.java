package com.ralbero.starter.config.constants;

/**
 * <p> 公共信息表
 */
public abstract class ApolloConfigConstants {

    /**
     * Base path of the controller mapping.
     */
    public static final String APP_BASE_CONTEXT = "/apollo";
    /**
     * Prefix joined to every namespace below, e.g. ORG_ID + "motan" gives "OrgId0.motan"; editing
     * it renames every namespace at once.
     */
    private static final String ORG_ID = "OrgId0.";

   /**
    * Motan的Application Namespace
    */
   public static final String NAMESPACE_RPC_MOTAN = ORG_ID + "motan";
   /**
    * Dubbo的Application Namespace
    */
   public static final String NAMESPACE_RPC_DUBBO = ORG_ID + "dubbo";

   /**
    * Spring Cloud的Application Namespace
    */
   public static final String NAMESPACE_RPC_SPRING_CLOUD = ORG_ID + "spring-cloud";

   /**
    * Tars的Application Namespace
    */
   public static final String NAMESPACE_RPC_TARS = ORG_ID + "Tars";

   /**
    * gRpc的Application Namespace
    */
   public static final String NAMESPACE_RPC_GRPC = ORG_ID + "gRPC";

   /**
    * Thrift的Application Namespace
    */
   public static final String NAMESPACE_RPC_THRIFT = ORG_ID + "Thrift";

   /**
    * RocketMQ的Application Namespace
    */
   public static final String NAMESPACE_MQ_ROCKETMQ = ORG_ID + "rocketmq";

   /**
    * ActiveMQ的Application Namespace
    */
   public static final String NAMESPACE_MQ_ACTIVEMQ = ORG_ID + "activemq";

}
