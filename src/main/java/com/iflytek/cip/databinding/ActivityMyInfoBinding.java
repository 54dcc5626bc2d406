/*
 * Holds direct references to the views of the activity_my_info layout so callers can reach them
 * without repeated lookups. An instance comes from one of the two inflate methods, which inflate
 * the layout and hand its root to bind, or from bind alone when the caller already has the
 * inflated root. bind looks up 72 IDs under that root in a fixed order and stops at the first it
 * cannot find, throwing an exception that names that ID. Otherwise bind passes every view to the
 * private constructor, which stores them in final fields. An instance keeps no other state and
 * never queries the view tree again, so each instance belongs to exactly one inflated tree, and a
 * fresh inflation needs a fresh binding.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * Implementing ViewBinding lets code that accepts any binding reach the top-level view through
 * getRoot without knowing this class.
 */
public final class ActivityMyInfoBinding implements ViewBinding {
  /**
   * The top-level view, kept private and exposed through getRoot; bind casts the view it receives
   * to LinearLayout, so the layout's root element must be a LinearLayout or construction fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and none is null because bind
   * throws rather than build an instance with a view it could not find. Each declared type must
   * match the element's class in the layout, since bind casts each findViewById result to that
   * type.
   */
  @NonNull
  public final ImageView gszchLine;

  @NonNull
  public final ImageView ivCertifyState;

  @NonNull
  public final ImageView ivPersonInfoHead;

  @NonNull
  public final ImageView legalIvCertifyState;

  @NonNull
  public final ImageView legalIvPersonInfoHead;

  @NonNull
  public final ImageView legalMyInfoRightArrow;

  @NonNull
  public final LinearLayout legalPersonChengli;

  @NonNull
  public final LinearLayout legalPersonDanwei;

  @NonNull
  public final LinearLayout legalPersonDianhua;

  @NonNull
  public final LinearLayout legalPersonDizhi;

  @NonNull
  public final LinearLayout legalPersonFading;

  /**
   * One of two ScrollViews bound here, personInfo being the other; bind requires both, so dropping
   * either from the layout makes every bind call throw.
   */
  @NonNull
  public final ScrollView legalPersonInfo;

  @NonNull
  public final LinearLayout legalPersonInfoCenter;

  /**
   * Declared as RelativeLayout, unlike the LinearLayout rows around it; changing that element's
   * class in the layout means changing this field's type and the matching cast in bind together.
   */
  @NonNull
  public final RelativeLayout legalPersonInfoCertify;

  @NonNull
  public final LinearLayout legalPersonInfoChangePassword;

  @NonNull
  public final Button legalPersonInfoExitlogin;

  @NonNull
  public final LinearLayout legalPersonInfoGender;

  @NonNull
  public final LinearLayout legalPersonInfoGszch;

  @NonNull
  public final LinearLayout legalPersonInfoHead;

  @NonNull
  public final LinearLayout legalPersonInfoNickname;

  @NonNull
  public final LinearLayout legalPersonInfoSwdjh;

  @NonNull
  public final LinearLayout legalPersonInfoTelephone;

  @NonNull
  public final LinearLayout legalPersonInfoZcdjzh;

  @NonNull
  public final LinearLayout legalPersonInfoZhanghao;

  @NonNull
  public final LinearLayout legalPersonInfoZzjgdm;

  @NonNull
  public final LinearLayout legalPersonRenzheng;

  @NonNull
  public final LinearLayout legalPersonYouxiang;

  @NonNull
  public final LinearLayout legalPersonZuihou;


  @NonNull
  public final TextView legalTvCertifyGister;


  @NonNull
  public final TextView legalTvPersonChengli;

  @NonNull
  public final TextView legalTvPersonDianhua;

  @NonNull
  public final TextView legalTvPersonDizhi;

  @NonNull
  public final TextView legalTvPersonFading;

  @NonNull
  public final TextView legalTvPersonInfoCertify;

  @NonNull
  public final TextView legalTvPersonInfoDanwei;

  @NonNull
  public final TextView legalTvPersonInfoGender;

