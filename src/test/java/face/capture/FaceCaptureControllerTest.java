package face.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldavan.face.camera.CameraData;
import com.veldavan.face.camera.CameraHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import faceverify.CameraParams;
import faceverify.f;
import faceverify.g;
import faceverify.m;
import faceverify.q;

@RunWith(RobolectricTestRunner.class)
public class FaceCaptureControllerTest {

    @Test
    public void frameReachesTheScreenAndFinishVerifyCallsBackOnce() {
        FaceCaptureController controller = FaceCaptureController.instance;
        final List<Integer> uiMessages = new ArrayList<>();
        Handler ui = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                uiMessages.add(msg.what);
            }
        };
        q verifyInfo = new q();
        verifyInfo.c = new q.Content();
        verifyInfo.c.g = new m();
        controller.setVerifyInfo(verifyInfo);

        assertTrue(controller.init2(RuntimeEnvironment.getApplication(), ui, null));
        assertEquals(f.FACE_CAPTURING, controller.state);

        // A stand-in 4x2 preview frame, as the camera would hand it over.
        byte[] pixels = new byte[12];
        controller.onCameraDataReceived(new CameraData(ByteBuffer.wrap(pixels), 4, 2, 0, null, 0, 0, 4, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(904), uiMessages);
        assertEquals(pixels, g.k.a);
        assertEquals(4, g.k.b);
        assertEquals(f.FACE_CAPTURING, controller.state);

        final List<String> results = new ArrayList<>();
        controller.retCallback = (errorCode, bizCode) -> results.add(errorCode + "/" + bizCode);
        controller.finishVerify("Z1000", "done");
        controller.finishVerify("Z1001", "again");
        assertEquals(List.of("Z1000/done"), results);
        assertEquals(f.RET, controller.state);
    }

    @Test
    public void cameraThatReportsItsParametersIsConfiguredOnTheFirstFrame() {
        FaceCaptureController controller = FaceCaptureController.instance;
        q verifyInfo = new q();
        verifyInfo.c = new q.Content();
        verifyInfo.c.g = new m();
        controller.setVerifyInfo(verifyInfo);
        CameraHost camera = (CameraHost) Proxy.newProxyInstance(CameraHost.class.getClassLoader(),
                new Class<?>[]{CameraHost.class}, (proxy, method, args) ->
                        method.getName().equals("getCameraParams") ? new CameraParams()
                                : method.getReturnType() == boolean.class ? Boolean.FALSE
                                : method.getReturnType() == int.class ? 0 : null);
        assertTrue(controller.init2(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), camera));

        controller.onCameraDataReceived(new CameraData(ByteBuffer.wrap(new byte[12]), 4, 2, 0, null, 0, 0, 4, 2));

        assertTrue(controller.configured);
        assertEquals(f.FACE_CAPTURING, controller.state);
    }
}
