/*
 * Hosts an HTML assistant page in a web view and lets that page drive cloud speech dictation
 * through a registered JavaScript plugin. The page calls "getVoice" or "stopVoice". The recognizer
 * listener then reports progress back into the page by calling the JS functions voiceError,
 * distinguishVoice, changeVoice and voiceGet, and also toggles native indicator images. Partial
 * results are kept in an insertion-ordered map keyed by segment number and joined into
 * speechresult, which voiceGet receives on the last result. The recognizer is created in onCreate,
 * configured by setParam before each startListening, and cancelled and destroyed in onDestroy.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.SpeechResultAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.Constant;
import com.iflytek.cip.util.JsonParser;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PermissionInter callbacks at the end of the class are empty, so granting or refusing
 * RECORD_AUDIO changes nothing here.
 */
public class IntelligentSpeechActivity extends MyBaseActivity implements Handler.Callback, MyBaseFragmentActivity.PermissionInter {
    private static String TAG=IntelligentSpeechActivity.class.getSimpleName();
	private VolleyUtil mVolleyUtil;
	private Handler mHandler;
	private ImageView startImg, loadingImg;
	private ImageView voiceImg,voiceImg0;
	private LinearLayout voiceBack, resultLayout;
	private ListView resultList;
	private TextView keyWord, resultText;
	private View tv_know;
	// 无结果
	private RelativeLayout searchNoneLayout, voiceLayout, loadingLayout;
	/** 语音结果 **/
	private SpeechResultAdapter adapter;
	private SpeechRecognizer mIat;
	/**
	 * The instance is a LinkedHashMap, so iterating it returns segments in the order they were
	 * first put in. A repeated sn overwrites its earlier text in place.
	 */
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	/**
	 * Holds the full recognized text so far. printResult rebuilds it from mIatResults on every
	 * partial result, and getVoice resets it.
	 */
	private String speechresult = "";
	// 引擎类型
	private String mEngineType = SpeechConstant.TYPE_CLOUD;

	private CIPApplication application;

	private Gson gson;
	private TextView helpText;
	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	private View helpContent;
	private TextView line1,line2,line3,line4,line5;
	private LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4,linearLayout5;
	private LinearLayout webViewLayout;
	private List<ServiceBean> recommendList = new ArrayList<ServiceBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These base-class fields are set before setContentView so the base activity can request
        // the microphone permission. Field initializers run at construction, so permissions
        // already holds its one-element array even though it is declared further down.
        isNeedPermissions = true;
        callPermissions = permissions;
        permissionInter = this;
        permissionDialogNotice = "语音权限";
        setContentView(R.layout.activity_intellgent_speech);