  @NonNull
  public final TextView legalTvPersonInfoGszch;

  @NonNull
  public final TextView legalTvPersonInfoNickname;

  @NonNull
  public final TextView legalTvPersonInfoSwdjh;

  @NonNull
  public final TextView legalTvPersonInfoTelephone;

  @NonNull
  public final TextView legalTvPersonInfoZcdjzh;

  @NonNull
  public final TextView legalTvPersonInfoZhanghao;

  @NonNull
  public final TextView legalTvPersonInfoZzjgdm;

  @NonNull
  public final TextView legalTvPersonRenzheng;

  @NonNull
  public final TextView legalTvPersonYouxiang;

  @NonNull
  public final TextView legalTvPersonZuihou;

  @NonNull
  public final ImageView myInfoRightArrow;

  /**
   * bind looks this up only after every legal-prefixed view, so if this and an earlier view were
   * both absent, the error would name the earlier one.
   */
  @NonNull
  public final ScrollView personInfo;

  @NonNull
  public final LinearLayout personInfoAddress;

  @NonNull
  public final ImageView personInfoArrowIv;

  @NonNull
  public final LinearLayout personInfoBack;

  @NonNull
  public final RelativeLayout personInfoCertify;

  @NonNull
  public final LinearLayout personInfoChangePassword;

  @NonNull
  public final Button personInfoExitlogin;

  @NonNull
  public final LinearLayout personInfoGender;

  @NonNull
  public final LinearLayout personInfoHead;

  @NonNull
  public final LinearLayout personInfoNickname;

  @NonNull
  public final LinearLayout personInfoTelephone;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final ImageView shxydmLine;

  @NonNull
  public final ImageView shxydmLineLegalName;

  @NonNull
  public final ImageView shxydmLineRenzheng;

  @NonNull
  public final ImageView swdjhLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCertifyGister;

  @NonNull
  public final TextView tvPersonInfoAddress;

  @NonNull
  public final TextView tvPersonInfoCertify;

  @NonNull
  public final TextView tvPersonInfoGender;

  @NonNull
  public final TextView tvPersonInfoNickname;

  @NonNull
  public final TextView tvPersonInfoTelephone;

  @NonNull
  public final ImageView zcdjzhLine;

