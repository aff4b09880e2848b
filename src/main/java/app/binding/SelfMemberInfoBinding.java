/*
 * Gives typed access to every required child of the fragment_self_member_info layout under a
 * ConstraintLayout root. The children are buttons, avatar and arrow images, title and subtitle
 * texts, a Spinner, a SwipeRefreshLayout, and plain View separators and zones. inflate builds the
 * tree detached, attaches it on request and passes it to bind. bind looks up 46 ids in a fixed
 * order and throws with the resource name of the first absent one. Otherwise it casts the root and
 * hands it, with all found views, to the 47-argument constructor. The holder keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class SelfMemberInfoBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it, so attaching or
   * removing the whole tree goes through this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAvatar;

  /**
   * Typed ImageButton, unlike the other btn fields, which are Button, so the btn_back child must
   * be an ImageButton or a subclass or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnBirthday;

  @NonNull
  public final Button btnCity;

  @NonNull
  public final Button btnEnName;

  @NonNull
  public final Button btnGender;

  @NonNull
  public final Button btnGrade;

  @NonNull
  public final Button btnName;

  @NonNull
  public final Button btnSchool;

  /**
   * Avatar is the only one of the eight btn items with no subtitle field; this image is held for
   * it instead, alongside its title and right arrow.
   */
  @NonNull
  public final ImageView imgAvatar;

  /**
   * One right-arrow image per item button, eight in all, each a separate required child, so
   * removing any one from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imgRightArrowBtnAvatar;

  @NonNull
  public final ImageView imgRightArrowBtnBirthday;

  @NonNull
  public final ImageView imgRightArrowBtnCity;

  @NonNull
  public final ImageView imgRightArrowBtnEnName;

  @NonNull
  public final ImageView imgRightArrowBtnGender;

  @NonNull
  public final ImageView imgRightArrowBtnGrade;

  @NonNull
  public final ImageView imgRightArrowBtnName;

  @NonNull
  public final ImageView imgRightArrowBtnSchool;

  /**
   * Typed as plain View, like the split, status bar, bottom line and zone fields, so any widget
   * class with the matching id satisfies bind; only its presence is checked.
   */
  @NonNull
  public final View itemZone0;

  @NonNull
  public final View itemZone1;

  @NonNull
  public final View itemZone2;

  /**
   * The lookup for this field is generic, so a child with id refresher of any other class throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final View splitBtnBirthdayBtnSchool;

  @NonNull
  public final View splitBtnCityBtnBirthday;

  @NonNull
  public final View splitBtnGenderBtnGrade;

  @NonNull
  public final View splitBtnGradeBtnCity;

  @NonNull
  public final View splitBtnNameBtnEnName;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View topBarBottomLine;

  @NonNull
  public final TextView txtSubtitleBtnBirthday;

  @NonNull
  public final TextView txtSubtitleBtnCity;

  @NonNull
  public final TextView txtSubtitleBtnEnName;

  /**
   * Despite the txt prefix it shares with its neighbours, this field is a Spinner, not a TextView,
   * so setText and the other TextView methods are not available on it.
   */
  @NonNull
  public final Spinner txtSubtitleBtnGender;

  @NonNull
  public final TextView txtSubtitleBtnGrade;

  @NonNull
  public final TextView txtSubtitleBtnName;

  @NonNull
  public final TextView txtSubtitleBtnSchool;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleBtnAvatar;

  @NonNull
  public final TextView txtTitleBtnBirthday;

  @NonNull
  public final TextView txtTitleBtnCity;

  @NonNull
  public final TextView txtTitleBtnEnName;

  @NonNull
  public final TextView txtTitleBtnGender;

  @NonNull
  public final TextView txtTitleBtnGrade;

  @NonNull
  public final TextView txtTitleBtnName;

  @NonNull
  public final TextView txtTitleBtnSchool;

  /**
   * Last of the 46 lookups in bind. If this is the only missing id, the other 45 searches have
   * already run before the exception.
   */
  @NonNull
  public final View zoneTopBar;

  public SelfMemberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAvatar,
      @NonNull ImageButton btnBack, @NonNull Button btnBirthday, @NonNull Button btnCity,
      @NonNull Button btnEnName, @NonNull Button btnGender, @NonNull Button btnGrade,
      @NonNull Button btnName, @NonNull Button btnSchool, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgRightArrowBtnAvatar, @NonNull ImageView imgRightArrowBtnBirthday,
      @NonNull ImageView imgRightArrowBtnCity, @NonNull ImageView imgRightArrowBtnEnName,
      @NonNull ImageView imgRightArrowBtnGender, @NonNull ImageView imgRightArrowBtnGrade,
      @NonNull ImageView imgRightArrowBtnName, @NonNull ImageView imgRightArrowBtnSchool,
      @NonNull View itemZone0, @NonNull View itemZone1, @NonNull View itemZone2,
      @NonNull SwipeRefreshLayout refresher, @NonNull View splitBtnBirthdayBtnSchool,
      @NonNull View splitBtnCityBtnBirthday, @NonNull View splitBtnGenderBtnGrade,
      @NonNull View splitBtnGradeBtnCity, @NonNull View splitBtnNameBtnEnName,
      @NonNull View statusBar, @NonNull View topBarBottomLine,
      @NonNull TextView txtSubtitleBtnBirthday, @NonNull TextView txtSubtitleBtnCity,
      @NonNull TextView txtSubtitleBtnEnName, @NonNull Spinner txtSubtitleBtnGender,
      @NonNull TextView txtSubtitleBtnGrade, @NonNull TextView txtSubtitleBtnName,
      @NonNull TextView txtSubtitleBtnSchool, @NonNull TextView txtTitle,
      @NonNull TextView txtTitleBtnAvatar, @NonNull TextView txtTitleBtnBirthday,
      @NonNull TextView txtTitleBtnCity, @NonNull TextView txtTitleBtnEnName,
      @NonNull TextView txtTitleBtnGender, @NonNull TextView txtTitleBtnGrade,
      @NonNull TextView txtTitleBtnName, @NonNull TextView txtTitleBtnSchool,
      @NonNull View zoneTopBar) {
    // Each field is final and set once here, so a binding refers to the views of one inflated
    // tree; working with a new tree means calling bind again on its root.
    this.rootView = rootView;
    this.btnAvatar = btnAvatar;
    this.btnBack = btnBack;
    this.btnBirthday = btnBirthday;
    this.btnCity = btnCity;
    this.btnEnName = btnEnName;
    this.btnGender = btnGender;
    this.btnGrade = btnGrade;
    this.btnName = btnName;
    this.btnSchool = btnSchool;
    this.imgAvatar = imgAvatar;
    this.imgRightArrowBtnAvatar = imgRightArrowBtnAvatar;
    this.imgRightArrowBtnBirthday = imgRightArrowBtnBirthday;
    this.imgRightArrowBtnCity = imgRightArrowBtnCity;
    this.imgRightArrowBtnEnName = imgRightArrowBtnEnName;
    this.imgRightArrowBtnGender = imgRightArrowBtnGender;
    this.imgRightArrowBtnGrade = imgRightArrowBtnGrade;
    this.imgRightArrowBtnName = imgRightArrowBtnName;
    this.imgRightArrowBtnSchool = imgRightArrowBtnSchool;
    this.itemZone0 = itemZone0;
    this.itemZone1 = itemZone1;
    this.itemZone2 = itemZone2;
    this.refresher = refresher;
    this.splitBtnBirthdayBtnSchool = splitBtnBirthdayBtnSchool;
    this.splitBtnCityBtnBirthday = splitBtnCityBtnBirthday;
    this.splitBtnGenderBtnGrade = splitBtnGenderBtnGrade;
    this.splitBtnGradeBtnCity = splitBtnGradeBtnCity;
    this.splitBtnNameBtnEnName = splitBtnNameBtnEnName;
    this.statusBar = statusBar;
    this.topBarBottomLine = topBarBottomLine;
    this.txtSubtitleBtnBirthday = txtSubtitleBtnBirthday;
    this.txtSubtitleBtnCity = txtSubtitleBtnCity;
    this.txtSubtitleBtnEnName = txtSubtitleBtnEnName;
    this.txtSubtitleBtnGender = txtSubtitleBtnGender;
    this.txtSubtitleBtnGrade = txtSubtitleBtnGrade;
    this.txtSubtitleBtnName = txtSubtitleBtnName;
    this.txtSubtitleBtnSchool = txtSubtitleBtnSchool;
    this.txtTitle = txtTitle;
    this.txtTitleBtnAvatar = txtTitleBtnAvatar;
    this.txtTitleBtnBirthday = txtTitleBtnBirthday;
    this.txtTitleBtnCity = txtTitleBtnCity;
    this.txtTitleBtnEnName = txtTitleBtnEnName;
    this.txtTitleBtnGender = txtTitleBtnGender;
    this.txtTitleBtnGrade = txtTitleBtnGrade;
    this.txtTitleBtnName = txtTitleBtnName;
    this.txtTitleBtnSchool = txtTitleBtnSchool;
    this.zoneTopBar = zoneTopBar;
  }

  /**
   * Declares the covariant ConstraintLayout return type instead of View, so callers get the root's
   * layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static SelfMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent. parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_self_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a required child is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view. A root that is not a ViewGroup has no children to search, so the first
   * lookup returns null and btn_avatar is reported as missing.
   */
  @NonNull
  public static SelfMemberInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // The id variable holds the id last tried, so on break it names the absent view. For example,
    // if btn_city and txt_title are both missing, the search stops at btn_city, the fourth lookup,
    // and only that name is reported.
    missingId: {
      // Lookups run in alphabetical order of id name, from btn_avatar to zone_top_bar, and that
      // order decides which id is reported when several are missing.
      id = R.id.btn_avatar;
      // findChildViewById searches each direct child's subtree in child order, not the root
      // itself, and returns the first match, so with duplicate ids the earliest child's view wins.
      // The inferred type is cast at this assignment.
      Button btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_birthday;
      Button btnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthday == null) {
        break missingId;
      }

      id = R.id.btn_city;
      Button btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btn_en_name;
      Button btnEnName = ViewBindings.findChildViewById(rootView, id);
      if (btnEnName == null) {
        break missingId;
      }

      id = R.id.btn_gender;
      Button btnGender = ViewBindings.findChildViewById(rootView, id);
      if (btnGender == null) {
        break missingId;
      }

      id = R.id.btn_grade;
      Button btnGrade = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade == null) {
        break missingId;
      }

      id = R.id.btn_name;
      Button btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btn_school;
      Button btnSchool = ViewBindings.findChildViewById(rootView, id);
      if (btnSchool == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_avatar;
      ImageView imgRightArrowBtnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnAvatar == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_birthday;
      ImageView imgRightArrowBtnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnBirthday == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_city;
      ImageView imgRightArrowBtnCity = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnCity == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_en_name;
      ImageView imgRightArrowBtnEnName = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnEnName == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_gender;
      ImageView imgRightArrowBtnGender = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnGender == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_grade;
      ImageView imgRightArrowBtnGrade = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnGrade == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_name;
      ImageView imgRightArrowBtnName = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnName == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_school;
      ImageView imgRightArrowBtnSchool = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnSchool == null) {
        break missingId;
      }

      id = R.id.item_zone_0;
      View itemZone0 = ViewBindings.findChildViewById(rootView, id);
      if (itemZone0 == null) {
        break missingId;
      }

      id = R.id.item_zone_1;
      View itemZone1 = ViewBindings.findChildViewById(rootView, id);
      if (itemZone1 == null) {
        break missingId;
      }

      id = R.id.item_zone_2;
      View itemZone2 = ViewBindings.findChildViewById(rootView, id);
      if (itemZone2 == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.split_btn_birthday_btn_school;
      View splitBtnBirthdayBtnSchool = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnBirthdayBtnSchool == null) {
        break missingId;
      }

      id = R.id.split_btn_city_btn_birthday;
      View splitBtnCityBtnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnCityBtnBirthday == null) {
        break missingId;
      }

      id = R.id.split_btn_gender_btn_grade;
      View splitBtnGenderBtnGrade = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnGenderBtnGrade == null) {
        break missingId;
      }

      id = R.id.split_btn_grade_btn_city;
      View splitBtnGradeBtnCity = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnGradeBtnCity == null) {
        break missingId;
      }

      id = R.id.split_btn_name_btn_en_name;
      View splitBtnNameBtnEnName = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnNameBtnEnName == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top_bar_bottom_line;
      View topBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarBottomLine == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_birthday;
      TextView txtSubtitleBtnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnBirthday == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_city;
      TextView txtSubtitleBtnCity = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnCity == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_en_name;
      TextView txtSubtitleBtnEnName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnEnName == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_gender;
      // The target type is inferred from the Spinner local, so any non-Spinner view placed under
      // txt_subtitle_btn_gender fails here with ClassCastException.
      Spinner txtSubtitleBtnGender = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnGender == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_grade;
      TextView txtSubtitleBtnGrade = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnGrade == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_name;
      TextView txtSubtitleBtnName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnName == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_school;
      TextView txtSubtitleBtnSchool = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnSchool == null) {
        break missingId;
      }

      // txt_title sorts before the txt_title_btn ids because the shorter prefix orders first,
      // which makes it the 37th lookup after 36 earlier ones.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_avatar;
      TextView txtTitleBtnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnAvatar == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_birthday;
      TextView txtTitleBtnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnBirthday == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_city;
      TextView txtTitleBtnCity = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnCity == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_en_name;
      TextView txtTitleBtnEnName = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnEnName == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_gender;
      TextView txtTitleBtnGender = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnGender == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_grade;
      TextView txtTitleBtnGrade = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnGrade == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_name;
      TextView txtTitleBtnName = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnName == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_school;
      TextView txtTitleBtnSchool = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnSchool == null) {
        break missingId;
      }

      id = R.id.zone_top_bar;
      View zoneTopBar = ViewBindings.findChildViewById(rootView, id);
      if (zoneTopBar == null) {
        break missingId;
      }

      // The root is cast only after all 46 lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view message. Arguments
      // follow constructor order, and many share a type, so swapping two TextView or View
      // arguments would still compile but wire the wrong view to a field.
      return new SelfMemberInfoBinding((ConstraintLayout) rootView, btnAvatar, btnBack, btnBirthday,
          btnCity, btnEnName, btnGender, btnGrade, btnName, btnSchool, imgAvatar,
          imgRightArrowBtnAvatar, imgRightArrowBtnBirthday, imgRightArrowBtnCity,
          imgRightArrowBtnEnName, imgRightArrowBtnGender, imgRightArrowBtnGrade,
          imgRightArrowBtnName, imgRightArrowBtnSchool, itemZone0, itemZone1, itemZone2, refresher,
          splitBtnBirthdayBtnSchool, splitBtnCityBtnBirthday, splitBtnGenderBtnGrade,
          splitBtnGradeBtnCity, splitBtnNameBtnEnName, statusBar, topBarBottomLine,
          txtSubtitleBtnBirthday, txtSubtitleBtnCity, txtSubtitleBtnEnName, txtSubtitleBtnGender,
          txtSubtitleBtnGrade, txtSubtitleBtnName, txtSubtitleBtnSchool, txtTitle, txtTitleBtnAvatar,
          txtTitleBtnBirthday, txtTitleBtnCity, txtTitleBtnEnName, txtTitleBtnGender,
          txtTitleBtnGrade, txtTitleBtnName, txtTitleBtnSchool, zoneTopBar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // The local String shares the label's name, which Java allows because labels live in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, so that is the
    // type to catch when a layout may lack a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
