/*
 * Lets a host receive a callback from which it reads wish, OSS and voice configuration and a
 * business id, and through which audio switching and start are reported.
 */
package app.verify.ui;

import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.VoiceConfig;
import com.veldavan.face.config.WishConfig;

public interface WishControlHost {
    void setWishControlCallback(WishControlCallback WishControlCallback);

    public interface WishControlCallback {
        WishConfig getWishConfig();

        OSSConfig getOSSConfig();

        VoiceConfig getVoiceConfig();

        String getBizId();

        void onElderAudioSwitch(boolean isEnabled);

        void onWishControlStart();
    }
}
