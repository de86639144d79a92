/*
 * Turns Android layout resource ids and root-view tags into concrete binding objects for the 64
 * layouts listed here, and answers the reverse lookups a data binding mapper must also serve. A
 * static SparseIntArray first turns a resource id into a local number from 1 to 64. getDataBinder
 * then checks the root view's tag and switches on that number, passing numbers above 50 to a
 * second private switch. getLayoutId and convertBrIdToString read two nested tables that are built
 * on first use, and collectDependencies names three further mappers whose layouts are resolved
 * elsewhere.
 */
package com.pelledor.smartbox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.databinding.ActivityAboutBindingImpl;
import com.pelledor.smartbox.databinding.ActivityAddLifeRemindBindingImpl;
import com.pelledor.smartbox.databinding.ActivityAddServicedPeopleBindingImpl;
import com.pelledor.smartbox.databinding.ActivityAddressListBindingImpl;
import com.pelledor.smartbox.databinding.ActivityAddressSelectBindingImpl;
import com.pelledor.smartbox.databinding.ActivityAudioPlayerBindingImpl;
import com.pelledor.smartbox.databinding.ActivityBookTimeBindingImpl;
import com.pelledor.smartbox.databinding.ActivityCallServiceCentreBindingImpl;
import com.pelledor.smartbox.databinding.ActivityCaptureBindingImpl;
import com.pelledor.smartbox.databinding.ActivityChannelBindingImpl;
import com.pelledor.smartbox.databinding.ActivityCitySelectBindingImpl;
import com.pelledor.smartbox.databinding.ActivityDiagnoseBindingImpl;
import com.pelledor.smartbox.databinding.ActivityElderWatchBindBindingImpl;
import com.pelledor.smartbox.databinding.ActivityFamilyMembersBindingImpl;
import com.pelledor.smartbox.databinding.ActivityFeedbackBindingImpl;
import com.pelledor.smartbox.databinding.ActivityFullProcessDiagnosisBindingImpl;
import com.pelledor.smartbox.databinding.ActivityGreenAccessBindingImpl;
import com.pelledor.smartbox.databinding.ActivityHealthDetailBindingImpl;
import com.pelledor.smartbox.databinding.ActivityHealthRecordBindingImpl;
import com.pelledor.smartbox.databinding.ActivityHealthyFileBindingImpl;
import com.pelledor.smartbox.databinding.ActivityInformationBindingImpl;
import com.pelledor.smartbox.databinding.ActivityLifeRemindBindingImpl;
import com.pelledor.smartbox.databinding.ActivityLoginBindingImpl;
import com.pelledor.smartbox.databinding.ActivityMainBindingImpl;
import com.pelledor.smartbox.databinding.ActivityMediaListBindingImpl;
import com.pelledor.smartbox.databinding.ActivityMonitorOperationBindingImpl;
import com.pelledor.smartbox.databinding.ActivityOrderBindingImpl;
import com.pelledor.smartbox.databinding.ActivityOrderListBindingImpl;
import com.pelledor.smartbox.databinding.ActivityPaymentStateBindingImpl;
import com.pelledor.smartbox.databinding.ActivityReplaceAdminBindingImpl;
import com.pelledor.smartbox.databinding.ActivityRingDataBindingImpl;
import com.pelledor.smartbox.databinding.ActivityServiceHomeOrderBindingImpl;
import com.pelledor.smartbox.databinding.ActivityServiceHospitalSelectBindingImpl;
import com.pelledor.smartbox.databinding.ActivityServicedPeopleListBindingImpl;
import com.pelledor.smartbox.databinding.ActivitySettingBindingImpl;
import com.pelledor.smartbox.databinding.ActivitySkillDetailsBindingImpl;
import com.pelledor.smartbox.databinding.ActivitySmartScanBindingImpl;
import com.pelledor.smartbox.databinding.ActivitySplashBindingImpl;
import com.pelledor.smartbox.databinding.ActivityVideoCallBindingImpl;
import com.pelledor.smartbox.databinding.ActivityVideoPlayerBindingImpl;
import com.pelledor.smartbox.databinding.ActivityWaitCallBindingImpl;
import com.pelledor.smartbox.databinding.ActivityWebBindingImpl;
import com.pelledor.smartbox.databinding.FragmentAccompanyBindingImpl;
import com.pelledor.smartbox.databinding.FragmentHealthBindingImpl;
import com.pelledor.smartbox.databinding.FragmentLifeBindingImpl;
import com.pelledor.smartbox.databinding.FragmentUserBindingImpl;
import com.pelledor.smartbox.databinding.ItemAddressMemberBindingImpl;
import com.pelledor.smartbox.databinding.ItemDiagnoseLogBindingImpl;
import com.pelledor.smartbox.databinding.ItemFamilyHealthMemberBindingImpl;
import com.pelledor.smartbox.databinding.ItemFeedbackAddBindingImpl;
import com.pelledor.smartbox.databinding.ItemFeedbackImageBindingImpl;
import com.pelledor.smartbox.databinding.ItemInformationBindingImpl;
import com.pelledor.smartbox.databinding.ItemLifeRemindBindingImpl;
import com.pelledor.smartbox.databinding.ItemMediaListBindingImpl;
import com.pelledor.smartbox.databinding.ItemReplaceAdminMemberBindingImpl;
import com.pelledor.smartbox.databinding.ItemRingDataBindingImpl;
import com.pelledor.smartbox.databinding.ItemSettingRowBindingImpl;
import com.pelledor.smartbox.databinding.ItemVideoCallAdapterBindingImpl;
import com.pelledor.smartbox.databinding.ItemVideoCallBindingImpl;
import com.pelledor.smartbox.databinding.LayoutAccompanyBottomBindingImpl;
import com.pelledor.smartbox.databinding.LayoutWebHeaderBindingImpl;
import com.pelledor.smartbox.databinding.ViewHealthyKnowledgeBindingImpl;
import com.pelledor.smartbox.databinding.ViewLifeServiceBindingImpl;
import com.pelledor.smartbox.databinding.ViewMedicalHealthBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Fulfils the abstract DataBinderMapper contract for this module's layouts only; a layout id
 * absent from INTERNAL_LAYOUT_ID_LOOKUP yields null from both getDataBinder overloads rather than
 * an exception. Adding a layout means keeping four places in step: a new constant, a put in the
 * static block, a switch case with the exact tag string, and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 64 with no gaps and no repeats. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a layout this
   * class does not know.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDLIFEREMIND = 2;

  /**
   * Numbered 4 although it is declared before the constant holding 3; declaration order has no
   * effect, since only the numeric values reach the lookup table and the switch labels.
   */
  private static final int LAYOUT_ACTIVITYADDRESSLIST = 4;

  private static final int LAYOUT_ACTIVITYADDRESSSELECT = 5;

  /**
   * Holds 3, the slot between add_life_remind (2) and address_list (4); switch case labels must be
   * distinct, so giving this constant a number already in use would stop the class from compiling.
   */
  private static final int LAYOUT_ACTIVITYADDSERVICEDPEOPLE = 3;

  private static final int LAYOUT_ACTIVITYAUDIOPLAYER = 6;

  private static final int LAYOUT_ACTIVITYBOOKTIME = 7;

  private static final int LAYOUT_ACTIVITYCALLSERVICECENTRE = 8;

  private static final int LAYOUT_ACTIVITYCAPTURE = 9;

  private static final int LAYOUT_ACTIVITYCHANNEL = 10;

  private static final int LAYOUT_ACTIVITYCITYSELECT = 11;

  private static final int LAYOUT_ACTIVITYDIAGNOSE = 12;

  private static final int LAYOUT_ACTIVITYELDERWATCHBIND = 13;

  private static final int LAYOUT_ACTIVITYFAMILYMEMBERS = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYFULLPROCESSDIAGNOSIS = 16;

  private static final int LAYOUT_ACTIVITYGREENACCESS = 17;

  private static final int LAYOUT_ACTIVITYHEALTHDETAIL = 18;

  private static final int LAYOUT_ACTIVITYHEALTHRECORD = 19;

  private static final int LAYOUT_ACTIVITYHEALTHYFILE = 20;

  private static final int LAYOUT_ACTIVITYINFORMATION = 21;

  private static final int LAYOUT_ACTIVITYLIFEREMIND = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYMAIN = 24;

  private static final int LAYOUT_ACTIVITYMEDIALIST = 25;

  private static final int LAYOUT_ACTIVITYMONITOROPERATION = 26;

  private static final int LAYOUT_ACTIVITYORDER = 27;

  private static final int LAYOUT_ACTIVITYORDERLIST = 28;

  private static final int LAYOUT_ACTIVITYPAYMENTSTATE = 29;

  private static final int LAYOUT_ACTIVITYREPLACEADMIN = 30;

  private static final int LAYOUT_ACTIVITYRINGDATA = 31;

  private static final int LAYOUT_ACTIVITYSERVICEHOMEORDER = 32;

  private static final int LAYOUT_ACTIVITYSERVICEHOSPITALSELECT = 33;

  private static final int LAYOUT_ACTIVITYSERVICEDPEOPLELIST = 34;

  private static final int LAYOUT_ACTIVITYSETTING = 35;

  private static final int LAYOUT_ACTIVITYSKILLDETAILS = 36;

  private static final int LAYOUT_ACTIVITYSMARTSCAN = 37;

  private static final int LAYOUT_ACTIVITYSPLASH = 38;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 39;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 40;

  private static final int LAYOUT_ACTIVITYWAITCALL = 41;

  private static final int LAYOUT_ACTIVITYWEB = 42;

  private static final int LAYOUT_FRAGMENTACCOMPANY = 43;

  private static final int LAYOUT_FRAGMENTHEALTH = 44;

  private static final int LAYOUT_FRAGMENTLIFE = 45;

  private static final int LAYOUT_FRAGMENTUSER = 46;

  /**
   * Item row layouts take 47 to 59. Numbers 47 through 50 are matched in the first switch of
   * getDataBinder, while 51 onward go to the second switch because of the split at 50.
   */
  private static final int LAYOUT_ITEMADDRESSMEMBER = 47;

  private static final int LAYOUT_ITEMDIAGNOSELOG = 48;

  private static final int LAYOUT_ITEMFAMILYHEALTHMEMBER = 49;

  private static final int LAYOUT_ITEMFEEDBACKADD = 50;

  /**
   * 51 is the first number handled by internalGetViewDataBinding1: (51 - 1) / 50 gives 1, while 50
   * gives (50 - 1) / 50 = 0 and stays in the first switch.
   */
  private static final int LAYOUT_ITEMFEEDBACKIMAGE = 51;

  private static final int LAYOUT_ITEMINFORMATION = 52;

  private static final int LAYOUT_ITEMLIFEREMIND = 53;

  private static final int LAYOUT_ITEMMEDIALIST = 54;

  private static final int LAYOUT_ITEMREPLACEADMINMEMBER = 55;

  private static final int LAYOUT_ITEMRINGDATA = 56;

  private static final int LAYOUT_ITEMSETTINGROW = 57;

  private static final int LAYOUT_ITEMVIDEOCALL = 58;

  private static final int LAYOUT_ITEMVIDEOCALLADAPTER = 59;

  private static final int LAYOUT_LAYOUTACCOMPANYBOTTOM = 60;

  private static final int LAYOUT_LAYOUTWEBHEADER = 61;

  private static final int LAYOUT_VIEWHEALTHYKNOWLEDGE = 62;

  private static final int LAYOUT_VIEWLIFESERVICE = 63;

  /**
   * 64 is the highest number and still routes to the second switch, because (64 - 1) / 50 = 1; a
   * number of 101 or more would give 2 and fail the equality test with 1.
   */
  private static final int LAYOUT_VIEWMEDICALHEALTH = 64;

  /**
   * Maps R.layout resource ids (keys) to the local numbers above, and is sized for the 64 entries
   * put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Keys are resource ids, so insertion order does not matter, but each layout must be put
    // exactly once, since a second put for the same key overwrites the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_life_remind, LAYOUT_ACTIVITYADDLIFEREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_list, LAYOUT_ACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_select, LAYOUT_ACTIVITYADDRESSSELECT);
    // Inserted after address_list and address_select although its number (3) is lower;
    // SparseIntArray keeps its keys sorted internally, so the order of these puts has no effect on
    // lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_serviced_people, LAYOUT_ACTIVITYADDSERVICEDPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_player, LAYOUT_ACTIVITYAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_time, LAYOUT_ACTIVITYBOOKTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_service_centre, LAYOUT_ACTIVITYCALLSERVICECENTRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel, LAYOUT_ACTIVITYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_select, LAYOUT_ACTIVITYCITYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diagnose, LAYOUT_ACTIVITYDIAGNOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_elder_watch_bind, LAYOUT_ACTIVITYELDERWATCHBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_members, LAYOUT_ACTIVITYFAMILYMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_process_diagnosis, LAYOUT_ACTIVITYFULLPROCESSDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_green_access, LAYOUT_ACTIVITYGREENACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_detail, LAYOUT_ACTIVITYHEALTHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_record, LAYOUT_ACTIVITYHEALTHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_healthy_file, LAYOUT_ACTIVITYHEALTHYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information, LAYOUT_ACTIVITYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_life_remind, LAYOUT_ACTIVITYLIFEREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_list, LAYOUT_ACTIVITYMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor_operation, LAYOUT_ACTIVITYMONITOROPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_state, LAYOUT_ACTIVITYPAYMENTSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_replace_admin, LAYOUT_ACTIVITYREPLACEADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ring_data, LAYOUT_ACTIVITYRINGDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_home_order, LAYOUT_ACTIVITYSERVICEHOMEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_hospital_select, LAYOUT_ACTIVITYSERVICEHOSPITALSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_serviced_people_list, LAYOUT_ACTIVITYSERVICEDPEOPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_skill_details, LAYOUT_ACTIVITYSKILLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_scan, LAYOUT_ACTIVITYSMARTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wait_call, LAYOUT_ACTIVITYWAITCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accompany, LAYOUT_FRAGMENTACCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health, LAYOUT_FRAGMENTHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life, LAYOUT_FRAGMENTLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_member, LAYOUT_ITEMADDRESSMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diagnose_log, LAYOUT_ITEMDIAGNOSELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_health_member, LAYOUT_ITEMFAMILYHEALTHMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_add, LAYOUT_ITEMFEEDBACKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_image, LAYOUT_ITEMFEEDBACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_information, LAYOUT_ITEMINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_life_remind, LAYOUT_ITEMLIFEREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_list, LAYOUT_ITEMMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_replace_admin_member, LAYOUT_ITEMREPLACEADMINMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_data, LAYOUT_ITEMRINGDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_row, LAYOUT_ITEMSETTINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_call, LAYOUT_ITEMVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_call_adapter, LAYOUT_ITEMVIDEOCALLADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_accompany_bottom, LAYOUT_LAYOUTACCOMPANYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_web_header, LAYOUT_LAYOUTWEBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_healthy_knowledge, LAYOUT_VIEWHEALTHYKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_life_service, LAYOUT_VIEWLIFESERVICE);
    // Last of the 64 entries. A layout whose put is missing here gets 0 from the lookup and is
    // reported as unknown (null) by getDataBinder even if its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_medical_health, LAYOUT_VIEWMEDICALHEALTH);
  }

  /**
   * Builds the binding for a single root view. It translates the resource id to a local number,
   * requires a non-null root tag for any known layout, then lets the matching case compare the tag
   * with the expected layout/<name>_0 string before constructing the binding class. Example:
   * R.layout.activity_main gives 24, the LAYOUT_ACTIVITYMAIN case sees tag layout/activity_main_0
   * and returns a new ActivityMainBindingImpl, while a tag of layout/activity_main_1 throws
   * IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0, the SparseIntArray default, so the following test sends
    // it straight to the final return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this class, so views of
      // foreign layouts need no tag here.
      final Object tag = view.getTag();
      // For a known layout a missing tag is an error rather than a miss: RuntimeException is
      // thrown instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers local numbers 1 to 50. Every case either returns a binding or throws, so control
      // reaches the code after this switch only for numbers no case names, which for the values in
      // the lookup table means 51 to 64.
      switch(localizedLayoutId) {
        // Each case follows one pattern: the tag must equal the exact string for variant 0 of that
        // layout file. String.equals returns false for a tag that is not a String, so any other
        // object also ends in the exception below.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Throwing here, instead of breaking out of the switch, keeps a mismatched tag from
          // reaching the second-switch test or the final null; the message carries the tag
          // actually received.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLIFEREMIND: {
          if ("layout/activity_add_life_remind_0".equals(tag)) {
            return new ActivityAddLifeRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_life_remind is invalid. Received: " + tag);
        }
        // Number 3 is matched by value, so its place after the case for 2 and before the case for
        // 4 follows the numbers, not the order in which the constants were declared.
        case  LAYOUT_ACTIVITYADDSERVICEDPEOPLE: {
          if ("layout/activity_add_serviced_people_0".equals(tag)) {
            return new ActivityAddServicedPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_serviced_people is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSLIST: {
          if ("layout/activity_address_list_0".equals(tag)) {
            return new ActivityAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSSELECT: {
          if ("layout/activity_address_select_0".equals(tag)) {
            return new ActivityAddressSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOPLAYER: {
          if ("layout/activity_audio_player_0".equals(tag)) {
            return new ActivityAudioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKTIME: {
          if ("layout/activity_book_time_0".equals(tag)) {
            return new ActivityBookTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLSERVICECENTRE: {
          if ("layout/activity_call_service_centre_0".equals(tag)) {
            return new ActivityCallServiceCentreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_service_centre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTURE: {
          if ("layout/activity_capture_0".equals(tag)) {
            return new ActivityCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANNEL: {
          if ("layout/activity_channel_0".equals(tag)) {
            return new ActivityChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYSELECT: {
          if ("layout/activity_city_select_0".equals(tag)) {
            return new ActivityCitySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAGNOSE: {
          if ("layout/activity_diagnose_0".equals(tag)) {
            return new ActivityDiagnoseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diagnose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELDERWATCHBIND: {
          if ("layout/activity_elder_watch_bind_0".equals(tag)) {
            return new ActivityElderWatchBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_elder_watch_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYMEMBERS: {
          if ("layout/activity_family_members_0".equals(tag)) {
            return new ActivityFamilyMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_members is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLPROCESSDIAGNOSIS: {
          if ("layout/activity_full_process_diagnosis_0".equals(tag)) {
            return new ActivityFullProcessDiagnosisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_process_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGREENACCESS: {
          if ("layout/activity_green_access_0".equals(tag)) {
            return new ActivityGreenAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_green_access is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHDETAIL: {
          if ("layout/activity_health_detail_0".equals(tag)) {
            return new ActivityHealthDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHRECORD: {
          if ("layout/activity_health_record_0".equals(tag)) {
            return new ActivityHealthRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHYFILE: {
          if ("layout/activity_healthy_file_0".equals(tag)) {
            return new ActivityHealthyFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_healthy_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATION: {
          if ("layout/activity_information_0".equals(tag)) {
            return new ActivityInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIFEREMIND: {
          if ("layout/activity_life_remind_0".equals(tag)) {
            return new ActivityLifeRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_life_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Number 24. The constant, the tag string and the binding class named here must all refer
        // to activity_main, or this case throws for that layout.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIALIST: {
          if ("layout/activity_media_list_0".equals(tag)) {
            return new ActivityMediaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONITOROPERATION: {
          if ("layout/activity_monitor_operation_0".equals(tag)) {
            return new ActivityMonitorOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monitor_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDER: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTSTATE: {
          if ("layout/activity_payment_state_0".equals(tag)) {
            return new ActivityPaymentStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLACEADMIN: {
          if ("layout/activity_replace_admin_0".equals(tag)) {
            return new ActivityReplaceAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replace_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGDATA: {
          if ("layout/activity_ring_data_0".equals(tag)) {
            return new ActivityRingDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ring_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEHOMEORDER: {
          if ("layout/activity_service_home_order_0".equals(tag)) {
            return new ActivityServiceHomeOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_home_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEHOSPITALSELECT: {
          if ("layout/activity_service_hospital_select_0".equals(tag)) {
            return new ActivityServiceHospitalSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_hospital_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEDPEOPLELIST: {
          if ("layout/activity_serviced_people_list_0".equals(tag)) {
            return new ActivityServicedPeopleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_serviced_people_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKILLDETAILS: {
          if ("layout/activity_skill_details_0".equals(tag)) {
            return new ActivitySkillDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skill_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTSCAN: {
          if ("layout/activity_smart_scan_0".equals(tag)) {
            return new ActivitySmartScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCALL: {
          if ("layout/activity_video_call_0".equals(tag)) {
            return new ActivityVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAITCALL: {
          if ("layout/activity_wait_call_0".equals(tag)) {
            return new ActivityWaitCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wait_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Fragment layouts occupy 43 to 46 and are checked exactly like activity layouts; the
        // mapper tells layouts apart only by number and tag string.
        case  LAYOUT_FRAGMENTACCOMPANY: {
          if ("layout/fragment_accompany_0".equals(tag)) {
            return new FragmentAccompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accompany is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTH: {
          if ("layout/fragment_health_0".equals(tag)) {
            return new FragmentHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIFE: {
          if ("layout/fragment_life_0".equals(tag)) {
            return new FragmentLifeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_life is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        // Item layouts 47 to 50 are the last ones resolved in this first switch; the remaining
        // item layouts start at 51 in internalGetViewDataBinding1.
        case  LAYOUT_ITEMADDRESSMEMBER: {
          if ("layout/item_address_member_0".equals(tag)) {
            return new ItemAddressMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIAGNOSELOG: {
          if ("layout/item_diagnose_log_0".equals(tag)) {
            return new ItemDiagnoseLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_diagnose_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYHEALTHMEMBER: {
          if ("layout/item_family_health_member_0".equals(tag)) {
            return new ItemFamilyHealthMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_health_member is invalid. Received: " + tag);
        }
        // Number 50 is the final case here: it is the largest n for which (n - 1) / 50 is 0, which
        // is why the boundary between the two switches falls after it.
        case  LAYOUT_ITEMFEEDBACKADD: {
          if ("layout/item_feedback_add_0".equals(tag)) {
            return new ItemFeedbackAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_add is invalid. Received: " + tag);
        }
      }
      // Layouts 51 and up are resolved in the second lookup method
      if ((localizedLayoutId - 1) / 50 == 1) {
        // Passes on the tag already read and checked for null, so the second switch does not read
        // the view again. Its result is returned as is, and a bad tag there still ends in its
        // IllegalArgumentException.
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only for a layoutId missing from the lookup table, since every number from 1 to 64
    // has a case in one of the two switches, and each case returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose root consists of several views; the tag of the first view stands
   * for the whole group. A null or empty array returns null before any lookup is made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 means the layout is not registered in
    // this class.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout without a tag is an error, not a miss.
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this class has a case in this switch, so a registered layout whose first view
      // carries a tag falls through to the final return.
      switch(localizedLayoutId) {
      }
    }
    // Null here covers unknown layouts, null or empty arrays, and every registered layout that
    // passes the tag test.
    return null;
  }

  /**
   * Reverse of the tag test in getDataBinder: turns a tag string such as layout/activity_login_0
   * into R.layout.activity_login. The first call causes InnerLayoutIdLookup to be initialized, and
   * its static block fills the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly, the same value an unknown tag produces below.
    if (tag == null) {
      return 0;
    }
    // Lookup is by exact string, so a tag with another variant suffix or for a layout not listed
    // here finds no entry and yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the resource id that was found, or reports 0 when the map has no entry, so callers
    // see 0 for every tag this class cannot resolve.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 3 are known, and any
   * other id returns null, which is what SparseArray.get gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts are not handled here: the base adapters mapper of the
   * data binding library and two library module mappers. A new list holding new mapper instances
   * is built on every call, so a caller that changes the returned list does not affect later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.pelledor.baselibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Second half of the single-view lookup, for local numbers 51 to 64, taking the tag that
   * getDataBinder has already read and checked for null. Each case applies the same exact-string
   * tag test as the first switch and throws IllegalArgumentException on a mismatch.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Example: item_video_call has number 58; the first switch has no case for 58, (58 - 1) / 50 =
    // 1 routes it here, and a tag of layout/item_video_call_0 yields a new
    // ItemVideoCallBindingImpl.
    switch(internalId) {
      // Number 51, the lowest value routed to this method.
      case  LAYOUT_ITEMFEEDBACKIMAGE: {
        if ("layout/item_feedback_image_0".equals(tag)) {
          return new ItemFeedbackImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFORMATION: {
        if ("layout/item_information_0".equals(tag)) {
          return new ItemInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIFEREMIND: {
        if ("layout/item_life_remind_0".equals(tag)) {
          return new ItemLifeRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_life_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIALIST: {
        if ("layout/item_media_list_0".equals(tag)) {
          return new ItemMediaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPLACEADMINMEMBER: {
        if ("layout/item_replace_admin_member_0".equals(tag)) {
          return new ItemReplaceAdminMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_replace_admin_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRINGDATA: {
        if ("layout/item_ring_data_0".equals(tag)) {
          return new ItemRingDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ring_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGROW: {
        if ("layout/item_setting_row_0".equals(tag)) {
          return new ItemSettingRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOCALL: {
        if ("layout/item_video_call_0".equals(tag)) {
          return new ItemVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOCALLADAPTER: {
        if ("layout/item_video_call_adapter_0".equals(tag)) {
          return new ItemVideoCallAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_call_adapter is invalid. Received: " + tag);
      }
      // Numbers 60 and 61 belong to layout files named layout_*; they use the same case pattern as
      // the item layouts.
      case  LAYOUT_LAYOUTACCOMPANYBOTTOM: {
        if ("layout/layout_accompany_bottom_0".equals(tag)) {
          return new LayoutAccompanyBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_accompany_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEBHEADER: {
        if ("layout/layout_web_header_0".equals(tag)) {
          return new LayoutWebHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEALTHYKNOWLEDGE: {
        if ("layout/view_healthy_knowledge_0".equals(tag)) {
          return new ViewHealthyKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_healthy_knowledge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIFESERVICE: {
        if ("layout/view_life_service_0".equals(tag)) {
          return new ViewLifeServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_life_service is invalid. Received: " + tag);
      }
      // Number 64, the last case, matching the last constant and the last put in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      case  LAYOUT_VIEWMEDICALHEALTH: {
        if ("layout/view_medical_health_0".equals(tag)) {
          return new ViewMedicalHealthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_medical_health is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder calls this method only for 51 to
    // 64, each of which has a case, so that path never produces this null.
    return null;
  }

  /**
   * Table of binding variable names, read only by convertBrIdToString; as a nested static class it
   * is initialized on first use, not when the outer class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Holds four entries, one for each id from 0 to 3, and the capacity of 4 matches that.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Tag-to-resource-id table read only by getLayoutId, the inverse of the tag tests in the
   * switches. Each key must be spelled exactly like the tag string tested in the matching case, or
   * getLayoutId and getDataBinder would disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 64 tags put below, one for each layout constant.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(64);

    static {
      sKeys.put("layout/activity_about_0", com.pelledor.smartbox.R.layout.activity_about);
      sKeys.put("layout/activity_add_life_remind_0", com.pelledor.smartbox.R.layout.activity_add_life_remind);
      sKeys.put("layout/activity_address_list_0", com.pelledor.smartbox.R.layout.activity_address_list);
      sKeys.put("layout/activity_address_select_0", com.pelledor.smartbox.R.layout.activity_address_select);
      sKeys.put("layout/activity_add_serviced_people_0", com.pelledor.smartbox.R.layout.activity_add_serviced_people);
      sKeys.put("layout/activity_audio_player_0", com.pelledor.smartbox.R.layout.activity_audio_player);
      sKeys.put("layout/activity_book_time_0", com.pelledor.smartbox.R.layout.activity_book_time);
      sKeys.put("layout/activity_call_service_centre_0", com.pelledor.smartbox.R.layout.activity_call_service_centre);
      sKeys.put("layout/activity_capture_0", com.pelledor.smartbox.R.layout.activity_capture);
      sKeys.put("layout/activity_channel_0", com.pelledor.smartbox.R.layout.activity_channel);
      sKeys.put("layout/activity_city_select_0", com.pelledor.smartbox.R.layout.activity_city_select);
      sKeys.put("layout/activity_diagnose_0", com.pelledor.smartbox.R.layout.activity_diagnose);
      sKeys.put("layout/activity_elder_watch_bind_0", com.pelledor.smartbox.R.layout.activity_elder_watch_bind);
      sKeys.put("layout/activity_family_members_0", com.pelledor.smartbox.R.layout.activity_family_members);
      sKeys.put("layout/activity_feedback_0", com.pelledor.smartbox.R.layout.activity_feedback);
      sKeys.put("layout/activity_full_process_diagnosis_0", com.pelledor.smartbox.R.layout.activity_full_process_diagnosis);
      sKeys.put("layout/activity_green_access_0", com.pelledor.smartbox.R.layout.activity_green_access);
      sKeys.put("layout/activity_health_detail_0", com.pelledor.smartbox.R.layout.activity_health_detail);
      sKeys.put("layout/activity_health_record_0", com.pelledor.smartbox.R.layout.activity_health_record);
      sKeys.put("layout/activity_healthy_file_0", com.pelledor.smartbox.R.layout.activity_healthy_file);
      sKeys.put("layout/activity_information_0", com.pelledor.smartbox.R.layout.activity_information);
      sKeys.put("layout/activity_life_remind_0", com.pelledor.smartbox.R.layout.activity_life_remind);
      sKeys.put("layout/activity_login_0", com.pelledor.smartbox.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.pelledor.smartbox.R.layout.activity_main);
      sKeys.put("layout/activity_media_list_0", com.pelledor.smartbox.R.layout.activity_media_list);
      sKeys.put("layout/activity_monitor_operation_0", com.pelledor.smartbox.R.layout.activity_monitor_operation);
      sKeys.put("layout/activity_order_0", com.pelledor.smartbox.R.layout.activity_order);
      sKeys.put("layout/activity_order_list_0", com.pelledor.smartbox.R.layout.activity_order_list);
      sKeys.put("layout/activity_payment_state_0", com.pelledor.smartbox.R.layout.activity_payment_state);
      sKeys.put("layout/activity_replace_admin_0", com.pelledor.smartbox.R.layout.activity_replace_admin);
      sKeys.put("layout/activity_ring_data_0", com.pelledor.smartbox.R.layout.activity_ring_data);
      sKeys.put("layout/activity_service_home_order_0", com.pelledor.smartbox.R.layout.activity_service_home_order);
      sKeys.put("layout/activity_service_hospital_select_0", com.pelledor.smartbox.R.layout.activity_service_hospital_select);
      sKeys.put("layout/activity_serviced_people_list_0", com.pelledor.smartbox.R.layout.activity_serviced_people_list);
      sKeys.put("layout/activity_setting_0", com.pelledor.smartbox.R.layout.activity_setting);
      sKeys.put("layout/activity_skill_details_0", com.pelledor.smartbox.R.layout.activity_skill_details);
      sKeys.put("layout/activity_smart_scan_0", com.pelledor.smartbox.R.layout.activity_smart_scan);
      sKeys.put("layout/activity_splash_0", com.pelledor.smartbox.R.layout.activity_splash);
      sKeys.put("layout/activity_video_call_0", com.pelledor.smartbox.R.layout.activity_video_call);
      sKeys.put("layout/activity_video_player_0", com.pelledor.smartbox.R.layout.activity_video_player);
      sKeys.put("layout/activity_wait_call_0", com.pelledor.smartbox.R.layout.activity_wait_call);
      sKeys.put("layout/activity_web_0", com.pelledor.smartbox.R.layout.activity_web);
      sKeys.put("layout/fragment_accompany_0", com.pelledor.smartbox.R.layout.fragment_accompany);
      sKeys.put("layout/fragment_health_0", com.pelledor.smartbox.R.layout.fragment_health);
      sKeys.put("layout/fragment_life_0", com.pelledor.smartbox.R.layout.fragment_life);
      sKeys.put("layout/fragment_user_0", com.pelledor.smartbox.R.layout.fragment_user);
      sKeys.put("layout/item_address_member_0", com.pelledor.smartbox.R.layout.item_address_member);
      sKeys.put("layout/item_diagnose_log_0", com.pelledor.smartbox.R.layout.item_diagnose_log);
      sKeys.put("layout/item_family_health_member_0", com.pelledor.smartbox.R.layout.item_family_health_member);
      sKeys.put("layout/item_feedback_add_0", com.pelledor.smartbox.R.layout.item_feedback_add);
      sKeys.put("layout/item_feedback_image_0", com.pelledor.smartbox.R.layout.item_feedback_image);
      sKeys.put("layout/item_information_0", com.pelledor.smartbox.R.layout.item_information);
      sKeys.put("layout/item_life_remind_0", com.pelledor.smartbox.R.layout.item_life_remind);
      sKeys.put("layout/item_media_list_0", com.pelledor.smartbox.R.layout.item_media_list);
      sKeys.put("layout/item_replace_admin_member_0", com.pelledor.smartbox.R.layout.item_replace_admin_member);
      sKeys.put("layout/item_ring_data_0", com.pelledor.smartbox.R.layout.item_ring_data);
      sKeys.put("layout/item_setting_row_0", com.pelledor.smartbox.R.layout.item_setting_row);
      sKeys.put("layout/item_video_call_0", com.pelledor.smartbox.R.layout.item_video_call);
      sKeys.put("layout/item_video_call_adapter_0", com.pelledor.smartbox.R.layout.item_video_call_adapter);
      sKeys.put("layout/layout_accompany_bottom_0", com.pelledor.smartbox.R.layout.layout_accompany_bottom);
      sKeys.put("layout/layout_web_header_0", com.pelledor.smartbox.R.layout.layout_web_header);
      sKeys.put("layout/view_healthy_knowledge_0", com.pelledor.smartbox.R.layout.view_healthy_knowledge);
      sKeys.put("layout/view_life_service_0", com.pelledor.smartbox.R.layout.view_life_service);
      // Last of the 64 entries. A put that repeats a tag silently overwrites the earlier resource
      // id, so each tag must appear only once.
      sKeys.put("layout/view_medical_health_0", com.pelledor.smartbox.R.layout.view_medical_health);
    }
  }
}
