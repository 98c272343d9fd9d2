package com.ralbero.starter.log;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ralbero.starter.log.aoplog.constant.AopThreadLocal;
import com.ralbero.starter.log.aoplog.filter.WebAopFilter;
import com.ralbero.starter.log.logging.ComponentLoggingApplicationListener;
import com.ralbero.starter.log.tracelog.aspect.AbstractTraceLogAspect;
import com.ralbero.starter.log.tracelog.domain.TraceLog;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.servlet.ServletException;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.logging.LoggingApplicationListener;
import org.springframework.boot.logging.LogFile;
import org.springframework.boot.logging.LoggingInitializationContext;
import org.springframework.boot.logging.LoggingSystem;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Import;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "aoplog.enabled=true", "aoplog.exclude-urls=/skip/**",
        "aoplog.base-package=execution(* com.ralbero.starter.log.LogStarterTest.Biz.*(..))",
        "tracelog.enable=true", "tracelog.min-time=500", "tracelog.max-show-param=2"})
@ExtendWith(OutputCaptureExtension.class)
class LogStarterTest {

    // Matches a canonical lowercase UUID of 8-4-4-4-12 hex digits.
    static final String UUID = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";

    @Autowired
    TestRestTemplate rest;

    @Test
    void aopLogLineCarriesTraceIdsAndSkipsExcludedUrls(CapturedOutput out) {
        rest.getForObject("/work?p=fast", String.class);
        HttpHeaders headers = new HttpHeaders();
        headers.set("global-trace-id", "g-1");
        headers.set("parent-trace-id", "p-1");
        // This call carries both trace headers, so its log line can be told apart from the first
        // call, which has none.
        rest.exchange("/work?p=fast", HttpMethod.GET, new HttpEntity<>(headers), String.class);
        // Neither /skip/x, which matches aoplog.exclude-urls, nor /app.js may appear anywhere in
        // the output.
        rest.getForObject("/skip/x", String.class);
        rest.getForObject("/app.js", String.class);

        String head = "\\[(" + UUID + ")\\] \\[" + UUID + "\\] \\[\\] \\[http://localhost:\\d+/work\\?p=fast\\] \\[\\] \\[\\d+\\] "
                + "\\[[-0-9: ,]+\\] \\[127\\.0\\.0\\.1\\] ";
        // Group 2 is the UUID right after the prefix, and \2 requires the same value again after
        // [0] for the call without headers; for the call with headers the fields read g-1 and p-1,
        // followed by a fresh UUID.
        assertThat(out.getOut()).containsPattern(head + "\\[(" + UUID + ")\\] \\[0\\] \\[\\2\\]")
                .containsPattern(head + "\\[g-1\\] \\[p-1\\] \\[" + UUID + "\\]")
                .doesNotContain("/skip/x").doesNotContain("/app.js");
    }

    @Test
    void failedRequestLeavesItsThreadClean(@Autowired FilterRegistrationBean<WebAopFilter> reg) throws Exception {
        MockHttpServletRequest req = new MockHttpServletRequest("GET", "/work");
        // Runs the filter on the test thread with a chain that throws, and expects the exception
        // to propagate.
        assertThatThrownBy(() -> reg.getFilter().doFilter(req, null, (q, s) -> { throw new ServletException(); }));
        reg.getFilter().doFilter(req, null, (q, s) -> { });
        // After one failing pass and one normal pass on the same thread, no AOP service id may
        // remain in AopThreadLocal.
        assertThat(AopThreadLocal.getAopServiceId()).isNull();
    }

    @Test
    void matchingMethodCallIsLogged(CapturedOutput out, @Autowired Biz biz) {
        rest.getForObject("/work?p=fast", String.class);
        // echo matches the Biz.* pointcut; isSameAs requires the advice to return the identical
        // Socket instance, not a copy.
        Socket unserializable = new Socket();
        assertThat(biz.echo(unserializable)).isSameAs(unserializable);
        // The p=fast request makes Web call Biz.work with slow false, so the logged arguments end
        // in false, and the Date appears as its epoch milliseconds.
        assertThat(out.getOut()).contains("[AOP-LOG]监控类名称.方法名称(请求参数)为:" + Biz.class.getName()
                + ".work([[\"a\",\"b\",\"c\",\"d\",\"e\"]," + Web.DATE.getTime() + ",false]),方法返回值是\"done\",调用耗时:");
    }

