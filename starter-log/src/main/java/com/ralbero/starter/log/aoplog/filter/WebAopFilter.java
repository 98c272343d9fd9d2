/*
 * Writes one log line per HTTP request with its timing and trace identifiers, skipping URLs that
 * match the exclude properties. Before passing the request on, doFilter fills the AopThreadLocal
 * trace IDs, client IP and request model. It also pushes a per-thread nesting level, keyed by
 * thread id, into static maps that hold a random method ID. After the chain returns, it writes the
 * line and pops the level. The properties field is only filled in init, so init must run before
 * doFilter.
 */
package com.ralbero.starter.log.aoplog.filter;

import com.ralbero.starter.log.aoplog.constant.AopLogConfig;
import com.ralbero.starter.log.aoplog.constant.AopThreadLocal;
import com.ralbero.starter.log.aoplog.model.ReqModel;
import com.ralbero.starter.log.aoplog.properties.AopLogProperties;
import com.ralbero.starter.utils.date.DateUtils;
import com.ralbero.starter.utils.lang.Lang;
import com.ralbero.starter.utils.web.WebUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.safehaus.uuid.UUIDGenerator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

/**
 * <p>
 * aop filter
 * </p>
 */

public class WebAopFilter implements Filter {

    /**
     * 切面日志
     */
    private static final Logger LOG = LoggerFactory.getLogger("AOPLOG");

    /**
     * 用于存储线程数据
     */
    private static Map<String, String> threadData = new ConcurrentHashMap<String, String>();

    /**
     * 用于存储每个线程的运行次数
     */
    private static Map<String, Integer> threadNum = new ConcurrentHashMap<String, Integer>();

    /**
     * 路径匹配器
     */
    private static PathMatcher matcher = new AntPathMatcher();

    /**
     * Injected by init from the web application context, not at construction, because the
     * registration creates this filter with new.
     */
    @Autowired
    AopLogProperties aopLogProperties;

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;

        // 过滤url
        String url = request.getRequestURI();
        // A match in either comma-separated list passes the request straight on, with no trace
        // IDs, thread-local state or log line.
        if (checkUrl(url, aopLogProperties.getExcludeUrls())
                || checkUrl(url, aopLogProperties.getExcludeUrlsExts())) {
            chain.doFilter(req, res);
            return;
        }

        // Only the first request to get here records the port, since later ones see a nonzero
        // value.
        if (AopLogConfig.getInstance().getPort() == 0) {
            AopLogConfig.getInstance().setPort(request.getLocalPort());
        }

        AopLogConfig.getInstance().setIp(WebUtils.getIp(request));

        setTraceId(request);

        String userCode = "";

        ReqModel model = new ReqModel(userCode, req.getRemoteAddr(), request.getRequestURI());

        AopThreadLocal.setThreadLocalRequest(model);

        AopThreadLocal.setClientId(WebUtils.getIp(request));

        beforeThreadNum();

        String startDate = DateUtils.now("yyyy-MM-dd HH:mm:ss,SSS");

