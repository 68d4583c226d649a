/*
 * A variant of the scan screen with its own layout and a larger scan frame (0.74 of the available
 * extent instead of 0.66). It adds an exit button that acts like close and an audio toggle. The
 * toggle starts on, is sent to mDTCallBack on every onStart and each click, and swaps the icon. t0
 * is invoked on view setup, on pause and when audio is switched off, and the SoundPool in t0.a is
 * released on destroy.
 */
package app.verify.ui;

import android.media.SoundPool;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.ui.widget.iOSLoadingView;
import com.veldavan.face.verify.R;

import faceverify.t0;

import verify.util.DensityUtil;

public class SuitableFragment extends BaseToygerFragment {
    public static String SUITABLE_TYPE_KEY = "suitableType";

    public static String SUITABLE_TYPE_0 = "0";
    public static String SUITABLE_TYPE_1 = "1";
    public static String SUITABLE_TYPE_2 = "2";
    public ImageView audioIconView;
    /**
     * Starts true, is flipped only while mDTCallBack is set, and is sent again in onStart so the
     * host matches it after each restart.
     */
    public boolean elderAudioEnabled = true;

    public static String AUDIO_DIR = "dtf/audio/";
    public static String FACE_AUDIO_DIR = "dtf/face-audio/";
    public static String AUDIO_EXTENSION = ".mp3";
    public static String SIG_KEY = "sig";


    public View getExitButton() {
        return findViewById(R.id.btn_exit);
    }

    /**
     * Exit clicks go to the same mCloseCallBack as the close button.
     */
    public void initExitButton() {
        View exitButton = getExitButton();
        if (exitButton != null) {
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCloseCallBack != null) {
                        mCloseCallBack.onClose();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_activity_toyger_suitable;
    }

    @Override
    public void initView() {
        // The base setup runs first, so the hint, progress reset and close button are in place
        // before the additions.
        super.initView();
        t0.a();
        // Raises the scan frame share from 0.66 to 0.74; a 1066px portrait width then gives 788
        // instead of 703.
        this.cameraSurfaceViewRate = 0.74f;
        initExitButton();
        audioIconView = findViewById(R.id.iv_toyger_audio_icon);
        findViewById(R.id.btn_toyger_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDTCallBack != null) {
                    // The state is flipped and reported only when a callback exists; the icon
                    // below then shows whatever the state is.
                    elderAudioEnabled = !elderAudioEnabled; // 取反当前值
                    mDTCallBack.onElderAudioSwitch(elderAudioEnabled);
                }
                if (audioIconView != null) {
                    audioIconView.setImageDrawable(getResources().getDrawable(elderAudioEnabled ? R.mipmap.dtf_audio_on : R.mipmap.dtf_audio_off));
                    // Switching audio off also calls t0.b, as onPause does.
                    if (!elderAudioEnabled) {
                        t0.b();
                    }
                }
            }
        });

        // 修改 marginTop 为 41dp
         iOSLoadingView indicatorView = findViewById(R.id.loading_view);
        if (indicatorView != null) {
            // 获取 LinearLayout.LayoutParams 对象
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();

            // setMargins edits the params object in place, keeping the start and end margins,
            // setting the top to 41dp in pixels and the bottom to 0.
            layoutParams.setMargins(
                    layoutParams.getMarginStart(),
                    DensityUtil.dp2px(indicatorView.getContext(), 41),
                    layoutParams.getMarginEnd(),
                    0
            );
        }

        com.veldavan.face.log.FaceLogger.getInstance().log(RecordLevel.LOG_INFO, "suitable");

    }

    // 资源回收
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SoundPool read from t0.a when it is non-null.
        SoundPool soundPool = t0.a;
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    public void onLandUIInit(double previewWidth, double previewHeight) {
        // After the base landscape sizing, the tip text gets a 30dp top margin and the exit button
        // is hidden.
        super.onLandUIInit(previewWidth, previewHeight);
        TextView livenessMessageView = getLivenessMessageView();
        if (livenessMessageView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) livenessMessageView.getLayoutParams();
            params.setMargins(params.getMarginStart(), DensityUtil.dp2px(livenessMessageView.getContext(), 30), params.getMarginEnd(), 0);
            livenessMessageView.setLayoutParams(params);
        }
        View exitButton = getExitButton();
        if (exitButton != null) {
            exitButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        t0.b();
    }

    @Override
     public void onStart() {
        // Sends the current audio state again each time the fragment starts.
        super.onStart();
        if (mDTCallBack != null) {
            mDTCallBack.onElderAudioSwitch(elderAudioEnabled);
        }
    }

    @Override
    public void startFaceUploadProcess() {
        // The exit button is disabled even when the base call returned early because the loading
        // page was already visible.
        super.startFaceUploadProcess();

        View exitButton = getExitButton();
        if (exitButton != null) {
            exitButton.setEnabled(false);
        }
    }
}
