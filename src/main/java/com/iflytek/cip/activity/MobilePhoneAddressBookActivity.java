/*
 * Shows the device's phone contacts in pages of 20, checks with a remote service which of their
 * numbers are registered, and sends invitations to the contacts the user picks. Once READ_CONTACTS
 * is granted, getPhoneContacts reads every phone row into userList and the static searchLi and
 * merges the numbers of rows that share a contact id. showContacter then appends one page to
 * pageList, the list the adapter draws, and posts that page's numbers through VolleyUtil. The
 * reply arrives in handleMessage under code 4097 and marks registered rows. Picked contacts reach
 * invitationList through the adapter callback, and sendInvitation posts them under code 4098.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.ContactListAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.domain.SearchBean;
import com.iflytek.cip.domain.UserBean;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.Pinyin;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobilePhoneAddressBookActivity extends MyBaseActivity implements
		View.OnClickListener, MyBaseFragmentActivity.PermissionInter, Handler.Callback,
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2 {


	private PullToRefreshListView lv_contact;
	/**
	 * Static and shared, with one SearchBean per phone row read; getPhoneContacts clears it before
	 * each load and builds a PNG byte copy of each photo.
	 */
	public static ArrayList<SearchBean> searchLi = new ArrayList<SearchBean>();
	/**
	 * Every phone row read from the contacts provider, whether or not it is shown yet;
	 * showContacter slices pages from it.
	 */
	private List<UserBean> userList = new ArrayList<UserBean>();
	/**
	 * The rows shown so far, and the list the adapter holds; each page is appended, never
	 * replaced, so replies for earlier pages still find their rows here.
	 */
	private List<UserBean> pageList = new ArrayList<UserBean>();
	private ContactListAdapter contactListAdapter;
	private LinearLayout mBack, mSearchLin;
	private TextView mText, mCancelText, mSendText;
	// 当前页面位置
	private int currentPage = 1;
	// 页面显示的数量
	private int pageSize = 20;
	// 是否已经加载全部数据
	private boolean isLoadingAll = false;
	// 当前item的位置
	private int currentIndex = 0;
	private VolleyUtil mVolleyUtil;
	private Handler mHandler;
	private CIPApplication application;
	private String userId;
	/**
	 * Static and shared; the adapter's setMap callback replaces its whole content with the
	 * currently selected contacts.
	 */
	public static ArrayList<UserBean> invitationList = new ArrayList<UserBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_phone_address_book);
		initView();
		// These base-class permission fields are set after initView, so the views and VolleyUtil
		// already exist when PermissionSuccess loads contacts.
		isNeedPermissions = true;
		callPermissions = permissions;
		permissionInter = this;
		permissionDialogNotice = "获取联系人";
	}


	private void initView() {
		application = (CIPApplication) getApplication();
		try {
			// If decoding fails, the stack trace is printed and userId stays null, and
			// sendInvitation then puts null into the token field.
			userId=AESEncryptorUtils.decode(application.getString("userId"));
		}catch (Exception e){
			e.printStackTrace();
		}
		mBack = (LinearLayout)findViewById(R.id.login_btnBack);
		mBack.setOnClickListener(this);
		mText=(TextView)findViewById(R.id.send_invitation);
		mText.setOnClickListener(this);
		mCancelText=(TextView)findViewById(R.id.cancel_invitation);
		mCancelText.setOnClickListener(this);
		mSendText=(TextView)findViewById(R.id.fasong_invitation);
		mSendText.setOnClickListener(this);
		mSearchLin = (LinearLayout)findViewById(R.id.searchContact);
		mSearchLin.setOnClickListener(this);
		lv_contact = (PullToRefreshListView) findViewById(R.id.lv_contact);
		// Only pull-up is enabled, which drives onPullUpToRefresh to load the next page.
		lv_contact.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_contact.setOnItemClickListener(this);
		lv_contact.setOnRefreshListener(this);
		contactListAdapter = new ContactListAdapter(application
				, pageList, new ContactListAdapter.SendInvitationListener() {
			@Override
			public void setCount(int count) {
				if (count>0){
					mCancelText.setVisibility(View.GONE);
					mSendText.setVisibility(View.VISIBLE);
					mSendText.setText(getString(R.string.fasong_invitation, count + ""));
				}else{
					mCancelText.setVisibility(View.VISIBLE);
					mSendText.setVisibility(View.GONE);
				}
			}

			@Override
			public void setMap(ArrayList<UserBean> hashMap) {
				invitationList.clear();
				invitationList.addAll(hashMap);
			}
		});
		lv_contact.setAdapter(contactListAdapter);
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(MobilePhoneAddressBookActivity.this, mHandler);
	}

	/**
	 * 将通讯录分页展示
	 */
	private void showContacter(List<UserBean> list, int pageNo) {
		if (list != null) {
			// 判断剩下的数据是否多于一页
			if (list.size() > pageNo * pageSize) {
				// The numbers are posted before the rows are appended, but the reply comes later
				// through handleMessage, by which time pageList already holds them.
				sendPhoneNumber(list.subList((pageNo - 1) * pageSize, pageNo
						* pageSize));
				pageList.addAll(list.subList((pageNo - 1)
						* pageSize, pageNo * pageSize));
			} else {
				isLoadingAll = true;
				sendPhoneNumber(list.subList((pageNo - 1) * pageSize, list.size()));
				pageList.addAll(list.subList((pageNo - 1)
						* pageSize, list.size()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_btnBack:
				finish();
				break;
			case R.id.fasong_invitation:
				sendInvitation();
				break;
			case R.id.send_invitation:
				// Each contact's batch flag is flipped rather than set, so pressing this and
				// cancel leaves every row as it was.
				if (userList != null && userList.size() > 0) {
					for (UserBean contact : userList) {
						contact.setBatch(!contact.isBatch());
					}
					mText.setVisibility(View.GONE);
					mCancelText.setVisibility(View.VISIBLE);
				}
				if (contactListAdapter != null)
					contactListAdapter.notifyDataSetChanged();
				break;
			case R.id.cancel_invitation:
				if (userList != null && userList.size() > 0) {
					for (UserBean contact : userList) {
						contact.setBatch(!contact.isBatch());
					}
				}
				if (contactListAdapter != null)
					contactListAdapter.notifyDataSetChanged();
				mText.setVisibility(View.VISIBLE);
				mCancelText.setVisibility(View.GONE);
				break;
			case R.id.searchContact:
				startActivity(new Intent(MobilePhoneAddressBookActivity.this,ContactSearchActivity.class));
				break;
			default:
				break;
		}
	}
	// 查询通讯录时取的列
	private static final String[] PHONES_PROJECTION = {"display_name", "data1", "photo_id", "contact_id", "sort_key",
			"phonebook_label"};
	// 联系人显示名称
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	// 电话号码
	private static final int PHONES_NUMBER_INDEX = 1;
	// 头像ID
	private static final int PHONES_PHOTO_ID_INDEX = 2;
	// 联系人的ID
	private static final int PHONES_CONTACT_ID_INDEX = 3;
	// 请求通讯录权限
	private String[] permissions = {Manifest.permission.READ_CONTACTS};
	/**
	 * Keeps a second PermissionSuccess from reloading, which would append every contact to
	 * userList a second time.
	 */
	private boolean hasGetContact = false;
	@Override
	public void PermissionSuccess() {
		if (!hasGetContact){
			getPhoneContacts();
		}
	}

	@Override
	public void PermissionFailed() {

	}
	private Cursor phoneCursor;
	/** 得到手机通讯录联系人信息 **/
	private void getPhoneContacts() {
		// The flag is set before the query, so a failed load is not retried on a later permission
		// callback.
		hasGetContact = true;
		searchLi.clear();
		ContentResolver resolver = getContentResolver();
		// 获取手机联系人
		try {
			phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					PHONES_PROJECTION, null, null, "phonebook_label");
			if (phoneCursor != null) {
				while (phoneCursor.moveToNext()) {

					// 得到手机号码
					String phoneNumber = phoneCursor
							.getString(PHONES_NUMBER_INDEX);
					// 当手机号码为空的或者为空字段 跳过当前循环
					if (TextUtils.isEmpty(phoneNumber))
						continue;

					// 得到联系人名称
					String contactName = phoneCursor
							.getString(PHONES_DISPLAY_NAME_INDEX);

					//得到联系人ID
					Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

					//得到联系人头像ID
					Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

					//得到联系人头像Bitamp
					Bitmap contactPhoto = null;

					//photoid 大于0 表示联系人有头像 如果没有给此人设置头像则给他一个默认的
					if(photoid > 0 ) {
						Uri uri =ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,contactid);
						InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
						contactPhoto = BitmapFactory.decodeStream(input);
						if (input != null) try { input.close(); } catch (IOException e) { e.printStackTrace(); }
					} else {
						contactPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.contact_user);
					}
					SearchBean searchBean = new SearchBean();
					UserBean contact = new UserBean();
					contact.setUserName(contactName);
					contact.setUserPhone(phoneNumber);
					contact.setUserPhoto(contactPhoto);
					contact.setContactId(contactid);
					// The UserBean and the SearchBean copy the same name, phone and id; the
					// SearchBean's phone is merged by removeSearchRepeatContact below.
					contact.setHide(true);
					contact.setPinyinName(Pinyin.getPinYin(contactName));
					searchBean.setUserName(contact.getUserName());
					searchBean.setUserPhone(contact.getUserPhone());
					searchBean.setContactId(contact.getContactId());
					searchBean.setSelected(contact.isSelected());
					searchBean.setHaveManyPhone(contact.isHaveManyPhone());
					searchBean.setBitmapByte(Bitmap2Bytes(contact.getUserPhoto()));
					searchLi.add(searchBean);
					userList.add(contact);
				}

				if (phoneCursor != null) {
					phoneCursor.close();
				}
			}

			// The merge runs only after all rows are read, so every number of a contact can be
			// joined onto its first row.
			userList = removeRepeatContact(userList);
			removeSearchRepeatContact(searchLi);
			showContacter(userList, 1);

		} catch (UndeclaredThrowableException e) {
			e.printStackTrace();
		}

	}


	//将Bitmap转byte[]
	public static byte[] Bitmap2Bytes(Bitmap bm){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	/**
	 * 联系人去重
	 */
	private List<UserBean> removeRepeatContact(List<UserBean> userList) {

		for (int i = 0; i < userList.size(); i++) {
			int j = i + 1;
			while (j < userList.size()) {
				if (userList.get(i).getContactId().equals(userList.get(j).getContactId())) {
					userList.get(i).setUserPhone(contactPhone(userList.get(i).getUserPhone(), userList.get(j).getUserPhone()));
					userList.get(j).setHaveManyPhone(true);
				}
				j++;
			}
		}
		return userList;
	}
	/**
	 * 搜索联系人去重
	 */
	private List<SearchBean> removeSearchRepeatContact(List<SearchBean> userList) {

		for (int i = 0; i < userList.size(); i++) {
			int j = i + 1;
			while (j < userList.size()) {
				if (userList.get(i).getContactId().equals(userList.get(j).getContactId())) {
					userList.get(i).setUserPhone(contactPhone(userList.get(i).getUserPhone(), userList.get(j).getUserPhone()));
					userList.get(j).setHaveManyPhone(true);
				}
				j++;
			}
		}
		return userList;
	}
	private String contactPhone(String phone1, String phone2) {
		return phone1 + "," + phone2;
	}

	/** 发送手机号校验是否注册 **/
	private void sendPhoneNumber(List<UserBean> list) {
		ArrayList<String> mList = new ArrayList<>();
		for (int i=0;i<list.size();i++){
			// Spaces are stripped from each number first. A merged phone such as "1,2" stays as
			// one entry, and its comma makes it look like two numbers in the joined string.
			String temp=list.get(i).getUserPhone().replace(" ","");
			mList.add(temp);
		}
		Map<String, String> map = new HashMap<String, String>();
		// ArrayList.toString gives "[a, b]"; dropping the brackets and the spaces leaves "a,b",
		// which is sent as mailList.
		String listValue = mList.toString().substring(1,mList.toString().length()-1).replace(" ","");
		map.put("mailList", listValue);
		// 4097 is the request code that VolleyUtil hands back in Message.what, and handleMessage
		// dispatches on it.
		mVolleyUtil.init("878ca99fa20042309ff208d6df17a394", map, 4097, false,  true, "正在加载，请稍后...");
	}

	/**
	 * 发送邀请
	 */
	private void sendInvitation() {
		ArrayList< String> phoneList = new ArrayList<>();
		for (int i =0;i<invitationList.size();i++){
			String listString = invitationList.get(i).getUserPhone().replace(" ", "");
			// A merged phone like "1,2" for name N yields two entries, "N|1" and "N|2"; a single
			// number yields one.
			String [] array = listString.split(",");
			if (array.length>1) {
				for (int j = 0; j < array.length; j++) {
					String temp = array[j].replace(" ", "");
					String nameAndPhone = appendNameAndPhone(invitationList.get(i).getUserName(), temp);
					phoneList.add(nameAndPhone);
				}
			}else {
				String nameAndPhone = appendNameAndPhone(invitationList.get(i).getUserName(), invitationList.get(i).getUserPhone().replace(" ", ""));
				phoneList.add(nameAndPhone);
			}

		}
		Map<String, String> map = new HashMap<String, String>();
		// The spaces are stripped from the whole joined string, so any spaces inside contact names
		// are removed as well.
		String listValue = phoneList.toString().substring(1,phoneList.toString().length()-1).replace(" ","");
		map.put("mailList", listValue);
		map.put("token",userId);
		mVolleyUtil.init("66c432b3cb92402f9f51ee3df64f0199", map, 4098, false, true, "正在发送，请稍后...");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A reply whose code matches the cancelled request is dropped, and the cancel code is
		// reset to -1 so later replies pass.
		if (mVolleyUtil!=null&&mVolleyUtil.getmCancelWhat()==msg.what){
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		// This cast assumes every non-cancelled message carries a SoapResult.
		SoapResult soap = (SoapResult) msg.obj;
		switch (msg.what) {
			case 4097:
				if (soap.isFlag()) {
					String vlues = soap.getData();
					// An empty JSON array means no number is registered, and every shown row gets
					// the invite option; this is the only branch that calls setShowInv.
					if ("[]".equals(vlues)) {
						for (int i=0;i<pageList.size();i++) {
							pageList.get(i).setShowInv(true);
						}
					} else {
						// The data is parsed as a JSON array of number strings. All of pageList is
						// scanned, not only the newest page.
						JsonArray array = new JsonParser().parse(vlues).getAsJsonArray();
						for (int i = 0; i < array.size(); i++) {
							for (int j=0;j<pageList.size();j++) {
								// Matching is by whole number among the comma-separated parts of the
								// space-stripped phone, so a returned number also matches a
								// comma-joined merged phone. Every
								// row sharing that contact id is then marked registered too.
								if (Arrays.asList(pageList.get(j).getUserPhone().replace(" ","").split(",")).contains(array.get(i).getAsString())) {
									pageList.get(j).setRegister(true);
									Long mId=pageList.get(j).getContactId();
									for (int k=0;k<pageList.size();k++) {
										if (mId.equals(pageList.get(k).getContactId())) {
											pageList.get(k).setRegister(true);
										}
									}
								}
							}
						}
					}
					contactListAdapter.notifyDataSetChanged();
					// From the second page on, the list is nudged after the refresh so the newly
					// added rows come into view.
					if (1 != currentPage) lv_contact.setSmoothScrollBy(150, 10);
				} else {
					if (NetUtil.isNetworkAvailable(this)) {
						// An empty userList means the phone has no contacts with a number, so that
						// message replaces the server's error text.
						if (userList.size()==0) {
							BaseToast.showToastNotRepeat(MobilePhoneAddressBookActivity.this, "通讯录暂无联系人", SysCode.TOAST_TIME);
						}else {
							BaseToast.showToastNotRepeat(MobilePhoneAddressBookActivity.this, soap.getErrorName(), SysCode.TOAST_TIME);
						}
					} else {
						BaseToast.showToastNotRepeat(MobilePhoneAddressBookActivity.this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
					}
				}
				break;

			case 4098:
				if (soap.isFlag()) {
					BaseToast.showToastNotRepeat(this, "发送成功", SysCode.TOAST_TIME);
				} else {
					if (NetUtil.isNetworkAvailable(this))
						BaseToast.showToastNotRepeat(this, soap.getErrorName(), SysCode.TOAST_TIME);
					else
						BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
				}
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * 拼接电话号码和姓名
	 */
	private String appendNameAndPhone(String userName, String userPhone) {
		String tempName = userName;
		String tempUserPhone = userPhone;
		return tempName + "|" + tempUserPhone;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The cursor is also closed after reading in getPhoneContacts; this covers the case where
		// that method fails partway.
		if (phoneCursor!=null) phoneCursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Once showContacter has set isLoadingAll, pulling up only shows the all-loaded toast.
		if (!isLoadingAll) {
			currentPage++;
			showContacter(userList, currentPage);
		} else {
			BaseToast.showToastNotRepeat(MobilePhoneAddressBookActivity.this, "已全部加载", SysCode.TOAST_TIME);
		}
		// onRefreshComplete is posted 10 ms later instead of called directly, so the
		// pull-to-refresh view gets to end its refresh state.
		lv_contact.postDelayed(new Runnable() {
			@Override
			public void run() {
				lv_contact.onRefreshComplete();
			}
		}, 10);
	}

}
