/*
 * Exercises two start-up features. The first is the xxl-job handler backDb, triggered over HTTP
 * the way the xxl-job admin would and detected by the text it prints. The second is JApiDocs
 * generation, run on demand into a temporary directory. stdout is swapped for a tee during the job
 * test and restored in finally, so later tests keep the normal console. The docs test likewise
 * puts ApidocConfig's path and flag back after the run.
 */
package com.erp.core;

import com.erp.BaseTest;
import com.erp.ErpCallFormApplication;
import com.erp.core.config.ApidocConfig;
import com.xxl.job.core.executor.XxlJobExecutor;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The xxl-job handler backDb and the API docs built at start.
 */
class JobAndDocsTest extends BaseTest {

    @Value("${xxl.job.executor.port}")
    private int executorPort;

    @Test
    void backDbIsRegisteredAndRunsWhenTriggered() throws Exception {
        assertNotNull(XxlJobExecutor.loadJobHandler("backDb"));
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The tee still forwards every byte to the real console while keeping a copy. The "UTF-8"
        // encoding matters because the Chinese marker looked for below is decoded as UTF-8.
        System.setOut(new PrintStream(new TeeStream(out, captured), true, "UTF-8"));
        try {
            // the request the xxl-job admin sends to trigger a job
            HttpURLConnection run = (HttpURLConnection) new URL("http://127.0.0.1:" + executorPort + "/run").openConnection();
            run.setRequestMethod("POST");
            run.setDoOutput(true);
            run.setRequestProperty("Content-Type", "application/json");
            run.getOutputStream().write(("{\"jobId\":1,\"executorHandler\":\"backDb\",\"executorBlockStrategy\":\"SERIAL_EXECUTION\","
                    + "\"logId\":1,\"logDateTime\":" + System.currentTimeMillis() + ",\"glueType\":\"BEAN\",\"broadcastTotal\":1}").getBytes(StandardCharsets.UTF_8));
            // A 200 only shows that the executor accepted the trigger. The job runs in the
            // executor's own thread after the reply, so the check for its printed output has to
            // wait.
            assertEquals(200, run.getResponseCode());
            eventually(() -> new String(captured.toByteArray(), StandardCharsets.UTF_8).contains("数据库备份"));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    void docsAreBuiltWhenAutoGenerateIsOn() throws Exception {
        Path docs = Files.createTempDirectory("apidocs");
        ApidocConfig config = new ApidocConfig();
        // Setters on a new instance change the settings that the static getDocsPath reads, so the
        // old path is saved first and restored in finally.
        String docsPath = ApidocConfig.getDocsPath();
        config.setDocsPath(docs.toString());
        config.setAutoGenerate(true);
        try {
            ErpCallFormApplication.runJApiDocs();
        } finally {
            config.setAutoGenerate(false);
            config.setDocsPath(docsPath);
        }
        try (Stream<Path> files = Files.walk(docs)) {
            // A generated page ending in LoginController.html shows that documentation was written
            // for the controllers.
            assertTrue(files.anyMatch(f -> f.getFileName().toString().endsWith("LoginController.html")));
        }
    }

    /**
     * Only write(int) is overridden, so each byte is copied to both streams one at a time. flush
     * and close keep OutputStream's empty defaults.
     */
    private static class TeeStream extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        TeeStream(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            first.write(b);
            second.write(b);
        }
    }
}
