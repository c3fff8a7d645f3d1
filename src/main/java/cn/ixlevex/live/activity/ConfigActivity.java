/*
 * Collects live-push settings from a form into a PublishParam and opens the streaming screen with
 * them. Radio-group listeners and switch-style TextViews write into the shared publishParam as the
 * user changes them. The push URL and record path are read from their edit boxes only when a start
 * button is clicked. Starting needs two things: permissionGranted, set by the runtime permission
 * check in onCreate and by the permission callback, and a non-empty push URL. A broadcast
 * receiver, registered in onCreate and removed in onDestroy, enables or disables the start button
 * while a stream is stopping.
 */
package cn.ixlevex.live.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.ixlevex.tea.R;

import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.util.string.StringUtil;
import com.netease.vcloud.video.effect.VideoEffect;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConfigActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the runtime permission request, so onRequestPermissionsResult reacts only
     * to its own results.
     */
    private final int requestCode = 100;

    /**
     * Settings object shared by every listener. onCreate creates it before initViews attaches the
     * listeners, so no listener sees it null.
     */
    private PublishParam publishParam = null;
    private EditText pushUrlEdit = null;
    private RadioGroup filterRadioGroup = null;
    private RadioGroup qosRadioGroup = null;
    private TextView useFilterTv = null;
    private TextView waterTv = null;
    private TextView qosTv = null;
    private TextView graffitiTv = null;
    private TextView frontCameraTv = null;
    private TextView logUploadTv = null;
    private Button startBtn = null;
    private ImageView scanImage = null;

    /**
     * Pattern for the default recording file name, filled from the device's current time in the
     * default locale.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
    /**
     * Turns true only once every requested permission is known to be granted; start clicks are
     * refused while it is false.
     */
    private boolean permissionGranted = false;
    private MsgReceiver msgReceiver = null;

    /**
     * Returns true when nothing needs asking for. That is always the case below Android 6.0 (M),
     * where runtime checks do not apply. Otherwise it is true only when storage write, camera,
     * microphone and phone-state access are all granted. If any is missing, it asks for only the
     * missing ones in a single request and returns false. The answer arrives later in
     * onRequestPermissionsResult, not here.
     */
    private boolean checkAndRequestPermissions() {
        boolean ret = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList();
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            // For example, if only CAMERA is missing, this sends a one-element request.
            if (permissionList.size() != 0) {
                ret = false;
                requestPermissions(permissionList.toArray(new String[0]), requestCode);
            }
        }
        return ret;
    }

    /**
     * Looks up the form's views and attaches their listeners. Must run after publishParam is
     * created, since every listener writes into it.
     */
    private void initViews() {
        scanImage = findViewById(R.id.main_scan_image);
        scanImage.setOnClickListener(this);

        pushUrlEdit = findViewById(R.id.main_push_url);
        RadioGroup streamTypeRadioGroup = findViewById(R.id.main_stream_type);
        // Maps the chosen stream-type button to publishParam.streamType; any unknown id falls back
        // to AV, the field's default.
        streamTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_stream_av) {
                    publishParam.streamType = lsMediaCapture.StreamType.AV;
                } else if (checkedId == R.id.main_stream_video) {
                    publishParam.streamType = lsMediaCapture.StreamType.VIDEO;
                } else if (checkedId == R.id.main_stream_audio) {
                    publishParam.streamType = lsMediaCapture.StreamType.AUDIO;
                } else {
                    publishParam.streamType = lsMediaCapture.StreamType.AV;
                }
            }
        });

        final EditText formatPathEdit = findViewById(R.id.main_format_path);
        // The default record path is fixed once here, so repeated starts from the same screen
        // reuse that file name unless the user edits it.
        formatPathEdit.setText("/sdcard/111/" + dateFormat.format(new Date()) + ".mp4");
        RadioGroup formatTypeRadioGroup = findViewById(R.id.main_format_type);
        // Besides setting formatType, this shows the record-path box for the two formats that
        // write an MP4 and hides it for plain RTMP.
        formatTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_format_rtmp) {
                    publishParam.formatType = lsMediaCapture.FormatType.RTMP;
                    formatPathEdit.setVisibility(View.GONE);
                } else if (checkedId == R.id.main_format_mp4) {
                    publishParam.formatType = lsMediaCapture.FormatType.MP4;
                    formatPathEdit.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.main_format_rtmp_and_mp4) {
                    publishParam.formatType = lsMediaCapture.FormatType.RTMP_AND_MP4;
                    formatPathEdit.setVisibility(View.VISIBLE);
                } else {
                    publishParam.formatType = lsMediaCapture.FormatType.RTMP;
                }
            }
        });

        RadioGroup resolutionRadioGroup = findViewById(R.id.main_radiogroup_resolution);
        // Unlike the other groups, an unrecognised id leaves videoQuality unchanged, so the
        // SUPER_HIGH default stays in effect until a known button is chosen.
        resolutionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_resolution_super) {
                    publishParam.videoQuality = lsMediaCapture.VideoQuality.SUPER;
                } else if (checkedId == R.id.main_resolution_high) {
                    publishParam.videoQuality = lsMediaCapture.VideoQuality.HIGH;
                } else if (checkedId == R.id.main_resolution_720) {
                    publishParam.videoQuality = lsMediaCapture.VideoQuality.SUPER_HIGH;
                } else if (checkedId == R.id.main_resolution_1080) {
                    publishParam.videoQuality = lsMediaCapture.VideoQuality.HD1080P;
                }
            }
        });
        RadioGroup screenScaleRadioGroup = findViewById(R.id.main_screen_scale);
        screenScaleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_scale_16x9) {
                    publishParam.isScale_16x9 = true;
                } else if (checkedId == R.id.main_scale_normal) {
                    publishParam.isScale_16x9 = false;
                }
            }
        });
        useFilterTv = findViewById(R.id.main_use_filter);
        useFilterTv.setOnClickListener(this);
        filterRadioGroup = findViewById(R.id.main_filter_radiogroup);
        filterRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_filter_clean) {
                    publishParam.filterType = VideoEffect.FilterType.clean;
                } else if (checkedId == R.id.main_filter_nature) {
                    publishParam.filterType = VideoEffect.FilterType.nature;
                } else if (checkedId == R.id.main_filter_pixar) {
                    publishParam.filterType = VideoEffect.FilterType.pixar;
                } else if (checkedId == R.id.main_filter_tender) {
                    publishParam.filterType = VideoEffect.FilterType.tender;
                } else {
                    publishParam.filterType = VideoEffect.FilterType.clean;
                }
            }
        });
        waterTv = findViewById(R.id.main_water);
        waterTv.setOnClickListener(this);
        qosTv = findViewById(R.id.main_qos);
        qosTv.setOnClickListener(this);
        qosRadioGroup = findViewById(R.id.main_qos_radiogroup);
        qosRadioGroup.setVisibility(View.GONE);
        // Mode 1 goes with the fast button and 2 with the clear button; any other id falls back to
        // 1, the field's default.
        qosRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_qos_fast) {
                    publishParam.qosEncodeMode = 1;
                } else if (checkedId == R.id.main_qos_clear) {
                    publishParam.qosEncodeMode = 2;
                } else {
                    publishParam.qosEncodeMode = 1;
                }
            }
        });
        graffitiTv = findViewById(R.id.main_graffiti);
        graffitiTv.setOnClickListener(this);
        frontCameraTv = findViewById(R.id.main_front_camera);
        frontCameraTv.setOnClickListener(this);
        logUploadTv = findViewById(R.id.main_log_upload);
        logUploadTv.setOnClickListener(this);
        startBtn = findViewById(R.id.main_start);
        startBtn.setOnClickListener(this);
        findViewById(R.id.main_start_game).setOnClickListener(this);
    }

    /**
     * A switch's state lives in its view tag as the string "true" or "false", written here
     * together with the drawable. onClick reads the tag back with Boolean.parseBoolean, so
     * anything other than "true" reads as off. A switch must carry a tag before its first click,
     * because onClick calls getTag().toString().
     */
    private void updateSwitchState(TextView tv, boolean isOn) {
        tv.setTag(((Boolean) isOn).toString());
        if (isOn) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
        }
    }

    /**
     * Takes the "result" extra from any returned activity, whatever its request code, and puts it
     * in the push-URL box. Null data, missing extras or an empty string leave the box as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("result"))) {
            String content = data.getExtras().getString("result");
            if (pushUrlEdit != null) {
                pushUrlEdit.setText(content);
            }
        }
    }

    /**
     * Each switch branch flips its tag-backed state and copies it into the matching publishParam
     * flag. The filter switch also shows or hides the filter choices.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.main_water) {
            if (Boolean.parseBoolean(waterTv.getTag().toString())) {
                updateSwitchState(waterTv, false);
                publishParam.watermark = false;
            } else {
                updateSwitchState(waterTv, true);
                publishParam.watermark = true;
            }
        } else if (id == R.id.main_qos) {
            if (Boolean.parseBoolean(qosTv.getTag().toString())) {
                updateSwitchState(qosTv, false);
                publishParam.qosEnable = false;
            } else {
                updateSwitchState(qosTv, true);
                publishParam.qosEnable = true;
            }
        } else if (id == R.id.main_graffiti) {
            if (Boolean.parseBoolean(graffitiTv.getTag().toString())) {
                updateSwitchState(graffitiTv, false);
                publishParam.graffitiOn = false;
            } else {
                updateSwitchState(graffitiTv, true);
                publishParam.graffitiOn = true;
            }
        } else if (id == R.id.main_use_filter) {
            if (Boolean.parseBoolean(useFilterTv.getTag().toString())) {
                updateSwitchState(useFilterTv, false);
                filterRadioGroup.setVisibility(View.GONE);
                publishParam.useFilter = false;
            } else {
                updateSwitchState(useFilterTv, true);
                filterRadioGroup.setVisibility(View.VISIBLE);
                publishParam.useFilter = true;
            }
        } else if (id == R.id.main_front_camera) {
            if (Boolean.parseBoolean(frontCameraTv.getTag().toString())) {
                updateSwitchState(frontCameraTv, false);
                publishParam.frontCamera = false;
            } else {
                updateSwitchState(frontCameraTv, true);
                publishParam.frontCamera = true;
            }
        } else if (id == R.id.main_log_upload) {
            if (Boolean.parseBoolean(logUploadTv.getTag().toString())) {
                updateSwitchState(logUploadTv, false);
                publishParam.uploadLog = false;
            } else {
                updateSwitchState(logUploadTv, true);
                publishParam.uploadLog = true;
            }
        } else if (id == R.id.main_start || id == R.id.main_start_game) {
            // The URL and record path are copied from the edit boxes on every click, so edits made
            // after an earlier click still count.
            publishParam.pushUrl = ((EditText) this.findViewById(R.id.main_push_url)).getText().toString();
            publishParam.recordPath = ((EditText) this.findViewById(R.id.main_format_path)).getText().toString();

            // If permissions are still missing, the click only shows a toast and asks again; the
            // user must click start once more after granting.
            if (!permissionGranted) {
                Toast.makeText(getApplication(), "请先允许app所需要的权限", Toast.LENGTH_LONG).show();
                permissionGranted = checkAndRequestPermissions();
                return;
            }
            // An empty push URL stops the start here with a toast.
            if (StringUtil.isEmpty(publishParam.pushUrl)) {
                Toast.makeText(getApplication(), "请先设置正确的推流地址", Toast.LENGTH_LONG).show();
                return;
            }

            // Only the main start button opens LiveStreamingActivity. publishParam travels as a
            // Serializable extra under "data", and the URL is also sent on its own under
            // "url_live_push".
            if (id == R.id.main_start) {
                Intent intent = new Intent(ConfigActivity.this, LiveStreamingActivity.class);
                intent.putExtra("data", publishParam);
                intent.putExtra("url_live_push", publishParam.pushUrl);
                startActivity(intent);
            } else {
                // The other start button requires Android 5.0 (LOLLIPOP) or later; below that it
                // shows a toast and returns.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Toast.makeText(getApplication(), "屏幕录制在Android 5.0之后才支持", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_config);

        //检测、获取自适配权限
        permissionGranted = checkAndRequestPermissions();

        // 接收直播结束广播
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LiveStreamingStopFinished");
        // The receiver only hears broadcasts with the "LiveStreamingStopFinished" action.
        registerReceiver(msgReceiver, intentFilter);

        // Must exist before initViews, whose listeners write into it.
        publishParam = new PublishParam();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate; without this the activity would stay
        // registered after it is destroyed.
        unregisterReceiver(msgReceiver);
        msgReceiver = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request returns an empty grantResults array and leaves permissionGranted
        // false. A single denied entry also returns early, so the flag turns true only when every
        // requested permission was granted.
        if (requestCode == this.requestCode && grantResults.length > 0) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            permissionGranted = true;
        }
    }

    /**
     * Settings carrier passed to the streaming activity by serialization, so every field type must
     * stay serializable. The defaults below apply to any control the user never touches, since the
     * listeners write only on change.
     */
    public static class PublishParam implements Serializable {
        String pushUrl = null;
        String recordPath;
        lsMediaCapture.StreamType streamType = lsMediaCapture.StreamType.AV;
        lsMediaCapture.FormatType formatType = lsMediaCapture.FormatType.RTMP;
        lsMediaCapture.VideoQuality videoQuality = lsMediaCapture.VideoQuality.SUPER_HIGH;
        boolean isScale_16x9 = true;
        boolean useFilter = true;
        VideoEffect.FilterType filterType = VideoEffect.FilterType.clean;
        boolean frontCamera = false;
        boolean watermark = false;
        boolean qosEnable = true;
        /**
         * 1 goes with the fast QoS button and 2 with the clear one.
         */
        int qosEncodeMode = 1;
        boolean graffitiOn = false;
        boolean uploadLog = false;
    }

    /**
     * A non-static inner class, so it can reach startBtn. An int extra "LiveStreamingStopFinished"
     * equal to 1 re-enables the start button. Any other value, including a missing extra read as
     * 0, disables it and shows a stopping label.
     */
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("LiveStreamingStopFinished", 0) == 1) {
                startBtn.setEnabled(true);
                startBtn.setText("进入直播");
            } else {
                startBtn.setEnabled(false);
                startBtn.setText("直播停止中...");
            }
        }
    }
}
