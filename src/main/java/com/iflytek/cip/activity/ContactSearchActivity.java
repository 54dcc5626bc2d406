/*
 * Searches a contact list shared with MobilePhoneAddressBookActivity by name or number, lets the
 * user tick results and sends invitations for the ticked contacts. initView takes over that
 * activity's static lists, preselects already chosen contacts into filterList and wires the search
 * field. Each text change or search key cancels any running SearchTask and starts a new one, whose
 * onPostExecute refills filterList, the list behind searchAdapter. checkSelect recounts the ticked
 * entries and rebuilds invitationList, which sendInvitation turns into a "mailList" request under
 * code 4098. Selection flags live on the shared SearchBean objects, so onDestroy clears them.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.SearchContactAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.domain.SearchBean;
import com.iflytek.cip.domain.UserBean;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.KeywordUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人搜索
 */
public class ContactSearchActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback {

	private CIPApplication application; // Application指针

	/**
	 * Holds the latest query task; starting a new query cancels it first if it has not finished.
	 */
	private SearchTask searchTask;

	private SearchContactAdapter searchAdapter;

	private EditText mContactSearch;

	private TextView mSend;

	private TextView mCancel;

	private RelativeLayout mNoData;

	private ListView mList;
	/**
	 * Replaced in initView by MobilePhoneAddressBookActivity.searchLi, so the beans and their
	 * flags are shared with that activity.
	 */
	private ArrayList<SearchBean> list = new ArrayList<SearchBean>();

	private KeywordUtil keywordUtil;

	private ImageView mImage;

	private TextView mText;

	/**
	 * Backs searchAdapter; preselection, the blank-query branch and SearchTask change its contents
	 * in place.
	 */
	List<SearchBean> filterList = new ArrayList<SearchBean>();

	private Handler mHandler;

	private VolleyUtil mVolleyUtil;

	private String userId;

	/**
	 * Rebuilt by checkSelect from the selected entries of filterList and read by sendInvitation.
	 */
	ArrayList<SearchBean> invitationList = new ArrayList<SearchBean>();