        initView();
        application = (CIPApplication) getApplication();
        mVolleyUtil = new VolleyUtil(IntelligentSpeechActivity.this, mHandler);
        gson = new Gson();
        refreshHtml();
        // The recognizer must exist before the page can call the plugin, because execute
        // dereferences mIat directly. Init failures arrive asynchronously in mInitListener.
        mIat = SpeechRecognizer.createRecognizer(IntelligentSpeechActivity.this, mInitListener);
        mIat.stopListening();
    }

	private void initView() {
        startImg = (ImageView) findViewById(R.id.speech_start_btn);
        voiceImg = (ImageView) findViewById(R.id.speech_state_img);
        voiceImg0 = (ImageView)findViewById(R.id.speech_state_img0);
		voiceBack = (LinearLayout) findViewById(R.id.voice_back);
		voiceBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		helpText = (TextView) findViewById(R.id.voice_help);

        webViewLayout = (LinearLayout) findViewById(R.id.intellgent_speech_webview);
		// 语音结果
		resultLayout = (LinearLayout) findViewById(R.id.speech_result_layout);
		// 无结果
        searchNoneLayout = (RelativeLayout) findViewById(R.id.speech_search_none_layout);
		voiceLayout = (RelativeLayout) findViewById(R.id.speech_voice);
        loadingLayout = (RelativeLayout) findViewById(R.id.speech_loading);
        loadingImg = (ImageView) findViewById(R.id.speech_loading_img);
        resultList = (ListView) findViewById(R.id.result_list);
        keyWord = (TextView) findViewById(R.id.key_word);
        resultText = (TextView) findViewById(R.id.speech_result);

        refreshData = (ImageView) findViewById(R.id.refreshData);
        refreshData.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reloads whatever URL refreshHtml loaded into the web view.
                mAppView.reload();
            }
        });
    }

    @Override
    protected ViewGroup buildWebContainer() {
        // Returns the same LinearLayout that initView stores as webViewLayout; the base activity
        // places the web view inside it.
        return (ViewGroup) findViewById(R.id.intellgent_speech_webview);
    }

    @Override
    protected void loadConfig(final IFlyPreferences preferences, final List<PluginEntry> mPluginEntries) {
        super.loadConfig(preferences, mPluginEntries);
        // The page reaches execute below through the name "IntelligentSpeechPlugin".
        mPluginEntries.add(new PluginEntry("IntelligentSpeechPlugin", new IntelligentSpeechPlugin()));
    }

    private class IntelligentSpeechPlugin extends AbsPlugin {

        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
            if (TextUtils.equals("getVoice", action)) {
                getVoice();
                return true;
            } else if (TextUtils.equals("stopVoice", action)) {
                mIat.stopListening();
                return true;
            }

            return false;
        }

    }

    private ImageView refreshData;

    /**
     * Chooses an area-specific page when a directory for the stored area code exists under the app
     * files dir. For example, area code "340100" checks .../0.0.1/340100 and loads MAIN_H5_PATH +
     * .../0.0.1/340100/page/intelligent-assistant.html. An empty code or a missing directory falls
     * back to the shared page.
     */
    private void refreshHtml() {
        String areaCode = application.getString("area_encode", "");
        if (!TextUtils.isEmpty(areaCode)) {
            String filePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + areaCode + "";
            File file = new File(filePath);
            if (file.exists()) {
                loadUrl(Constant.MAIN_H5_PATH + "/cip/public/wcportal/0.0.1/" + areaCode + "/page/intelligent-assistant.html");
            } else {
                loadUrl(Constant.MAIN_H5_PATH + "/cip/public/wcportal/0.0.1/page/intelligent-assistant.html");
            }
        } else {
            loadUrl(Constant.MAIN_H5_PATH + "/cip/public/wcportal/0.0.1/page/intelligent-assistant.html");

        }
    }


	/**
	 * Holds the code returned by the most recent startListening call in getVoice.
	 */
	int ret = 0;// 函数调用返回值

	/**
	 * 初始化语音。
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			// Only a toast reports the failure; mIat stays assigned, so later plugin calls still
			// use it.
			if (code != ErrorCode.SUCCESS) {
				BaseToast.showToastNotRepeat(IntelligentSpeechActivity.this, "初始化失败,错误码："+code,SysCode.TOAST_TIME);
			}
		}
	};

    // 语音识别
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // Hides the start button and idle image and shows the recording indicator voiceImg0.
            startImg.setVisibility(View.GONE);
            voiceImg.setVisibility(View.GONE);
            voiceImg0.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(SpeechError error) {
            // The full error description is JSON-encoded so it arrives in the page as a string
            // literal. The start button is then restored so the user can try again.
            mAppView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson(error.getPlainDescription(true))));
            BaseToast.DefaultToast(IntelligentSpeechActivity.this, error.getPlainDescription(false), SysCode.TOAST_TIME);
            startImg.setVisibility(View.VISIBLE);
            voiceImg.setVisibility(View.GONE);
            voiceImg0.setVisibility(View.GONE);
        }

        @Override
        public void onEndOfSpeech() {
            // Signals the page that recording has stopped while recognition results are still
            // pending.
            mAppView.loadUrl(CommUtil.formatJsMethod("distinguishVoice", ""));
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // The segment is merged before the isLast check, so the final voiceGet call carries
            // the complete text.
            printResult(results);

            if (isLast) {
                voiceLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                // The loading image's background must be an AnimationDrawable; any other drawable
                // fails this cast.
                AnimationDrawable drawable = (AnimationDrawable) loadingImg.getBackground();
                drawable.start();
                //查询
                mAppView.loadUrl(CommUtil.formatJsMethod("voiceGet", new Gson().toJson(speechresult)));
            }


        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Volume is scaled by 5 for the page; for example, volume 6 sends changeVoice(30.0).
            // Zero volume or an empty data buffer sends nothing.
            double v = 0.0 + volume;
            if (v > 0 && data.length > 0) {

                mAppView.loadUrl(CommUtil.formatJsMethod("changeVoice", new Gson().toJson(v * 5)));

            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 读取与云端的会话id
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
            }
        }
    };

    /**
     * 通过解析json串获取了关键字
     */
    private void printResult(RecognizerResult results) {
        // If the JSON cannot be parsed, sn stays null and the text is stored under the map's
        // single null key. As an example, segments with sn 1 "hello " and sn 2 "world" produce
        // speechresult "hello world".
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        speechresult = resultBuffer.toString();
    }

	/**
	 * 说话
	 */
    private void getVoice() {
        // 网络检查
        if (NetStateUtil.isNetworkConnected(IntelligentSpeechActivity.this)) {
            // Clearing first keeps text from a previous session from being prefixed to the new
            // one.
            mIatResults.clear();
            speechresult = "";
            // 设置参数
            setParam();
            // setParam runs first because the parameters apply to the session that startListening
            // opens.
            ret = mIat.startListening(mRecognizerListener);
            if (ret != ErrorCode.SUCCESS) {
                mAppView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson("听写失败,错误码：" + ret)));

                BaseToast.showToastNotRepeat(IntelligentSpeechActivity.this, "听写失败,错误码：" + ret, SysCode.TOAST_TIME);
            }
        } else {
            // Without a network nothing is started, and the page is not notified.
            BaseToast.showToastNotRepeat(IntelligentSpeechActivity.this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
        }
    }

    /**
     * Builds, but does not show, the help dialog. All five rows start hidden so that setHelp
     * reveals only the rows it fills, and tv_know dismisses the dialog.
     */
    public void dialogCreate() {
        builder = new AlertDialog.Builder(this);
        helpContent = getLayoutInflater().inflate(R.layout.speech_search_help_dialog, null);
        tv_know = helpContent.findViewById(R.id.tv_know);
        line1 = (TextView) helpContent.findViewById(R.id.help_txt_line1);
        line2 = (TextView) helpContent.findViewById(R.id.help_txt_line2);
        line3 = (TextView) helpContent.findViewById(R.id.help_txt_line3);
        line4 = (TextView) helpContent.findViewById(R.id.help_txt_line4);
        line5 = (TextView) helpContent.findViewById(R.id.help_txt_line5);
        linearLayout1 = (LinearLayout) helpContent.findViewById(R.id.help_line1);
        linearLayout2 = (LinearLayout) helpContent.findViewById(R.id.help_line2);
        linearLayout3 = (LinearLayout) helpContent.findViewById(R.id.help_line3);
        linearLayout4 = (LinearLayout) helpContent.findViewById(R.id.help_line4);
        linearLayout5 = (LinearLayout) helpContent.findViewById(R.id.help_line5);
        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
        linearLayout4.setVisibility(View.GONE);
        linearLayout5.setVisibility(View.GONE);

        dialog = builder.create();
        dialog.setView(helpContent, 0, 0, 0, 0);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    private boolean isGetHelpString = false;
    public void setHelp() {
        // Does nothing unless isGetHelpString is true and helpString is not blank. It also relies
        // on dialogCreate having set the line views.
        if (!isGetHelpString || !StringUtils.isNotBlank(helpString)) {
            return;
        }

        String helpString = this.helpString;
        // Expects a bracket-wrapped, comma-separated list such as ["bus","tax"]. It strips the
        // first and last characters and splits on commas without handling quotes, so a comma
        // inside an item splits that item.
        String[] a = helpString.substring(1, helpString.length() - 1).split(",");
        // 冒泡排序，从短到长显示
        for (int i = a.length - 1; i >= 0; i--) {
            for (int j = 0; j < i; j++) {
                if (a[j].length() > a[j + 1].length()) {
                    String temp = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = temp;
                }
            }
        }
        // Each line accepts another phrase while its accumulated weight is below 12. The weight is
        // added after appending, so a line can end above 12. Phrases left over once all five lines
        // reach 12 are dropped.
        int length = 12;
        line1.setText("");
        line2.setText("");
        line3.setText("");
        line4.setText("");
        line5.setText("");
        int lengthCode1 = 0;
        int lengthCode2 = 0;
        int lengthCode3 = 0;
        int lengthCode4 = 0;
        int lengthCode5 = 0;
        for (String s : a) {
            // Skips blank items and any item longer than 8 characters, quotes included, so at most
            // 6 characters remain after stripping.
            if (!StringUtils.isNotBlank(s) || s.length() > 8) {
                continue;
            }

            s = s.substring(1, s.length() - 1);
            if (lengthCode1 < length) {

                linearLayout1.setVisibility(View.VISIBLE);
                line1.setText(line1.getText() + s + "   ");
                lengthCode1 += getLengthCode(s);
            } else if (lengthCode2 < length) {

                linearLayout2.setVisibility(View.VISIBLE);
                line2.setText(line2.getText() + s + "   ");
                lengthCode2 += getLengthCode(s);
            } else if (lengthCode3 < length) {

                linearLayout3.setVisibility(View.VISIBLE);
                line3.setText(line3.getText() + s + "   ");
                lengthCode3 += getLengthCode(s);
            } else if (lengthCode4 < length) {

                linearLayout4.setVisibility(View.VISIBLE);
                line4.setText(line4.getText() + s + "   ");
                lengthCode4 += getLengthCode(s);
            } else if (lengthCode5 < length) {

                linearLayout5.setVisibility(View.VISIBLE);
                line5.setText(line5.getText() + s + "   ");
                lengthCode5 += getLengthCode(s);
            }
        }

    }

    /**
     * Maps a phrase's character count to a display weight: 2 or fewer gives 3, 3–4 gives 4, 5–6
     * gives 6, and anything longer falls back to 3.
     */
    public int getLengthCode(String s) {
        if (s.length() <= 2) {
            return 3;
        } else if (s.length() == 3 || s.length() == 4) {
            return 4;
        } else if (s.length() == 5 || s.length() == 6) {
            return 6;
        }

        return 3;
    }

	/**
	 * 参数设置
	 */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // "en_us" selects English. Any other stored value selects zh_cn and is passed as the
        // accent, defaulting to "mandarin".
        String lag = application.getString("iat_language_preference", "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, application.getString("iat_vadbos_preference", "2000"));
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, application.getString("iat_vadeos_preference", "1000"));
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, application.getString("iat_punc_preference", "0"));
        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
        // Each session's raw audio is written to this fixed path on external storage, replacing
        // the previous recording.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/pcm.wav");
    }


	@Override
	public void onDestroy() {
		super.onDestroy();
		// 退出时释放连接
		mIat.cancel();
		mIat.destroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false leaves every message unconsumed.
		return false;
	}

    /**
     * Raw text parsed by setHelp in the bracket-wrapped, comma-separated form it expects.
     */
    private String helpString;

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        float textZoom = CommUtil.getFontSize();
        if (textZoom != 0) {
            SystemWebView systemWebView = ((SystemWebView) mAppView.getView());
            WebSettings settings = systemWebView.getSettings();
            int JS_translate = CommUtil.exchangeFontSize(textZoom);
            settings.setTextZoom(JS_translate);
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // A page load error shows a dialog, and returning null stops the message from reaching the
        // base handler; all other ids go to super.
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }

        return super.onMessage(id, data);
    }

    /**
     * The only permission the base activity is asked to request for this screen.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    public void PermissionSuccess() {

    }

    @Override
    public void PermissionFailed() {

    }
}
