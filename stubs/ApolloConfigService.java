// Stand-in for the Apollo config service, for the example only (tests use EmbeddedApollo directly):
// apollo-mockserver 2.1.0 from Maven Central (EmbeddedApollo), moved from its random port to a fixed
// loopback port. It answers the Apollo client's /configs and /notifications/v2 calls with the file
// mockdata-<namespace>.properties from its working directory (stubs/apollo/), re-read on every call,
// so editing the file publishes a change. Started by stubs/apollo.sh.
import com.ctrip.framework.apollo.mockserver.EmbeddedApollo;
import java.lang.reflect.Field;
import java.net.InetAddress;
import okhttp3.mockwebserver.MockWebServer;

public class ApolloConfigService {
    public static void main(String[] args) throws Throwable {
        int port = Integer.parseInt(args[0]);
        EmbeddedApollo apollo = new EmbeddedApollo() {{ before(); }};
        Field field = EmbeddedApollo.class.getDeclaredField("server");
        field.setAccessible(true);
        MockWebServer randomPort = (MockWebServer) field.get(apollo);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(randomPort.getDispatcher());
        randomPort.shutdown();
        server.start(InetAddress.getLoopbackAddress(), port);
        System.out.println("Apollo config service stand-in on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
