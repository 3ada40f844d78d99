package standin;

import java.io.IOException;

/** Starts the stand-in server once per JVM on the port the pom passes as "standin.port". */
public class TestServer {

    public static void ensureStarted() {
        try {
            StandInServer.start(Integer.getInteger("standin.port"));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }
}