  @NonNull
  public final ImageView zzjgdmLine;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found under
   * rootView. The parameter order follows the field declaration order and must match bind's
   * argument list exactly, because many neighbouring parameters share a type and a swapped pair
   * would still compile while pointing fields at the wrong views.
   */
  private ActivityMyInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView gszchLine,
      @NonNull ImageView ivCertifyState, @NonNull ImageView ivPersonInfoHead,
      @NonNull ImageView legalIvCertifyState, @NonNull ImageView legalIvPersonInfoHead,
      @NonNull ImageView legalMyInfoRightArrow, @NonNull LinearLayout legalPersonChengli,
      @NonNull LinearLayout legalPersonDanwei, @NonNull LinearLayout legalPersonDianhua,
      @NonNull LinearLayout legalPersonDizhi, @NonNull LinearLayout legalPersonFading,
      @NonNull ScrollView legalPersonInfo, @NonNull LinearLayout legalPersonInfoCenter,
      @NonNull RelativeLayout legalPersonInfoCertify,
      @NonNull LinearLayout legalPersonInfoChangePassword,
      @NonNull Button legalPersonInfoExitlogin, @NonNull LinearLayout legalPersonInfoGender,
      @NonNull LinearLayout legalPersonInfoGszch, @NonNull LinearLayout legalPersonInfoHead,
      @NonNull LinearLayout legalPersonInfoNickname, @NonNull LinearLayout legalPersonInfoSwdjh,
      @NonNull LinearLayout legalPersonInfoTelephone, @NonNull LinearLayout legalPersonInfoZcdjzh,
      @NonNull LinearLayout legalPersonInfoZhanghao, @NonNull LinearLayout legalPersonInfoZzjgdm,
      @NonNull LinearLayout legalPersonRenzheng, @NonNull LinearLayout legalPersonYouxiang,
      @NonNull LinearLayout legalPersonZuihou, @NonNull TextView legalTvCertifyGister,
      @NonNull TextView legalTvPersonChengli, @NonNull TextView legalTvPersonDianhua,
      @NonNull TextView legalTvPersonDizhi, @NonNull TextView legalTvPersonFading,
      @NonNull TextView legalTvPersonInfoCertify, @NonNull TextView legalTvPersonInfoDanwei,
      @NonNull TextView legalTvPersonInfoGender, @NonNull TextView legalTvPersonInfoGszch,
      @NonNull TextView legalTvPersonInfoNickname, @NonNull TextView legalTvPersonInfoSwdjh,
      @NonNull TextView legalTvPersonInfoTelephone, @NonNull TextView legalTvPersonInfoZcdjzh,
      @NonNull TextView legalTvPersonInfoZhanghao, @NonNull TextView legalTvPersonInfoZzjgdm,
      @NonNull TextView legalTvPersonRenzheng, @NonNull TextView legalTvPersonYouxiang,
      @NonNull TextView legalTvPersonZuihou, @NonNull ImageView myInfoRightArrow,
      @NonNull ScrollView personInfo, @NonNull LinearLayout personInfoAddress,
      @NonNull ImageView personInfoArrowIv, @NonNull LinearLayout personInfoBack,
      @NonNull RelativeLayout personInfoCertify, @NonNull LinearLayout personInfoChangePassword,
      @NonNull Button personInfoExitlogin, @NonNull LinearLayout personInfoGender,
      @NonNull LinearLayout personInfoHead, @NonNull LinearLayout personInfoNickname,
      @NonNull LinearLayout personInfoTelephone, @NonNull RelativeLayout personInfoTitle,
      @NonNull ImageView shxydmLine, @NonNull ImageView shxydmLineLegalName,
      @NonNull ImageView shxydmLineRenzheng, @NonNull ImageView swdjhLine, @NonNull TextView title,
      @NonNull TextView tvCertifyGister, @NonNull TextView tvPersonInfoAddress,
      @NonNull TextView tvPersonInfoCertify, @NonNull TextView tvPersonInfoGender,
      @NonNull TextView tvPersonInfoNickname, @NonNull TextView tvPersonInfoTelephone,
      @NonNull ImageView zcdjzhLine, @NonNull ImageView zzjgdmLine) {
    // Only references are stored; the views get no listeners, text or other changes here.
    this.rootView = rootView;
    this.gszchLine = gszchLine;
    this.ivCertifyState = ivCertifyState;
    this.ivPersonInfoHead = ivPersonInfoHead;
    this.legalIvCertifyState = legalIvCertifyState;
    this.legalIvPersonInfoHead = legalIvPersonInfoHead;
    this.legalMyInfoRightArrow = legalMyInfoRightArrow;
    this.legalPersonChengli = legalPersonChengli;
    this.legalPersonDanwei = legalPersonDanwei;
    this.legalPersonDianhua = legalPersonDianhua;
    this.legalPersonDizhi = legalPersonDizhi;
    this.legalPersonFading = legalPersonFading;
    this.legalPersonInfo = legalPersonInfo;
    this.legalPersonInfoCenter = legalPersonInfoCenter;
    this.legalPersonInfoCertify = legalPersonInfoCertify;
    this.legalPersonInfoChangePassword = legalPersonInfoChangePassword;
    this.legalPersonInfoExitlogin = legalPersonInfoExitlogin;
    this.legalPersonInfoGender = legalPersonInfoGender;
    this.legalPersonInfoGszch = legalPersonInfoGszch;
    this.legalPersonInfoHead = legalPersonInfoHead;
    this.legalPersonInfoNickname = legalPersonInfoNickname;
    this.legalPersonInfoSwdjh = legalPersonInfoSwdjh;
    this.legalPersonInfoTelephone = legalPersonInfoTelephone;
    this.legalPersonInfoZcdjzh = legalPersonInfoZcdjzh;
    this.legalPersonInfoZhanghao = legalPersonInfoZhanghao;
    this.legalPersonInfoZzjgdm = legalPersonInfoZzjgdm;
    this.legalPersonRenzheng = legalPersonRenzheng;
    this.legalPersonYouxiang = legalPersonYouxiang;
    this.legalPersonZuihou = legalPersonZuihou;
    this.legalTvCertifyGister = legalTvCertifyGister;
    this.legalTvPersonChengli = legalTvPersonChengli;
    this.legalTvPersonDianhua = legalTvPersonDianhua;
    this.legalTvPersonDizhi = legalTvPersonDizhi;
    this.legalTvPersonFading = legalTvPersonFading;
    this.legalTvPersonInfoCertify = legalTvPersonInfoCertify;
    this.legalTvPersonInfoDanwei = legalTvPersonInfoDanwei;
    this.legalTvPersonInfoGender = legalTvPersonInfoGender;
    this.legalTvPersonInfoGszch = legalTvPersonInfoGszch;
    this.legalTvPersonInfoNickname = legalTvPersonInfoNickname;
    this.legalTvPersonInfoSwdjh = legalTvPersonInfoSwdjh;
    this.legalTvPersonInfoTelephone = legalTvPersonInfoTelephone;
    this.legalTvPersonInfoZcdjzh = legalTvPersonInfoZcdjzh;
    this.legalTvPersonInfoZhanghao = legalTvPersonInfoZhanghao;
    this.legalTvPersonInfoZzjgdm = legalTvPersonInfoZzjgdm;
    this.legalTvPersonRenzheng = legalTvPersonRenzheng;
    this.legalTvPersonYouxiang = legalTvPersonYouxiang;
    this.legalTvPersonZuihou = legalTvPersonZuihou;
    this.myInfoRightArrow = myInfoRightArrow;
    this.personInfo = personInfo;
    this.personInfoAddress = personInfoAddress;
    this.personInfoArrowIv = personInfoArrowIv;
    this.personInfoBack = personInfoBack;
    this.personInfoCertify = personInfoCertify;
    this.personInfoChangePassword = personInfoChangePassword;
    this.personInfoExitlogin = personInfoExitlogin;
    this.personInfoGender = personInfoGender;
    this.personInfoHead = personInfoHead;
    this.personInfoNickname = personInfoNickname;
    this.personInfoTelephone = personInfoTelephone;
    this.personInfoTitle = personInfoTitle;
    this.shxydmLine = shxydmLine;
    this.shxydmLineLegalName = shxydmLineLegalName;
    this.shxydmLineRenzheng = shxydmLineRenzheng;
    this.swdjhLine = swdjhLine;
    this.title = title;
    this.tvCertifyGister = tvCertifyGister;
    this.tvPersonInfoAddress = tvPersonInfoAddress;
    this.tvPersonInfoCertify = tvPersonInfoCertify;
    this.tvPersonInfoGender = tvPersonInfoGender;
    this.tvPersonInfoNickname = tvPersonInfoNickname;
    this.tvPersonInfoTelephone = tvPersonInfoTelephone;
    this.zcdjzhLine = zcdjzhLine;
    this.zzjgdmLine = zzjgdmLine;
  }

  /**
   * Returns the same LinearLayout object that bind received, typed as LinearLayout rather than
   * View, so callers can use it as the content view or add it to a parent without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, so the returned root has no parent; with
   * a null parent the inflater builds no LayoutParams for the root, so its layout_width and
   * layout_height take effect only once whoever adds the view supplies params.
   */
  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds it; parent may be null only
   * when attachToParent is false, because the attach step calls addView on it.
   */
  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when parent is given: parent still lets the inflater
    // build LayoutParams for the root from parent's type, while false makes inflate return the
    // layout root itself instead of parent, which bind needs since it treats the view as the
    // layout's LinearLayout.
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    // Attaching by hand after inflation gives the same placement as attaching during inflation;
    // addView with one argument appends the root after parent's existing children and uses the
    // LayoutParams the inflater already set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind search only the root and its descendants, so attaching first does not let
    // views elsewhere in parent be bound by mistake.
    return bind(root);
  }

  /**
   * Resolves each required ID under rootView in field declaration order and fails fast on the
   * first that is absent. rootView may come from inflate or from a tree the caller inflated from
   * activity_my_info; it must be that layout's LinearLayout root.
   */
  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // came back null, which the error path below turns into a readable name.
    int id;
    // The block ends in a return, so control reaches the code after it only through one of these
    // breaks; each break skips the remaining lookups and the constructor and goes straight to the
    // exception.
    missingId: {
      // Each step sets id before searching; findViewById returns null when no view under rootView
      // carries the ID, and a found view of another class makes the cast throw ClassCastException
      // instead of reaching the null check.
      id = R.id.gszch_line;
      ImageView gszchLine = (ImageView) rootView.findViewById(id);
      if (gszchLine == null) {
        break missingId;
      }

      id = R.id.iv_certify_state;
      ImageView ivCertifyState = (ImageView) rootView.findViewById(id);
      // Worked case: if the layout lacked R.id.iv_certify_state, gszchLine would be found, this
      // lookup would return null, id would still hold R.id.iv_certify_state, and the break below
      // would skip the remaining 70 lookups.
      if (ivCertifyState == null) {
        break missingId;
      }

      id = R.id.iv_person_info_head;
      ImageView ivPersonInfoHead = (ImageView) rootView.findViewById(id);
      if (ivPersonInfoHead == null) {
        break missingId;
      }

      id = R.id.legal_iv_certify_state;
      ImageView legalIvCertifyState = (ImageView) rootView.findViewById(id);
      if (legalIvCertifyState == null) {
        break missingId;
      }

      id = R.id.legal_iv_person_info_head;
      ImageView legalIvPersonInfoHead = (ImageView) rootView.findViewById(id);
      if (legalIvPersonInfoHead == null) {
        break missingId;
      }

      id = R.id.legal_my_info_right_arrow;
      ImageView legalMyInfoRightArrow = (ImageView) rootView.findViewById(id);
      if (legalMyInfoRightArrow == null) {
        break missingId;
      }

      id = R.id.legal_person_chengli;
      LinearLayout legalPersonChengli = (LinearLayout) rootView.findViewById(id);
      if (legalPersonChengli == null) {
        break missingId;
      }

      id = R.id.legal_person_danwei;
      LinearLayout legalPersonDanwei = (LinearLayout) rootView.findViewById(id);
      if (legalPersonDanwei == null) {
        break missingId;
      }

      id = R.id.legal_person_dianhua;
      LinearLayout legalPersonDianhua = (LinearLayout) rootView.findViewById(id);
      if (legalPersonDianhua == null) {
        break missingId;
      }

      id = R.id.legal_person_dizhi;
      LinearLayout legalPersonDizhi = (LinearLayout) rootView.findViewById(id);
      if (legalPersonDizhi == null) {
        break missingId;
      }

      id = R.id.legal_person_fading;
      LinearLayout legalPersonFading = (LinearLayout) rootView.findViewById(id);
      if (legalPersonFading == null) {
        break missingId;
      }

      // A ScrollView may hold only one direct child, but bind does not depend on that: the views
      // inside it are still found by ID from rootView, whatever depth they sit at.
      id = R.id.legal_person_info;
      ScrollView legalPersonInfo = (ScrollView) rootView.findViewById(id);
      if (legalPersonInfo == null) {
        break missingId;
      }

      id = R.id.legal_person_info_center;
      LinearLayout legalPersonInfoCenter = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoCenter == null) {
        break missingId;
      }

      id = R.id.legal_person_info_certify;
      RelativeLayout legalPersonInfoCertify = (RelativeLayout) rootView.findViewById(id);
      if (legalPersonInfoCertify == null) {
        break missingId;
      }

      id = R.id.legal_person_info_change_password;
      LinearLayout legalPersonInfoChangePassword = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoChangePassword == null) {
        break missingId;
      }

      // One of the two Button lookups; a different view class under this ID in the layout makes
      // this cast throw, so renaming or retyping the element must be mirrored here and in the
      // field.
      id = R.id.legal_person_info_exitlogin;
      Button legalPersonInfoExitlogin = (Button) rootView.findViewById(id);
      if (legalPersonInfoExitlogin == null) {
        break missingId;
      }

      id = R.id.legal_person_info_gender;
      LinearLayout legalPersonInfoGender = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoGender == null) {
        break missingId;
      }

      id = R.id.legal_person_info_gszch;
      LinearLayout legalPersonInfoGszch = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoGszch == null) {
        break missingId;
      }

      id = R.id.legal_person_info_head;
      LinearLayout legalPersonInfoHead = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoHead == null) {
        break missingId;
      }

      id = R.id.legal_person_info_nickname;
      LinearLayout legalPersonInfoNickname = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoNickname == null) {
        break missingId;
      }

      id = R.id.legal_person_info_swdjh;
      LinearLayout legalPersonInfoSwdjh = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoSwdjh == null) {
        break missingId;
      }

      id = R.id.legal_person_info_telephone;
      LinearLayout legalPersonInfoTelephone = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoTelephone == null) {
        break missingId;
      }

      id = R.id.legal_person_info_zcdjzh;
      LinearLayout legalPersonInfoZcdjzh = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoZcdjzh == null) {
        break missingId;
      }

      id = R.id.legal_person_info_zhanghao;
      LinearLayout legalPersonInfoZhanghao = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoZhanghao == null) {
        break missingId;
      }

      id = R.id.legal_person_info_zzjgdm;
      LinearLayout legalPersonInfoZzjgdm = (LinearLayout) rootView.findViewById(id);
      if (legalPersonInfoZzjgdm == null) {
        break missingId;
      }

      id = R.id.legal_person_renzheng;
      LinearLayout legalPersonRenzheng = (LinearLayout) rootView.findViewById(id);
      if (legalPersonRenzheng == null) {
        break missingId;
      }

      id = R.id.legal_person_youxiang;
      LinearLayout legalPersonYouxiang = (LinearLayout) rootView.findViewById(id);
      if (legalPersonYouxiang == null) {
        break missingId;
      }

      id = R.id.legal_person_zuihou;
      LinearLayout legalPersonZuihou = (LinearLayout) rootView.findViewById(id);
      if (legalPersonZuihou == null) {
        break missingId;
      }

      id = R.id.legal_tv_certify_gister;
      TextView legalTvCertifyGister = (TextView) rootView.findViewById(id);
      if (legalTvCertifyGister == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_chengli;
      TextView legalTvPersonChengli = (TextView) rootView.findViewById(id);
      if (legalTvPersonChengli == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_dianhua;
      TextView legalTvPersonDianhua = (TextView) rootView.findViewById(id);
      if (legalTvPersonDianhua == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_dizhi;
      TextView legalTvPersonDizhi = (TextView) rootView.findViewById(id);
      if (legalTvPersonDizhi == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_fading;
      TextView legalTvPersonFading = (TextView) rootView.findViewById(id);
      if (legalTvPersonFading == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_certify;
      TextView legalTvPersonInfoCertify = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoCertify == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_danwei;
      TextView legalTvPersonInfoDanwei = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoDanwei == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_gender;
      TextView legalTvPersonInfoGender = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoGender == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_gszch;
      TextView legalTvPersonInfoGszch = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoGszch == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_nickname;
      TextView legalTvPersonInfoNickname = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoNickname == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_swdjh;
      TextView legalTvPersonInfoSwdjh = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoSwdjh == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_telephone;
      TextView legalTvPersonInfoTelephone = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoTelephone == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_zcdjzh;
      TextView legalTvPersonInfoZcdjzh = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoZcdjzh == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_zhanghao;
      TextView legalTvPersonInfoZhanghao = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoZhanghao == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_info_zzjgdm;
      TextView legalTvPersonInfoZzjgdm = (TextView) rootView.findViewById(id);
      if (legalTvPersonInfoZzjgdm == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_renzheng;
      TextView legalTvPersonRenzheng = (TextView) rootView.findViewById(id);
      if (legalTvPersonRenzheng == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_youxiang;
      TextView legalTvPersonYouxiang = (TextView) rootView.findViewById(id);
      if (legalTvPersonYouxiang == null) {
        break missingId;
      }

      id = R.id.legal_tv_person_zuihou;
      TextView legalTvPersonZuihou = (TextView) rootView.findViewById(id);
      if (legalTvPersonZuihou == null) {
        break missingId;
      }

      id = R.id.my_info_right_arrow;
      ImageView myInfoRightArrow = (ImageView) rootView.findViewById(id);
      if (myInfoRightArrow == null) {
        break missingId;
      }

      // Looked up after every legal-prefixed ID, following field order; the order matters only for
      // which ID the error names when several are missing.
      id = R.id.person_info;
      ScrollView personInfo = (ScrollView) rootView.findViewById(id);
      if (personInfo == null) {
        break missingId;
      }

      id = R.id.person_info_address;
      LinearLayout personInfoAddress = (LinearLayout) rootView.findViewById(id);
      if (personInfoAddress == null) {
        break missingId;
      }

      id = R.id.person_info_arrow_iv;
      ImageView personInfoArrowIv = (ImageView) rootView.findViewById(id);
      if (personInfoArrowIv == null) {
        break missingId;
      }

      id = R.id.person_info_back;
      LinearLayout personInfoBack = (LinearLayout) rootView.findViewById(id);
      if (personInfoBack == null) {
        break missingId;
      }

      id = R.id.person_info_certify;
      RelativeLayout personInfoCertify = (RelativeLayout) rootView.findViewById(id);
      if (personInfoCertify == null) {
        break missingId;
      }

      id = R.id.person_info_change_password;
      LinearLayout personInfoChangePassword = (LinearLayout) rootView.findViewById(id);
      if (personInfoChangePassword == null) {
        break missingId;
      }

      id = R.id.person_info_exitlogin;
      Button personInfoExitlogin = (Button) rootView.findViewById(id);
      if (personInfoExitlogin == null) {
        break missingId;
      }

      id = R.id.person_info_gender;
      LinearLayout personInfoGender = (LinearLayout) rootView.findViewById(id);
      if (personInfoGender == null) {
        break missingId;
      }

      id = R.id.person_info_head;
      LinearLayout personInfoHead = (LinearLayout) rootView.findViewById(id);
      if (personInfoHead == null) {
        break missingId;
      }

      id = R.id.person_info_nickname;
      LinearLayout personInfoNickname = (LinearLayout) rootView.findViewById(id);
      if (personInfoNickname == null) {
        break missingId;
      }

      id = R.id.person_info_telephone;
      LinearLayout personInfoTelephone = (LinearLayout) rootView.findViewById(id);
      if (personInfoTelephone == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = (RelativeLayout) rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.shxydm_line;
      ImageView shxydmLine = (ImageView) rootView.findViewById(id);
      if (shxydmLine == null) {
        break missingId;
      }

      id = R.id.shxydm_line_legal_name;
      ImageView shxydmLineLegalName = (ImageView) rootView.findViewById(id);
      if (shxydmLineLegalName == null) {
        break missingId;
      }

      id = R.id.shxydm_line_renzheng;
      ImageView shxydmLineRenzheng = (ImageView) rootView.findViewById(id);
      if (shxydmLineRenzheng == null) {
        break missingId;
      }

      id = R.id.swdjh_line;
      ImageView swdjhLine = (ImageView) rootView.findViewById(id);
      if (swdjhLine == null) {
        break missingId;
      }

      // findViewById returns the first view it meets that carries the ID, so if the layout gave
      // R.id.title to more than one element, this field would refer to whichever one the traversal
      // reaches first.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_certify_gister;
      TextView tvCertifyGister = (TextView) rootView.findViewById(id);
      if (tvCertifyGister == null) {
        break missingId;
      }

      id = R.id.tv_person_info_address;
      TextView tvPersonInfoAddress = (TextView) rootView.findViewById(id);
      if (tvPersonInfoAddress == null) {
        break missingId;
      }

      id = R.id.tv_person_info_certify;
      TextView tvPersonInfoCertify = (TextView) rootView.findViewById(id);
      if (tvPersonInfoCertify == null) {
        break missingId;
      }

      id = R.id.tv_person_info_gender;
      TextView tvPersonInfoGender = (TextView) rootView.findViewById(id);
      if (tvPersonInfoGender == null) {
        break missingId;
      }

      id = R.id.tv_person_info_nickname;
      TextView tvPersonInfoNickname = (TextView) rootView.findViewById(id);
      if (tvPersonInfoNickname == null) {
        break missingId;
      }

      id = R.id.tv_person_info_telephone;
      TextView tvPersonInfoTelephone = (TextView) rootView.findViewById(id);
      if (tvPersonInfoTelephone == null) {
        break missingId;
      }

      id = R.id.zcdjzh_line;
      ImageView zcdjzhLine = (ImageView) rootView.findViewById(id);
      if (zcdjzhLine == null) {
        break missingId;
      }

      // Last of the 72 lookups; only when it succeeds is every local non-null and the constructor
      // call below reached.
      id = R.id.zzjgdm_line;
      ImageView zzjgdmLine = (ImageView) rootView.findViewById(id);
      if (zzjgdmLine == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded, so a root of the wrong
      // class surfaces as ClassCastException only when all IDs were found; the argument list
      // mirrors the constructor's parameter order one for one.
      return new ActivityMyInfoBinding((LinearLayout) rootView, gszchLine, ivCertifyState,
          ivPersonInfoHead, legalIvCertifyState, legalIvPersonInfoHead, legalMyInfoRightArrow,
          legalPersonChengli, legalPersonDanwei, legalPersonDianhua, legalPersonDizhi,
          legalPersonFading, legalPersonInfo, legalPersonInfoCenter, legalPersonInfoCertify,
          legalPersonInfoChangePassword, legalPersonInfoExitlogin, legalPersonInfoGender,
          legalPersonInfoGszch, legalPersonInfoHead, legalPersonInfoNickname, legalPersonInfoSwdjh,
          legalPersonInfoTelephone, legalPersonInfoZcdjzh, legalPersonInfoZhanghao,
          legalPersonInfoZzjgdm, legalPersonRenzheng, legalPersonYouxiang, legalPersonZuihou,
          legalTvCertifyGister, legalTvPersonChengli, legalTvPersonDianhua, legalTvPersonDizhi,
          legalTvPersonFading, legalTvPersonInfoCertify, legalTvPersonInfoDanwei,
          legalTvPersonInfoGender, legalTvPersonInfoGszch, legalTvPersonInfoNickname,
          legalTvPersonInfoSwdjh, legalTvPersonInfoTelephone, legalTvPersonInfoZcdjzh,
          legalTvPersonInfoZhanghao, legalTvPersonInfoZzjgdm, legalTvPersonRenzheng,
          legalTvPersonYouxiang, legalTvPersonZuihou, myInfoRightArrow, personInfo, personInfoAddress,
          personInfoArrowIv, personInfoBack, personInfoCertify, personInfoChangePassword,
          personInfoExitlogin, personInfoGender, personInfoHead, personInfoNickname,
          personInfoTelephone, personInfoTitle, shxydmLine, shxydmLineLegalName, shxydmLineRenzheng,
          swdjhLine, title, tvCertifyGister, tvPersonInfoAddress, tvPersonInfoCertify,
          tvPersonInfoGender, tvPersonInfoNickname, tvPersonInfoTelephone, zcdjzhLine, zzjgdmLine);
    }
    // Reached only through a break, with id holding the first ID whose view was missing;
    // getResourceName turns it into a name of the form package:type/entry, which in the traced
    // case above would end in id/iv_certify_state, and it throws Resources.NotFoundException if
    // the number names no resource at all.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's non-null result true, so callers learn of a mismatched layout at
    // bind time rather than through a null field later; concat appends the resource name to the
    // fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
