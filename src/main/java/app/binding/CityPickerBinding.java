/*
 * Gives direct, typed references to the views of the fragment_city_picker layout, so callers can
 * reach them without repeated id lookups. inflate builds the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up all forty-three child views by id in a fixed
 * order and hands them to the constructor, which only stores them. If any lookup fails, bind
 * throws rather than returning a partial object, so an instance made by bind has every field
 * non-null. The root view must be a ConstraintLayout, because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * Each public field is final and set once in the constructor, so an instance can only be
 * re-pointed at other views by building a new one through bind or inflate.
 */
public final class CityPickerBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns this same reference, and bind fills it by casting
   * the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.btn_back; its lookup is the first in bind, so it decides the error when
   * several views are missing.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearSearch;

  /**
   * Search input bound from R.id.edt_search, which sits alongside btnClearSearch and imgIcSearch
   * in the same layout.
   */
  @NonNull
  public final EditText edtSearch;

  /**
   * The two guidelines come from R.id.gl_end and R.id.gl_start; they are stored like any other
   * view so callers can adjust them at run time.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imgIcSearch;

  /**
   * Bound from R.id.layout_swipe_refresh; its type must match SwipeRefreshLayout, because the
   * lookup result is assigned to that type with no check.
   */
  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  /**
   * Radio group bound from R.id.letters_group; the twenty-six letter buttons below are looked up
   * separately, each by its own id.
   */
  @NonNull
  public final RadioGroup lettersGroup;

  /**
   * First of twenty-six buttons, radioLetterA to radioLetterZ, each bound from
   * R.id.radio_btn_letter_ followed by the lowercase letter, such as radio_btn_letter_a here.
   */
  @NonNull
  public final RadioButton radioLetterA;

  @NonNull
  public final RadioButton radioLetterB;

  @NonNull
  public final RadioButton radioLetterC;

  @NonNull
  public final RadioButton radioLetterD;

  @NonNull
  public final RadioButton radioLetterE;

  @NonNull
  public final RadioButton radioLetterF;

  @NonNull
  public final RadioButton radioLetterG;

  @NonNull
  public final RadioButton radioLetterH;

  @NonNull
  public final RadioButton radioLetterI;

  @NonNull
  public final RadioButton radioLetterJ;

  @NonNull
  public final RadioButton radioLetterK;

  @NonNull
  public final RadioButton radioLetterL;

  @NonNull
  public final RadioButton radioLetterM;

  @NonNull
  public final RadioButton radioLetterN;

  @NonNull
  public final RadioButton radioLetterO;

  @NonNull
  public final RadioButton radioLetterP;

  @NonNull
  public final RadioButton radioLetterQ;

  @NonNull
  public final RadioButton radioLetterR;

  @NonNull
  public final RadioButton radioLetterS;

  @NonNull
  public final RadioButton radioLetterT;

  @NonNull
  public final RadioButton radioLetterU;

  @NonNull
  public final RadioButton radioLetterV;

  @NonNull
  public final RadioButton radioLetterW;

  @NonNull
  public final RadioButton radioLetterX;

  @NonNull
  public final RadioButton radioLetterY;

  /**
   * Last letter button, bound from R.id.radio_btn_letter_z; its lookup runs after the other
   * twenty-five letter buttons in bind.
   */
  @NonNull
  public final RadioButton radioLetterZ;

  /**
   * Two separate RecyclerView fields exist: this one from R.id.recycler_view and searchList from
   * R.id.search_list, so code must pick the one for the list it means.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View searchBarBottomLine;

  /**
   * Bound from R.id.search_list; its lookup comes after recyclerView and searchBarBottomLine in
   * bind.
   */
  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View topBarBottomLine;

  /**
   * txtPickedCity and txtPickedCityIs are two separate text views, bound from R.id.txt_picked_city
   * and R.id.txt_picked_city_is.
   */
  @NonNull
  public final TextView txtPickedCity;

  @NonNull
  public final TextView txtPickedCityIs;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View zoneTopBar;

  public CityPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClearSearch, @NonNull EditText edtSearch, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView imgIcSearch,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull RadioGroup lettersGroup,
      @NonNull RadioButton radioLetterA, @NonNull RadioButton radioLetterB,
      @NonNull RadioButton radioLetterC, @NonNull RadioButton radioLetterD,
      @NonNull RadioButton radioLetterE, @NonNull RadioButton radioLetterF,
      @NonNull RadioButton radioLetterG, @NonNull RadioButton radioLetterH,
      @NonNull RadioButton radioLetterI, @NonNull RadioButton radioLetterJ,
      @NonNull RadioButton radioLetterK, @NonNull RadioButton radioLetterL,
      @NonNull RadioButton radioLetterM, @NonNull RadioButton radioLetterN,
      @NonNull RadioButton radioLetterO, @NonNull RadioButton radioLetterP,
      @NonNull RadioButton radioLetterQ, @NonNull RadioButton radioLetterR,
      @NonNull RadioButton radioLetterS, @NonNull RadioButton radioLetterT,
      @NonNull RadioButton radioLetterU, @NonNull RadioButton radioLetterV,
      @NonNull RadioButton radioLetterW, @NonNull RadioButton radioLetterX,
      @NonNull RadioButton radioLetterY, @NonNull RadioButton radioLetterZ,
      @NonNull RecyclerView recyclerView, @NonNull View searchBarBottomLine,
      @NonNull RecyclerView searchList, @NonNull View statusBar, @NonNull View topBarBottomLine,
      @NonNull TextView txtPickedCity, @NonNull TextView txtPickedCityIs, @NonNull TextView txtTitle,
      @NonNull View zoneTopBar) {
    // Every parameter is copied into the field of the same name and nothing else happens, so
    // building an instance has no side effect on the views.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearch = btnClearSearch;
    this.edtSearch = edtSearch;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imgIcSearch = imgIcSearch;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.lettersGroup = lettersGroup;
    this.radioLetterA = radioLetterA;
    this.radioLetterB = radioLetterB;
    this.radioLetterC = radioLetterC;
    this.radioLetterD = radioLetterD;
    this.radioLetterE = radioLetterE;
    this.radioLetterF = radioLetterF;
    this.radioLetterG = radioLetterG;
    this.radioLetterH = radioLetterH;
    this.radioLetterI = radioLetterI;
    this.radioLetterJ = radioLetterJ;
    this.radioLetterK = radioLetterK;
    this.radioLetterL = radioLetterL;
    this.radioLetterM = radioLetterM;
    this.radioLetterN = radioLetterN;
    this.radioLetterO = radioLetterO;
    this.radioLetterP = radioLetterP;
    this.radioLetterQ = radioLetterQ;
    this.radioLetterR = radioLetterR;
    this.radioLetterS = radioLetterS;
    this.radioLetterT = radioLetterT;
    this.radioLetterU = radioLetterU;
    this.radioLetterV = radioLetterV;
    this.radioLetterW = radioLetterW;
    this.radioLetterX = radioLetterX;
    this.radioLetterY = radioLetterY;
    this.radioLetterZ = radioLetterZ;
    this.recyclerView = recyclerView;
    this.searchBarBottomLine = searchBarBottomLine;
    this.searchList = searchList;
    this.statusBar = statusBar;
    this.topBarBottomLine = topBarBottomLine;
    this.txtPickedCity = txtPickedCity;
    this.txtPickedCityIs = txtPickedCityIs;
    this.txtTitle = txtTitle;
    this.zoneTopBar = zoneTopBar;
  }

  /**
   * Narrows the return type from the interface's View to ConstraintLayout, so callers get the
   * root's real type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A parent is passed to the inflater while attachment is handled here, so the root gets layout
   * params generated from the parent even when attachToParent is false.
   */
  @NonNull
  public static CityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view itself, so attaching happens
    // at most once, in the branch below.
    View root = inflater.inflate(R.layout.fragment_city_picker, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means an inflated layout missing any required id fails here, at once,
    // instead of later.
    return bind(root);
  }

  /**
   * Works on a view that already exists, such as one inflated elsewhere; a missing child throws a
   * NullPointerException and a root that is not a ConstraintLayout throws a ClassCastException at
   * the cast.
   */
  @NonNull
  public static CityPickerBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // A labeled block lets each failed lookup jump past the return with id still holding the id
    // that failed, so only one error path is needed.
    missingId: {
      // id is updated before each lookup so that, on a break, it names the view just searched; if
      // both edt_search and txt_title are missing, the break at the edt_search check leaves id at
      // R.id.edt_search and that is the id reported.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_search;
      ImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.img_ic_search;
      ImageView imgIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgIcSearch == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.letters_group;
      RadioGroup lettersGroup = ViewBindings.findChildViewById(rootView, id);
      if (lettersGroup == null) {
        break missingId;
      }

      // The twenty-six letter buttons are checked in alphabetical order, so if radio_btn_letter_c
      // and radio_btn_letter_q are both missing, the error names radio_btn_letter_c.
      id = R.id.radio_btn_letter_a;
      RadioButton radioLetterA = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterA == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_b;
      RadioButton radioLetterB = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterB == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_c;
      RadioButton radioLetterC = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterC == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_d;
      RadioButton radioLetterD = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterD == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_e;
      RadioButton radioLetterE = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterE == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_f;
      RadioButton radioLetterF = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterF == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_g;
      RadioButton radioLetterG = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterG == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_h;
      RadioButton radioLetterH = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterH == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_i;
      RadioButton radioLetterI = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterI == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_j;
      RadioButton radioLetterJ = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterJ == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_k;
      RadioButton radioLetterK = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterK == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_l;
      RadioButton radioLetterL = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterL == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_m;
      RadioButton radioLetterM = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterM == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_n;
      RadioButton radioLetterN = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterN == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_o;
      RadioButton radioLetterO = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterO == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_p;
      RadioButton radioLetterP = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterP == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_q;
      RadioButton radioLetterQ = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterQ == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_r;
      RadioButton radioLetterR = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterR == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_s;
      RadioButton radioLetterS = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterS == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_t;
      RadioButton radioLetterT = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterT == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_u;
      RadioButton radioLetterU = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterU == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_v;
      RadioButton radioLetterV = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterV == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_w;
      RadioButton radioLetterW = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterW == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_x;
      RadioButton radioLetterX = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterX == null) {
        break missingId;
      }

      id = R.id.radio_btn_letter_y;
      RadioButton radioLetterY = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterY == null) {
        break missingId;
      }

      // After this check all letter buttons have been found, and the remaining lookups cover the
      // lists, lines and text views.
      id = R.id.radio_btn_letter_z;
      RadioButton radioLetterZ = ViewBindings.findChildViewById(rootView, id);
      if (radioLetterZ == null) {
        break missingId;
      }

      // Both RecyclerView lookups assign the result straight to RecyclerView, so the two ids must
      // point at views of that type.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar_bottom_line;
      View searchBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBottomLine == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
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

      id = R.id.txt_picked_city;
      TextView txtPickedCity = ViewBindings.findChildViewById(rootView, id);
      if (txtPickedCity == null) {
        break missingId;
      }

      id = R.id.txt_picked_city_is;
      TextView txtPickedCityIs = ViewBindings.findChildViewById(rootView, id);
      if (txtPickedCityIs == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all forty-three children were found.
      id = R.id.zone_top_bar;
      View zoneTopBar = ViewBindings.findChildViewById(rootView, id);
      if (zoneTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it is reached
      // only after every child lookup has passed.
      return new CityPickerBinding((ConstraintLayout) rootView, btnBack, btnClearSearch, edtSearch,
          glEnd, glStart, imgIcSearch, layoutSwipeRefresh, lettersGroup, radioLetterA, radioLetterB,
          radioLetterC, radioLetterD, radioLetterE, radioLetterF, radioLetterG, radioLetterH,
          radioLetterI, radioLetterJ, radioLetterK, radioLetterL, radioLetterM, radioLetterN,
          radioLetterO, radioLetterP, radioLetterQ, radioLetterR, radioLetterS, radioLetterT,
          radioLetterU, radioLetterV, radioLetterW, radioLetterX, radioLetterY, radioLetterZ,
          recyclerView, searchBarBottomLine, searchList, statusBar, topBarBottomLine, txtPickedCity,
          txtPickedCityIs, txtTitle, zoneTopBar);
    }
    // Reached only by a break, and getResourceName turns the numeric id into a name of the form
    // package:type/entry, such as one ending in id/btn_back, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name is thrown rather than returning null, so
    // callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
