/*
 * Shows a three-column grid of social-security services fetched from the backend and opens the
 * chosen service as a web page in CrossActivity. onCreate admits only logged-in personal users,
 * reads the intent extras, then runs initView and initData. initData reads the stored user JSON
 * for name and ID number and requests the service list. Each request goes through VolleyUtil with
 * a numeric code, and the reply comes back to handleMessage through mHandler, which switches on
 * that code. A tap stores its grid position in mIndex, so the later card-status reply knows which
 * page to open.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.adapter.EsscAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.bean.EventCallBackQrCode;
import com.iflytek.cip.customview.CommonDialog;
import com.iflytek.cip.domain.SBServiceBean;
import com.iflytek.cip.util.ClickCountUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 社保服务
 * */
public class EsscActivity extends MyBaseActivity implements Handler.Callback {

    /**
     * Grid of services; filled by the adapter built in initData.
     */
    private RecyclerView rvView;
    private Activity activity;
    private LinearLayout normal;
    private Intent intent;
    private long activityDestoryTime;
    private String isPlugin;
    private String stayPage;// 插件中返回 1 时不关闭页面

    private CIPApplication application;
    private CheckBox essc_area;
    /**
     * Gate for doClickScan; starts false, and handleMessage and doJudgeSignFail set it to false.
     */
    private boolean isSigned = false;
    private String signNo = "";
    private EsscAdapter esscAdapter;//适配器
    /**
     * Holds the list last given to the adapter; item clicks and serviceJump index into it by grid
     * position, so it must stay in step with the adapter's data.
     */
    private List<SBServiceBean> mList;
    /**
     * Records which top button started judgeSign: 0 scan, 1 QR, 2 home.
     */
    private int clickTop = -1;
    /**
     * Taken from the native_param extra when that extra is not blank.
     */
    private String dzsbkId = "";
    private String esscDm = "";
    private String name = "";
    private String idcard = "";
    private String tag = "0";
    private VolleyUtil mVolleyUtil;
    /**
     * Built with this activity as callback, so every VolleyUtil reply lands in handleMessage.
     */
    private Handler mHandler;
    CommonDialog commonDialog;
    /**
     * Grid position of the last enabled tap; read when the 24607 card-status reply arrives.
     */
    private int mIndex;
    /**
     * Grid positions, which double as indexes into urlList, so the server must return services in
     * this order.
     */
    private final static int INDEX_SBKZTCX = 0;
    private final static int INDEX_ZKJDCX = 1;
    private final static int INDEX_SBFWJGCX = 2;
    private final static int INDEX_LKQY = 3;
    private final static int INDEX_GS = 4;
    private final static int INDEX_JG = 5;
    private final static int INDEX_GRXX = 6;
    private final static int INDEX_YSBK = 7;
    private final static int INDEX_NEWCARDS = 8;

