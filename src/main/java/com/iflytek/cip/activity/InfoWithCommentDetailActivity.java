/*
 * Shows a web page that lists comments and lets the user post a comment or a reply from a native
 * input bar. Page script reaches the activity through a plugin whose actions (copy, input, reply)
 * are forwarded as message codes to one Handler; handleMessage then runs them on the main thread,
 * using the request params the plugin stored in a shared field. A comment goes out through
 * VolleyUtil, and the result comes back to the same Handler, which calls a page script function to
 * show it. A static getTitle entry point lets outside code set the title and the right-hand
 * title-bar buttons, again by posting messages to the static handler. An 8-second timer started at
 * each page load shows a timeout screen unless the page finishes first.
 */
package com.iflytek.cip.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.ConfirmPopWindow;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebChromeClient;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class InfoWithCommentDetailActivity extends MyBaseActivity implements
		View.OnClickListener, Handler.Callback {

	private BaseWebView webView;// 定义 WebView
	private CIPApplication application;
	private TextView loginTitleTxt;// 标题栏文本
	private RelativeLayout loginTitle;// 标题栏容器
	private AutoRelativeLayout commentInfo;
	/**
	 * Static so that the static getTitle can set it before the 8888 message copies it into the
	 * title bar.
	 */
	private static String infoTitle;
	/**
	 * "1" shows the title bar; read from the intent in onCreate and forced to "1" by getTitle.
	 */
	private static String isAddHeader = "";
	private LinearLayout loginBtnBack;// 返回键
	private ImageView rightShare;// 刷新从新加载
	/**
	 * Static so getTitle can post to it; it belongs to whichever instance last assigned it, and
	 * onDestroy clears it only if it is still this instance's handler.
	 */
	private static Handler mHandler;
	/**
	 * Keeps this instance's handler so onDestroy can tell whether the static mHandler has since
	 * been replaced.
	 */
	private Handler ownHandler;
	private AutoRelativeLayout commentInfoRl;// 留言布局
	private EditText commentInfoEt;// 留言
	private AutoLinearLayout commentSendRl;// 评论布局
	private TextView shadowLl;// 阴影布局
	public EditText commentSendEt;// 评论留言
	private Button sendBtn; // 发送留言按钮
	private CIPAccount cipAccount;
	private CIPAccountDao cipAccountDao;
	private Gson gson;
	private LoadingDialog pDialog;
	private static final int SEND_COMMENT = 1;
	private RelativeLayout relativeLayout;// 自定义幕布布局
	private LinearLayout webLayout;
	private CustomDataStatusView statusView;
	private Timer timer;// 定时器对象
	/**
	 * Target of the next comment: majorId and majorType name the item, toCommentId and
	 * toCommentName the comment being replied to; all are filled by the input and reply messages.
	 */
	private String majorId = "";
	private String majorType = "1";
	private String toCommentId = "";
	private String toCommentName = "";
	private TextView managerText;
	private ImageView questionImg;
	private ImageView moreImage;
	private VolleyUtil mVolleyUtil;
	private RelativeLayout baipinRel;

	/**
	 * Params of the most recent plugin request; the plugin writes them before posting a message,
	 * and the message case reads them.
	 */
	Map<String, String> params = new HashMap<String, String>();
	private boolean isSuccess = false;
	private boolean isError = false;// 是否刷新出错
	private String errorLog = "";
	private String appLinkUrl;
	private String title;
	private String content;
	private String imageUrl;
	/**
	 * Right-hand title-bar button definitions from getTitle; each entry has a "name" and may have
	 * an "icon".
	 */
	private JsonArray jsonArray = new JsonArray();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Avatar-style image options: empty or failed URLs fall back to the default head icon.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.icon_head_default)
			.showImageOnFail(R.drawable.icon_head_default).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_infowithcomment_detail);

		initView();

		this.application = ((CIPApplication) getApplication());
		pDialog = new LoadingDialog(InfoWithCommentDetailActivity.this, "");
		pDialog.setCancelable(true);
		// mHandler and ownHandler start as the same object; VolleyUtil posts its results to it, so
		// request results arrive in handleMessage.
		mHandler = new Handler(this);
		ownHandler = mHandler;
		mVolleyUtil = new VolleyUtil(this, mHandler);
		gson = new Gson();
		cipAccountDao = new CIPAccountDao(this);
		try {
			// The user id is held encoded in the application store and must be decoded before the
			// account lookup; a failure leaves cipAccount null, which makes the send button open
			// the login page.
			cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils
					.decode(application.getString("userId")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		appLinkUrl = getIntent().getStringExtra("appLinkUrl");
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		isAddHeader = getIntent().getStringExtra("isAddHeader");
		// Only the value "1" shows the title bar; a null or other value hides it.
		if (StringUtils.isNotBlank(isAddHeader) && "1".equals(isAddHeader)) {
			loginTitle.setVisibility(View.VISIBLE);
		} else {
			loginTitle.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(title)) {
			title = "";
		}
		imageUrl = getIntent().getStringExtra("imgUrl");
		// Type "2" hides the title bar even when isAddHeader asked for it, because it runs after
		// that check.
		if("2".equals(getIntent().getStringExtra("type"))){
			loginTitle.setVisibility(View.GONE);
		}
        if(TextUtils.isEmpty(imageUrl)){
        	imageUrl = "http://share.example:8800/download/mobile-share/images/logo.png";
		}
		// The comment bar stays hidden until page script sends an input or reply action.
		commentInfo.setVisibility(View.GONE);
		initWebView();

		if (mAppView != null) {
			clearCache();
		}
		if (mAppView != null) {
			SystemWebView webView = (SystemWebView) this.mAppView.getView();
			webView.setProgress(100);
			// Replaces the chrome client so the native title follows the page title.
			webView.setWebChromeClient(new SystemWebChromeClient(
					new SystemWebViewEngine(InfoWithCommentDetailActivity.this)) {
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					if (title.contains("broke-detail")) {
						loginTitleTxt.setText("随手拍详情");
					} else if (!title.contains(":") & !title.contains("/")) {
						loginTitleTxt.setText(title);
					}
					LogUtil.getInstance().i("拿到的title:" + title);
				}
			});
		}
	}

	@Override
	protected ViewGroup buildWebContainer() {
		return (ViewGroup) this.findViewById(R.id.web_view);
	}

	private void initView() {
		relativeLayout = (RelativeLayout) findViewById(R.id.commentContent);
		baipinRel = (RelativeLayout) findViewById(R.id.baipin);
		webLayout = (LinearLayout) findViewById(R.id.web_view);
		loginBtnBack = ((LinearLayout) findViewById(R.id.login_btnBack));
		this.loginBtnBack.setOnClickListener(this);
		rightShare = (ImageView) findViewById(R.id.right_share);
		rightShare.setOnClickListener(this);

		commentInfoRl = (AutoRelativeLayout) findViewById(R.id.rl_comment_info);
		commentInfoRl.setOnClickListener(this);
		commentInfoEt = (EditText) findViewById(R.id.et_comment_info);
		commentSendRl = (AutoLinearLayout) findViewById(R.id.rl_comment_send);
		commentSendRl.setOnClickListener(this);
		shadowLl = (TextView) findViewById(R.id.ll_shadow);
		shadowLl.setOnClickListener(this);
		
		commentSendEt = (EditText) findViewById(R.id.et_comment_send);
		commentSendEt.setOnClickListener(this);
		sendBtn = (Button) findViewById(R.id.btn_send);
		sendBtn.setOnClickListener(this);
		loginTitleTxt = (TextView) findViewById(R.id.login_title_txt);
		loginTitle = (RelativeLayout) findViewById(R.id.login_title);

		commentInfo = (AutoRelativeLayout) findViewById(R.id.rl_comment_info);

		managerText = (TextView) findViewById(R.id.managerData);
		managerText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A single text button always triggers page action "1", the only entry in that
				// case.
				mAppView.loadUrl("javascript:window.rightAction(\"1\")");
			}
		});
		questionImg = (ImageView) findViewById(R.id.questionImg);
		questionImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same action as the text button; only one of the two is visible, depending on
				// whether the entry has a name.
				mAppView.loadUrl("javascript:window.rightAction(\"1\")");
			}
		});
		moreImage = (ImageView) findViewById(R.id.moreData);
		moreImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ConfirmPopWindow(InfoWithCommentDetailActivity.this, jsonArray, new ConfirmPopWindow.GetMessage() {
					
					@Override
					public void getClickItem(String content) {
						// "刷新" is handled natively; any other item is matched by name against
						// jsonArray and sent to the page as its 1-based position, so the second
						// entry calls rightAction("2"). Equal names each trigger a call.
						if("刷新".equals(content)){
							mAppView.reload();
						}else{
							for (int i = 0; i < jsonArray.size(); i++) {
								JsonParser jsonParser2 = new JsonParser();
								JsonParser jsonParser = new JsonParser();
								String content1 = jsonParser.parse(jsonArray.get(i).toString()).getAsJsonObject().get("name").toString().replace("\"","");
								if(content.equals(content1)){
									String index = (i+1)+"";
									mAppView.loadUrl("javascript:window.rightAction(" + new Gson().toJson(index) + ")");
								}
							}
						}
					}
				}).showAtBottom(v);
			}
		});
		
	}

	/**
	 * Wires the retry screen, starts loading appLinkUrl, and attaches the send-button watcher.
	 */
	private void initWebView() {

		statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
		statusView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the error flag before reloading so onPageFinished shows the content
				// rather than the error screen again.
				isError = false;
				mAppView.reload();
			}
		});

		loadUrl(appLinkUrl);

		// Replaces the listener set in initView with one that only hides the comment bar.
		shadowLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideBottomComment(arg0);
			}
		});

		txtChangeLisnter();

	}

	@Override
	protected void loadConfig(IFlyPreferences preferences,
			List<PluginEntry> pluginEntries) {
		super.loadConfig(preferences, pluginEntries);
		String pluginName = "InfoWithCommentDetailPlugin";
		// Registers the plugin under this name, the name page script uses to call execute.
		pluginEntries.add(new PluginEntry(pluginName,
				new InfoWithCommentDetailPlugin()));
	}

	/**
	 * Bridge from page script to the activity: it stores the request params, then posts a message
	 * so the UI work runs in handleMessage on the main thread.
	 */
	public class InfoWithCommentDetailPlugin extends AbsPlugin {
		@Override
		public boolean execute(final String action, final String args,
				final CallbackContext callbackContext) throws JSONException {

			JsRequest requestInfo = new JsRequest();
			requestInfo = gson.fromJson(args, JsRequest.class);
			// params must be assigned before the message is sent, because the message case reads
			// this field and not the message.
			params = requestInfo.getParams();
			if (TextUtils.equals("copy", action)) {
				mHandler.sendEmptyMessage(198262);
			} else if (TextUtils.equals("input", action)) {
				mHandler.sendEmptyMessage(12393);
			} else if (TextUtils.equals("reply", action)) {
				mHandler.sendEmptyMessage(12400);
			} else {
				// Unknown actions return false and leave no message queued, though params has
				// already been replaced.
				return false;
			}
			return true;
		}
	}

	/**
	 * Swaps the idle bar for the input bar and shows the keyboard; focus and cursor-to-end are
	 * delayed by one second, which gives the bar time to become visible.
	 */
	public void popBottomComment(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);

		commentInfoRl.setVisibility(View.GONE);
		commentSendRl.setVisibility(View.VISIBLE);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				commentSendEt.requestFocus();
				commentSendEt.setSelection(commentSendEt.getText().length());
			}
		}, 1000);
	}

	/**
	 * Hiding also drops the reply target, so the next plain comment does not go out as a reply.
	 */
	public void hideBottomComment(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		commentInfoRl.setVisibility(View.GONE);
		commentSendRl.setVisibility(View.GONE);
		toCommentId = "";
	}

	/**
	 * Enables and restyles the send button only while the trimmed text is non-empty, so "   "
	 * keeps it disabled.
	 */
	public void txtChangeLisnter() {
		commentSendEt.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				String passwordStr = commentSendEt.getText().toString().trim();
				if (!TextUtils.isEmpty(passwordStr)) {
					sendBtn.setEnabled(true);
					sendBtn.setClickable(true);
					sendBtn.setBackgroundResource(R.drawable.sq_txt_bg);
				} else {
					sendBtn.setEnabled(false);
					sendBtn.setClickable(false);
					sendBtn.setBackgroundResource(R.drawable.send_button_bg_no);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			// Without a logged-in account, login is started for result; onActivityResult then
			// sends the pending text.
			if (cipAccount == null || TextUtils.isEmpty(cipAccount.getId())) {
				Intent loginIntent = new Intent(this, NewLoginActivity.class);
				loginIntent.putExtra("app_intent", "LoginActivity");
				startActivityForResult(loginIntent, SEND_COMMENT);
			} else {
				submitCommenting(commentSendEt.getText().toString());
			}
			break;
		case R.id.right_share:
			mAppView.reload();
			break;
		case R.id.login_btnBack:
			finish();
			break;
		case R.id.ll_shadow:
			hideBottomComment(v);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the comment request and sends it; the 12384 code makes the result come back to the
	 * 12384 case of handleMessage.
	 */
	private void submitCommenting(String content) {
		Map map = new HashMap();
		map.put("content", content);
		map.put("isAdmin", "0");
		map.put("majorId", majorId);
		map.put("majorType", majorType);
		map.put("toCommentId", toCommentId);
		try {
			// The account is reloaded so the token matches the current login; if the lookup
			// throws, no token key is put at all.
			cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils
					.decode(application.getString("userId")));
			if (!TextUtils.isEmpty(AESEncryptorUtils.encode(application
					.getString("userId"))) && cipAccount != null) {
				map.put("token", cipAccount.getToken());// 登陆token;
			}else{
				map.put("token", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The two flags and the text configure how VolleyUtil shows its progress message while the
		// request runs.
		mVolleyUtil.init("b91d4ec5f8234e449c983e105a7f6082", map, 12384, true, true, "正在提交信息，请稍后...");
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 12384:
			SoapResult submitSR = (SoapResult) msg.obj;
			try {
				cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils
						.decode(application.getString("userId")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// On success the new comment is built from the local account and the typed text and
			// handed to the page's newComment function, so no list reload is needed.
			if (submitSR.isFlag()) {
				//传递给前台
				Map replyMsg = new HashMap();
				replyMsg.put("id", cipAccount.getId());
				replyMsg.put("nickName", cipAccount.getNickName());
				replyMsg.put("photoUrl", cipAccount.getPhotoUrl());
				replyMsg.put("comment", commentSendEt.getText().toString());
				replyMsg.put("toCommentName", toCommentName);
				mAppView.loadUrl(CommUtil.formatJsMethod("newComment", new Gson().toJson(replyMsg)));
				hideBottomComment(commentSendEt);
				// The text is cleared only after it has been copied into replyMsg above.
				commentSendEt.setText("");
				commentInfoEt.setText("");
				BaseToast.showToastNotRepeat(this, "发送成功", SysCode.TOAST_TIME);
				toCommentId = "";
			} else {
				// Error code "3004" gets a muted-user message addressed by nickname; other errors
				// show the server's error name.
				if ("3004".equals(submitSR.getErrorCode())) {
					BaseToast.showToastNotRepeat(this, cipAccount.getNickName() + "，您已被禁言！", SysCode.TOAST_TIME);
				} else {
					BaseToast.showToastNotRepeat(this, submitSR.getErrorName(), SysCode.TOAST_TIME);
				}
			}

			break;
			// Input action: a new top-level comment on item "id"; a blank majorType falls back to
			// "1".
			case 12393:
			majorId = params.get("id");	
			String type = params.get("majorType");
			if (StringUtils.isNotBlank(type)) {
				majorType = type;
			}else{
				majorType = "1";
			}
			commentSendEt.setText("");
			// Clearing the name keeps a previous reply's name out of the next success payload.
			toCommentName = "";
			commentSendEt.setHint("写下你的评论...");
			commentSendEt.requestFocus();
			popBottomComment(commentSendEt);
			break;

		// Reply action: the bar opens first, then the target fields are taken from params if any
		// were sent.
		case 12400:
			commentSendEt.requestFocus();
			popBottomComment(commentSendEt);
			if (params != null && params.size() >0) {
			toCommentId = params.get("id");		
			String type1 = params.get("majorType");
			if (StringUtils.isNotBlank(type1)) {
				majorType = type1;
			}else{
				majorType = "1";
			}
			majorId = params.get("majorId");
			toCommentName = params.get("name");
			
			}
			// An empty name becomes "用户", so the hint reads "回复用户的评论".
			if("".equals(toCommentName)){
				toCommentName = "用户";
			}
			commentSendEt.setHint("回复" + toCommentName + "的评论");
			break;
		// Posted by getTitle after it stores infoTitle; header visibility is re-applied from
		// isAddHeader.
		case 8888:
			loginTitleTxt.setText(infoTitle);
			if (StringUtils.isNotBlank(isAddHeader) && "1".equals(isAddHeader)) {
				loginTitle.setVisibility(View.VISIBLE);
			} else {
				loginTitle.setVisibility(View.GONE);
			}
			break;
		
		
		// Copy action: puts params "content" on the clipboard, using the older text clipboard
		// service only on API levels up to Honeycomb.
		case 198262:
			String content = params.get("content");
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				c.setText(content);
			} else {
				android.text.ClipboardManager c = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				c.setText(content);
			}
			break;

		// Posted by getTitle with the right-button array: an empty array shows the refresh icon,
		// one entry shows a text button (or its icon when the name is blank), and two or more show
		// the more-menu icon.
		case 9999:
			// Calling initView again re-finds the views and resets their listeners before the
			// visibility changes below.
			initView();
			loginTitleTxt.setVisibility(View.VISIBLE);
			JsonArray jsonArrayMessage = (JsonArray) msg.obj;
			jsonArray = jsonArrayMessage;
			if(jsonArray == null || jsonArray.size() == 0){
				rightShare.setVisibility(View.VISIBLE);
				managerText.setVisibility(View.GONE);
				questionImg.setVisibility(View.GONE);
				moreImage.setVisibility(View.GONE);
			}else if (jsonArray.size() == 1) {
				rightShare.setVisibility(View.GONE);
		    	String rightPath = jsonArray.get(0).getAsJsonObject().get("name").toString().replace("\"","");
				if(StringUtils.isNotBlank(rightPath)){
		      	managerText.setVisibility(View.VISIBLE);
		      	questionImg.setVisibility(View.GONE);
		      	managerText.setText(jsonArray.get(0).getAsJsonObject().get("name").toString().replace("\"",""));
				}else{
					managerText.setVisibility(View.GONE);
			      	questionImg.setVisibility(View.VISIBLE);
			      	imageLoader.displayImage(jsonArray.get(0).getAsJsonObject().get("icon").toString().replace("\"",""), questionImg, options);
				}
		      	moreImage.setVisibility(View.GONE);
			}else {
				rightShare.setVisibility(View.GONE);
				managerText.setVisibility(View.GONE);
		      	questionImg.setVisibility(View.GONE);
				moreImage.setVisibility(View.VISIBLE);
			}
			// Back now asks the page to handle it through backClick, unless the last load failed,
			// in which case the activity simply closes.
			loginBtnBack = ((LinearLayout) findViewById(R.id.login_btnBack));
			this.loginBtnBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!InfoWithCommentDetailActivity.this.isError) {
						InfoWithCommentDetailActivity.this.mAppView
								.loadUrl("javascript:window.backClick()");
					} else {
						finish();
					}
				}
			});
			break;
					// Posted one second after a page finishes, to close the loading dialog.
					case 77777:
			if(pDialog!=null){
				pDialog.dismiss(); 
			}
			break;
			
			// Posted by the 8-second page-load timer; it acts only while the loading dialog is
			// still showing, and then stops the load and shows the timeout screen.
			case 66666:
			if (pDialog != null && pDialog.isShow()) {
				pDialog.dismiss();
				mAppView.stopLoading();
				mAppView.clearHistory();
				statusView.setTextViewText("网络超时，请重试~");
				statusView.setTextViewTextTwo("轻点屏幕重试");
				statusView.setImageViewResource(R.drawable.search_no);
				statusView.setVisibility(View.VISIBLE);
				relativeLayout.setVisibility(View.GONE);
				webLayout.setVisibility(View.GONE);
			}
			break;

		// Any other code is treated as a VolleyUtil result: on success the named page script
		// method is called with the returned data, and empty data calls nothing.
		default:
			SoapResult sr = (SoapResult) msg.obj;

			if (sr.isFlag()) {
				if (sr.getData() != null && !TextUtils.isEmpty(sr.getData())) {
					mAppView.loadUrl(CommUtil.formatJsMethod(
							sr.getJsMethod(),
							sr.getData()));
				}
			} else {
				// A no-network result replaces the page with the no-network status screen; other
				// errors only show a toast.
				if (sr.getErrorCode() == "100004") {
					statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
					statusView.setTextViewTextTwo("轻点屏幕重试");
					statusView.setImageViewResource(R.drawable.no_network);
					statusView.setVisibility(View.VISIBLE);
					relativeLayout.setVisibility(View.GONE);
					webLayout.setVisibility(View.GONE);

				} else {
					// 普通类型错误提示
					String errorCode = sr.getErrorCode();// 错误代码
					new JsonParser().parse(errorCode).getAsInt();
					String errorName = sr.getErrorName();// 错误提示
					// A blank error name falls back to a generic server error toast.
					if (StringUtils.isNotBlank(errorName)) {
						BaseToast.showToastNotRepeat(this, errorName, SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(this, "服务端错误", SysCode.TOAST_TIME);
					}
				}
			}
			break;
		}

		// Returning false leaves each message marked as not consumed.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode)
		{
		case RESULT_OK:
			// After a successful login for a pending comment, the account is reloaded, passed to
			// the page's newInfo function, and the typed text is sent.
			if (requestCode == SEND_COMMENT) {
				try {
					this.cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				mAppView.loadUrl("javascript: newInfo(" + gson.toJson(cipAccount)+")");
				submitCommenting(commentSendEt.getText().toString());
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Records this screen under "GO_T0_WHICH_ACTIVITY" for whatever reads that key next.
		application.setString("GO_T0_WHICH_ACTIVITY", "newInfoAc");
		if (ownHandler != null) {
			// Drops pending timeout and dismiss messages so none reach a destroyed activity.
			ownHandler.removeCallbacksAndMessages(null);
		}
		// Clears the static handler only if it is still this instance's, so a newer instance's
		// handler is left in place.
		if (mHandler != null && mHandler == ownHandler) {
			mHandler = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onReceivedError(int errorCode, String description,
			String failingUrl) {

		// Marks the load as failed so the following onPageFinished keeps the error screen and the
		// back button closes the activity.
		isError = true;
		isSuccess = false;
		statusView.setTextViewText("网络超时，请重试~");
		statusView.setTextViewTextTwo("轻点屏幕重试");
		statusView.setImageViewResource(R.drawable.search_no);
		statusView.setVisibility(View.VISIBLE);
		webLayout.setVisibility(View.GONE);

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onPageStarted(String url) {
		super.onPageStarted(url);
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The static handler may have been cleared by another instance's onDestroy, so it is
		// rebuilt before use.
		if (mHandler == null) {
			mHandler = new Handler(this);
		}
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 需要做的事:发送消息
				if (mHandler == null) {
					mHandler = new Handler(
							InfoWithCommentDetailActivity.this);
				}
				mHandler.sendEmptyMessage(66666);
			}
		}, 8000);
		// 获取字体大小
		float fontSize = CommUtil.getInstance(InfoWithCommentDetailActivity.this).getFontSize();
		// A stored font size of 0 keeps the web view's default zoom; any other value is converted
		// to a text-zoom percentage.
		if (fontSize != 0) {
			((SystemWebView) this.mAppView.getView()).getSettings()
				.setTextZoom(CommUtil.exchangeFontSize(fontSize));
		}
		
	}

	@Override
	protected void onPageFinished(String url) {

		// Chooses the error screen or the page content from the flag set by onReceivedError or
		// onMessage.
		if (isError) {

			statusView.setTextViewText("网络超时，请重试~");
			statusView.setTextViewTextTwo("轻点屏幕重试");
			statusView.setImageViewResource(R.drawable.search_no);
			statusView.setVisibility(View.VISIBLE);
			relativeLayout.setVisibility(View.GONE);
			webLayout.setVisibility(View.GONE);
		} else {
			statusView.setVisibility(View.GONE);
			relativeLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.VISIBLE);
		}

		if (timer != null) {
			timer.cancel();
		}
		if (mHandler == null) {
			mHandler = new Handler(this);
		}
		// Dismisses the loading dialog one second later through message 77777 rather than right
		// away.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mHandler == null) {
					mHandler = new Handler(
							InfoWithCommentDetailActivity.this);
				}
				mHandler.sendEmptyMessage(77777);

			}
		}, 1000);
		super.onPageFinished(url);

	}

	@Override
	public Object onMessage(String id, Object data) {

		// A load error is handled here and not passed to the base class; displayError is empty in
		// this class, so only the flags change.
		if ("onReceivedError".equals(id)) {
			isError = true;
			isSuccess = false;

			displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
			return null;
		}
		if (!isError) {
			isError = false;
		}

		return super.onMessage(id, data);
	}

	/**
	 * Removes cookies, cache, history and form data through the engine, the web view and the
	 * global CookieManager, so the page opens without earlier session data.
	 */
	private void clearCache() {
		// 清理缓存和历史纪录
		mAppView.getEngine().getCookieManager().clearCookies();
		mAppView.getEngine().clearCache();
		mAppView.getEngine().clearHistory();
		((SystemWebView) mAppView.getView()).clearCache(true);
		((SystemWebView) mAppView.getView()).clearHistory();
		((SystemWebView) mAppView.getView()).clearFormData();
		mAppView.getCookieManager().clearCookies();
		mAppView.clearCache();
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
	}

	/**
	 * Left empty, so base-class error dialogs are not shown on this screen.
	 */
	@Override
	public void displayError(String title, String message, String buttonText,
			boolean exit)
	{

	}


	/**
	 * Expects JSON with a "title" string and a "right" array, e.g.
	 * {"title":"Notice","right":[{"name":"Edit"}]}, which shows the title "Notice" and a single
	 * "Edit" text button. It uses the static handler, so an activity must have been created and
	 * not yet cleared it.
	 */
	public static void getTitle(String titileInfo) {

		JsonParser jsonParser = new JsonParser();
		JsonArray jsonArray = jsonParser.parse(titileInfo).getAsJsonObject()
				.get("right").getAsJsonArray();
		Message msg = new Message();
		msg.what = 9999;
		msg.obj = jsonArray;
		mHandler.sendMessage(msg);
		// Quotes are stripped from the JSON string form, so "Notice" in quotes becomes Notice.
		infoTitle = jsonParser.parse(titileInfo).getAsJsonObject().get("title")
				.toString().replace("\"", "");
		mHandler.sendEmptyMessage(8888);
		isAddHeader = "1";
	}

	
}
