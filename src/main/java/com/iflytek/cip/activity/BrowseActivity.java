/*
 * Lets the user page through images picked on a previous screen and mark pages to drop from that
 * selection. The "seletedImage" extra fills a ViewPager of zoomable PhotoViews loaded by the app's
 * image loader. The action bar gets a position/count view, a back icon and a counter that also
 * acts as the done button. Tapping the choice icon toggles the current page between kept and
 * marked: it adjusts the counter, records or clears the index in mList, updates the shared
 * PhotoUtil selection and posts "del_pic_success" on the bus. The done button finishes with result
 * code 3.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.iflytek.cip.R;
import com.iflytek.cip.base.CircleBaseActivity;
import com.iflytek.cip.customview.IndiTextView;
import com.iflytek.cip.util.ImageLoader;
import com.iflytek.cip.util.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片大图浏览
 */
public class BrowseActivity extends CircleBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = BrowseActivity.class.getSimpleName();
    private ViewPager mImageViewPager;
    private ImageView mIvBack;
    /**
     * Replaced by the intent extra in initView before the adapter is attached.
     */
    private ArrayList<String> mSelctedImageList = new ArrayList<>();
    private TextView mTvCount;
    // 已经选择图片的数量
    private int choiceCount;
    // 当前的item位置
    private int mCurrentItem;
    // 选择效果ImageView
    private ImageView mImgChoice;
    private TextView mTvPosition;
    /**
     * Number of pages currently marked for removal; when it equals the list size the counter
     * switches to its complete state.
     */
    private int count;
    // 当前位置是否被选择
    private boolean isChoiced = false;

    /**
     * Overridden so the layout is placed with initActionBar and setAbContentView instead of the
     * default content view.
     */
    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Black title bar, matching the black returned by getStatuBgColor.
        setTitleLayoutBackground(R.color.black);

    }

    @Override
    public int getStatuBgColor() {
        return R.color.black;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        initView();
        initData();
    }

    private void initData() {
        // Every passed image starts selected, so the counter begins at the list size.
        choiceCount = mSelctedImageList.size();
        mTvCount.setText(mSelctedImageList.size() + "");
        mIndiTv.setTitle(choiceCount, 5);
    }

    private void initView() {
        mImageViewPager = (ViewPager) findViewById(R.id.vp_imageView);
        // 加入选择
        mImgChoice = (ImageView) findViewById(R.id.iv_choice_artwork);
        // 获取上一个页面已经选择的图片
        mSelctedImageList = getIntent().getStringArrayListExtra("seletedImage");
        // Attached only after the list is replaced, so getCount sees the passed selection.
        mImageViewPager.setAdapter(pagerAdapter);
        // Creates mTvCount, mTvPosition and mIndiTv, so it must precede the listener on mIndiTv
        // below and initData.
        initInFlate();
        mImageViewPager.addOnPageChangeListener(this);
        mImgChoice.setOnClickListener(this);
        mIndiTv.setOnClickListener(this);
    }

    // 多少张选的数量
    private IndiTextView mIndiTv;

    /**
     * custom AbTitleBar layout about the count of choose and the complete TextView
     **/
    private void initInFlate() {
        // 数量实现
        View countView = mInflater.inflate(R.layout.choice_img_count, null);
        mTvCount = (TextView) countView.findViewById(R.id.tv_count);
        mTvPosition = (TextView) countView.findViewById(R.id.tv_position);
        // Position and total count are shown in the title text area.
        titleTextLayout.addView(countView);
        // 反回按钮返回图片浏览界面
        View backView = mInflater.inflate(R.layout.photo_back_icon, null);
        backView.setOnClickListener(this);
        addLeftView(backView);
        View rightView = mInflater.inflate(R.layout.choice_img_complete, null);
        mIndiTv = (IndiTextView) rightView.findViewById(R.id.tv_image_choice_count_another);
        // 点击完成
        rightView.setOnClickListener(this);
        addRightView3(rightView);

    }

    @Override
    public void onPageSelected(int position) {
        // 位置计数
        mTvPosition.setText((position + 1) + "");
        // Refreshes the choice icon from mList, the indexes marked for removal: circle_choose for
        // a marked page, icon_checked for a kept one, with isCancle set to match.
        mCurrentPosition = position;
        for (int i = 0; i < count; i++) {
            if (mList.contains(mCurrentPosition)) {
                isCancle = true;
                mImgChoice.setImageResource(R.drawable.circle_choose);
            } else {
                isCancle = false;
                mImgChoice.setImageResource(R.drawable.icon_checked);
            }
        }

    }

    private int mCurrentPosition;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * True while the current page is marked for removal; onClick toggles on it.
     */
    private boolean isCancle = false;

    /**
     * Indexes into mSelctedImageList that are marked for removal.
     */
    private List<Integer> mList = new ArrayList<>();

    // 自定义的pagerAdapter
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSelctedImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(BrowseActivity.this);
            imageView.enable();
            // Fit-centre scaling is set before loading, so each image first appears whole and zoom
            // starts from there.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String imgUrl = mSelctedImageList.get(position);
            ImageLoader.getInstance().loadImage(imgUrl, imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages leaving the offscreen window are removed and rebuilt by instantiateItem when
            // reached again.
            container.removeView((View) object);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // 加入选择
            case R.id.iv_choice_artwork:
                // 被选择高亮
                // 取出当前位置
                mCurrentItem = mImageViewPager.getCurrentItem();
                // Marking lowers the counter, records the index and takes the path out of the
                // shared PhotoUtil selection; unmarking reverses each step. Example: 3 passed,
                // mark one gives counter 2 and count 1, unmark gives 3 and 0.
                if (!isCancle) {
                    isCancle = true;
                    mImgChoice.setImageResource(R.drawable.circle_choose);
                    // 右上角让之减一
                    choiceCount--;
                    mIndiTv.setTitle(choiceCount, 5);
                    count++;
                    mList.add(mCurrentItem);
                    PhotoUtil.getsInstance().remove(mSelctedImageList.get(mCurrentItem));
                } else {
                    isCancle = false;
                    mImgChoice.setImageResource(R.drawable.icon_checked);
                    // 右上角加一
                    choiceCount++;
                    mIndiTv.setTitle(choiceCount, 5);
                    count--;
                    // Cast to Integer so List.remove(Object) drops the stored value instead of the
                    // element at that position.
                    mList.remove((Integer) mCurrentItem);
                    PhotoUtil.getsInstance().add(mSelctedImageList.get(mCurrentItem));
                }
                // Posted on every toggle, in either direction.
                mBasicBus.post("del_pic_success");
                // When every page is marked, the counter is switched to its complete state.
                if (count == mSelctedImageList.size()) {
                    mIndiTv.setClickable(false);
                    mIndiTv.setClickable(true);
                    mIndiTv.setComplete();
                } else {
                    mIndiTv.setClickable(true);
                }
                break;
            case R.id.tv_image_choice_count_another:
                // 处理相应数据
                pagerAdapter.notifyDataSetChanged();
                setResult(3);
                finish();
                break;
        }
    }

}
