/*
 * Hosts the face-scan screen as a fragment: one layout is inflated once, the root view is kept
 * across recreations, and child widgets are found by id through a finder that returns null without
 * a root, so most hooks skip a missing widget. The capture flow drives it through hooks.
 * onCameraSizeChanged sizes the scan frame, circle overlay, progress ring and message from the
 * preview size. onTimeChanged and onRetry move the ring, and onVerifyBegin/onVerifyEnd switch
 * between scanning and the loading page. Close clicks and message-box buttons go to host-set
 * callbacks, while text overrides and the close icon come from the controller's UI listener.
 */
package app.verify.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.api.IDTFragment;
import com.veldavan.face.api.IDTFragmentCallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.ui.overlay.CommAlertOverlay;
import com.veldavan.face.ui.widget.CircleHoleView;
import com.veldavan.face.ui.widget.RoundProgressBar;
import com.veldavan.face.verify.R;

import face.capture.FaceCaptureController;

public class BaseToygerFragment extends Fragment implements IDTFragment {

    /**
     * Inflated once in onCreateView and reused afterwards; while it is null, every finder returns
     * null.
     */
    public View mRootView;
    /**
     * Fraction of the available screen extent given to the scan frame in onPortUIInit and
     * onLandUIInit; a new value only takes effect on the next size callback.
     */
    public double cameraSurfaceViewRate = 0.66f;
    /**
     * Set by the host via setDTCallBack and may stay null, so each use checks it first.
     */
    public IDTCallBack mDTCallBack;
    /**
     * Receives onClose from the close button; while null, clicks do nothing.
     */
    public ICloseCallBack mCloseCallBack;

