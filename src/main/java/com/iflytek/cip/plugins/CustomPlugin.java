/*
 * Serves several actions from the web page: app info, dialling, picking a contact, submitting a
 * form with images, reading a file as Base64, and opening the home screen on its service tab.
 * execute parses the argument into a JsRequest and stores its params in a static map that every
 * instance shares. Form submission is asynchronous: a loading dialog is shown, a delayed message
 * is posted to the plugin's own Handler, images are compressed and uploaded one at a time through
 * VolleyUtil, and then the form is sent with the joined image ids. handleMessage drives each step
 * and holds the pending callback between them.
 */
package com.iflytek.cip.plugins;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.FileUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPlugin extends AbsPlugin implements Handler.Callback{
    /**
     * Request code for the contact picker; onActivityResult acts only on results that carry this
     * code.
     */
    private static int MOBILEPHONE = 22222; //选择联系人请求码

    /**
     * Compressed images for the running upload, indexed by submitWebImgs; because it is static,
     * every instance shares it.
     */
    private static JSONArray jsonArray = new JSONArray();
    /**
     * 插件名称
     */
    public static final String PLUGIN_NAME = "AboutPlugin";
    public Gson gson;
    public CIPApplication application;
    private LayoutInflater mInflater;
    public CIPAccountDao cipAccountDao;
    /**
     * 传递的参数
     */
    private static Map<String, String> params = new HashMap<String, String>();

    private Map<String, String> submitParams = new HashMap<String, String>();

    /**
     * Set by SubmitForm and cleared after a failure is reported; on success the activity is
     * finished instead of calling it.
     */
    private CallbackContext callback;

    private CIPAccount cipAccount;//用户信息

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        mInflater = LayoutInflater.from(activityInterface.getActivity());
        gson = new Gson();
        application = (CIPApplication) activityInterface.getActivity().getApplication();
        cipAccountDao = new CIPAccountDao(activityInterface.getActivity());
        // If decoding throws, the account lookup runs with an empty id.
        String userid = "";
        try {
            userid = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cipAccount = cipAccountDao.getAccountByUserId(userid);
        imageUtil = new ImageUtil();
        // The plugin handles its own messages, and VolleyUtil is given the same handler, so the
        // delayed submit message is processed in handleMessage.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(activityInterface.getActivity(), mHandler);
        pDialog = new LoadingDialog(activityInterface.getActivity(), "");
        pDialog.setCancelable(true);
    }

    /**
     * 获取handler
     */
    private Handler mHandler;
    private ImageUtil imageUtil;

    private static int SHOW_DIALOG = 0x457;

    private VolleyUtil mVolleyUtil;

    @Override
    public boolean execute(String action, String argument, CallbackContext callbackContext)
            throws JSONException {
        // Every action depends on the argument parsing into a JsRequest; a JSON syntax error from
        // Gson propagates out of execute.
        JsRequest jsRequest = new Gson().fromJson(argument, JsRequest.class);
        params = jsRequest.getParams();
        // Any failure while building the info is swallowed, so the callback is never invoked, yet
        // the action still reports itself as handled.
        if ("getMessage".equals(action)) {
            try {
                JsonObject json = new JsonObject();
                json.addProperty("shareUrl", "file:///android_asset/url.png");
                json.addProperty("version", activityInterface.getActivity().getPackageManager().getPackageInfo(activityInterface.getActivity().getPackageName(), 0).versionName);
                json.addProperty("describe", activityInterface.getActivity().getResources().getString(R.string.txt_about_describe));
                json.addProperty("phone", activityInterface.getActivity().getResources().getString(R.string.txt_about_phone));
                callbackContext.success(json.toString());
            } catch (Exception e) {
            }
            return true;
        } else if ("telClick".equals(action)) {
            String tel = params.get("tel");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // With a blank tel, the dialler opens with no number filled in.
            if (StringUtils.isNotBlank(tel)) {
                intent.setData(Uri.parse("tel:" + tel));
            }
            activityInterface.getActivity().startActivity(intent);
        } else if ("mailClick".equals(action)) {
            Intent mIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // The chosen contact comes back through onActivityResult with this request code.
            activityInterface.startActivityForResult(this, mIntent, MOBILEPHONE);
        } else if (TextUtils.equals("SubmitForm", action)) {
            String urls = params.get("url");
            mAddimageList.clear();
            // url holds a JSON array of local image paths, for example ["/a.jpg","/b.jpg"]; a
            // missing or empty value means the form has no images.
            if (!"".equals(urls) && null != urls) {
                List<String> strlist = gson.fromJson(urls, new TypeToken<List<String>>() {
                }.getType());
                mAddimageList.addAll(strlist);
            }
            callback = callbackContext;
            submitParams = params;
            if (pDialog != null) {
                pDialog.show();
            }
            Message msg = new Message();
            msg.what = 12419;
            // The upload does not start here: after two seconds handleMessage receives code 12419
            // and calls submitToWebImage, with the loading dialog already showing.
            mHandler.sendMessageDelayed(msg, 2000);
        } else if (TextUtils.equals("fileBase64", action)) {
            String path = params.get("filePath");
            String size = params.get("compress");
            Map<String, String> m = new HashMap();
            if (StringUtils.isNotBlank(path)) {
                // When compress is present it is parsed as an int for ImageUtil.bitmapToString,
                // and a non-numeric value throws NumberFormatException out of execute; without it,
                // the raw file content from FileUtil is used.
                if (StringUtils.isNotBlank(size)) {
                    m.put("base64", ImageUtil.bitmapToString(path, Integer.parseInt(size)));
                } else {
                    m.put("base64", FileUtil.getFileContent(path));
                }
                // Example: /sdcard/pic/a.b.jpg gives fileName a.b.jpg and fileType jpg; a path
                // with no slash, or with no dot, leaves out that key.
                String[] strs = path.split("/");
                if (strs != null && strs.length > 1) {
                    m.put("fileName", strs[strs.length - 1]);
                }
                String[] strsFile = path.split("\\.");
                if (strsFile != null && strsFile.length > 1) {
                    m.put("fileType", strsFile[strsFile.length - 1]);
                }

                m.put("filePath", path);
                m.put("fileSize", "" + (FileUtil.getFileSize(path) / 1024));
                // A blank filePath sends no callback, though the action still returns true.
                callbackContext.success(gson.toJson(m));

            }
        }else if(TextUtils.equals("toService",action)){
            Intent intent = new Intent(activityInterface.getActivity(), HomeActivity.class);
            intent.putExtra("type","service");
            activityInterface.getActivity().startActivity(intent);
        }else {
            // Unknown actions return false; every other branch falls through to true.
            return false;
        }
        return true;
    }

    /**
     * 已上传图片返回的id
     */
    private List<String> imageIdList = new ArrayList<>();
    /**
     * Index into jsonArray of the image currently being uploaded.
     */
    int submitWebImgs = 0;

    /**
     * Sends the form as one JSON string under brokeNews, containing every submitted param except
     * url plus the comma-joined image ids under brokenewsPics. submitParams is added after
     * brokenewsPics, so a form field with that name would replace the ids.
     */
    private void submitHandClap(String uploadPics) {
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("brokenewsPics", uploadPics);
        extraMap.putAll(submitParams);
        extraMap.remove("url");

        Map<String, String> mParamMap = new HashMap<>();
        mParamMap.put("brokeNews", new Gson().toJson(extraMap));


        // 12329 is the message code whose handleMessage case reports the submission result.
        mVolleyUtil.init("1c639bc71c4644eab90741beffb75357", mParamMap, 12329, true, true, "正在提交信息，请稍后...", "");
    }

    /**
     * 提交单张图片
     *
     * @param imgObject
     */
    private void submitHandClapImage(JSONObject imgObject) throws JSONException {
        Map<String, String> imageMap = new HashMap<>();
        // Each element from compressPicture needs content and address keys; a missing key throws
        // JSONException to the caller.
        imageMap.put("imgContent", imgObject.get("content").toString());
        imageMap.put("fileName", imgObject.get("address").toString());
        // 13107 matches the handleMessage case that records each image result and sends the next
        // image.
        mVolleyUtil.init("7c05cfc89c4c48f29144ced5c2b322dd", imageMap, 13107, false, true, "", "");
    }

    /**
     * Cleared by the first failed image and reset to true at the start of each submission.
     */
    private boolean imageIsSucessFlag = true;
    private ArrayList<String> mAddimageList = new ArrayList<>();

    /**
     * Starts the image chain at index 0; handleMessage sends each later image only after the
     * previous one succeeds, so the uploads run strictly one at a time.
     */
    private void submitToWebImage() {
        if (mAddimageList.size() == 0) {
            submitHandClap("");
        } else {
            imageIdList.clear();
            imageIsSucessFlag = true;
            submitWebImgs = 0;
            jsonArray = imageUtil.compressPicture(mAddimageList);//压缩图片
            try {
                // If compressPicture gives no element 0, the JSONException is logged and the chain
                // does not start.
                JSONObject object = jsonArray.getJSONObject(submitWebImgs);//获取第一张进行接口请求
                JSONArray arr = new JSONArray();
                arr.put(0, object);
                submitHandClapImage(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理选择联系人的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent icData) {
        super.onActivityResult(requestCode, resultCode, icData);
        Activity mainActivity = activityInterface.getActivity();

        // Only picks from the contact chooser are handled; the returned data URI identifies the
        // chosen contact.
        if (resultCode == Activity.RESULT_OK && requestCode == MOBILEPHONE) {

            Uri contactData = icData.getData();

            @SuppressWarnings("deprecation")
            Cursor cursor = activityInterface.getActivity().managedQuery(contactData, null, null, null, null);

            // Moves to the chosen contact's row, which getContactPhone reads for the contact's id
            // and name.
            cursor.moveToFirst();



            List<PhoneInfo> phoneInfos = getContactPhone(cursor);

            // No numbers does nothing, one number is sent straight to the page, and two or more
            // open a chooser.
            if(phoneInfos == null || phoneInfos.size()<= 0){
                //通讯录中没有号码，不做处理
            }else if (phoneInfos.size() ==1){
                //单个号码 保存在web

                PhoneInfo phoneInfo = new PhoneInfo();

                phoneInfo.name = phoneInfos.get(0).name;

                phoneInfo.tel = phoneInfos.get(0).tel;

                // The page's phonefresh function receives JSON of the form {"name":"…","tel":"…"},
                // built through CommUtil.formatJsMethod.
                String content = new Gson().toJson(phoneInfo);
                webView.loadUrl(CommUtil.formatJsMethod("phonefresh",content));

            } else if(phoneInfos.size() >= 2){

                final AlertDialog dialog = new AlertDialog.Builder(activityInterface.getActivity()).create();
                dialog.show();
                // The dialog is shown first so that the setContentView call at the end replaces
                // the built-in alert layout with the phone list.
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                LinearLayout phonesView = (LinearLayout) mInflater.inflate(R.layout.phone_select, null);

                for (int i = 0; i < phoneInfos.size(); i++) {
                    View view = mInflater.inflate(R.layout.phone_item, null);
                    TextView testView = (TextView) view.findViewById(R.id.name);

                    PhoneInfo phone = phoneInfos.get(i);

                    // Each row carries its own PhoneInfo as its tag, and the click handler reads
                    // the chosen number from the clicked view.
                    view.setTag(phone);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            PhoneInfo phoneInfo = (PhoneInfo) v.getTag();
                            if(phoneInfo != null){
                                String content = new Gson().toJson(phoneInfo);
                                webView.loadUrl(CommUtil.formatJsMethod("phonefresh",content));
                            }
                        }
                    });

                    // Each row shows the number and then the name, with a +86 prefix removed for
                    // display only; the JSON sent to the page keeps the original number.
                    testView.setText(phone.tel.replace("+86","") +" ("+ phone.name+")");

                    phonesView.addView(view);

                }

                dialog.setContentView(phonesView);

            }
        }

    }

    /**
     * Serialized by Gson into the phonefresh payload, so its field names become the JSON keys name
     * and tel.
     */
    class PhoneInfo{
        String name;
        String tel;
    }


    /**
     * 获取电话号码
     */
    private List<PhoneInfo> getContactPhone(Cursor cursor) {

        // HAS_PHONE_NUMBER is read from the chosen contact's row; zero returns an empty list
        // without querying phones.
        int phoneColumn = cursor
                .getInt(cursor
                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

        List<PhoneInfo> phoneList = new ArrayList<PhoneInfo>();

        if (phoneColumn > 0) {

            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            Cursor phone = activityInterface.getActivity().getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + id, null, null);

            if (phone.moveToFirst()) {
                for (; !phone.isAfterLast(); ) {
                    // 得到联系人名称
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    PhoneInfo p = new PhoneInfo();
                    p.name = name;
                    p.tel = number;
                    phoneList.add(p);
                    phone.moveToNext();
                }
            }
            // Only the phone cursor is closed here; the contact cursor came from managedQuery.
            if (!phone.isClosed()) {
                phone.close();
            }
        }

        return phoneList;
    }

    private LoadingDialog pDialog;

    private Dialog progressDialog;

    private static int COMMIT_SUCCESS = 1009;


    @Override
    public boolean handleMessage(Message msg) {
        // 12419 messages carry no object, so result is null in that case, and that case does not
        // read it.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 12419:
                submitToWebImage();
                break;

            //发送爆料请求
            case 12329:
                // On success, the activity's result is set and the activity finishes; the second
                // setResult replaces RESULT_OK with COMMIT_SUCCESS.
                if (result.isFlag()) {
                    BaseToast.showToastNotRepeat(activityInterface.getActivity(), "提交成功", SysCode.TOAST_TIME);
                    activityInterface.getActivity().setResult(activityInterface.getActivity().RESULT_OK);
                    activityInterface.getActivity().setResult(COMMIT_SUCCESS);
                    activityInterface.getActivity().finish();

                } else {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    // A failure still resolves the page's callback, through success with no data,
                    // and then clears it.
                    callback.success();
                    callback = null;
                    BaseToast.showToastNotRepeat(activityInterface.getActivity(), result.getErrorName(), SysCode.TOAST_TIME);
                }
                break;

            //单张图片上传结果
            case 13107:
                if (result.isFlag()) {
                    imageIdList.add(result.getData());
                    // The images are done when the number of returned ids equals the number of
                    // selected paths; for example, 3 paths need 3 successful results.
                    if (imageIdList.size() == mAddimageList.size()) {//图片全部提交成功后 拼接返回的id
                        // The list's toString, such as [a1, b2], is parsed back by Gson into
                        // strings and then joined as a1,b2.
                        String idStr = imageIdList.toString();
                        List<String> ids = gson.fromJson(idStr, new TypeToken<List<String>>() {
                        }.getType());

                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < ids.size(); i++) {
                            sb.append(ids.get(i));
                            if (i != ids.size() - 1) {
                                sb.append(",");
                            }
                        }
                        submitHandClap(sb.toString());
                    } else {
                        //继续上传下一张
                        submitWebImgs++;
                        try {
                            JSONObject object = jsonArray.getJSONObject(submitWebImgs);
                            JSONArray arr = new JSONArray();
                            arr.put(0, object);
                            submitHandClapImage(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A failed image stops the chain: no further image is sent and the form is not
                    // submitted.
                    imageIsSucessFlag = false;
                }
                // Once the flag is false, the dialog is dismissed and the callback is resolved and
                // cleared.
                if (!imageIsSucessFlag) {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    BaseToast.showToastNotRepeat(activityInterface.getActivity(), result.getErrorName(), SysCode.TOAST_TIME);
                    callback.success();
                    callback = null;
                }
                break;
        }
        // Returning false lets the Handler also pass the message on to its own handleMessage.
        return false;
    }


}
