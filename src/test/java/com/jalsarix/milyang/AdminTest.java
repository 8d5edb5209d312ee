package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.SoundPool;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalsarix.stub.BulletinServer;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The admin's QR attendance scanner behind the server's password, and the push token. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdminTest {

    BulletinServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.prepare();
        // Main screen 2 needs a stored bulletin and matching static date lists before it can be
        // built, so one is filled in here.
        Device.store("20261206", 2);
        GetNewJoobo2.mostRecentDate = "20261206";
        GetNewJoobo2.dates = new ArrayList<String>(Arrays.asList("20261206"));
        GetNewJoobo2.names = Splash.namesOf(GetNewJoobo2.dates);
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Opens the QR menu item, waits for the password question and answers it. */
    static void answer(MainActivity2 main, String typed) throws Exception {
        // The dialog count is taken before the tap so the wait sees the new password dialog. On
        // the second call, getLatestDialog alone would still return the earlier mismatch dialog.
        int before = ShadowAlertDialog.getShownDialogs().size();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_qr));
        Device.waitFor(() -> ShadowAlertDialog.getShownDialogs().size() > before);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        BookViewerTest.find(ask.getWindow().getDecorView(), EditText.class).setText(typed);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the password check and anything it posts run before the caller looks at dialogs or
        // started activities.
        Device.settle(50);
    }

    @Test
    public void theQrItemAsksForTheServersPasswordAndOpensTheScanner() throws Exception {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        answer(main, "0000");
        assertEquals("비밀번호가 일치하지 않습니다", message((AlertDialog) ShadowAlertDialog.getLatestDialog()));
        // nextStarted drains the list of started activities. Checking null here also means the
        // start below is the only one from the right password.
        assertEquals(null, Device.nextStarted());
        answer(main, "7788");
        assertEquals(QrCodeScanner2.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    /** A camera preview frame (NV21) of the camera's preview size showing a QR code of the text. */
    static byte[] frameShowing(String text) throws Exception {
        // The frame has to match the preview size the shadow camera reports, so camera 0 must
        // already be registered with ShadowCamera.
        Camera.Size size = Camera.open(0).getParameters().getPreviewSize();
        // NV21 holds a luma byte per pixel and then interleaved chroma at a quarter resolution,
        // which is 1.5 bytes per pixel. A 640x480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // Luma 255 makes the picture white, and chroma 128 makes it neutral, with no colour cast.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        // The 160-pixel code is centred. For a 640x480 preview, left = 240 and top = 160, and both
        // sides must be at least 160 or the offsets go negative.
        int left = (size.width - 160) / 2;
        int top = (size.height - 160) / 2;
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                if (code.get(x, y)) {
                    // Only the luma plane is written: a dark module gets luma 0, the row offset
                    // times the width, plus the column.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void aScannedNumberIsPostedOnceAndAWrongCodeIsRefused() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registering a back camera and granting the permission lets the scanner open a camera in
        // the sandbox.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeScanner2 scanner = Robolectric.buildActivity(QrCodeScanner2.class).setup().get();
        AlertDialog camera = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("카메라를 선택해주세요", message(camera));
        // The camera-choice dialog must be dismissed before the scanner view starts taking frames.
        camera.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Device.settle(200);
        // Drawing lays out the scanner view so it has a size before a frame is delivered.
        Device.draw(scanner);
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // The frame takes the same path a real preview callback would, including decoding, not
        // just handleResult.
        view.onPreviewFrame(frameShowing("01012345678"), Camera.open(0));
        Device.waitFor(() -> "확인되었습니다".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("01012345678"), server.kept(BulletinServer.ATTENDANCE));
        // A second scan of the same number must not post again, so the kept list stays at one
        // entry.
        scanner.handleResult(new Result("01012345678", null, null, BarcodeFormat.QR_CODE));
        Device.settle(200);
        assertEquals(1, server.kept(BulletinServer.ATTENDANCE).size());

        // A text that is not in the phone-number form is rejected locally with a toast and the
        // error sound, and nothing is posted.
        scanner.handleResult(new Result("12345", null, null, BarcodeFormat.QR_CODE));
        assertEquals("잘못된 QR형식입니다", ShadowToast.getTextOfLatestToast());
        SoundPool sounds = scanner.soundPool;
        assertTrue(((ShadowSoundPool) org.robolectric.shadow.api.Shadow.extract(sounds)).wasResourcePlayed(R.raw.error));

        // A number the server refuses is not confirmed.
        scanner.phoneNumber = "";
        // Sends the empty number straight to the server so the refused answer path runs. The kept
        // count must not grow.
        scanner.new SendAttendance().execute();
        Device.waitFor(() -> "확인되지 않았습니다".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.kept(BulletinServer.ATTENDANCE).size());
    }

    @Test
    public void aRefreshedTokenReachesTheAppServer() throws Exception {
        // Starts the service the manifest registers for the token event, as the system would.
        Device.deliverTokenEvent();
        Device.waitFor(() -> !server.kept(BulletinServer.TOKEN).isEmpty());
        // Exactly one token was posted, and it equals the token Firebase reports.
        assertEquals(Arrays.asList(FirebaseInstanceId.getInstance().getToken()), server.kept(BulletinServer.TOKEN));
    }
}
