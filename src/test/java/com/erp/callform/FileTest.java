/*
 * Uploads small text files through the /file endpoints with MockMvc and checks three things: the
 * bytes served back, the sys_file and sys_file_temp rows, and the stored blob at DFS_URL over
 * plain HTTP. A file starts as a temporary upload named by its sid. useSource moves it into
 * sys_file, and removeSource deletes the stored blob only once no other row holds the same md5.
 * The upload counter in Redis is cleared before each test, so the rate limit only applies in the
 * test that targets it.
 */
package com.erp.callform;

import com.erp.BaseTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /file through GoFastdfsApi and the go-fastdfs replacement in stubs/.
 */
class FileTest extends BaseTest {

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    /** the upload counter of AccessLimitAspect, shared by every caller */
    private static final String UPLOAD_LIMIT = "com.erp.callform.controller.FileController_API>setSource_TOKEN>";

    @BeforeEach
    void resetUploadLimit() {
        // Without this, uploads from earlier tests count toward the same window and could make
        // later tests fail with the frequency refusal.
        redisTemplate.delete(UPLOAD_LIMIT);
    }

    @Test
    void uploadThenDownloadTheSameBytes() throws Exception {
        byte[] data = ("content " + uid()).getBytes(StandardCharsets.UTF_8);
        String sid = upload(data).at("/data/sid").asText();
        // getSource answers with the raw file bytes rather than JSON, so the body is compared byte
        // for byte.
        assertArrayEquals(data, mvc.perform(MockMvcRequestBuilders.get("/file/getSource").param("sid", sid))
                .andReturn().getResponse().getContentAsByteArray());
    }

    @Test
    void useSourceMakesItPermanentAndItsInfoIsListed() throws Exception {
        JsonNode up = upload(("a " + uid()).getBytes(StandardCharsets.UTF_8));
        String sid = up.at("/data/sid").asText();
        assertOk(form("/file/useSource", null, "sid", sid));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_file WHERE sid = ?", Integer.class, sid));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_file_temp WHERE sid = ?", Integer.class, sid));

        JsonNode one = get("/file/get_by_sid", null, "sid", sid);
        assertEquals("a.txt", one.at("/data/name").asText());
        assertEquals(up.at("/data/md5").asText(), one.at("/data/md5").asText());
        JsonNode list = post("/file/get_list_by_sids", null, JSON.createArrayNode().add(sid));
        assertEquals(sid, list.at("/data/0/sid").asText());
    }

    @Test
    void removalKeepsTheStoredFileWhileAnotherRowSharesItsMd5() throws Exception {
        byte[] data = ("shared " + uid()).getBytes(StandardCharsets.UTF_8);
        JsonNode first = upload(data);
        // The same bytes uploaded twice give two sids that share one md5 and, as the removal steps
        // show, one stored path; only the first is made permanent.
        String second = upload(data).at("/data/sid").asText();
        String firstSid = first.at("/data/sid").asText();
        assertOk(form("/file/useSource", null, "sid", firstSid));
        String blob = DFS_URL + first.at("/data/path").asText();

        assertOk(form("/file/removeSource", null, "sid", firstSid));
        // The second upload still shares the md5, so the blob stays reachable (200) even though
        // the first sid's info is gone.
        assertEquals(200, status(blob));
        assertError("获取文件信息失败！", get("/file/get_by_sid", null, "sid", firstSid));
        assertOk(form("/file/removeSource", null, "sid", second));
        // With no row left for that md5, the blob itself is deleted and the file server answers
        // 404.
        assertEquals(404, status(blob));
    }

    @Test
    void errors() throws Exception {
        JsonNode empty = call(MockMvcRequestBuilders.multipart("/file/tempUpload")
                .file(new MockMultipartFile("file", "e.txt", "text/plain", new byte[0])), null);
        assertError("文件不能为空", empty);
        assertError("sid不能为空", form("/file/useSource", null, "sid", " "));
        assertError("sid不能为空", form("/file/removeSource", null, "sid", " "));
        assertError("文件不存在", form("/file/useSource", null, "sid", "unknown"));
        assertError("删除文件失败", form("/file/removeSource", null, "sid", "unknown"));
        assertError("获取文件信息失败！", get("/file/get_by_sid", null, "sid", "unknown"));
        // An unknown sid gives an empty body from getSource rather than an error reply.
        assertEquals(0, mvc.perform(MockMvcRequestBuilders.get("/file/getSource").param("sid", "unknown"))
                .andReturn().getResponse().getContentAsByteArray().length);
    }

    @Test
    void sixthUploadInTheWindowIsRefused() throws Exception {
        // Five uploads are allowed; the sleep puts one second between the first upload and the
        // other four.
        assertOk(upload(new byte[]{0}));
        Thread.sleep(1000);
        for (int i = 1; i < 5; i++) {
            assertOk(upload(new byte[]{(byte) i}));
        }
        // the window runs from the first upload; later ones don't extend it
        assertTrue(redisTemplate.getExpire(UPLOAD_LIMIT, TimeUnit.MILLISECONDS) < 59_500);
        assertError("请不要频繁操作", upload(new byte[]{6}));
    }

    private JsonNode upload(byte[] data) throws Exception {
        return call(MockMvcRequestBuilders.multipart("/file/tempUpload")
                .file(new MockMultipartFile("file", "a.txt", "text/plain", data)), null);
    }

    /**
     * Returns the HTTP status of a plain GET; getResponseCode reports 404 as a number rather than
     * throwing, and the connection is closed in every case.
     */
    private static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