        long startTime = System.currentTimeMillis();
        // If the chain throws, the log line is skipped, but afterThreadNum still runs so this
        // thread's counter is not left raised for its next request.
        try {
            chain.doFilter(req, res);
            long endTime = System.currentTimeMillis();
            long times = endTime - startTime;
            String requestUrl = "" + request.getRequestURL();
            if (request.getQueryString() != null) {
                requestUrl = request.getRequestURL() + "?" + request.getQueryString();
            }
            String param = "";
            // Fields in order: service ID, method ID, login user, URL with query, empty param,
            // elapsed ms, start time, client IP, then global, parent and local trace IDs.
            // getMethodId reads the entry that beforeThreadNum stored for the current level, so
            // this line must come before afterThreadNum.
            LOG.info("[{}] [{}] [{}] [{}] [{}] [{}] [{}] [{}] [{}] [{}] [{}]", getServiceId(), getMethodId(), getLoginUser(),
                    requestUrl, param, times, startDate, AopThreadLocal.getClientId(), AopThreadLocal.getGlobalTraceId(),
                    AopThreadLocal.getParentTraceId(), AopThreadLocal.getLocalTraceId());
        } finally {
            afterThreadNum();
        }

    }

    @Override
    public void destroy() {

    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this, filterConfig.getServletContext());
    }

    /**
     * The first call on a thread stores level 1 and a nested call on the same thread stores 2.
     * Each level gets its own UUID under the key "threadId|level", for example "17|1".
     */
    private static void beforeThreadNum() {
        String threadId = getThreadId();
        if (threadNum.get(threadId) == null) {
            threadNum.put(threadId, 1);
        } else {
            threadNum.put(threadId, threadNum.get(threadId) + 1);
        }
        threadData.put(threadId + "|" + threadNum.get(threadId), getUuid());
    }

    /**
     * Removes the current level's entry, then lowers the level. At level 1 it drops the thread's
     * counter and clears the thread-local service ID, so the next request on that thread gets a
     * fresh one from getServiceId.
     */
    private static void afterThreadNum() {

        String threadId = getThreadId();
        threadData.remove(threadId + "|" + threadNum.get(threadId));
        Integer currentNum = threadNum.get(threadId);
        if (currentNum != null) {
            int num = currentNum.intValue();
            if (num == 1) {
                threadNum.remove(threadId);
                AopThreadLocal.setAopServiceId(null);
            } else {
                threadNum.put(threadId, threadNum.get(threadId) - 1);
            }
        }
    }

    private static String getMethodId() {
        String threadId = getThreadId();
        return threadData.get(threadId + "|" + threadNum.get(threadId));
    }

    public static String getLoginUser() {
        if (AopThreadLocal.getThreadLocalRequest() != null) {
            return AopThreadLocal.getThreadLocalRequest().getUser();
        }
        return null;
    }

    private static String getThreadId() {
        return String.valueOf(Thread.currentThread().getId());
    }

    /**
     * Created on the first call within a request and reused until afterThreadNum clears it at the
     * outermost level.
     */
    private static String getServiceId() {

        String serviceID;

        if (AopThreadLocal.getAopServiceId() != null) {
            serviceID = AopThreadLocal.getAopServiceId();
        } else {
            serviceID = getUuid();
            AopThreadLocal.setAopServiceId(serviceID);
        }

        return serviceID;
    }

    private static String getUuid() {
        return UUIDGenerator.getInstance().generateRandomBasedUUID().toString();
    }

    /**
     * 获取global_trace_id
     */
    private static void setTraceId(HttpServletRequest request) {

        String pGlobalTraceId;
        String pLocalTraceId;
        String pParentTraceId = null;

        pGlobalTraceId = request.getHeader(AopLogConfig.GLOBAL_TRACEID);

        // A missing or blank global header starts a new trace: the parent becomes "0" and the
        // local ID equals the new global ID. Otherwise the global ID is kept, the parent header is
        // copied as is (null if absent), and a fresh local ID is made.
        if (pGlobalTraceId == null || "".equals(pGlobalTraceId.trim())) {
            pGlobalTraceId = UUIDGenerator.getInstance().generateRandomBasedUUID().toString();
            pParentTraceId = "0";
            pLocalTraceId = pGlobalTraceId;
        } else {
            pParentTraceId = request.getHeader(AopLogConfig.PARENT_TRACEID);
            pLocalTraceId = UUIDGenerator.getInstance().generateRandomBasedUUID().toString();
        }

        AopThreadLocal.setGlobalTraceId(pGlobalTraceId);
        AopThreadLocal.setParentTraceId(pParentTraceId);
        AopThreadLocal.setLocalTraceId(pLocalTraceId);

    }

    /**
     * Returns false for an empty url or list; both tests compare the lowercased entry against the
     * lowercased url.
     */
    private boolean checkUrl(String url, String splitUrls) {
        if (Lang.isEmpty(url) || Lang.isEmpty(splitUrls)) {
            return false;
        }
        url = url.toLowerCase();
        String[] excludeUrls = splitUrls.split(",");
        for (String excludeUrl : excludeUrls) {
            if (matcher.match(excludeUrl.toLowerCase(), url)) {
                return true;
            }
            if (url.indexOf(excludeUrl.toLowerCase()) > -1) {
                return true;
            }
        }
        return false;
    }
}