    @Test
    void traceLogNestsCallsUnderTheWebRootAndSkipsShortRequests(CapturedOutput out) {
        // p=slow sleeps 550 ms, above tracelog.min-time of 500, so its tree is printed; the p=fast
        // request finishes under the threshold, so p:fast must not appear.
        rest.getForObject("/work?p=slow&q=1&q=2", String.class);
        rest.getForObject("/work?p=fast", String.class);
        // Matches begin->end(elapsed ms) followed by a date and time; each nesting level adds two
        // spaces, from the /work root through Web.work and Biz.work down to the tag at six spaces.
        String time = "\\d+->\\d+\\(\\d+ms\\) +[-0-9]+ [0-9:.]+ ";
        // The repeated q is expected as a JSON array while the single p stays bare, and the
        // five-element array is expected as its first three elements, then ..., then the last one.
        assertThat(out.getOut()).contains("[/work] [")
                .containsPattern("(?m)^" + time + "/work parameterMap=\\{p:slow,q:\\[\"1\",\"2\"\\]\\}$")
                .containsPattern("(?m)^  " + time + "\\Q" + Web.class.getName() + ".work(java.lang.String) Args={\"slow\"}\\E$")
                .containsPattern("(?m)^    " + time + "\\Q" + Biz.class.getName() + ".work(java.lang.String[],java.util.Date,boolean) "
                        + "Args={[\"a\",\"b\",\"c\",...,e],\"2020-01-02 03:04:05.678\",true}\\E$")
                .containsPattern("(?m)^      \\d+\\(AT\\) +[-0-9]+ [0-9:.]+ tag,1$")
                .doesNotContain("p:fast");
    }

    @Test
    void appNameIsSetBeforeLoggingStarts() {
        // A lower order runs first, so the component listener acts before Spring Boot's logging
        // listener initialises logging.
        assertThat(new ComponentLoggingApplicationListener().getOrder()).isLessThan(new LoggingApplicationListener().getOrder());
        // Spring Boot chooses its logging system from this system property, so Probe takes the
        // place of the real one for the nested runs.
        System.setProperty(LoggingSystem.SYSTEM_PROPERTY, Probe.class.getName());
        try {
            // The padded argument must arrive trimmed; without any argument, the default
            // spring-boot-app must already be set when logging initialises.
            assertThat(appNameSeenByLogging("--logging.appName= demo-app ")).isEqualTo("demo-app");
            assertThat(appNameSeenByLogging()).isEqualTo("spring-boot-app");
        } finally {
            // Both properties are process-wide, so they are cleared even when an assertion fails.
            System.clearProperty(LoggingSystem.SYSTEM_PROPERTY);
            System.clearProperty(ComponentLoggingApplicationListener.APP_NAME);
        }
    }

    private static String appNameSeenByLogging(String... args) {
        // Resets both the property and the probe, so each run reports only what it set itself.
        System.clearProperty(ComponentLoggingApplicationListener.APP_NAME);
        Probe.seen = null;
        // Object.class is a bare source with no beans; the context is closed at once because only
        // logging start-up matters here.
        new SpringApplicationBuilder(Object.class).web(WebApplicationType.NONE).run(args).close();
        return Probe.seen;
    }

    /** Logging system that records APP_NAME when logging is first initialised. */
    public static class Probe extends LoggingSystem {
        static String seen;

        /**
         * Spring Boot instantiates the configured LoggingSystem through a constructor taking a
         * ClassLoader, so this signature must exist.
         */
        public Probe(ClassLoader classLoader) {
        }

        @Override
        public void beforeInitialize() {
        }

        @Override
        public void initialize(LoggingInitializationContext context, String configLocation, LogFile logFile) {
            // Keeps only the value from the first initialisation, or <unset> if the property was
            // not set by then.
            if (seen == null) {
                seen = System.getProperty(ComponentLoggingApplicationListener.APP_NAME, "<unset>");
            }
        }
    }

    // Imports the controller, the service and the aspect that the tests call and observe.
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import({Web.class, Biz.class, Tracing.class})
    static class App {
    }

    @RestController
    public static class Web {
        /**
         * A fixed date, so the expected log text can include its exact epoch milliseconds and its
         * formatted value.
         */
        static final Date DATE = parse("2020-01-02 03:04:05.678");

        @Autowired
        Biz biz;

        @GetMapping("/work")
        public String work(@RequestParam String p) throws InterruptedException {
            return biz.work(new String[] {"a", "b", "c", "d", "e"}, DATE, "slow".equals(p));
        }

        static Date parse(String s) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(s);
            } catch (Exception e) {
                // Wraps the checked ParseException in an unchecked exception so that parse can run
                // in a static field initialiser.
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Biz {
        public String work(String[] names, Date when, boolean slow) throws InterruptedException {
            // Records a tag inside the traced call; slow runs then sleep 550 ms to pass the 500 ms
            // trace threshold.
            TraceLog.record("tag", "1");
            if (slow) {
                Thread.sleep(550);
            }
            return "done";
        }

        public Object echo(Object o) {
            return o;
        }
    }

    @Aspect
    public static class Tracing extends AbstractTraceLogAspect {
        /**
         * Limits tracing to method executions in the Web and Biz test classes.
         */
        @Override
        @Pointcut("within(com.ralbero.starter.log.LogStarterTest.Web) || within(com.ralbero.starter.log.LogStarterTest.Biz)")
        public void traceLogPointcut() {
        }
    }
}
