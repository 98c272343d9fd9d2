package com.ralbero.starter.log.aoplog.constant;

import com.ralbero.starter.log.aoplog.model.ReqModel;

/**
 * Aop模块的ThreadLocal变量
 *
 */
public final class AopThreadLocal {
    /**
     * Each value lives per thread and nothing here clears it; on pooled servlet threads a value
     * stays until the next set, so readers may see data from an earlier request unless it is
     * overwritten.
     */
    private static ThreadLocal<ReqModel> threadLocalRequest = new ThreadLocal<ReqModel>();
    private static ThreadLocal<String> aopServiceId = new ThreadLocal<String>();
    private static ThreadLocal<String> clientId = new ThreadLocal<String>();
    private static ThreadLocal<String> globalTraceId = new ThreadLocal<String>();
    private static ThreadLocal<String> parentTraceId = new ThreadLocal<String>();
    private static ThreadLocal<String> localTraceId = new ThreadLocal<String>();

    private AopThreadLocal() {

    }

    /**
     * @return the threadLocalRequest
     */
    public static ReqModel getThreadLocalRequest() {
        return threadLocalRequest.get();
    }

    /**
     * @param reqModel the threadLocalRequest to set
     */
    public static void setThreadLocalRequest(ReqModel reqModel) {
        threadLocalRequest.set(reqModel);
    }

    /**
     * @return the aopServiceId
     */
    public static String getAopServiceId() {
        return aopServiceId.get();
    }

    /**
     * @param aopServiceId the aopServiceId to set
     */
    public static void setAopServiceId(String aopServiceId) {
        // The filter sets this back to null only when its outermost call on a thread ends, which
        // starts a new service id for the next request.
        AopThreadLocal.aopServiceId.set(aopServiceId);
    }

    /**
     * @return the clientId
     */
    public static String getClientId() {
        return clientId.get();
    }

    /**
     * @param clientId the clientId to set
     */
    public static void setClientId(String clientId) {
        AopThreadLocal.clientId.set(clientId);
    }

    /**
     * @return the globalTraceId
     */
    public static String getGlobalTraceId() {
        return globalTraceId.get();
    }

    /**
     * @param globalTraceId the globalTraceId to set
     */
    public static void setGlobalTraceId(String globalTraceId) {
        // Set by the filter from the global-trace-id header, or a fresh UUID when the header is
        // absent or blank.
        AopThreadLocal.globalTraceId.set(globalTraceId);
    }

    /**
     * @return the parentTraceId
     */
    public static String getParentTraceId() {
        return parentTraceId.get();
    }

    /**
     * @param parentTraceId the parentTraceId to set
     */
    public static void setParentTraceId(String parentTraceId) {
        // Holds "0" when this request starts a new trace, otherwise the parent-trace-id header,
        // which may be null.
        AopThreadLocal.parentTraceId.set(parentTraceId);
    }

    /**
     * @return the localTraceId
     */
    public static String getLocalTraceId() {
        return localTraceId.get();
    }

    /**
     * @param localTraceId the localTraceId to set
     */
    public static void setLocalTraceId(String localTraceId) {
        // Equals the global id when a new trace starts, otherwise a fresh UUID for this hop.
        AopThreadLocal.localTraceId.set(localTraceId);
    }

}