    /**
     * Relative page paths indexed by grid position; position 2 gives "sbfwjgxq/index.html#/".
     * Positions 9 and above use the bean's own address instead.
     */
    final String[] urlList={"sbztcx/index.html#/","sbzkjdcx/index.html#/","sbfwjgxq/index.html#/","lkqy/index.html#/","zsgs/index.html#/","jg/index.html#/","personInfo/index.html#/","ysbk/index.html#/","newCards/index.html#/"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essc);
        // Lets the layout draw under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        activity = this;
        application = (CIPApplication) getApplicationContext();
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);

        // Registered before the login checks, so an activity that finishes at once still registers
        // here and is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        if (application.isLogin()) {
            // Only user type "1" gets the service page; any other type gets a toast and the page
            // closes.
            if ("1".equals(application.getString("new_login_user_type"))) {//如果是个人用户
                intent = getIntent();
                isPlugin = intent.getStringExtra("isPlugin");
                stayPage = intent.getStringExtra("stayPage");
                if (intent != null && StringUtils.isNotBlank(intent.getStringExtra("native_param"))) {
                    dzsbkId = intent.getStringExtra("native_param");
                }
                if (intent != null && StringUtils.isNotBlank(intent.getStringExtra("esscDm"))) {
                    esscDm = intent.getStringExtra("esscDm");
                }
                // initView must run first, because initData uses essc_area and rvView.
                initView();
                initData();
            } else {
                BaseToast.showToastNotRepeat(activity, "请切换个人登录后再使用该服务", SysCode.TOAST_TIME);
                finish();
            }
        } else {
            BaseToast.showToastNotRepeat(activity, "您尚未登录，请登录后重试", SysCode.TOAST_TIME);
            finish();
        }
    }

    private void initView() {
        normal = (LinearLayout) findViewById(R.id.normal);
        RelativeLayout btnBack = (RelativeLayout) findViewById(R.id.btnBack);
        LinearLayout essc_scan = (LinearLayout) findViewById(R.id.essc_scan);
        LinearLayout essc_qr = (LinearLayout) findViewById(R.id.essc_qr);
        LinearLayout essc_home = (LinearLayout) findViewById(R.id.essc_home);
        essc_area = (CheckBox) findViewById(R.id.essc_area);
        MyClick myClick = new MyClick();
        btnBack.setOnClickListener(myClick);
        essc_scan.setOnClickListener(myClick);
        essc_qr.setOnClickListener(myClick);
        essc_home.setOnClickListener(myClick);
        essc_area.setOnClickListener(myClick);

        rvView = (RecyclerView) findViewById(R.id.rv_list);//数据列表

    }

    private void initData() {
        essc_area.setText("");
        // Three columns per row.
        rvView.setLayoutManager(new GridLayoutManager(activity, 3));
        mList = new ArrayList<>();
        esscAdapter = new EsscAdapter(mList);
        rvView.setAdapter(esscAdapter);

        /*获取姓名、身份证号传递给社保后台*/
        String newUserInfo = application.getString("new_user_bean");
        // Name and ID number parsed here are what judgeSign later sends.
        NewUserBean newUserBean = new Gson().fromJson(newUserInfo, new TypeToken<NewUserBean>(){}.getType());
        name = newUserBean.getBaseInfo().getRealName();
        idcard = newUserBean.getBaseInfo().getIdCode();

        // The service list is requested only after the adapter is attached, so its reply has
        // somewhere to go.
        getServiceFirst();
    }


    /*验证是否签约*/
    private void judgeSign(){
        /*获取姓名、身份证号传递给社保后台*/
        Map<String, String> paramsMap = new HashMap<>();
        // Sent under code 24604; the reply is handled in handleMessage.
        paramsMap.put("perName", name);
        paramsMap.put("perCard", idcard);
        mVolleyUtil.init("8f101a43707243e69416339459f86f54", paramsMap, 24604, true, true,"");
    }

    /*验证是否可以进入新老社保卡*/
    private void judgeNewCards(){
        Map<String, String> toMap = new HashMap<>();
        // The stored user token is the only parameter; the reply arrives under code 24606.
        toMap.put("token", application.getString("user_token"));
        mVolleyUtil.init("f62d28686e4346c0b1f21bfcff628133", toMap, 24606, true, true,"");
    }

    /*通过token获取当前用户社保卡状态*/
    private void getCardStatus(){
        Map<String, String> toMap = new HashMap<>();
        toMap.put("token", application.getString("user_token"));
        // The reply under code 24607 is passed with mIndex to serviceJump.
        mVolleyUtil.init("51ac0d525b7e4481ae6dc707ab180ba7", toMap, 24607, true, true,"");
    }

    /*进入用户补卡*/
    private void verifyBK(){
        Map<String, String> toMap = new HashMap<>();
        toMap.put("token", application.getString("user_token"));
        // The reply under code 24608 opens the card replacement page.
        mVolleyUtil.init("3fd2ed617f4f45ffac6d502dec1f0b49", toMap, 24608, true, true,"");
    }

    /*获取服务*/
    private void getServiceFirst() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Sent with an empty parameter map under code 24605.
        mVolleyUtil.init("296883920c0a45e09d15914fafd042cb", paramsMap, 24605, false, true,"");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every request code here is read as a SoapResult.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 24604://验证签约
                // On success the normal panel is made visible.
                if (result.isFlag()) {
                    normal.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(result.getData())) {
                    } else {
                        isSigned = false;
                    }
                } else {
                    doJudgeSignFail(result);
                }
                break;
            case 24605://服务列表
                if (result.isFlag()) {
                    if (StringUtils.isNotBlank(result.getData())) {
                        List<SBServiceBean> rowsBeans = null;
                        try {
                            // A parse failure clears the grid instead of crashing.
                            rowsBeans = new Gson().fromJson(result.getData(), new TypeToken<List<SBServiceBean>>() {
                            }.getType());
                            doLoadEssc(rowsBeans);
                        } catch (Exception e) {
                            esscAdapter.setNewData(null);
                        }
                    } else {
                        esscAdapter.setNewData(null);
                    }
                } else {
                    esscAdapter.setNewData(null);
                }
                break;
            case 24606://新老社保卡
                if (result.isFlag()) {//按状态进入新老社保卡对应页面

                    String resultData = result.getData();
                    // The data is a JSON string that holds JSON text, so it is parsed twice:
                    // "\"{...}\"" first becomes "{...}", which then parses as an object.
                    resultData  = JsonParser.parseString(resultData).getAsString();
                    JsonObject object = JsonParser.parseString(resultData).getAsJsonObject();
                    // Status "1" to "4" picks the sub-page; any other value leaves url empty, so
                    // only the base path and parameters are used.
                    String status = object.get("status").getAsString();

                    Intent intent = new Intent(this, CrossActivity.class);
                    String url = "";
                    switch (status){
                        case "1":
                            url = "newCards/index.html#/noExamine";
                            break;
                        case "2":
                            url = "newCards/index.html#/hasHandle";
                            break;
                        case "3":
                            url = "newCards/index.html#/hasHandleFail";
                            break;
                        case "4":
                            url = "newCards/index.html#/handleNote";
                            break;
                    }
                    // The unwrapped text, not the raw reply, is appended as the parms value.
                    intent.putExtra("extra_url", getUrl(resultData,url));
                    startActivity(intent);
                } else {//未查询到社保卡
                    showNoCardDialog();
                }
                break;
            case 24607://社保卡状态
                if (result.isFlag()) {//跳转到所点的服务
                    // The raw reply data is passed on as the page parameter without unwrapping.
                    serviceJump( mIndex,result.getData());
                } else {//未查询到社保卡
                    showNoCardDialog();
                }
                break;
            case 24608://补卡
                if (result.isFlag()) {//进入补卡申请页面
                    String resultData = result.getData();
                    // Unwrapped once, as in the 24606 branch.
                    resultData  = JsonParser.parseString(resultData).getAsString();
                    Intent intent = new Intent(this, CrossActivity.class);
                    intent.putExtra("extra_url", getUrl(resultData,"ysbk/index.html#/applyReplaceHome"));
                    startActivity(intent);
                } else {//未查询到社保卡
                    showNoCardDialog();
                }
                break;
        }
        // Returning false also runs the Handler's own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    private String getUrl(String resultData, String s) {
        // Base address + relative path + "?parms=" + data; for "jg/index.html#/" and data D the
        // result ends ".../shebao/jg/index.html#/?parms=D".
        return "http://insurance.example:8800/lsb-h5/city/shebao/" + s + "?parms=" + resultData;
    }

    private void showNoCardDialog() {
        // A dialog can't be shown on a finishing or destroyed activity, so such calls return
        // early.
        if (isDestroy(this)) {
            return;
        }
        // Created once and reused for later no-card replies.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this, R.style.dialogStyle, R.layout.dialog_custom);
        }
        commonDialog.show();
        commonDialog.setSingleBtn();
        commonDialog.setTitleAndContent("提示","社保卡状态：未查询到社保卡");
    }

    /**
     * 扫一扫
     */
    private void doClickScan() {
        // The scanner opens only while isSigned is true; otherwise the call does nothing.
        if (isSigned) {
            intent = new Intent(activity, CaptureEsscActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 加载数据
     */
    private void doLoadEssc(List<SBServiceBean> rowsBeans) {
        // A non-empty list replaces the grid data; null or empty clears it.
        if (rowsBeans != null && rowsBeans.size() > 0) {
            mList = new ArrayList<>();
            // mList now points at the list the adapter shows, so click positions map to the right
            // bean.
            mList = rowsBeans;
            esscAdapter.setNewData(rowsBeans);
            //设置RecyclerView的点击事件
            esscAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps for which ClickCountUtil.isFastClick() returns false are dropped.
                    if (!ClickCountUtil.isFastClick()) {
                        return;
                    }
                    SBServiceBean sbServiceBean = mList.get(position);
                    String isPut = sbServiceBean.getIsPut();
                    // Only services with isPut "1" open; others show the bean's own message.
                    if ("1".equals(isPut)) {
                        mIndex = position;
                        // Positions 0, 1 and 3 to 6 check card status first; 2 opens directly with
                        // empty data; 7 and 8 go through their own checks; any other position
                        // opens directly.
                        switch (position){
                            case INDEX_SBKZTCX:
                            case INDEX_ZKJDCX:
                            case INDEX_LKQY:
                            case INDEX_GS:
                            case INDEX_JG:
                            case INDEX_GRXX:
                                getCardStatus();
                                break;
                            case INDEX_SBFWJGCX:
                                serviceJump(mIndex,"");
                                break;
                            case INDEX_YSBK:
                                verifyBK();
                                break;
                            case INDEX_NEWCARDS:
                                judgeNewCards();
                                break;
                            default:serviceJump(position,"");
                                break;
                        }
                    } else {
                        BaseToast.showToastNotRepeat(EsscActivity.this, sbServiceBean.getMsg(), SysCode.TOAST_TIME);
                    }
                }
            });
        }else{
            esscAdapter.setNewData(null);
        }
    }

    private void serviceJump(int index,String resultData){
        // index must be a valid position in mList.
        SBServiceBean sbServiceBean = mList.get(index);

        Intent intent = new Intent(this, CrossActivity.class);

        // Positions past urlList, such as 9, open the address stored in the bean.
        if(index>=urlList.length){
            intent.putExtra("extra_url", sbServiceBean.getServiceAdress());
        }else{
            intent.putExtra("extra_url", getUrl(resultData,urlList[index]));
        }
        startActivity(intent);

    }

    private class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A click on essc_area matches no case and does nothing.
            switch (v.getId()) {
                case R.id.btnBack://返回
                    finish();
                    break;
                case R.id.essc_scan://扫一扫
                    // clickTop is set before the request so the sign-check reply can tell which
                    // button was pressed.
                    clickTop = 0;
                    judgeSign();
                    break;
                case R.id.essc_qr:
                    clickTop = 1;
                    judgeSign();
                    break;
                case R.id.essc_home:
                    clickTop = 2;
                    judgeSign();
                    break;
            }
        }
    }

    /**
     * 验证签约失败
     */
    private void doJudgeSignFail(SoapResult result) {
        // Shows the error name from the reply.
        BaseToast.showToastNotRepeat(activity, result.getErrorName(), SysCode.TOAST_TIME);
        isSigned = false;
    }

    private void closePage() {
        // Closes only when opened as a plugin and stayPage is not "1"; isPlugin "true" with
        // stayPage null finishes.
        if ("true".equals(isPlugin) && !"1".equals(stayPage)) {
            finish();
        }
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCallBackQrCode bean) {
        "essc".equals(bean.getPosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * activity 是否已经被销毁
     */
    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older versions only null and
        // isFinishing are checked.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

}