    /**
     * Searches only inside mRootView, so it works before the fragment is attached. The cast is
     * unchecked, so asking for the wrong view type throws ClassCastException at the caller's
     * assignment, not here.
     */
    public <T extends View> T findViewById(int id) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(id);
        }
        return null;
    }

    public CommAlertOverlay getAlertMessageView() {
        return findViewById(R.id.message_box_overlay);
    }

    public FrameLayout getCameraContainer() {
        return findViewById(R.id.toyger_camera_container);
    }

    public View getCloseView() {
        return findViewById(R.id.close_toyger_btn);
    }

    public TextView getFaceMessageView() {
        return findViewById(R.id.messageCode);
    }

    public RoundProgressBar getFaceProgressView() {
        RoundProgressBar progressView = findViewById(R.id.scan_progress);
        return progressView;
    }

    public int getLayoutID() {
        return R.layout.dtf_activity_toyger;
    }

    public TextView getLivenessMessageView() {
        return findViewById(R.id.face_common_tips);
    }

    public FrameLayout getPhotinusContainer() {
        return findViewById(R.id.toyger_photinus_container);
    }

    /**
     * True only when the overlay exists and is VISIBLE; INVISIBLE and GONE both count as not
     * shown.
     */
    public boolean hasShowMessageBox() {
        FrameLayout alertMessageView = getAlertMessageView();
        return alertMessageView != null && alertMessageView.getVisibility() == View.VISIBLE;
    }

    /**
     * No-op if the overlay is absent or already hidden; GONE frees its layout space.
     */
    public void hideMessageBox() {
        FrameLayout alertMessageView = getAlertMessageView();
        if (alertMessageView != null && alertMessageView.getVisibility() == View.VISIBLE) {
            alertMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the UI listener's close-button placement and icon, then wires clicks to
     * mCloseCallBack. Any exception from the listener or the layout-params cast is swallowed, so
     * the click handler is still installed.
     */
    public void initClose() {
        View closeView = getCloseView();
        try {
            final IDTUIListener uiListener = FaceCaptureController.instance.uiListener;
            if (uiListener != null) {
                // Gravity becomes RIGHT only when the listener reports the image should not be on
                // the left; the cast assumes the close view's parent is a FrameLayout.
                if (closeView != null && !uiListener.onIsPageScanCloseImageLeft()) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeView.getLayoutParams();
                    layoutParams.gravity = Gravity.RIGHT;
                    closeView.setLayoutParams(layoutParams);
                }

                View closeIcon = findViewById(R.id.close_toyger_icon);
                int scanCloseImage = uiListener.onPageScanCloseImage();
                // A resource id of 0 or less means no custom image; an ImageView takes it as its
                // source, any other view as its background.
                if (closeIcon != null && scanCloseImage > 0) {
                    if (closeIcon instanceof ImageView) {
                        ((ImageView) closeIcon).setImageResource(scanCloseImage);
                    } else {
                        closeIcon.setBackgroundResource(scanCloseImage);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mCloseCallBack != null) {
                        mCloseCallBack.onClose();
                    }
                }
            });
        }
    }

    /**
     * Called from onCreateView only on first inflation, so a reused root view is not set up again.
     */
    public void initView() {
        // A configured hint text replaces the liveness tip at a fixed size; getDimension already
        // returns pixels, hence COMPLEX_UNIT_PX, which avoids scaling twice.
        if (!TextUtils.isEmpty(com.veldavan.face.ui.UiConfig.hintText)) {
            TextView livenessTextView = getLivenessMessageView();
            if (livenessTextView != null) {
                livenessTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dtf_comm_normal_small2_font_size));
                livenessTextView.setText(com.veldavan.face.ui.UiConfig.hintText);
            }
        }
        // Resets the progress ring to zero before any scan starts.
        stopFaceScanProcess(true);
        initClose();
    }

    /**
     * Active only while the fragment is added to an activity.
     */
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Returns false so the back press is not consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Reveals the main page and close button once the preview is running.
     */
    public void onCameraPreviewBegin() {
        LinearLayout layout = findViewById(R.id.toyger_main_page);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        View closeView = getCloseView();
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    public void onCameraPreviewEnd() {
        stopFaceScanProcess(true);
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; missing resources or configuration
     * fall back to the portrait layout.
     */
    public void onCameraSizeChanged(double surfaceWidth, double surfaceHeight) {
        if (getResources() == null || getResources().getConfiguration() == null || getResources().getConfiguration().orientation != 2) {
            onPortUIInit(surfaceWidth, surfaceHeight);
        } else {
            onLandUIInit(surfaceWidth, surfaceHeight);
        }
    }

    /**
     * Returns the cached root if present, first detaching it from its old parent, because a view
     * that has a parent cannot be added to the new container. attachToRoot is false so the
     * framework attaches it. If inflation throws, the error is logged and initView still runs with
     * a null root, where the finders return null.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            try {
                mRootView = inflater.inflate(getLayoutID(), container, false);
            } catch (Throwable e) {
                com.veldavan.face.log.FaceLogger.getInstance().log(RecordLevel.LOG_INFO, "ToygerActivityInit", "msg", Log.getStackTraceString(e));
            }
            initView();
        } else {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        return mRootView;
    }

    /**
     * Empty strings keep the current text; the liveness tip is replaced only when no hint text is
     * configured, so a configured hint stays on screen.
     */
    public void onFaceTipsUpdateFace(String livenessText, String faceText) {
        TextView faceMessageView = getFaceMessageView();
        if (faceMessageView != null && !TextUtils.isEmpty(faceText)) {
            faceMessageView.setText(faceText);
        }
        TextView livenessMessageView = getLivenessMessageView();
        if (livenessMessageView != null && !TextUtils.isEmpty(livenessText) && TextUtils.isEmpty(com.veldavan.face.ui.UiConfig.hintText)) {
            livenessMessageView.setText(livenessText);
        }
    }

    /**
     * Landscape sizing is driven by height. The main frame height minus the margin dimension,
     * times cameraSurfaceViewRate, becomes the scan frame height, and the width keeps the preview
     * ratio. Example: a 1000px frame, 60px margin and rate 0.66 give 620; a 640x480 preview then
     * gives width 620 / 480 * 640 = 826.
     */
    public void onLandUIInit(double surfaceWidth, double surfaceHeight) {
        View mainFrameView = findViewById(R.id.screen_main_frame);
        if (mainFrameView != null) {
            double mainMaxHeight = mainFrameView.getHeight() - (double) getResources().getDimension(R.dimen.margin_size_60);
            int heightSize = (int) (mainMaxHeight * cameraSurfaceViewRate);
            FrameLayout topFrame = findViewById(R.id.toger_main_scan_frame);
            ViewGroup.LayoutParams topFrameLayoutParams = topFrame.getLayoutParams();
            topFrameLayoutParams.height = heightSize;
            topFrameLayoutParams.width = (int) ((((double) heightSize) / (surfaceHeight * 1.0d)) * surfaceWidth);
            topFrame.setLayoutParams(topFrameLayoutParams);
            // The overlay takes the frame's box, both OooOOO0 and OooOO0o get the frame height,
            // and invalidate redraws it with them.
            CircleHoleView circleHoleView = findViewById(R.id.toyger_face_circle_hole_view);
            if (circleHoleView != null) {
                ViewGroup.LayoutParams layoutParams = circleHoleView.getLayoutParams();
                layoutParams.width = topFrameLayoutParams.width;
                layoutParams.height = topFrameLayoutParams.height;
                circleHoleView.setLayoutParams(layoutParams);
                circleHoleView.OooOOO0 = topFrameLayoutParams.height;
                circleHoleView.OooOO0o = topFrameLayoutParams.height;
                circleHoleView.invalidate();
            }
            // The message width and the square progress ring both follow the frame height, not its
            // width.
            TextView msgView = getFaceMessageView();
            if (msgView != null) {
                ViewGroup.LayoutParams msgLayoutParams = msgView.getLayoutParams();
                msgLayoutParams.width = topFrameLayoutParams.height;
                msgView.setLayoutParams(msgLayoutParams);
            }
            View progressView = getFaceProgressView();
            if (progressView != null) {
                ViewGroup.LayoutParams progressParams = progressView.getLayoutParams();
                progressParams.width = progressParams.height = topFrameLayoutParams.height;
                progressView.setLayoutParams(progressParams);
            }
        }
    }

    /**
     * Each non-empty text may be replaced by a non-empty override from the UI listener, and the
     * flag tells the overlay whether one was used. Returns false without showing anything when the
     * overlay is absent.
     */
    public boolean onMessageBoxShow(String title, String message,
                                    String okBtnText, String cancelBtnText,
                                    final IDTFragmentCallBack.MessageBoxCallBack messageBoxCallback) {
        CommAlertOverlay alertMessageView = getAlertMessageView();
        if (alertMessageView != null) {
            final IDTUIListener uiListener = FaceCaptureController.instance.uiListener;
            // An empty title is not passed on, so the overlay keeps its current one.
            if (!TextUtils.isEmpty(title)) {
                boolean isTextHasDynamic = false;
                String customText;
                if (uiListener != null && !TextUtils.isEmpty(customText = uiListener.onAlertTitle(title))) {
                    isTextHasDynamic = true;
                    title = customText;
                }
                alertMessageView.OooO0o0(title, isTextHasDynamic);
            }

            if (!TextUtils.isEmpty(message)) {
                boolean isTextHasDynamic = false;
                String customText;
                if (uiListener != null && !TextUtils.isEmpty(customText = uiListener.onAlertMessage(message))) {
                    isTextHasDynamic = true;
                    message = customText;
                }
                alertMessageView.OooO0Oo(message, isTextHasDynamic);
            } else {
                // Unlike the title, an empty or null message is still passed on, with the flag
                // false.
                alertMessageView.OooO0Oo(message, false);
            }

            // setButtonType gets true exactly when a cancel text is given.
            if (!TextUtils.isEmpty(cancelBtnText)) {
                alertMessageView.setButtonType(true);
                boolean isTextHasDynamic = false;
                String customText;
                if (uiListener != null && !TextUtils.isEmpty(customText = uiListener.onAlertCancelButton(cancelBtnText))) {
                    isTextHasDynamic = true;
                    cancelBtnText = customText;
                }
                alertMessageView.OooO0O0(cancelBtnText, isTextHasDynamic);
            } else {
                alertMessageView.setButtonType(false);
            }

            // An empty OK text is not passed on, so the overlay keeps its existing label.
            if (!TextUtils.isEmpty(okBtnText)) {
                boolean isTextHasDynamic = false;
                String customText;
                if (uiListener != null && !TextUtils.isEmpty(customText = uiListener.onAlertOKButton(okBtnText))) {
                    isTextHasDynamic = true;
                    okBtnText = customText;
                }
                alertMessageView.OooO0OO(okBtnText, isTextHasDynamic);
            }

            alertMessageView.setVisibility(View.VISIBLE);
            // The listener is replaced on each show, so presses reach only the latest caller's
            // callback; confirm maps to onOK.
            alertMessageView.setCommAlertOverlayListener(new CommAlertOverlay.AlertCallback() {
                @Override
                public void onCancel() {
                    if (messageBoxCallback != null) {
                        messageBoxCallback.onCancel();
                    }
                }

                @Override
                public void onConfirm() {
                    if (messageBoxCallback != null) {
                        messageBoxCallback.onOK();
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * INVISIBLE rather than GONE keeps the message's space, so the layout does not shift.
     */
    public void onPhotinusBegin() {
        TextView msgView = getFaceMessageView();
        if (msgView != null) {
            msgView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the color unchanged to the circle overlay.
     */
    public void onPhotinusColorUpdate(int alphaColor) {
        CircleHoleView circleHoleView = findViewById(R.id.toyger_face_circle_hole_view);
        if (circleHoleView != null) {
            circleHoleView.OooO00o(alphaColor);
        }
    }

    public void onPhotinusEnd() {

    }

    /**
     * Portrait sizing is driven by width. A screen shorter than 1.8 times its width is treated as
     * if its width were height / 1.8. The rate is then applied, and the height keeps the preview
     * ratio. Example: 1080x1920 has ratio 1.78, so width 1066, times 0.66 gives 703; a 480x640
     * preview gives height 703 / 480 * 640 = 937.
     */
    public void onPortUIInit(double surfaceWidth, double surfaceHeight) {
        View mainFrameView = findViewById(R.id.screen_main_frame);
        if (mainFrameView != null) {
            float screenWidth = (float) mainFrameView.getWidth();
            float screenHeight = (float) mainFrameView.getHeight();
            // 高宽比小于 1.8 时按高度推算可用宽度
            if (screenHeight / screenWidth < 1.8f) {
                screenWidth = (float) ((int) (screenHeight / 1.8f));
            }
            int widthSize = (int) (cameraSurfaceViewRate * screenWidth);
            FrameLayout topFrame = findViewById(R.id.toger_main_scan_frame);
            ViewGroup.LayoutParams topFrameLayoutParams = topFrame.getLayoutParams();
            topFrameLayoutParams.width = widthSize;
            topFrameLayoutParams.height = (int) ((((double) widthSize) / (surfaceWidth * 1.0d)) * surfaceHeight);
            topFrame.setLayoutParams(topFrameLayoutParams);
            // In portrait, the overlay fields, progress ring and message width all take the frame
            // width.
            CircleHoleView circleHoleView = findViewById(R.id.toyger_face_circle_hole_view);
            if (circleHoleView != null) {
                ViewGroup.LayoutParams layoutParams = circleHoleView.getLayoutParams();
                layoutParams.width = topFrameLayoutParams.width;
                layoutParams.height = topFrameLayoutParams.height;
                circleHoleView.setLayoutParams(layoutParams);
                circleHoleView.OooOOO0 = topFrameLayoutParams.width;
                circleHoleView.OooOO0o = topFrameLayoutParams.width;
                circleHoleView.invalidate();
            }
            View progressView = getFaceProgressView();
            if (progressView != null) {
                ViewGroup.LayoutParams progressParams = progressView.getLayoutParams();
                progressParams.width = topFrameLayoutParams.width;
                progressParams.height = topFrameLayoutParams.width;
                progressView.setLayoutParams(progressParams);
            }
            TextView msgView = getFaceMessageView();
            if (msgView != null) {
                ViewGroup.LayoutParams msgLayoutParams = msgView.getLayoutParams();
                msgLayoutParams.width = topFrameLayoutParams.width;
                msgView.setLayoutParams(msgLayoutParams);
            }
        }
    }

    /**
     * Reapplies the configured progress color, if any, and empties the ring for the next attempt;
     * a malformed color string makes Color.parseColor throw IllegalArgumentException.
     */
    public void onRetry(int retryCount) {
        RoundProgressBar roundProgressBar = getFaceProgressView();
        if (roundProgressBar != null) {
            String progressColor = com.veldavan.face.ui.UiConfig.progressColor;
            if (progressColor != null) {
                roundProgressBar.setGradientColor(Color.parseColor(progressColor));
            }
            roundProgressBar.setProgress(0);
        }
    }

    /**
     * The ring shows elapsed time against the total: with totalTime 20 and secondLeft 15 it stands
     * at 5 of 20.
     */
    public void onTimeChanged(int secondLeft, int totalTime) {
        RoundProgressBar roundProgressBar = getFaceProgressView();
        if (roundProgressBar != null) {
            String progressColor = com.veldavan.face.ui.UiConfig.progressColor;
            if (progressColor != null) {
                roundProgressBar.setGradientColor(Color.parseColor(progressColor));
            }
            roundProgressBar.setMax(totalTime);
            roundProgressBar.setProgress(totalTime - secondLeft);
        }
    }


    /**
     * Keeps the progress ring visible and brings up the loading page, which also disables the
     * close button.
     */
    public void onVerifyBegin() {
        showFaceProcessView(false);
        startFaceUploadProcess();
    }

    /**
     * Resets the ring, keeps it visible, hides the loading page and re-enables the close button.
     */
    public void onVerifyEnd() {
        stopFaceScanProcess(true);
        showFaceProcessView(false);
        stopFaceUploadProcess();
    }

    public void setCloseCallBack(ICloseCallBack closeCallBack) {
        mCloseCallBack = closeCallBack;
    }

    public void setDTCallBack(IDTCallBack callBack) {
        mDTCallBack = callBack;
    }

    /**
     * The flag is inverted: false shows the ring, true hides it with GONE.
     */
    public void showFaceProcessView(boolean isUploading) {
        View progressView = getFaceProgressView();
        if (progressView != null) {
            if (!isUploading) {
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns early when the loading page is already visible, so a repeated call does nothing
     * more; if the page is absent, the close button is still disabled.
     */
    public void startFaceUploadProcess() {
        LinearLayout faceEyeLoadingPageLayout = findViewById(R.id.toyger_face_eye_loading_page);
        if (faceEyeLoadingPageLayout != null) {
            if (faceEyeLoadingPageLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            faceEyeLoadingPageLayout.setVisibility(View.VISIBLE);
        }
        View closeView = getCloseView();
        if (closeView != null) {
            closeView.setEnabled(false);
        }
    }

    /**
     * Calls the ring's OooO0oO first; isReset also zeroes its progress, while false keeps the
     * current value.
     */
    public void stopFaceScanProcess(boolean isReset) {
        RoundProgressBar roundProgressBar = getFaceProgressView();
        if (roundProgressBar != null) {
            roundProgressBar.OooO0oO();
            if (isReset) {
                roundProgressBar.setProgress(0);
            }
        }
    }

    /**
     * Undoes startFaceUploadProcess: hides the loading page and re-enables the close button, each
     * only if present.
     */
    public void stopFaceUploadProcess() {
        LinearLayout faceEyeLoadingPageLayout = findViewById(R.id.toyger_face_eye_loading_page);
        if (faceEyeLoadingPageLayout != null) {
            faceEyeLoadingPageLayout.setVisibility(View.GONE);
        }
        View closeView = getCloseView();
        if (closeView != null) {
            closeView.setEnabled(true);
        }
    }
}
