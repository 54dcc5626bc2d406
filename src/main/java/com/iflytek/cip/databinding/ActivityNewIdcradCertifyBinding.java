/*
 * Holds typed, non-null references to the twenty-one child views of the
 * activity_new_idcrad_certify layout, plus its LinearLayout root, so callers avoid repeated
 * lookups. Callers either inflate the layout through one of the inflate overloads, which then
 * delegate to bind, or pass an already inflated root straight to bind. bind finds each child by id
 * in a fixed order and reaches the private constructor only when every one was found. The first
 * view that is not found aborts binding with a NullPointerException naming its id. Every field is
 * final, so a built instance never changes which views it points to.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete view fields.
 */
public final class ActivityNewIdcradCertifyBinding implements ViewBinding {
  /**
   * The layout root given to bind, narrowed to LinearLayout by a cast there; it is not one of the
   * looked-up children, so no id check applies to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout dateEnd;

  @NonNull
  public final RelativeLayout dateStart;

  @NonNull
  public final EditText edtCard;

  @NonNull
  public final EditText edtName;

  /**
   * Bound as a RadioGroup separately from the four RadioButton fields below; each button is found
   * by its own id, not through this group.
   */
  @NonNull
  public final RadioGroup group;

  @NonNull
  public final TextView nation;

  @NonNull
  public final RelativeLayout nationRel;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final RadioButton rbAlways;

  @NonNull
  public final RadioButton rbFive;

  @NonNull
  public final RadioButton rbTen;

  @NonNull
  public final RadioButton rbTwenty;

  @NonNull
  public final TextView sex;

  @NonNull
  public final RelativeLayout sexRel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEnd;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView userIdcard;

  @NonNull
  public final TextView userName;

  private ActivityNewIdcradCertifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull RelativeLayout dateEnd,
      @NonNull RelativeLayout dateStart, @NonNull EditText edtCard, @NonNull EditText edtName,
      @NonNull RadioGroup group, @NonNull TextView nation, @NonNull RelativeLayout nationRel,
      @NonNull TextView nextStep, @NonNull RelativeLayout personInfoTitle,
      @NonNull RadioButton rbAlways, @NonNull RadioButton rbFive, @NonNull RadioButton rbTen,
      @NonNull RadioButton rbTwenty, @NonNull TextView sex, @NonNull RelativeLayout sexRel,
      @NonNull TextView title, @NonNull TextView txtEnd, @NonNull TextView txtStart,
      @NonNull TextView userIdcard, @NonNull TextView userName) {
    this.rootView = rootView;
    this.back = back;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.edtCard = edtCard;
    this.edtName = edtName;
    this.group = group;
    this.nation = nation;
    this.nationRel = nationRel;
    this.nextStep = nextStep;
    this.personInfoTitle = personInfoTitle;
    this.rbAlways = rbAlways;
    this.rbFive = rbFive;
    this.rbTen = rbTen;
    this.rbTwenty = rbTwenty;
    this.sex = sex;
    this.sexRel = sexRel;
    this.title = title;
    this.txtEnd = txtEnd;
    this.txtStart = txtStart;
    this.userIdcard = userIdcard;
    this.userName = userName;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout rather than the plain
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the result is a
   * detached tree; with a null parent the inflater cannot build layout params, so the root's
   * layout_ attributes take effect only once the caller adds it to a container.
   */
  @NonNull
  public static ActivityNewIdcradCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewIdcradCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off, even when attachToParent is true; the parent is still
    // passed so the root gets matching layout params, and attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_new_idcrad_certify, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works the same whether or not the root was attached, because every lookup starts
    // from root, not from parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a LinearLayout and every
   * required id is somewhere under it.
   */
  @NonNull
  public static ActivityNewIdcradCertifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so when a lookup fails and the block is
      // left, id still names the view that was not found; swapping the two statements would report
      // the previous id instead.
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Example: if back is found but date_end is not, id holds R.id.date_end at the break, so the
      // message reports date_end and none of the later views are searched.
      id = R.id.date_end;
      RelativeLayout dateEnd = rootView.findViewById(id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      RelativeLayout dateStart = rootView.findViewById(id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.edt_card;
      EditText edtCard = rootView.findViewById(id);
      if (edtCard == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = rootView.findViewById(id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.nation_rel;
      RelativeLayout nationRel = rootView.findViewById(id);
      if (nationRel == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.rbAlways;
      RadioButton rbAlways = rootView.findViewById(id);
      if (rbAlways == null) {
        break missingId;
      }

      id = R.id.rbFive;
      RadioButton rbFive = rootView.findViewById(id);
      if (rbFive == null) {
        break missingId;
      }

      id = R.id.rbTen;
      RadioButton rbTen = rootView.findViewById(id);
      if (rbTen == null) {
        break missingId;
      }

      id = R.id.rbTwenty;
      RadioButton rbTwenty = rootView.findViewById(id);
      if (rbTwenty == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_rel;
      RelativeLayout sexRel = rootView.findViewById(id);
      if (sexRel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtEnd;
      TextView txtEnd = rootView.findViewById(id);
      if (txtEnd == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = rootView.findViewById(id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.user_idcard;
      TextView userIdcard = rootView.findViewById(id);
      if (userIdcard == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityNewIdcradCertifyBinding((LinearLayout) rootView, back, dateEnd, dateStart,
          edtCard, edtName, group, nation, nationRel, nextStep, personInfoTitle, rbAlways, rbFive,
          rbTen, rbTwenty, sex, sexRel, title, txtEnd, txtStart, userIdcard, userName);
    }
    // getResourceName returns the full name in package:type/entry form, ending in id/date_end in
    // the example above, so the message is readable without mapping the integer id by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