	private ArrayList<UserBean> choosedList = new ArrayList<UserBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_search);
		initView();
	}

	/**
	 * 去除相同联系人
	 */
	public void repeatArray(List<SearchBean> list) {
		// Dedupes in place: for each pair with the same contact id, the later entry is deselected
		// and removed only if it has several phones, and j-- re-checks the index that shifted
		// down. E.g. [A(id 5), B(id 5, several phones)] becomes [A], while B without several
		// phones stays.
		for (int i = 0; i < list.size(); i++) {
			for (int j = i + 1; j < list.size(); j++) {
				if (list.get(i).getContactId() == list.get(j).getContactId()) {
					if (list.get(j).isHaveManyPhone()) {
						list.get(j).setSelected(false);
						list.remove(list.get(j));
						j--;
					}
				}
			}
		}
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		list = MobilePhoneAddressBookActivity.searchLi;
		choosedList = MobilePhoneAddressBookActivity.invitationList;


		// Each chosen user marks every bean with its contact id as selected and adds it, so a
		// contact may appear more than once before repeatArray runs.
		for(UserBean user : choosedList){
			for(SearchBean search : list){
				if(user.getContactId() == search.getContactId()){
					search.setSelected(true);
					filterList.add(search);
				}
			}
		}

		repeatArray(filterList);

		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(ContactSearchActivity.this, mHandler);

		application = (CIPApplication) getApplication(); // 获取Application指针
		try {
			// A decode failure is only printed, leaving userId null.
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		keywordUtil = new KeywordUtil();
		mContactSearch = (EditText) findViewById(R.id.edt_contact_search);
		mContactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				switch (actionId) {
					case EditorInfo.IME_ACTION_SEARCH:
						try {
							// Pressing the search key restarts the query with the field's current
							// text; returning false leaves the default key handling in place.
							if (searchTask != null
									&& searchTask.getStatus() != AsyncTask.Status.FINISHED) {
								searchTask.cancel(true);
							}

							searchTask = new SearchTask();
							searchTask.execute(v.getText().toString());

						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
				}

				return false;
			}
		});
		mContactSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A blank query cancels any search, hides the send button and list, and shows the
				// placeholder image and text.
				if (StringUtils.isBlank(s.toString())) {
					if (searchTask != null
							&& searchTask.getStatus() != AsyncTask.Status.FINISHED) {
						searchTask.cancel(true);
					}
					searchAdapter.notifyDataSetChanged();
					mSend.setVisibility(View.GONE);
					filterList.clear();
					mNoData.setVisibility(View.VISIBLE);
					mList.setVisibility(View.GONE);
					mImage.setBackground(getResources().getDrawable(R.drawable.daijinquan));
					mText.setText(getResources().getString(R.string.contact_daijinquan));
				} else {
					if (searchTask != null
							&& searchTask.getStatus() != AsyncTask.Status.FINISHED) {
						searchTask.cancel(true);
					}
					searchTask = new SearchTask();
					searchTask.execute(s.toString());
				}
			}
		});

		mSend = (TextView) findViewById(R.id.search_send);
		// The send button starts at count 0, gray and not clickable, until a selection enables it.
		mSend.setText(getResources().getString(R.string.search_send, "0"));
		mSend.setClickable(false);
		mSend.setTextColor(getResources().getColor(R.color.gray));
		mSend.setOnClickListener(this);
		mCancel = (TextView) findViewById(R.id.search_cancel);
		mCancel.setOnClickListener(this);
		mNoData = (RelativeLayout) findViewById(R.id.cdsv_data);
		mList = (ListView) findViewById(R.id.contact_list);

		searchAdapter = new SearchContactAdapter(this, R.layout.mobile_contact_search_list_item, filterList, new SearchContactAdapter.SearchContactListener() {
			@Override
			public void notifySelected() {
				// Runs when the adapter calls notifySelected; each checkSelect call also rebuilds
				// invitationList, keeping the button count and the list in step.
				if (mSend != null) {
					if (checkSelect() > 0) {
						mSend.setVisibility(View.VISIBLE);
						mSend.setClickable(true);
						mSend.setTextColor(getResources().getColor(R.color.white));
						mSend.setText(getResources().getString(R.string.search_send, "" + checkSelect()));
					} else {
						mSend.setVisibility(View.GONE);
					}
				}

				if (searchAdapter != null) {
					searchAdapter.notifyDataSetChanged();
				}
			}
		});
		mList.setAdapter(searchAdapter);
		mImage = (ImageView) findViewById(R.id.area_no_data);
		mText = (TextView) findViewById(R.id.area_no_data_text);

		// Focuses the search field and asks for the soft keyboard as soon as the screen opens.
		showSoftInputFromWindow(this, mContactSearch);

	}

	/**
	 * Counts selected beans in filterList while refilling invitationList with them. When
	 * filterList is null or empty it returns 0 and leaves invitationList as it was.
	 */
	private int checkSelect() {

		int count = 0;
		if (filterList != null && filterList.size() > 0) {
			invitationList.clear();

			for (SearchBean invitationBean : filterList) {
				if (invitationBean.isSelected()) {
					count++;
					invitationList.add(invitationBean);
				}

			}
		}

		return count;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_cancel:
				finish();
				break;
			case R.id.search_send:
				sendInvitation();
				break;
			default:
				break;
		}
	}

	public static void showSoftInputFromWindow(Activity activity, EditText editText) {

		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Drops a message whose code equals VolleyUtil's cancel code and resets that code to -1.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult sr = (SoapResult) msg.obj;
		switch (msg.what) {
			case 4098:
				if (sr.isFlag()) {
					finish();
					BaseToast.showToastNotRepeat(ContactSearchActivity.this, "发送成功",
							SysCode.TOAST_TIME);
				} else {
					if (NetUtil.isNetworkAvailable(ContactSearchActivity.this)) {
						BaseToast.showToastNotRepeat(ContactSearchActivity.this,
								sr.getErrorName(), SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(ContactSearchActivity.this,
								"网络未连接，请先连接网络！", SysCode.TOAST_TIME);
					}
				}
				break;
		}
		return false;
	}

	/**
	 * 发送联系人请求
	 */
	private void sendInvitation() {
		// E.g. a bean "Wang" with phone "111, 222" becomes "111,222" and adds "Wang|111" and
		// "Wang|222". The list prints as "[Wang|111, Wang|222]"; the substring strips the brackets
		// and replace removes the spaces, giving "Wang|111,Wang|222". An empty list gives "".
		ArrayList<String> number = new ArrayList<String>();
		for (int h = 0; h < invitationList.size(); h++) {

			String contactNumber = invitationList.get(h).getUserPhone().replace(" ", "");
			String[] contactNumbers = contactNumber.split(",");
			if (contactNumbers.length > 1) {
				for (int j = 0; j < contactNumbers.length; j++) {
					String tempNum = contactNumbers[j].replace(" ", "");
					number.add(appendNameAndPhone(invitationList.get(h).getUserName(), tempNum));
				}
			} else {
				String tempNum = invitationList.get(h).getUserPhone().replace(" ", "");
				number.add(appendNameAndPhone(invitationList.get(h).getUserName(), tempNum));
			}
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put(
				"mailList",
				number.toString()
						.substring(1, (number.toString().length() - 1))
						.replace(" ", ""));
		param.put("token", userId);
		mVolleyUtil.init("66c432b3cb92402f9f51ee3df64f0199", param,
				4098, true, true, "正在发送，请稍后...");
	}

	private String appendNameAndPhone(String name, String phone){
		return name + "|" + phone;
	}

	class SearchTask extends AsyncTask<String, Void, Void> {

		/**
		 * Filled on the background thread and copied into filterList only in onPostExecute on the
		 * UI thread.
		 */
		private final List<SearchBean> results = new ArrayList<SearchBean>();

		@Override
		protected Void doInBackground(String... params) {
			results.clear();
			if (list != null) {
				for (SearchBean line : list) {
					// A name match wins, and the phone is checked only when the name does not
					// match. E.g. query "13" against "Zhang" with phone "138 0000" matches
					// "1380000", so the number is shown with the match highlighted in red.
					if (line.getUserName().contains(params[0])) {
						line.setShowPhoneNumber(false);
						line.setSpannableString(keywordUtil.matcherSearchTitle(getResources().getColor(R.color.red), line.getUserName(), params[0]));
						results.add(line);
					} else if (line.getUserPhone().replace(" ", "").contains(params[0])) {
						line.setShowPhoneNumber(true);
						line.setSpannableString(keywordUtil.matcherSearchTitle(getResources().getColor(R.color.red), line.getUserPhone().replace(" ", ""), params[0]));
						results.add(line);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			filterList.clear();
			filterList.addAll(results);

			if (searchAdapter != null) {
				searchAdapter.resetCheckBox(true);
			}

			if (filterList.size() > 0) {
				mNoData.setVisibility(View.GONE);
				mList.setVisibility(View.VISIBLE);
				searchAdapter.notifyDataSetChanged();
				// Send-button state is recomputed from the new results, since filterList was just
				// replaced.
				if (checkSelect() > 0) {
					if (mSend != null) {
						mSend.setVisibility(View.VISIBLE);
						mSend.setClickable(true);
						mSend.setTextColor(getResources().getColor(R.color.white));
						mSend.setText(getResources().getString(R.string.search_send, "" + checkSelect()));
					}
				} else {
					mSend.setVisibility(View.GONE);
				}

			} else {
				// No match shows a no-person placeholder, which differs from the blank-query
				// placeholder.
				mList.setVisibility(View.GONE);
				mNoData.setVisibility(View.VISIBLE);
				mImage.setBackground(getResources().getDrawable(R.drawable.contact_no_person));
				mText.setText(getResources().getString(R.string.contact_no_person));
			}
		}
	}

	@Override
	public void onDestroy() {
		// Clears the selected flag on every shared bean so ticks made here do not remain on the
		// address book's list.
		for (SearchBean line : list) {
			line.setSelected(false);
		}
		super.onDestroy();
	}
}
