/*
 * Hosts a payment web page in a WebView and bridges it to native payment SDKs. onCreate reads the
 * intent extras and builds the two SDK result listeners, then initViewWebView loads the page, by
 * GET or by a form POST depending on the versionflag extra. The page calls back through the custom
 * URL schemes js, ja, fs and oppo, which shouldOverrideUrlLoading intercepts, and through the
 * JavaScript objects "android" and "CCBSDK". A js URL stores params, params1 and selectpay in
 * fields and calls pay(), which picks a channel SDK; its listener turns the outcome into a status
 * string and hands it to the page's payResult function through getResult. The float button, the
 * back key and the ja and fs schemes close the page, reporting ordrStcd through billStatue and
 * mResultCallback.
 */
package renvevex.ccb.llbt.ccbpaylibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import renvevex.ccb.llbt.ccbpaylibrary.linstener.PayAppletsResultLinstener;
import renvevex.ccb.llbt.ccbpaylibrary.utils.CcbPaySdkDialog;
import renvevex.ccb.llbt.ccbpaylibrary.utils.DragFloatActionButton;
import renvevex.ccb.llbt.ccbpaylibrary.utils.ErrorBody;
import renvevex.ccb.llbt.ccbpaylibrary.utils.PayDataCenter;
import renvevex.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.ccb.ccbnetpay.platform.CcbPayAliPlatform;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.CcbPayUnionPlatform;
import com.ccb.ccbnetpay.platform.CcbPayWechatPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.purse.ccbsharedpursesdk.message.CcbPayResultListener;
import com.purse.ccbsharedpursesdk.pay.CcbSharedPursePay;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKWebViewActivity extends Activity{

    private WebView myWebView;
    private ProgressBar progressBar;
    /**
     * Maps the order status code sent by the page (ordrStCd) to the Chinese label reported to
     * callers. Key "d" is the fallback used when no code has arrived; a code with no entry, such
     * as "7", looks up to null and is reported as null.
     */
    public static Map<String,String> billStatue = new HashMap<String, String>(){
        private static final long serialVersionUID = 1L;

        {
            put("1","待缴费");
            put("2","成功");
            put("3","失败");
            put("4","全部退费");
            put("5","部分退费");
            put("6","失效");
            put("9","取消");
            put("a","处理中");
            put("b","待冲正");
            put("d","未知状态");
        }
    };
    /**
     * Page address from the "url" extra; it stays "" when the extra is absent, and then no page is
     * loaded.
     */
    private String sdkurl ="";
    private String strflag= "/online/mobile/paymentchoose.html";
    /**
     * Becomes true when sdkurl contains strflag; onCreate sets it once.
     */
    private boolean isCheckdesk = false;
    /**
     * These fields are read from extras only when versionflag is "2" and become the POST body of
     * the first load.
     */
    private String Tprt_Mode ;
    private String Tprt_Parm ;
    private String Bsn_Data ;
    private String back_Url;
    private String IttParty_Sys_Id;
    /**
     * Kept in a field so the dialog's own yes-click handler can dismiss it.
     */
    private CcbPaySdkDialog myDialog;
    private CcbPayResultListener MoneyBaglistener; //钱包支付回调
    private com.ccb.ccbnetpay.message.CcbPayResultListener listener; //聚合支付回调
    private String selectpay;
    private String params;
    /**
     * Set only when params contains "selectBnkUrlAPP"; otherwise it keeps its earlier value, or
     * stays null.
     */
    private String params1;
    /**
     * Static, so one callback set through setListener is shared by every instance and outlives
     * each activity.
     */
    private static PayResultCallback mcallback;
    /**
     * These four fields are read only when versionflag is "3" and form that branch's POST body.
     */
    private String cmdtyOrdrNo;
    private String pyOrdrNo;
    private String ordrEnqrFcnCd;
    private String MAC;
    private String ordrStcd;
    private String versionflag;
    private String Py_Ordr_No;
    private String WeChatApplets;
    private String userName_id = "YOUR_MINI_PROGRAM_ID";//正式环境小程序原始ID
    private String userName_id_debug = "YOUR_MINI_PROGRAM_ID_DEBUG"; //测试环境小程序原始ID
    private String path_url = "pages/index/index"; //微信小程序统一入口
    private DragFloatActionButton dragFloatActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be inflated before the float button and WebView lookups below.
        setContentView(R.layout.govpay_activity_sdkweb_view);
        myWebView = (WebView) findViewById(R.id.my_Webview1);
        dragFloatActionButton = (DragFloatActionButton) findViewById(R.id.btn);
        dragFloatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float button closes the page: it reports the mapped status (or the "d" label
                // if none has arrived) and then finishes.
                if(ordrStcd == null) {
                    mResultCallback(billStatue.get("d"));
                } else {
                    mResultCallback(billStatue.get(ordrStcd));
                }
                finish();
            }
        });
        try {
            sdkurl = getIntent().getStringExtra("url");
            back_Url = getIntent().getStringExtra("Back_Url");
            // The button is shown unless the caller passes showBtn=false.
            boolean is_showBtn = getIntent().getBooleanExtra("showBtn",true);

            if(is_showBtn) {
                dragFloatActionButton.setVisibility(View.VISIBLE);
            } else {
                dragFloatActionButton.setVisibility(View.GONE);
            }
            versionflag=getIntent().getStringExtra("versionflag");
        }catch (Exception e){
            System.out.println("发生异常："+e.getMessage());
        }
        if(!TextUtils.isEmpty(sdkurl)){
            if(null != sdkurl){
                String url =sdkurl;
                if(url.contains(strflag)){
                    isCheckdesk = true;
                }else{
                    isCheckdesk = false;
                }
            }
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Wallet SDK result: the JSON's ERRCODE becomes "Y" only for "000000" and "U" for
        // everything else. For example {"ERRCODE":"000000"} gives "Y" and {"ERRCODE":"-1"} gives
        // "U". A missing key makes get throw, and a numeric ERRCODE never equals a string, so both
        // also end as "U".
        MoneyBaglistener = new CcbPayResultListener() {
            @Override
            public void sendMessage(String s) {
                Log.i("TAG", "交易访问结果 --" + s);
                try {

                    JSONObject jsonObject = new JSONObject(s);

                    if (jsonObject.get("ERRCODE").toString().isEmpty()) {

                        getResult("U");
                    } else if (jsonObject.get("ERRCODE").equals("-1") || jsonObject.get("ERRCODE").equals("2")) {
                        //取消支付
                        getResult("U");
                    } else if (jsonObject.get("ERRCODE").equals("000000")) {
                        //成功
                        getResult("Y");
                    } else if (jsonObject.get("ERRCODE").equals("1")) {
                        //失败
                        getResult("U");
                    } else {
                        getResult("U");
                    }
                } catch (Exception e) {
                    Log.i("", "trycatch结果 --" + e.toString());
                    getResult("U");
                }
            }
        };
        // Shared result listener for the four aggregated channels (app/H5, UnionPay, Alipay,
        // WeChat); selectpay tells it which result layout to read.
        listener = new com.ccb.ccbnetpay.message.CcbPayResultListener() {
            @Override
            public void onSuccess(Map<String, String> payResult) {
                Log.i("回调结果", "成功 --" + payResult);
                for (Map.Entry<String, String> entry : payResult.entrySet()) {
                    Log.i("wdk", "key --" + entry.getKey() + "  value --" + entry.getValue());
                }

                // An empty result map gives "U".
                if(payResult.size() == 0) {
                    getResult("U");
                } else if("01".endsWith(selectpay)) {
                    boolean isErrmsg = payResult.containsKey("ERRMSG");
                    boolean isErrorMsg = payResult.containsKey("ERRORMSG");
                    boolean isStatue = payResult.containsKey("STATUS");
                    if(isStatue) {
                        getResult(payResult.get("STATUS"));
                    } else if(isErrmsg) {
                        ErrorBody errorMsg = new ErrorBody();
                        errorMsg.setErrCode(payResult.get("ERRMSG").toString());
                        errorMsg.setTraceId("");
                        // The error branches only show a dialog; they do not call getResult, so
                        // the page receives no payResult for them.
                        showHttpDialog(SDKWebViewActivity.this,"交易失败",payResult.get("ERRMSG").toString(),"");
                    } else if(isErrorMsg) {
                        ErrorBody errorMsg = new ErrorBody();
                        errorMsg.setErrCode(payResult.get("ERRORMSG").toString());
                        errorMsg.setTraceId("");
                        showHttpDialog(SDKWebViewActivity.this,"交易失败",payResult.get("ERRORMSG").toString(),"");
                    }else{
                        getResult("U");
                    }
                } else {
                    // Other channels report through the SUCCESS key; if it is absent or empty the
                    // page gets "U", otherwise it gets the value itself.
                    if(TextUtils.isEmpty(payResult.get("SUCCESS"))) {
                        getResult("U");
                    } else {
                        getResult(payResult.get("SUCCESS"));
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                    // Every failure, whatever its text, is reported to the page as "U".
                    getResult("U");
                    if ("取消支付".endsWith(error)) {
                    } else {
                    }
            }
        };

        //微信小程序回调
        PayAppletsManager.getInstance().setListener(new PayAppletsResultLinstener() {
            @Override
            public void payWeChatAppletsResult(String result) {
                Log.i("TAG","PayAppletsResult====="+result);
            }
        });

        // Runs last, so both listeners exist before the page can trigger pay().
        initViewWebView();
    }

    private void initViewWebView() {
        // JavaScript must be enabled for both bridges and for the javascript: calls that
        // getResult, isMobilenew and getKboardKey make.
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);//允许执行js
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        // Exposes JsInteration to the page as window.android.
        myWebView.addJavascriptInterface(new JsInteration(), "android");

        myWebView.setWebChromeClient(
                new WebChromeClient(){
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SDKWebViewActivity.this);
                        builder.setTitle("Alert");
                        builder.setMessage(message);
                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                        builder.setCancelable(false);
                        builder.create().show();
                        return true;
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {

                        // The bar is hidden only at 100; each lower value shows it and updates its
                        // position.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);//加载完网页进度条消失

                        } else {
                            progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                            progressBar.setProgress(newProgress);//设置进度值

                        }
                        super.onProgressChanged(view, newProgress);
                    }


                }
        );

        // Chooses how the first page is loaded. An empty versionflag or an unrecognised value
        // gives a GET of sdkurl; "2" and "3" POST form bodies. Each branch registers CCBSDK first,
        // so onSDKExecutor is available to the page.
        if(TextUtils.isEmpty(versionflag)){
            myWebView.addJavascriptInterface(new MyJavaScriptInterface(), "CCBSDK");
            if (!TextUtils.isEmpty(sdkurl)) {
                if(null != sdkurl){
                    String wimUrl =sdkurl;
                    myWebView.loadUrl(wimUrl);
                }
            }

        }else if(versionflag.equals("2")){
            try {
                Tprt_Mode=getIntent().getStringExtra("Tprt_Mode");
                Tprt_Parm=getIntent().getStringExtra("Tprt_Parm");
                Bsn_Data=getIntent().getStringExtra("Bsn_Data");
                back_Url = getIntent().getStringExtra("Back_Url");
                IttParty_Sys_Id = getIntent().getStringExtra("IttParty_Sys_Id");
            }catch (Exception e){
                System.out.println("发生异常："+e.getMessage());
            }
            // The body is joined without URL-encoding, and a missing extra appears as the text
            // "null", for example "Tprt_Mode=null&...". IttParty_Sys_Id is appended only when it
            // is non-empty.
            String postDate="";
            if(TextUtils.isEmpty(IttParty_Sys_Id)){
                postDate="Tprt_Mode="+Tprt_Mode+"&Tprt_Parm="+Tprt_Parm+"&Bsn_Data="+Bsn_Data;
            }else{
                postDate="Tprt_Mode="+Tprt_Mode+"&Tprt_Parm="+Tprt_Parm+"&Bsn_Data="+Bsn_Data+"&IttParty_Sys_Id="+IttParty_Sys_Id;
            }
            // Only '+' is escaped, because form decoding would read it as a space; for example
            // Bsn_Data "a+b" is sent as "a%2Bb".
            postDate=postDate.replace("+", "%2B");
            try{
                myWebView.addJavascriptInterface(new MyJavaScriptInterface(), "CCBSDK");
                if (!TextUtils.isEmpty(sdkurl)) {
                    if(null != sdkurl){
                        String wimUrl =sdkurl;
                        // postUrl sends the body as the UTF-8 bytes of the form string.
                        myWebView.postUrl(wimUrl, postDate.getBytes("utf-8"));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if("3".equals(versionflag)){
            try {
                cmdtyOrdrNo=getIntent().getStringExtra("cmdtyOrdrNo");//交易流水号
                pyOrdrNo=getIntent().getStringExtra("pyOrdrNo");//支付流水号
                ordrEnqrFcnCd=getIntent().getStringExtra("ordrEnqrFcnCd");//功能码
                back_Url = getIntent().getStringExtra("Back_Url");
                MAC=getIntent().getStringExtra("MAC");
            }catch (Exception e){
                System.out.println("发生异常："+e.getMessage());
            }
            String postDate="";
            // All four fields are always included, with '+' escaped below in the same way as in
            // the "2" branch.
            postDate="cmdtyOrdrNo="+cmdtyOrdrNo+"&pyOrdrNo="+pyOrdrNo+"&ordrEnqrFcnCd="+ordrEnqrFcnCd+"&MAC="+MAC;
            postDate=postDate.replace("+","%2B");
            try {
                myWebView.addJavascriptInterface(new MyJavaScriptInterface(), "CCBSDK");

                if (!TextUtils.isEmpty(sdkurl)) {
                    if(null != sdkurl){
                        String wimUrl =sdkurl;
                        myWebView.postUrl(wimUrl, postDate.getBytes("utf-8"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            myWebView.addJavascriptInterface(new MyJavaScriptInterface(), "CCBSDK");
            if (!TextUtils.isEmpty(sdkurl)) {
                if(null != sdkurl){
                    String wimUrl =sdkurl;
                    myWebView.loadUrl(wimUrl);
                }
            }
        }

        // Routes navigations by scheme. The four custom schemes (js, ja, fs and oppo) are consumed
        // here and return true; any other scheme returns the result of the superclass method.
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlView) {
                Uri uri = Uri.parse(urlView);
                if(uri.getScheme().equals("js")){
                    if (uri.getAuthority().equals("webview")) {
                        String subStringB = urlView.substring(urlView.indexOf("&")+1,urlView.lastIndexOf("&"));
                        Log.i("TAG","subStringB======"+subStringB);
                        boolean isSpecial= subStringB.contains("%22");
                        if(isSpecial){
                            // Cuts from just after the first '?' to the last "%22". In the example
                            // this gives params "ABC", and selectpay "02" then leads pay() to
                            // payAli.
                            params = subStringB.toString().substring(subStringB.toString().indexOf("?") + 1, subStringB.toString().lastIndexOf("%22"));
                        }else{
                            // When the quote is not percent-encoded, 34 (the code of '"') marks
                            // the end of params instead.
                            params = subStringB.toString().substring(subStringB.toString().indexOf("?") + 1, subStringB.toString().lastIndexOf(34));
                        }
                        if(params.contains("selectBnkUrlAPP")) {
                            // Keeps params from index 17 onward, whatever position the marker has
                            // inside params.
                            params1=params.substring(17);
                            Log.i("TAG","params1======"+params1);
                        }else{
                            Log.i("TAG","URL没有包含selectBnkUrlAPP");
                        }
                        Log.i("TAG","params1======"+params1);
                        selectpay = uri.getQueryParameter("selectpay");
                        Py_Ordr_No = uri.getQueryParameter("pyOrdrNo");
                        // Set before pay() so the order number is already stored while the SDK
                        // runs.
                        PayDataCenter.getInstance().setPy_Ordr_No(Py_Ordr_No);
                        pay();
                    }
                    return true;
                }else if(uri.getScheme().equals("ja")){
                    // ordrStcd is updated even when the page only steps back, so a later close
                    // reports this code.
                    ordrStcd = uri.getQueryParameter("ordrStCd");
                    if (myWebView.canGoBack()) {
                        myWebView.goBack();
                    }else{
                        if(ordrStcd == null) {
                            mResultCallback(billStatue.get("d"));
                        } else {
                            mResultCallback(billStatue.get(ordrStcd));
                        }

                        finish();
                    }
                    return true;
                }else if(uri.getScheme().equals("fs")){

                    ordrStcd = uri.getQueryParameter("ordrStCd");
                    if(ordrStcd == null) {
                        mResultCallback(billStatue.get("d"));
                    } else {
                        mResultCallback(billStatue.get(ordrStcd));
                    }

                    myWebView.addJavascriptInterface(new MyJavaScriptInterface(), "CCBSDK");
                    finish();
                    return true;

                }else if (uri.getScheme().equals("oppo")) {
                    if(TextUtils.isEmpty(versionflag)){
                        try {
                            String urlPass = getIntent().getStringExtra("url");
                            myWebView.loadUrl(urlPass);
                        }catch (Exception e){
                            System.out.println("发生异常："+e.getMessage());
                        }
                    }else{
                        if(versionflag.equals("2")){
                            try{
                                Tprt_Mode=getIntent().getStringExtra("Tprt_Mode");
                                Tprt_Parm=getIntent().getStringExtra("Tprt_Parm");
                                Bsn_Data=getIntent().getStringExtra("Bsn_Data");
                                IttParty_Sys_Id = getIntent().getStringExtra("IttParty_Sys_Id");
                            }catch (Exception e){
                                System.out.println("发生异常："+e.getMessage());
                            }
                            String postDate="";
                            if(TextUtils.isEmpty(IttParty_Sys_Id)){
                                postDate="Tprt_Mode="+Tprt_Mode+"&Tprt_Parm="+Tprt_Parm+"&Bsn_Data="+Bsn_Data;
                            }else{
                                postDate="Tprt_Mode="+Tprt_Mode+"&Tprt_Parm="+Tprt_Parm+"&Bsn_Data="+Bsn_Data+"&IttParty_Sys_Id="+IttParty_Sys_Id;
                            }
                            Log.i("TAG","postDate======" + postDate);
                            // Same '+' escaping as the first POST, so the repeated request matches
                            // it.
                            postDate=postDate.replace("+", "%2B");
                            try{
                                myWebView.addJavascriptInterface(new MyJavaScriptInterface(), "CCBSDK");
                                try{
                                    String wimUrl = getIntent().getStringExtra("url");
                                    myWebView.postUrl(wimUrl, postDate.getBytes("utf-8"));
                                }catch (Exception e){
                                    System.out.println("发生异常："+e.getMessage());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            myWebView.addJavascriptInterface(new MyJavaScriptInterface(), "CCBSDK");
                            myWebView.loadUrl(urlView);
                        }
                    }
                    return true;
                }
                // Other schemes fall through to default WebView handling.
                return super.shouldOverrideUrlLoading(view, urlView);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, with no prompt.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page, including every redirect target, has sdkInterface('new')
                // called on it.
                isMobilenew("new");
            }
        });
    }

    //支付
    private void pay() {
        if ("03".endsWith(selectpay)) {
            payAppOrH5();
        } else if ("04".endsWith(selectpay)) {
            payUnion();
        } else if ("02".endsWith(selectpay)) {
            payAli();
        } else if ("01".endsWith(selectpay)) {
            payWeChat();
        } else if ("05".endsWith(selectpay)) {
            payMoneyBag();
        }else if("07".endsWith(selectpay)){
            payWeChatApplets();
        }
    }

    private void payWeChatApplets() {
        // The WeChat API is created with the app ID held by CCBWXPayAPI. It opens the mini program
        // userName_id at path_url, with params1 appended after '?', and type 0.
        final IWXAPI api = WXAPIFactory.createWXAPI(SDKWebViewActivity.this, CCBWXPayAPI.getInstance().getAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName_id; //小程序原始ID
        req.path = path_url + "?"+params1; //拉起微信小程序之后打开的页面
        Log.i("TAG","req.path ======"+req.path );
        req.miniprogramType = 0;//测试版传1 正式0
        api.sendReq(req);
    }

    public void payMoneyBag() {
        // The wallet pay uses MoneyBaglistener, not the aggregated listener, so its result arrives
        // as JSON text in sendMessage.
        CcbSharedPursePay ccbSharedPursePay = new CcbSharedPursePay.Builder()
                .setActivity(SDKWebViewActivity.this)
                .setListener(MoneyBaglistener)
                .setParams(params)
                .build();
        ccbSharedPursePay.pay();
    }

    //拉起聚合扫码支付接口
    public void payAppOrH5(){
        // The four aggregated channels differ only in their platform class and pay style; all of
        // them report to the same listener.
        CcbPayPlatform aliPlatform = new CcbPayPlatform.Builder()
                .setActivity(SDKWebViewActivity.this)//当前上下文
                .setListener(listener)//设置回调接口
                .setParams(params)//传入返回的json串
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                .build();
        aliPlatform.pay();
    }

    //拉起聚合银联接口
    public void payUnion(){
        CcbPayUnionPlatform aliPlatform = new CcbPayUnionPlatform.Builder()
                .setActivity(SDKWebViewActivity.this)//当前上下文
                .setListener(listener)//设置回调接口
                .setParams(params)//传入返回的json串
                .build();
        aliPlatform.pay();
    }

    //拉起聚合支付宝接口
    public void payAli(){
        CcbPayAliPlatform aliPlatform = new CcbPayAliPlatform.Builder()
                .setActivity(SDKWebViewActivity.this)//当前上下文
                .setListener(listener)//设置回调接口
                .setParams(params)//传入返回的json串
                .build();
        aliPlatform.pay();
    }

    //拉起聚合微信支付接口
    public void payWeChat(){
        CcbPayWechatPlatform aliPlatform = new CcbPayWechatPlatform.Builder()
                .setActivity(SDKWebViewActivity.this)//当前上下文
                .setListener(listener)//设置回调接口
                .setParams(params)//传入返回的json串
                .build();
        aliPlatform.pay();
    }

    @Override
    protected void onDestroy() {
        // After super.onDestroy the WebView is detached from its parent before destroy(), then its
        // JavaScript, history and child views are cleared. The field is set to null at the end.
        super.onDestroy();
        ViewParent parent = myWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(myWebView);
        }
        myWebView.stopLoading();
        myWebView.getSettings().setJavaScriptEnabled(false);
        myWebView.clearHistory();
        myWebView.clearView();
        myWebView.removeAllViews();
        myWebView.destroy();
        myWebView = null;
        this.finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bridge registered as window.CCBSDK; it forwards a page result to back_Url.
     */
    public class MyJavaScriptInterface{
        /**
         * 页面回传结果，拼接到回调地址后加载
         */
        @JavascriptInterface
        public void onSDKExecutor(final String result){
            // The call arrives on a WebView bridge thread, so loadUrl is posted to the view's
            // thread. It is skipped when back_Url is empty. For example, back_Url "B" with result
            // "r=1" loads "B?r=1".
            if (!TextUtils.isEmpty(back_Url)) {
                myWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        myWebView.loadUrl(back_Url+"?"+result);
                    }
                });
            }
        }
    }

    /**
     * Stores the status as the "result" extra of an OK activity result. It then passes the same
     * string to the ListenerUtil listener and to the static mcallback, calling each only when it
     * is set. The value may be null.
     */
    public void mResultCallback(String ordrStcd) {
        Intent intent = new Intent();
        intent.putExtra("result",ordrStcd);
        setResult(RESULT_OK,intent);
        if(ListenerUtil.getInstance().getListener() != null) {
            ListenerUtil.getInstance().getListener().payResultCallBack(ordrStcd);
        }
        if(mcallback != null) {
            mcallback.getSDKResult(ordrStcd);
        }
    }

    /**
     * 供页面调用，回传小键盘标识
     */
    public class JsInteration {
        @JavascriptInterface
        public void getKboard(){
            getKboardKey("YES");
        }

    }

    /**
     * Passes a status to the page's payResult function. At API 18 and below this happens through a
     * posted javascript: URL, and from API 19 (KitKat) through evaluateJavascript, whose return
     * value is ignored. Together the two conditions cover every API level.
     */
    public void getResult(final String statue){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
            myWebView.post(new Runnable() {
                @Override
                public void run() {
                    myWebView.addJavascriptInterface(new MyJavaScriptInterface(), "CCBSDK");
                    Log.i("TAG", "getResult url======javascript:payResult('" + statue + "')");
                    myWebView.loadUrl("javascript:payResult('" + statue + "')");
                }
            });

        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            myWebView.evaluateJavascript("javascript:payResult('" + statue + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }

    }


    /**
     * Calls the page's sdkInterface with the given flag, choosing between the posted javascript:
     * URL and evaluateJavascript by API level in the same way as getResult.
     */
    public void isMobilenew(final String isMobile) {
        int sdk = Build.VERSION.SDK_INT;


        final String url = "javascript:sdkInterface('"+isMobile+"')";
        if (sdk <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            myWebView.post(new Runnable() {
                @Override
                public void run() {
                    myWebView.loadUrl(url);
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            myWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }

    }



    //返回键：回传订单状态并关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(ordrStcd == null) {
                mResultCallback(billStatue.get("d"));
            } else {
                mResultCallback(billStatue.get(ordrStcd));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }




    //弹出框显示信息
    public void showHttpDialog(Context context,String status, String msg, String traceId )
    {
        // Replaces any earlier dialog held in the field, so the yes handler dismisses the newest
        // one.
        myDialog = new CcbPaySdkDialog(context);
        myDialog.setTitle(status);
        myDialog.setMessage(msg, traceId);

        //设置弹出框的监听事件
        myDialog.setYesOnclickListener("确定", new CcbPaySdkDialog.onYesOnclickListener() { //按钮文字
            @Override
            public void onYesClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }


    /**
     * Must be called before the activity reports a result for the callback to be notified; it
     * stays set across instances until it is replaced.
     */
    public static void setListener(PayResultCallback callback){
        mcallback = callback;
    }
    /**
     * 获取小键盘键值
     */
    public void getKboardKey(final String androidFlag){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
            myWebView.post(new Runnable() {
                @Override
                public void run() {
                    myWebView.loadUrl("javascript:checkKboard('"+androidFlag+"')");
                }
            });

        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            myWebView.post(new Runnable() {

                @Override
                public void run() {
                    String js = "javascript:checkKboard('" + androidFlag + "')";
                    myWebView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("result-js->", value);

                        }
                    });
                }
            });
        }
    }

}
