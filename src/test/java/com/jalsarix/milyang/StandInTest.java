/*
 * Checks BulletinServer as the app's own HTTP code reaches it: Splash.listDates, a plain URL
 * stream, Apache's DefaultHttpClient and JSONParser.makeHttpRequest all get their answers from it
 * inside the test. One test also unpacks a served zip with ZipUtils and compares sample files byte
 * for byte with the stubs/bulletins folder.
 */
package com.jalsarix.milyang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalsarix.stub.BulletinServer;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The stand-in servers as the app's own HTTP code reaches them, and the zip they serve unpacked. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandInTest {

    /**
     * Returned by Device.prepare; lets a test check what the server kept.
     */
    BulletinServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.prepare();
    }

    @Test
    public void theListAndAZipThatUnpacksToTheSampleBulletin() throws Exception {
        assertEquals(Arrays.asList("20261206", "20261129"), Splash.listDates("https://bulletin.example/app/curl/list.txt"));
        File zip = new File(Device.base(), "20261129.zip");
        try (InputStream in = new URL("https://bulletin-server.example/curl/20261129.zip").openStream();
             FileOutputStream out = new FileOutputStream(zip)) {
            // transferTo copies the whole stream, so the zip on disk holds exactly the bytes the
            // server sent.
            in.transferTo(out);
        }
        File dir = new File(Device.base(), "20261129");
        ZipUtils.unzip(zip.getAbsolutePath(), dir.getAbsolutePath(), false);
        // The paths include the dotfile .nomedia, so names that start with a dot must survive the
        // unpacking too.
        for (String path : new String[] {"img/menu0/menutitle.txt", "image/sermon/3.jpg", "image/sermon/.nomedia", "quiz/1.txt"}) {
            assertArrayEquals(path, Files.readAllBytes(new File("stubs/bulletins/20261129/" + path).toPath()),
                    Files.readAllBytes(new File(dir, path).toPath()));
        }
    }

    @Test
    public void thePasswordThroughApachesClient() throws Exception {
        String body = EntityUtils.toString(new DefaultHttpClient()
                .execute(new HttpGet("https://bulletin.example/app/qr/getJSON_ver.php")).getEntity());
        // The body is compared as exact JSON text, not parsed.
        assertEquals("[{\"mp49\":\"7788\"}]", body);
    }

    @Test
    public void aPostWithoutItsFieldIsRefusedAndNotKept() throws Exception {
        JSONObject reply = new JSONParser().makeHttpRequest(
                "https://attendance-server.example" + BulletinServer.ATTENDANCE, "POST", new ArrayList<NameValuePair>());
        assertEquals(0, reply.getInt("success"));
        // A POST with no fields gets success 0, and nothing is added to the server's attendance
        // record.
        assertEquals(0, server.kept(BulletinServer.ATTENDANCE).size());
        // An unknown host gives an empty JSONObject rather than an exception.
        assertEquals(0, new JSONParser().makeHttpRequest("https://nowhere.invalid/", "GET",
                new ArrayList<NameValuePair>()).length());
    }
}
