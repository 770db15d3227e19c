/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wire each
 * layout's views, as the data binding library's DataBinderMapper contract requires. A static
 * SparseIntArray turns each R.layout id into a dense internal number from 1 to 87. getDataBinder
 * uses that number to pick one of two switch methods, and each of those checks the root view's tag
 * and then constructs the matching binding. Two nested tables, each built on first use, answer the
 * reverse queries: tag string to layout id, and BR variable id to its name. collectDependencies
 * hands the binding library two further mappers from libraries this app depends on.
 */
package com.norrelia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrelia.databinding.ActivityHomeBindingImpl;
import com.norrelia.databinding.ActivityLoginBindingImpl;
import com.norrelia.databinding.ActivityPasscodeBindingImpl;
import com.norrelia.databinding.BillingIssueLayoutBindingImpl;
import com.norrelia.databinding.BottomSheetCameraBindingImpl;
import com.norrelia.databinding.BottomSheetSurveyListBindingImpl;
import com.norrelia.databinding.DialogAssignCaseBindingImpl;
import com.norrelia.databinding.DialogBillingIssueBindingImpl;
import com.norrelia.databinding.DialogDeleteDataBindingImpl;
import com.norrelia.databinding.DialogFilterColumnsBindingImpl;
import com.norrelia.databinding.DialogNewCaseBindingImpl;
import com.norrelia.databinding.DialogPreviewBindingImpl;
import com.norrelia.databinding.DialogQuotaLimitBindingImpl;
import com.norrelia.databinding.DialogReminderBindingImpl;
import com.norrelia.databinding.DialogResponseConfirmationBindingImpl;
import com.norrelia.databinding.DialogSignatureBindingImpl;
import com.norrelia.databinding.DialogSvCreationBindingImpl;
import com.norrelia.databinding.DialogSvFiltersBindingImpl;
import com.norrelia.databinding.DialogSvOptionsBindingImpl;
import com.norrelia.databinding.DialogSvSortBindingImpl;
import com.norrelia.databinding.DrawerMenuSavedViewBindingImpl;
import com.norrelia.databinding.DrawerMenuSavedViewListItemBindingImpl;
import com.norrelia.databinding.DrawerMenuStudyBindingImpl;
import com.norrelia.databinding.DrawerMenuTitleBindingImpl;
import com.norrelia.databinding.DrawerMenuVersionBindingImpl;
import com.norrelia.databinding.DropdownItem2BindingImpl;
import com.norrelia.databinding.FormEmbeddedContentViewerBindingImpl;
import com.norrelia.databinding.FragmentArchivesBindingImpl;
import com.norrelia.databinding.FragmentCasesBindingImpl;
import com.norrelia.databinding.FragmentFilePreviewBindingImpl;
import com.norrelia.databinding.FragmentForgotPasswordBindingImpl;
import com.norrelia.databinding.FragmentImagePreviewBindingImpl;
import com.norrelia.databinding.FragmentInvestigationBindingImpl;
import com.norrelia.databinding.FragmentJoinStudyBindingImpl;
import com.norrelia.databinding.FragmentLoginBindingImpl;
import com.norrelia.databinding.FragmentNewResponseBindingImpl;
import com.norrelia.databinding.FragmentNoAccessBindingImpl;
import com.norrelia.databinding.FragmentNotificationsBindingImpl;
import com.norrelia.databinding.FragmentPasswordLessBindingImpl;
import com.norrelia.databinding.FragmentResetPasswordBindingImpl;
import com.norrelia.databinding.FragmentResponsePreviewBindingImpl;
import com.norrelia.databinding.FragmentResponsesBindingImpl;
import com.norrelia.databinding.FragmentSavedViewBindingImpl;
import com.norrelia.databinding.FragmentSettingsBindingImpl;
import com.norrelia.databinding.FragmentSignUpBindingImpl;
import com.norrelia.databinding.FragmentVideoPreviewBindingImpl;
import com.norrelia.databinding.LayoutMessageEffectBindingImpl;
import com.norrelia.databinding.ListItemBarcodeBindingImpl;
import com.norrelia.databinding.ListItemBasicFilterBindingImpl;
import com.norrelia.databinding.ListItemCasesBindingImpl;
import com.norrelia.databinding.ListItemCheckboxItemBindingImpl;
import com.norrelia.databinding.ListItemDateTimeFieldBindingImpl;
import com.norrelia.databinding.ListItemDropDownBindingImpl;
import com.norrelia.databinding.ListItemDropDownChipBindingImpl;
import com.norrelia.databinding.ListItemDropDownMultipleChoiceBindingImpl;
import com.norrelia.databinding.ListItemEmptyFilterBindingImpl;
import com.norrelia.databinding.ListItemFileUploadBindingImpl;
import com.norrelia.databinding.ListItemFilterButtonBindingImpl;
import com.norrelia.databinding.ListItemGpsFieldBindingImpl;
import com.norrelia.databinding.ListItemImageFileBindingImpl;
import com.norrelia.databinding.ListItemInvestigationsBindingImpl;
import com.norrelia.databinding.ListItemNotificationBindingImpl;
import com.norrelia.databinding.ListItemNumberFieldBindingImpl;
import com.norrelia.databinding.ListItemPreviewFieldBindingImpl;
import com.norrelia.databinding.ListItemPreviewFilesFieldBindingImpl;
import com.norrelia.databinding.ListItemRadioFieldBindingImpl;
import com.norrelia.databinding.ListItemRadioItemBindingImpl;
import com.norrelia.databinding.ListItemResponsesBindingImpl;
import com.norrelia.databinding.ListItemSavedViewColumnBindingImpl;
import com.norrelia.databinding.ListItemSavedViewHeaderBindingImpl;
import com.norrelia.databinding.ListItemSavedViewRowBindingImpl;
import com.norrelia.databinding.ListItemSettingMenuBindingImpl;
import com.norrelia.databinding.ListItemSignatureBindingImpl;
import com.norrelia.databinding.ListItemSignaturePreviewBindingImpl;
import com.norrelia.databinding.ListItemSliderBindingImpl;
import com.norrelia.databinding.ListItemSliderPreviewBindingImpl;
import com.norrelia.databinding.ListItemSurveyBindingImpl;
import com.norrelia.databinding.ListItemSvChoiceBindingImpl;
import com.norrelia.databinding.ListItemSvColumnBindingImpl;
import com.norrelia.databinding.ListItemSvConditionBindingImpl;
import com.norrelia.databinding.ListItemSvFieldBindingImpl;
import com.norrelia.databinding.ListItemSvMenuBindingImpl;
import com.norrelia.databinding.ListItemSvOptionsBindingImpl;
import com.norrelia.databinding.ListItemSvSortBindingImpl;
import com.norrelia.databinding.ListItemTextFieldBindingImpl;
import com.norrelia.databinding.ListItemTitleFieldBindingImpl;
import com.norrelia.databinding.NavigationHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookups here are static and read-only once the class is initialized, so instances hold no
 * state of their own and any number of them answer the same way. The constants below are private
 * internal numbers, not resource ids. They run densely from 1 to 87 with no gaps, and 0 is never
 * used. That matters because SparseIntArray.get returns 0 for a missing key, and getDataBinder
 * reads 0 as a layout this mapper does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbers follow the alphabetical order of the layout file names, with activity_home first. The
   * numbering matters only through the split at 50 in getDataBinder. Keeping this order when
   * adding a layout renumbers every later constant, and that can move a layout from one switch
   * method to the other.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYPASSCODE = 3;

  private static final int LAYOUT_BILLINGISSUELAYOUT = 4;

  private static final int LAYOUT_BOTTOMSHEETCAMERA = 5;

  private static final int LAYOUT_BOTTOMSHEETSURVEYLIST = 6;

  /**
   * Dialog layouts take numbers 7 through 20, all served by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGASSIGNCASE = 7;

  private static final int LAYOUT_DIALOGBILLINGISSUE = 8;

  private static final int LAYOUT_DIALOGDELETEDATA = 9;

  private static final int LAYOUT_DIALOGFILTERCOLUMNS = 10;

  private static final int LAYOUT_DIALOGNEWCASE = 11;

  private static final int LAYOUT_DIALOGPREVIEW = 12;

  private static final int LAYOUT_DIALOGQUOTALIMIT = 13;

  private static final int LAYOUT_DIALOGREMINDER = 14;

  private static final int LAYOUT_DIALOGRESPONSECONFIRMATION = 15;

  private static final int LAYOUT_DIALOGSIGNATURE = 16;

  private static final int LAYOUT_DIALOGSVCREATION = 17;

  private static final int LAYOUT_DIALOGSVFILTERS = 18;

  private static final int LAYOUT_DIALOGSVOPTIONS = 19;

  private static final int LAYOUT_DIALOGSVSORT = 20;

  private static final int LAYOUT_DRAWERMENUSAVEDVIEW = 21;

  private static final int LAYOUT_DRAWERMENUSAVEDVIEWLISTITEM = 22;

  private static final int LAYOUT_DRAWERMENUSTUDY = 23;

  private static final int LAYOUT_DRAWERMENUTITLE = 24;

  private static final int LAYOUT_DRAWERMENUVERSION = 25;

  private static final int LAYOUT_DROPDOWNITEM2 = 26;

  private static final int LAYOUT_FORMEMBEDDEDCONTENTVIEWER = 27;

  /**
   * Fragment layouts take numbers 28 through 46, all within the first group of fifty.
   */
  private static final int LAYOUT_FRAGMENTARCHIVES = 28;

  private static final int LAYOUT_FRAGMENTCASES = 29;

  private static final int LAYOUT_FRAGMENTFILEPREVIEW = 30;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 31;

  private static final int LAYOUT_FRAGMENTIMAGEPREVIEW = 32;

  private static final int LAYOUT_FRAGMENTINVESTIGATION = 33;

  private static final int LAYOUT_FRAGMENTJOINSTUDY = 34;

  private static final int LAYOUT_FRAGMENTLOGIN = 35;

  private static final int LAYOUT_FRAGMENTNEWRESPONSE = 36;

  private static final int LAYOUT_FRAGMENTNOACCESS = 37;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 38;

  private static final int LAYOUT_FRAGMENTPASSWORDLESS = 39;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 40;

  private static final int LAYOUT_FRAGMENTRESPONSEPREVIEW = 41;

  private static final int LAYOUT_FRAGMENTRESPONSES = 42;

  private static final int LAYOUT_FRAGMENTSAVEDVIEW = 43;

  private static final int LAYOUT_FRAGMENTSETTINGS = 44;

  private static final int LAYOUT_FRAGMENTSIGNUP = 45;

  private static final int LAYOUT_FRAGMENTVIDEOPREVIEW = 46;

  private static final int LAYOUT_LAYOUTMESSAGEEFFECT = 47;

  /**
   * List-item layouts run from 48 to 86. Numbers 48 to 50 fall in the first switch method and 51
   * to 86 in the second, so this family of layouts is split across both methods.
   */
  private static final int LAYOUT_LISTITEMBARCODE = 48;

  private static final int LAYOUT_LISTITEMBASICFILTER = 49;

  /**
   * This is the last number served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0. This
   * constant and every lower one must have their case in that method.
   */
  private static final int LAYOUT_LISTITEMCASES = 50;

  /**
   * This is the first number served by internalGetViewDataBinding1, since (51 - 1) / 50 = 1. Any
   * constant from 51 to 100 belongs in that method. A constant above 100 would give a quotient of
   * 2, which getDataBinder has no case for, so its layout would yield null without any exception.
   */
  private static final int LAYOUT_LISTITEMCHECKBOXITEM = 51;

  private static final int LAYOUT_LISTITEMDATETIMEFIELD = 52;

  private static final int LAYOUT_LISTITEMDROPDOWN = 53;

  private static final int LAYOUT_LISTITEMDROPDOWNCHIP = 54;

  private static final int LAYOUT_LISTITEMDROPDOWNMULTIPLECHOICE = 55;

  private static final int LAYOUT_LISTITEMEMPTYFILTER = 56;

  private static final int LAYOUT_LISTITEMFILEUPLOAD = 57;

  private static final int LAYOUT_LISTITEMFILTERBUTTON = 58;

  private static final int LAYOUT_LISTITEMGPSFIELD = 59;

  private static final int LAYOUT_LISTITEMIMAGEFILE = 60;

  private static final int LAYOUT_LISTITEMINVESTIGATIONS = 61;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 62;

  private static final int LAYOUT_LISTITEMNUMBERFIELD = 63;

  private static final int LAYOUT_LISTITEMPREVIEWFIELD = 64;

  private static final int LAYOUT_LISTITEMPREVIEWFILESFIELD = 65;

  private static final int LAYOUT_LISTITEMRADIOFIELD = 66;

  private static final int LAYOUT_LISTITEMRADIOITEM = 67;

  private static final int LAYOUT_LISTITEMRESPONSES = 68;

  private static final int LAYOUT_LISTITEMSAVEDVIEWCOLUMN = 69;

  private static final int LAYOUT_LISTITEMSAVEDVIEWHEADER = 70;

  private static final int LAYOUT_LISTITEMSAVEDVIEWROW = 71;

  private static final int LAYOUT_LISTITEMSETTINGMENU = 72;

  private static final int LAYOUT_LISTITEMSIGNATURE = 73;

  private static final int LAYOUT_LISTITEMSIGNATUREPREVIEW = 74;

  private static final int LAYOUT_LISTITEMSLIDER = 75;

  private static final int LAYOUT_LISTITEMSLIDERPREVIEW = 76;

  private static final int LAYOUT_LISTITEMSURVEY = 77;

  private static final int LAYOUT_LISTITEMSVCHOICE = 78;

  private static final int LAYOUT_LISTITEMSVCOLUMN = 79;

  private static final int LAYOUT_LISTITEMSVCONDITION = 80;

  private static final int LAYOUT_LISTITEMSVFIELD = 81;

  private static final int LAYOUT_LISTITEMSVMENU = 82;

  private static final int LAYOUT_LISTITEMSVOPTIONS = 83;

  private static final int LAYOUT_LISTITEMSVSORT = 84;

  private static final int LAYOUT_LISTITEMTEXTFIELD = 85;

  private static final int LAYOUT_LISTITEMTITLEFIELD = 86;

  /**
   * This is the highest number, and it equals the entry count of 87 used to size
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout takes the next number
   * here, and both capacities should be raised to match. An undersized capacity only costs a
   * resize.
   */
  private static final int LAYOUT_NAVIGATIONHEADER = 87;

  /**
   * The keys are R.layout resource ids, which the Android build assigns and which can be any int;
   * the values are the dense constants above. SparseIntArray stores both ints without boxing and
   * returns 0 on a miss. With 87 keys, its binary search over the sorted key array needs at most
   * seven comparisons per lookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // This block runs once, during class initialization, before any getDataBinder call can read
    // the map, so no reader sees it partly filled. Each R.layout id appears once. Every entry here
    // needs three matching pieces elsewhere: a case in the switch method its number's group
    // selects, and a key in InnerLayoutIdLookup. Without the case, binding returns null; without
    // the key, getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passcode, LAYOUT_ACTIVITYPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.billing_issue_layout, LAYOUT_BILLINGISSUELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_camera, LAYOUT_BOTTOMSHEETCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_survey_list, LAYOUT_BOTTOMSHEETSURVEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_assign_case, LAYOUT_DIALOGASSIGNCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_billing_issue, LAYOUT_DIALOGBILLINGISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_data, LAYOUT_DIALOGDELETEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter_columns, LAYOUT_DIALOGFILTERCOLUMNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_case, LAYOUT_DIALOGNEWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preview, LAYOUT_DIALOGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quota_limit, LAYOUT_DIALOGQUOTALIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reminder, LAYOUT_DIALOGREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_response_confirmation, LAYOUT_DIALOGRESPONSECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_signature, LAYOUT_DIALOGSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sv_creation, LAYOUT_DIALOGSVCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sv_filters, LAYOUT_DIALOGSVFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sv_options, LAYOUT_DIALOGSVOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sv_sort, LAYOUT_DIALOGSVSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_menu_saved_view, LAYOUT_DRAWERMENUSAVEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_menu_saved_view_list_item, LAYOUT_DRAWERMENUSAVEDVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_menu_study, LAYOUT_DRAWERMENUSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_menu_title, LAYOUT_DRAWERMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_menu_version, LAYOUT_DRAWERMENUVERSION);
    // The layout name itself ends in a digit, so its tag further down reads dropdown_item_2_0. The
    // trailing _0 is added to every tag and is not part of the file name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropdown_item_2, LAYOUT_DROPDOWNITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_embedded_content_viewer, LAYOUT_FORMEMBEDDEDCONTENTVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archives, LAYOUT_FRAGMENTARCHIVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cases, LAYOUT_FRAGMENTCASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_preview, LAYOUT_FRAGMENTFILEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_preview, LAYOUT_FRAGMENTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_investigation, LAYOUT_FRAGMENTINVESTIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_study, LAYOUT_FRAGMENTJOINSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_response, LAYOUT_FRAGMENTNEWRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_access, LAYOUT_FRAGMENTNOACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_less, LAYOUT_FRAGMENTPASSWORDLESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_response_preview, LAYOUT_FRAGMENTRESPONSEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_responses, LAYOUT_FRAGMENTRESPONSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_view, LAYOUT_FRAGMENTSAVEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_preview, LAYOUT_FRAGMENTVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_effect, LAYOUT_LAYOUTMESSAGEEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_barcode, LAYOUT_LISTITEMBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_basic_filter, LAYOUT_LISTITEMBASICFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cases, LAYOUT_LISTITEMCASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_checkbox_item, LAYOUT_LISTITEMCHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_date_time_field, LAYOUT_LISTITEMDATETIMEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_drop_down, LAYOUT_LISTITEMDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_drop_down_chip, LAYOUT_LISTITEMDROPDOWNCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_drop_down_multiple_choice, LAYOUT_LISTITEMDROPDOWNMULTIPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_empty_filter, LAYOUT_LISTITEMEMPTYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_file_upload, LAYOUT_LISTITEMFILEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_filter_button, LAYOUT_LISTITEMFILTERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gps_field, LAYOUT_LISTITEMGPSFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_image_file, LAYOUT_LISTITEMIMAGEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_investigations, LAYOUT_LISTITEMINVESTIGATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_number_field, LAYOUT_LISTITEMNUMBERFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_preview_field, LAYOUT_LISTITEMPREVIEWFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_preview_files_field, LAYOUT_LISTITEMPREVIEWFILESFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_radio_field, LAYOUT_LISTITEMRADIOFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_radio_item, LAYOUT_LISTITEMRADIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_responses, LAYOUT_LISTITEMRESPONSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_saved_view_column, LAYOUT_LISTITEMSAVEDVIEWCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_saved_view_header, LAYOUT_LISTITEMSAVEDVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_saved_view_row, LAYOUT_LISTITEMSAVEDVIEWROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_setting_menu, LAYOUT_LISTITEMSETTINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_signature, LAYOUT_LISTITEMSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_signature_preview, LAYOUT_LISTITEMSIGNATUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_slider, LAYOUT_LISTITEMSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_slider_preview, LAYOUT_LISTITEMSLIDERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_survey, LAYOUT_LISTITEMSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sv_choice, LAYOUT_LISTITEMSVCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sv_column, LAYOUT_LISTITEMSVCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sv_condition, LAYOUT_LISTITEMSVCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sv_field, LAYOUT_LISTITEMSVFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sv_menu, LAYOUT_LISTITEMSVMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sv_options, LAYOUT_LISTITEMSVOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sv_sort, LAYOUT_LISTITEMSVSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_text_field, LAYOUT_LISTITEMTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_title_field, LAYOUT_LISTITEMTITLEFIELD);
    // This is the last of the 87 puts. The count of entries here, the constants and the capacity
    // of 87 must agree for every layout to be found.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_header, LAYOUT_NAVIGATIONHEADER);
  }

  /**
   * Builds the binding for internal numbers 1 through 50; getDataBinder sends only that range
   * here, after resolving the number and confirming the root view has a non-null tag. Each case
   * compares the tag with the one string its layout is known by. On a match it constructs the
   * binding around that view and the component; otherwise it throws IllegalArgumentException
   * naming the layout and the tag it received. A number without a case here falls out of the
   * switch to the final null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every number from 1 to 50 has exactly one case below, so for the values getDataBinder routes
    // here one case always matches.
    switch(internalId) {
      case  LAYOUT_ACTIVITYHOME: {
        // The literal sits on the left of equals, so a tag that is not a String, such as an
        // Integer, simply compares false and reaches the throw. It does not cause a
        // ClassCastException. A null tag never gets here, because getDataBinder rejects it first.
        if ("layout/activity_home_0".equals(tag)) {
          // The binding constructor receives the same view whose tag was just checked, and
          // component is passed through unchanged, whatever its value.
          return new ActivityHomeBindingImpl(component, view);
        }
        // Reached for any non-null tag other than the expected string. The message embeds the
        // received tag so that the mismatch is visible in the stack trace.
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSCODE: {
        if ("layout/activity_passcode_0".equals(tag)) {
          return new ActivityPasscodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_passcode is invalid. Received: " + tag);
      }
      // billing_issue_layout (4) and dialog_billing_issue (8) are separate layouts with separate
      // tags and bindings, so a view inflated from one is rejected by the other's case.
      case  LAYOUT_BILLINGISSUELAYOUT: {
        if ("layout/billing_issue_layout_0".equals(tag)) {
          return new BillingIssueLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for billing_issue_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCAMERA: {
        if ("layout/bottom_sheet_camera_0".equals(tag)) {
          return new BottomSheetCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSURVEYLIST: {
        if ("layout/bottom_sheet_survey_list_0".equals(tag)) {
          return new BottomSheetSurveyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_survey_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGASSIGNCASE: {
        if ("layout/dialog_assign_case_0".equals(tag)) {
          return new DialogAssignCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_assign_case is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBILLINGISSUE: {
        if ("layout/dialog_billing_issue_0".equals(tag)) {
          return new DialogBillingIssueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_billing_issue is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEDATA: {
        if ("layout/dialog_delete_data_0".equals(tag)) {
          return new DialogDeleteDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_data is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILTERCOLUMNS: {
        if ("layout/dialog_filter_columns_0".equals(tag)) {
          return new DialogFilterColumnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter_columns is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWCASE: {
        if ("layout/dialog_new_case_0".equals(tag)) {
          return new DialogNewCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_case is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPREVIEW: {
        if ("layout/dialog_preview_0".equals(tag)) {
          return new DialogPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUOTALIMIT: {
        if ("layout/dialog_quota_limit_0".equals(tag)) {
          return new DialogQuotaLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quota_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMINDER: {
        if ("layout/dialog_reminder_0".equals(tag)) {
          return new DialogReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESPONSECONFIRMATION: {
        if ("layout/dialog_response_confirmation_0".equals(tag)) {
          return new DialogResponseConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_response_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNATURE: {
        if ("layout/dialog_signature_0".equals(tag)) {
          return new DialogSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSVCREATION: {
        if ("layout/dialog_sv_creation_0".equals(tag)) {
          return new DialogSvCreationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sv_creation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSVFILTERS: {
        if ("layout/dialog_sv_filters_0".equals(tag)) {
          return new DialogSvFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sv_filters is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSVOPTIONS: {
        if ("layout/dialog_sv_options_0".equals(tag)) {
          return new DialogSvOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sv_options is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSVSORT: {
        if ("layout/dialog_sv_sort_0".equals(tag)) {
          return new DialogSvSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sv_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERMENUSAVEDVIEW: {
        if ("layout/drawer_menu_saved_view_0".equals(tag)) {
          return new DrawerMenuSavedViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_menu_saved_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERMENUSAVEDVIEWLISTITEM: {
        if ("layout/drawer_menu_saved_view_list_item_0".equals(tag)) {
          return new DrawerMenuSavedViewListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_menu_saved_view_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERMENUSTUDY: {
        if ("layout/drawer_menu_study_0".equals(tag)) {
          return new DrawerMenuStudyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_menu_study is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERMENUTITLE: {
        if ("layout/drawer_menu_title_0".equals(tag)) {
          return new DrawerMenuTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_menu_title is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERMENUVERSION: {
        if ("layout/drawer_menu_version_0".equals(tag)) {
          return new DrawerMenuVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_menu_version is invalid. Received: " + tag);
      }
      // Internal number 26 gives (26 - 1) / 50 = 0, which routes it here. Its tag keeps the digit
      // from the layout name, followed by the usual _0.
      case  LAYOUT_DROPDOWNITEM2: {
        if ("layout/dropdown_item_2_0".equals(tag)) {
          return new DropdownItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dropdown_item_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMEMBEDDEDCONTENTVIEWER: {
        if ("layout/form_embedded_content_viewer_0".equals(tag)) {
          return new FormEmbeddedContentViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_embedded_content_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARCHIVES: {
        if ("layout/fragment_archives_0".equals(tag)) {
          return new FragmentArchivesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_archives is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASES: {
        if ("layout/fragment_cases_0".equals(tag)) {
          return new FragmentCasesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cases is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILEPREVIEW: {
        if ("layout/fragment_file_preview_0".equals(tag)) {
          return new FragmentFilePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGEPREVIEW: {
        if ("layout/fragment_image_preview_0".equals(tag)) {
          return new FragmentImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVESTIGATION: {
        if ("layout/fragment_investigation_0".equals(tag)) {
          return new FragmentInvestigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_investigation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOINSTUDY: {
        if ("layout/fragment_join_study_0".equals(tag)) {
          return new FragmentJoinStudyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_study is invalid. Received: " + tag);
      }
      // Traced with internal number 35: the tag "layout/fragment_login_0" returns a new
      // FragmentLoginBindingImpl. The tag "layout/activity_login_0" belongs to number 2, and here
      // it throws instead, because each case accepts only its own layout's tag even when the
      // string is valid elsewhere in this file.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWRESPONSE: {
        if ("layout/fragment_new_response_0".equals(tag)) {
          return new FragmentNewResponseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_response is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOACCESS: {
        if ("layout/fragment_no_access_0".equals(tag)) {
          return new FragmentNoAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_access is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONS: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSWORDLESS: {
        if ("layout/fragment_password_less_0".equals(tag)) {
          return new FragmentPasswordLessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_less is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new FragmentResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESPONSEPREVIEW: {
        if ("layout/fragment_response_preview_0".equals(tag)) {
          return new FragmentResponsePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_response_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESPONSES: {
        if ("layout/fragment_responses_0".equals(tag)) {
          return new FragmentResponsesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_responses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVEDVIEW: {
        if ("layout/fragment_saved_view_0".equals(tag)) {
          return new FragmentSavedViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout/fragment_sign_up_0".equals(tag)) {
          return new FragmentSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOPREVIEW: {
        if ("layout/fragment_video_preview_0".equals(tag)) {
          return new FragmentVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + tag);
      }
      // This file name itself begins with layout_, so its tag reads
      // "layout/layout_message_effect_0". The first "layout/" is the fixed prefix shared by every
      // tag, not part of the name.
      case  LAYOUT_LAYOUTMESSAGEEFFECT: {
        if ("layout/layout_message_effect_0".equals(tag)) {
          return new LayoutMessageEffectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_effect is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBARCODE: {
        if ("layout/list_item_barcode_0".equals(tag)) {
          return new ListItemBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_barcode is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBASICFILTER: {
        if ("layout/list_item_basic_filter_0".equals(tag)) {
          return new ListItemBasicFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_basic_filter is invalid. Received: " + tag);
      }
      // Number 50 is the last one this method handles. The next layout in order,
      // list_item_checkbox_item at 51, is handled in internalGetViewDataBinding1.
      case  LAYOUT_LISTITEMCASES: {
        if ("layout/list_item_cases_0".equals(tag)) {
          return new ListItemCasesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cases is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case above. getDataBinder never sends such a number while
    // the constants and the split at 50 stay in step. Callers of getDataBinder then see null, the
    // same result as for an unknown layout.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal numbers 51 through 87. It is
   * reached when (number - 1) / 50 equals 1. It has room for thirteen more layouts, up to number
   * 100. Beyond that, a third method and a third case in getDataBinder would be needed.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51 gives (51 - 1) / 50 = 1, the first value that leaves the first method.
      case  LAYOUT_LISTITEMCHECKBOXITEM: {
        if ("layout/list_item_checkbox_item_0".equals(tag)) {
          return new ListItemCheckboxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_checkbox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDATETIMEFIELD: {
        if ("layout/list_item_date_time_field_0".equals(tag)) {
          return new ListItemDateTimeFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_date_time_field is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDROPDOWN: {
        if ("layout/list_item_drop_down_0".equals(tag)) {
          return new ListItemDropDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_drop_down is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDROPDOWNCHIP: {
        if ("layout/list_item_drop_down_chip_0".equals(tag)) {
          return new ListItemDropDownChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_drop_down_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDROPDOWNMULTIPLECHOICE: {
        // Each tag string is the layout file name between "layout/" and "_0". Renaming a layout
        // file therefore means changing the tag here, the exception message and the key in
        // InnerLayoutIdLookup together, since none of them is derived from another.
        if ("layout/list_item_drop_down_multiple_choice_0".equals(tag)) {
          return new ListItemDropDownMultipleChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_drop_down_multiple_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEMPTYFILTER: {
        if ("layout/list_item_empty_filter_0".equals(tag)) {
          return new ListItemEmptyFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_empty_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILEUPLOAD: {
        if ("layout/list_item_file_upload_0".equals(tag)) {
          return new ListItemFileUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_file_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILTERBUTTON: {
        if ("layout/list_item_filter_button_0".equals(tag)) {
          return new ListItemFilterButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGPSFIELD: {
        if ("layout/list_item_gps_field_0".equals(tag)) {
          return new ListItemGpsFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gps_field is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMIMAGEFILE: {
        if ("layout/list_item_image_file_0".equals(tag)) {
          return new ListItemImageFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_image_file is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINVESTIGATIONS: {
        if ("layout/list_item_investigations_0".equals(tag)) {
          return new ListItemInvestigationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_investigations is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTIFICATION: {
        if ("layout/list_item_notification_0".equals(tag)) {
          return new ListItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNUMBERFIELD: {
        if ("layout/list_item_number_field_0".equals(tag)) {
          return new ListItemNumberFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_number_field is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPREVIEWFIELD: {
        if ("layout/list_item_preview_field_0".equals(tag)) {
          return new ListItemPreviewFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_preview_field is invalid. Received: " + tag);
      }
      // list_item_preview_field (64) and list_item_preview_files_field (65) differ only by
      // "files_". Because equals compares the whole string, neither tag is accepted by the other's
      // case.
      case  LAYOUT_LISTITEMPREVIEWFILESFIELD: {
        if ("layout/list_item_preview_files_field_0".equals(tag)) {
          return new ListItemPreviewFilesFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_preview_files_field is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRADIOFIELD: {
        if ("layout/list_item_radio_field_0".equals(tag)) {
          return new ListItemRadioFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_field is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRADIOITEM: {
        if ("layout/list_item_radio_item_0".equals(tag)) {
          return new ListItemRadioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRESPONSES: {
        if ("layout/list_item_responses_0".equals(tag)) {
          return new ListItemResponsesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_responses is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSAVEDVIEWCOLUMN: {
        if ("layout/list_item_saved_view_column_0".equals(tag)) {
          return new ListItemSavedViewColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_view_column is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSAVEDVIEWHEADER: {
        if ("layout/list_item_saved_view_header_0".equals(tag)) {
          return new ListItemSavedViewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_view_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSAVEDVIEWROW: {
        if ("layout/list_item_saved_view_row_0".equals(tag)) {
          return new ListItemSavedViewRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_view_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGMENU: {
        if ("layout/list_item_setting_menu_0".equals(tag)) {
          return new ListItemSettingMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSIGNATURE: {
        if ("layout/list_item_signature_0".equals(tag)) {
          return new ListItemSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSIGNATUREPREVIEW: {
        if ("layout/list_item_signature_preview_0".equals(tag)) {
          return new ListItemSignaturePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_signature_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSLIDER: {
        if ("layout/list_item_slider_0".equals(tag)) {
          return new ListItemSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSLIDERPREVIEW: {
        if ("layout/list_item_slider_preview_0".equals(tag)) {
          return new ListItemSliderPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_slider_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSURVEY: {
        if ("layout/list_item_survey_0".equals(tag)) {
          return new ListItemSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSVCHOICE: {
        if ("layout/list_item_sv_choice_0".equals(tag)) {
          return new ListItemSvChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sv_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSVCOLUMN: {
        if ("layout/list_item_sv_column_0".equals(tag)) {
          return new ListItemSvColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sv_column is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSVCONDITION: {
        if ("layout/list_item_sv_condition_0".equals(tag)) {
          return new ListItemSvConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sv_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSVFIELD: {
        if ("layout/list_item_sv_field_0".equals(tag)) {
          return new ListItemSvFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sv_field is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSVMENU: {
        if ("layout/list_item_sv_menu_0".equals(tag)) {
          return new ListItemSvMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sv_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSVOPTIONS: {
        if ("layout/list_item_sv_options_0".equals(tag)) {
          return new ListItemSvOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sv_options is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSVSORT: {
        if ("layout/list_item_sv_sort_0".equals(tag)) {
          return new ListItemSvSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sv_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTEXTFIELD: {
        if ("layout/list_item_text_field_0".equals(tag)) {
          return new ListItemTextFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_text_field is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTITLEFIELD: {
        if ("layout/list_item_title_field_0".equals(tag)) {
          return new ListItemTitleFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_title_field is invalid. Received: " + tag);
      }
      // Number 87, the highest, gives (87 - 1) / 50 = 1, so it belongs here. Any other string,
      // such as "layout/navigation_header_1", is not equal to the expected tag and throws.
      case  LAYOUT_NAVIGATIONHEADER: {
        if ("layout/navigation_header_0".equals(tag)) {
          return new NavigationHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_header is invalid. Received: " + tag);
      }
    }
    // This is the same null fallback as at the end of the first switch method.
    return null;
  }

  /**
   * Resolves the binding for a single root view in three steps: the resource id becomes the
   * internal number, the view's tag is required, and the number picks which switch method handles
   * it. An unknown layout id, including 0, gives null, so the binding library can look in the
   * other mappers it holds. A known layout with no tag throws RuntimeException. A known layout
   * whose tag does not match throws IllegalArgumentException from the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and no constant is 0. A result of 0
    // therefore means the layout is not one of the 87 listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The map holds only values from 1 to 87, so this test is the same as checking for a hit.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and the switch methods compare against this
      // value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout that has no tag cannot be matched to a binding. The failure is raised
        // here, before either switch method runs, so a null tag never reaches their equals checks.
        throw new RuntimeException("view must have a tag");
      }
      // Shifts 1..87 down to 0..86 so that integer division by 50 splits cleanly: 0..49 give 0,
      // and 50..86 give 1. Without the shift, number 50 would give 50 / 50 = 1. It would then go
      // to the method that has no case for it and come back as null.
      int oneBased = localizedLayoutId - 1;
      // This is a zero-based group index: 0 for numbers 1 to 50 and 1 for 51 to 100. For example,
      // fragment_login is 35, and 34 / 50 = 0; list_item_survey is 77, and 76 / 50 = 1.
      int useOneBased = oneBased / 50;
      // Each switch method holds at most fifty cases. Any group index without a case here falls
      // through to the null return below.
      switch (useOneBased) {
        case (0) : {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case (1) : {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for any group index
    // without a case.
    return null;
  }

  /**
   * Handles a layout given as an array of top-level views instead of a single root. A null or
   * empty array returns null at once. Otherwise the layout id is resolved, and the first view's
   * tag is required as in the single-view form. The switch has no cases, so after those checks
   * every call ends in null, including for the 87 known layouts. A known layout whose first view
   * has no tag still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guards the views[0] read below, which would otherwise throw
    // ArrayIndexOutOfBoundsException for an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-on-miss rule applies as in the single-view form, so unknown layouts skip the tag
    // check and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case matches any internal number, so control always leaves the switch and reaches the
      // null return.
      switch (localizedLayoutId) { 
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. A null tag and a tag with no entry both
   * give 0, the same value SparseIntArray returns for a miss. For example,
   * "layout/activity_home_0" gives R.layout.activity_home, and "layout/other_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never touches InnerLayoutIdLookup, so it does not trigger
    // that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The HashMap returns a boxed Integer, or null on a miss. The first call here initializes
    // InnerLayoutIdLookup and builds all 87 entries at once.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, because unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a BR variable id into its variable name, for ids 0 through 20. For example, 10
   * gives "item" and 20 gives "viewModel". SparseArray.get returns null for any other id, such as
   * 21 or -1, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup, so the 21 names are built only when some code
    // asks for one.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding new instances of two other mappers: the binding library's
   * base-adapters mapper and the signature pad library's mapper. The binding library combines them
   * with this one. Each call builds a fresh list and fresh mapper objects, and no instance is
   * cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper comes from the signature pad library this app uses.
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id-to-name table in a nested class, so the JVM builds it only when
   * convertBrIdToString first reads sKeys, not when the outer class loads. Ids run densely from 0
   * to 20 in the alphabetical order of the names.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 21 matches the entries for ids 0 through 20 below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 is BR._all, the id the binding library uses to signal that every property changed. It
      // sorts first because the underscore comes before lower-case letters.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "caseItem");
      sKeys.put(3, "choice");
      sKeys.put(4, "column");
      sKeys.put(5, "file");
      sKeys.put(6, "filter");
      sKeys.put(7, "fragment");
      sKeys.put(8, "holder");
      sKeys.put(9, "investigation");
      sKeys.put(10, "item");
      sKeys.put(11, "menu");
      sKeys.put(12, "option");
      sKeys.put(13, "position");
      sKeys.put(14, "reminder");
      sKeys.put(15, "response");
      sKeys.put(16, "row");
      sKeys.put(17, "survey");
      // view, viewHolder and viewModel have ids 18, 19 and 20. Each name appears once, so every id
      // maps to exactly one name.
      sKeys.put(18, "view");
      sKeys.put(19, "viewHolder");
      sKeys.put(20, "viewModel");
    }
  }

  /**
   * Maps each tag string to its layout id, kept in a nested class so its 87 boxed entries are
   * built only when getLayoutId first reads sKeys. Every key is "layout/" plus the file name plus
   * "_0". These are the same strings the switch methods compare against, so both places must be
   * edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The constructor rounds capacity 87 up to a 128-slot table. With the default load factor of
     * 0.75, that table resizes only above 96 entries, so all 87 fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // The values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. Passing a
      // tag to getLayoutId and the result to getDataBinder therefore reaches the binding for that
      // tag.
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_passcode_0", R.layout.activity_passcode);
      sKeys.put("layout/billing_issue_layout_0", R.layout.billing_issue_layout);
      sKeys.put("layout/bottom_sheet_camera_0", R.layout.bottom_sheet_camera);
      sKeys.put("layout/bottom_sheet_survey_list_0", R.layout.bottom_sheet_survey_list);
      sKeys.put("layout/dialog_assign_case_0", R.layout.dialog_assign_case);
      sKeys.put("layout/dialog_billing_issue_0", R.layout.dialog_billing_issue);
      sKeys.put("layout/dialog_delete_data_0", R.layout.dialog_delete_data);
      sKeys.put("layout/dialog_filter_columns_0", R.layout.dialog_filter_columns);
      sKeys.put("layout/dialog_new_case_0", R.layout.dialog_new_case);
      sKeys.put("layout/dialog_preview_0", R.layout.dialog_preview);
      sKeys.put("layout/dialog_quota_limit_0", R.layout.dialog_quota_limit);
      sKeys.put("layout/dialog_reminder_0", R.layout.dialog_reminder);
      sKeys.put("layout/dialog_response_confirmation_0", R.layout.dialog_response_confirmation);
      sKeys.put("layout/dialog_signature_0", R.layout.dialog_signature);
      sKeys.put("layout/dialog_sv_creation_0", R.layout.dialog_sv_creation);
      sKeys.put("layout/dialog_sv_filters_0", R.layout.dialog_sv_filters);
      sKeys.put("layout/dialog_sv_options_0", R.layout.dialog_sv_options);
      sKeys.put("layout/dialog_sv_sort_0", R.layout.dialog_sv_sort);
      sKeys.put("layout/drawer_menu_saved_view_0", R.layout.drawer_menu_saved_view);
      sKeys.put("layout/drawer_menu_saved_view_list_item_0", R.layout.drawer_menu_saved_view_list_item);
      sKeys.put("layout/drawer_menu_study_0", R.layout.drawer_menu_study);
      sKeys.put("layout/drawer_menu_title_0", R.layout.drawer_menu_title);
      sKeys.put("layout/drawer_menu_version_0", R.layout.drawer_menu_version);
      sKeys.put("layout/dropdown_item_2_0", R.layout.dropdown_item_2);
      sKeys.put("layout/form_embedded_content_viewer_0", R.layout.form_embedded_content_viewer);
      sKeys.put("layout/fragment_archives_0", R.layout.fragment_archives);
      sKeys.put("layout/fragment_cases_0", R.layout.fragment_cases);
      sKeys.put("layout/fragment_file_preview_0", R.layout.fragment_file_preview);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_image_preview_0", R.layout.fragment_image_preview);
      sKeys.put("layout/fragment_investigation_0", R.layout.fragment_investigation);
      sKeys.put("layout/fragment_join_study_0", R.layout.fragment_join_study);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_new_response_0", R.layout.fragment_new_response);
      sKeys.put("layout/fragment_no_access_0", R.layout.fragment_no_access);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_password_less_0", R.layout.fragment_password_less);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_response_preview_0", R.layout.fragment_response_preview);
      sKeys.put("layout/fragment_responses_0", R.layout.fragment_responses);
      sKeys.put("layout/fragment_saved_view_0", R.layout.fragment_saved_view);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_video_preview_0", R.layout.fragment_video_preview);
      sKeys.put("layout/layout_message_effect_0", R.layout.layout_message_effect);
      sKeys.put("layout/list_item_barcode_0", R.layout.list_item_barcode);
      sKeys.put("layout/list_item_basic_filter_0", R.layout.list_item_basic_filter);
      sKeys.put("layout/list_item_cases_0", R.layout.list_item_cases);
      // From here on the keys belong to layouts numbered 51 and up. This map ignores the internal
      // numbers entirely and stores only resource ids.
      sKeys.put("layout/list_item_checkbox_item_0", R.layout.list_item_checkbox_item);
      sKeys.put("layout/list_item_date_time_field_0", R.layout.list_item_date_time_field);
      sKeys.put("layout/list_item_drop_down_0", R.layout.list_item_drop_down);
      sKeys.put("layout/list_item_drop_down_chip_0", R.layout.list_item_drop_down_chip);
      sKeys.put("layout/list_item_drop_down_multiple_choice_0", R.layout.list_item_drop_down_multiple_choice);
      sKeys.put("layout/list_item_empty_filter_0", R.layout.list_item_empty_filter);
      sKeys.put("layout/list_item_file_upload_0", R.layout.list_item_file_upload);
      sKeys.put("layout/list_item_filter_button_0", R.layout.list_item_filter_button);
      sKeys.put("layout/list_item_gps_field_0", R.layout.list_item_gps_field);
      sKeys.put("layout/list_item_image_file_0", R.layout.list_item_image_file);
      sKeys.put("layout/list_item_investigations_0", R.layout.list_item_investigations);
      sKeys.put("layout/list_item_notification_0", R.layout.list_item_notification);
      sKeys.put("layout/list_item_number_field_0", R.layout.list_item_number_field);
      sKeys.put("layout/list_item_preview_field_0", R.layout.list_item_preview_field);
      sKeys.put("layout/list_item_preview_files_field_0", R.layout.list_item_preview_files_field);
      sKeys.put("layout/list_item_radio_field_0", R.layout.list_item_radio_field);
      sKeys.put("layout/list_item_radio_item_0", R.layout.list_item_radio_item);
      sKeys.put("layout/list_item_responses_0", R.layout.list_item_responses);
      sKeys.put("layout/list_item_saved_view_column_0", R.layout.list_item_saved_view_column);
      sKeys.put("layout/list_item_saved_view_header_0", R.layout.list_item_saved_view_header);
      sKeys.put("layout/list_item_saved_view_row_0", R.layout.list_item_saved_view_row);
      sKeys.put("layout/list_item_setting_menu_0", R.layout.list_item_setting_menu);
      sKeys.put("layout/list_item_signature_0", R.layout.list_item_signature);
      sKeys.put("layout/list_item_signature_preview_0", R.layout.list_item_signature_preview);
      sKeys.put("layout/list_item_slider_0", R.layout.list_item_slider);
      sKeys.put("layout/list_item_slider_preview_0", R.layout.list_item_slider_preview);
      sKeys.put("layout/list_item_survey_0", R.layout.list_item_survey);
      sKeys.put("layout/list_item_sv_choice_0", R.layout.list_item_sv_choice);
      sKeys.put("layout/list_item_sv_column_0", R.layout.list_item_sv_column);
      sKeys.put("layout/list_item_sv_condition_0", R.layout.list_item_sv_condition);
      sKeys.put("layout/list_item_sv_field_0", R.layout.list_item_sv_field);
      sKeys.put("layout/list_item_sv_menu_0", R.layout.list_item_sv_menu);
      sKeys.put("layout/list_item_sv_options_0", R.layout.list_item_sv_options);
      sKeys.put("layout/list_item_sv_sort_0", R.layout.list_item_sv_sort);
      sKeys.put("layout/list_item_text_field_0", R.layout.list_item_text_field);
      sKeys.put("layout/list_item_title_field_0", R.layout.list_item_title_field);
      // This is the last of the 87 keys. A duplicated key would replace the earlier entry, since
      // HashMap.put overwrites, and the map would then hold fewer than 87 entries.
      sKeys.put("layout/navigation_header_0", R.layout.navigation_header);
    }
  }
}
