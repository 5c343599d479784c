/*
 * Base class for integration tests. A static initializer prepares the environment once per JVM, a
 * DynamicPropertySource points the Spring context at it, and helpers drive controllers through
 * MockMvc and read tables through JdbcTemplate. The static block must finish before the context
 * starts, because the registered suppliers read the fields it sets. Subclasses get a bearer token
 * from login or admin, pass it to get, post or form, and check the JSON envelope with assertOk or
 * assertError. All tests share one database, so uid keeps their rows apart.
 */
package com.erp;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.function.BooleanSupplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The whole application against the real MariaDB and Redis, on a database of its own that is
 * created anew for each run and on Redis database 1, with the go-fastdfs and WeChat stand-ins from
 * stubs/ on free ports.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class BaseTest {

    /**
     * createDatabaseIfNotExist lets the first pool connection recreate the schema that the static
     * block has just dropped.
     */
    protected static final String DB_URL = "jdbc:mysql://127.0.0.1:3306/erp_callform_test?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8";
    /**
     * These phone numbers are handed to the WechatStub process under the wx-ok, wx-nouser and
     * wx-disabled arguments, and tests reuse the constants so each phone matches the case it was
     * registered under.
     */
    protected static final String WX_PHONE = "13911110001";
    protected static final String WX_PHONE_NO_USER = "13911110002";
    protected static final String WX_PHONE_DISABLED = "13911110003";
    protected static final String DFS_URL;
    protected static final String WX_URL;
    /**
     * A free port, found at class load and given to the xxl executor property.
     */
    protected static final int XXL_PORT;
    protected static final ObjectMapper JSON = new ObjectMapper();

    static {
        // ServerSocket(0) asks the OS for a free port, and the socket closes when the try block
        // ends, which frees that port for the executor to bind later. The connection goes to the
        // server root rather than a schema, so it can drop the test database.
        try (ServerSocket socket = new ServerSocket(0); Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "")) {
            c.createStatement().execute("DROP DATABASE IF EXISTS erp_callform_test");
            XXL_PORT = socket.getLocalPort();
            File dfsDir = Files.createTempDirectory("gofastdfs").toFile();
            // Port argument 0 lets the process pick its own port. The ready line reports the
            // address, and removing /group1 leaves the base URL.
            DFS_URL = stub("GoFastdfsStub", "0", dfsDir.getPath(), "group1").replace("/group1", "");
            WX_URL = stub("WechatStub", "0", "wx-app-id", "wx-app-secret", "wx-ok=" + WX_PHONE,
                    "wx-nouser=" + WX_PHONE_NO_USER, "wx-disabled=" + WX_PHONE_DISABLED);
        } catch (Exception e) {
            // Any failure aborts class initialization, so every subclass fails to load instead of
            // running against a half-prepared environment.
            throw new IllegalStateException(e);
        }
    }

    /** starts java stubs/NAME.java and returns the address from its ready line */
    private static String stub(String name, String... args) throws Exception {
        // The command is the running JVM's own java binary, then the source file, then the
        // arguments, so a single source file is launched without a build step.
        String[] cmd = new String[args.length + 2];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "stubs/" + name + ".java";
        System.arraycopy(args, 0, cmd, 2, args.length);
        // stderr is merged into stdout, so an error message becomes the first line read and
        // appears in the assertion message.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The hook ends each child process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Blocks until the child prints its first line; null means it exited without printing
        // anything.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        assertTrue(line != null && line.contains(" ready on "), name + ": " + line);
        return line.substring(line.indexOf("http://"));
    }

    /**
     * The suppliers are evaluated when the context is built, after the static block has set the
     * fields.
     */
    @DynamicPropertySource
    static void properties(DynamicPropertyRegistry registry) {
        registry.add("spring.datasource.url", () -> DB_URL);
        // Redis database 1, so nothing cached here reaches a service started on database 0
        registry.add("spring.redis.database", () -> 1);
        registry.add("file.dfs.domain", () -> DFS_URL);
        registry.add("wechat.applet.api-url", () -> WX_URL);
        registry.add("xxl.job.executor.port", () -> XXL_PORT);
        registry.add("supervisory.url", () -> "http://localhost/supervise");
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * The token is optional: null sends no Authorization header, as the login calls need. The body
     * is parsed as JSON whatever the HTTP status, so outcomes are judged by the code field of the
     * envelope.
     */
    protected JsonNode call(MockHttpServletRequestBuilder request, String token) throws Exception {
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** GET with query parameters given as name, value pairs */
    protected JsonNode get(String url, String token, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.get(url);
        // Params are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request, token);
    }

    /** POST with a JSON body */
    protected JsonNode post(String url, String token, Object body) throws Exception {
        return call(MockMvcRequestBuilders.post(url)
                .contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body)), token);
    }

    /** POST with form parameters given as name, value pairs */
    protected JsonNode form(String url, String token, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request, token);
    }

    protected static void assertOk(JsonNode res) {
        // Checks the code field inside the body, not the HTTP status.
        assertEquals(200, res.get("code").asInt(), res.toString());
    }

    protected static void assertError(String msg, JsonNode res) {
        // The message must match exactly, and any code other than 200 counts as an error.
        assertEquals(msg, res.get("msg").asText(), res.toString());
        assertTrue(res.get("code").asInt() != 200, res.toString());
    }

    /**
     * Fetches a uuid from /login/getCode first and sends it with a fixed code value. assertOk
     * fails the test on refusal, so a normal return carries a token.
     */
    protected String login(String userName, String password) throws Exception {
        String uuid = get("/login/getCode", null).at("/data/uuid").asText();
        JsonNode res = post("/login/login", null, JSON.createObjectNode().put("username", userName)
                .put("password", password).put("uuid", uuid).put("code", "eef4"));
        assertOk(res);
        return res.at("/data/token").asText();
    }

    protected String admin() throws Exception {
        return login("admin", "admin123");
    }

    /** a unique suffix, so rows of one test never meet another's */
    protected static String uid() {
        // Base 36 keeps the suffix short; for example, a nanoTime of 1000 gives rs (digits 27 and
        // 28).
        return Long.toString(System.nanoTime(), 36);
    }

    /** waits for work done by @Async methods */
    protected static void eventually(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds), then evaluates once more so the
        // assertion reflects a fresh result.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean(), "condition not met in time");
    }
}
