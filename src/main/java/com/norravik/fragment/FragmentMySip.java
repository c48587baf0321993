/*
 * Shows each family member's SIP schemes in a list, with a status filter, a client filter and a
 * sort sheet. When the network is up, onCreateView calls apiTokenCall, which stores a token and
 * calls apiCallNewSipStpRpt; that method caches the reply and passes it to setListData. When it is
 * down, the cached reply from DatabaseManager goes straight to setListData. setListData turns each
 * client or family entry into a FamilyMamberModel holding SchemeDataModel rows with a computed
 * status, appends it to mainFamilyMamberList, narrows the shown list to "Active" schemes and
 * builds the client sheet. The sheet handlers share selected_status, selected_client and
 * global_selected_client_pos, rebuild familyMamberList from mainFamilyMamberList and pass it
 * through filterList, which also writes the summary amount and count.
 */
package com.norravik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norravik.R;
import com.norravik.activity.AppMaintenance;
import com.norravik.activity.MainActivity;
import com.norravik.adapter.MySipMemberListAdapter;
import com.norravik.adapter.SIPClientFilterAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.ClickListener;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.FamilyMamberModel;
import com.norravik.model.SIPClientFilterModel;
import com.norravik.model.response.APINotForSIP.SipStpResponse;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.ProfileResponse;
import com.norravik.model.response.SchemeDataModel;
import com.norravik.util.RecyclerTouchListener;
import com.norravik.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMySip extends Fragment
{

    /**
     * Written only after a successful report reply, with the last sync time from the client block;
     * a failed or offline load leaves its text as it was.
     */
    TextView below_text;
    /**
     * Shows the number of schemes in the shown list; filterList and the "All SIP" and all-client
     * handlers write it.
     */
    TextView sip_count_text;
    /**
     * Shows the summed scheme amount of the shown list, prefixed with the rupee string resource.
     */
    TextView sip_amount_text;

    /**
     * memberRecyclerView shows one card per member from familyMamberList; member_name_list lives
     * inside the client sheet and lists member names for picking.
     */
    RecyclerView memberRecyclerView, member_name_list;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Status code and body of the last token reply, kept so the callback branches can test them.
     */
    int statusCode;
    Call<GetTokenResponse> getTokenCallback;
    GetTokenResponse getTokenResponse;

    /**
     * The "yyyy-MM-dd" pattern both formats today's date and parses every scheme date for status.
     * DateFormat.parse(String) stops at the end of the pattern and ignores trailing text, so a
     * value with a time part is read at day resolution.
     */
    SimpleDateFormat simpleDateFormat;
    /**
     * Today's date as text, set once when the view is built; it is not refreshed while the
     * fragment lives, so status is judged against that day.
     */
    String formattedCurrentDate;

    MySipMemberListAdapter mySipMemberListAdapter;
    /**
     * The list the adapter shows. filterList returns a new list that replaces it, and the sheet
     * handlers clear and refill it from mainFamilyMamberList, so it must not be treated as the
     * master copy.
     */
    ArrayList<FamilyMamberModel> familyMamberList;

    /**
     * Scratch list of scheme rows. setListData fills it for the head member and filterList
     * reassigns it while reading each member, so its contents depend on the last method that ran.
     */
    ArrayList<SchemeDataModel> schemeDataList;

    /**
     * The pending report call; apiTokenCall cancels it before starting a new one so two replies do
     * not both append to the lists.
     */
    Call<SipStpResponse> sipStpResponseCall;
    /**
     * Profile rows read from the cache on the offline path; the no-argument setListData builds
     * members from it.
     */
    List<ProfileResponse.ResponseListObjectBean> profileList;

    /**
     * Family scheme rows read by the no-argument setListData; the response-based setListData uses
     * a local list of the same name instead.
     */
    List<SipStpResponse.ResponseObjectBean.FamilyDataBean.SipDataBeanX> sipStpRptList;

    CoordinatorLayout bottom_lyt, coordinatorLayout;
    TextView active_sip_btn, all_client_btn;
    /**
     * sipTypeDialog holds the status choices, filterListDialog the client choices; the latter is
     * built at the end of setListData, so it is null until data has loaded once.
     */
    BottomSheetDialog sipTypeDialog, filterListDialog;
    /**
     * The sort sheet built by init_modal_bottomsheet.
     */
    BottomSheetDialog dialog;
    ImageView sorting_button;

    CustomTextView all_clientText;
    CustomTextView active_sipText;
    CustomTextView all_sipText;
    CustomTextView expired_sipText;
    CustomTextView ceased_sipText;
    CustomTextView startingShortly_sipText;
    ImageView all_clientTicImage;
    ImageView active_sipTicImage;
    ImageView all_sip_TicImage;
    ImageView expired_sipTicImage;
    ImageView ceased_sipTicImage;
    ImageView startingShortly_sipTicImage;
    LinearLayout all_clientLinear;
    LinearLayout active_sipLinear;
    LinearLayout all_sipLinear;
    LinearLayout expired_sipLinear;
    LinearLayout ceased_sipLinear;
    LinearLayout startingShortly_sipLinear;
    int member_list_size = 0;
    /**
     * "All Client" means the whole master list is used. "All sip" is the status value that skips
     * filterList, and the client sheet compares it with equals, so the exact spelling matters.
     */
    String selected_client = "All Client", selected_status = "Active";
    /**
     * Index into mainFamilyMamberList of the client picked in the client sheet; the status sheet
     * reuses it to rebuild the one-member list.
     */
    int global_selected_client_pos;
    /**
     * Unfiltered members in load order, one per client or family entry; setListData only appends,
     * so it must be reset before each load or members repeat.
     */
    ArrayList<FamilyMamberModel> mainFamilyMamberList;

    //sorting
    CustomTextView sipAmountText, clientNameText, sipCountText;
    ImageView sipAmountTicImage, clientNameTicImage, SipCountTicImage;
    LinearLayout sipAmountLinear, clientNameLinear, sipCountLinear;
    /**
     * Direction toggles for the three sort rows; each tap flips its flag, so taps alternate
     * between descending and ascending.
     */
    boolean sipAmountTextBoolean = false, schemeNameTextBoolean = false, dateWiseBoolean = false;
    /**
     * The cached report reply read on the offline path and passed to setListData.
     */
    Response<SipStpResponse> mainResponse;
    Long lastSyncDateTimeString;
    /**
     * The client head's scheme rows from the reply. setListData uses addAll, so the list is reset
     * in onRefresh and findViewById before each load to avoid duplicates.
     */
    List<SipStpResponse.ResponseObjectBean.ClientBean.SipDataBean> sipStpAllResponseObj;

    /**
     * Takes no arguments; all state is built in onCreateView.
     */
    public static FragmentMySip newInstance()
    {
        FragmentMySip fragment = new FragmentMySip();
        return fragment;
    }

    /**
     * Inflates the layout, binds views and starts loading via findViewById, then builds the status
     * and sort sheets and wires the three buttons. The client sheet is not built here because its
     * rows come from mainFamilyMamberList, which exists only after setListData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_sip, container, false);
        findViewById(view);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // When offline at the moment of the swipe, only a toast is shown and the current
                // list stays on screen.
                if (Utils.isNetworkAvailable())
                {
                    // Fresh lists are needed because setListData appends to the member lists and
                    // to sipStpAllResponseObj; without the reset a refresh would show each member
                    // twice.
                    profileList = new ArrayList<>();
                    sipStpRptList = new ArrayList<>();
                    familyMamberList = new ArrayList<>();
                    mainFamilyMamberList = new ArrayList<>();

                    sipStpAllResponseObj = new ArrayList<>();
                    schemeDataList = new ArrayList<>();

                    // Puts the status sheet back on "Active", matching the filterList("Active")
                    // that setListData applies after the new data arrives.
                    active_sipTicImage.setVisibility(View.VISIBLE);
                    all_sip_TicImage.setVisibility(View.GONE);
                    expired_sipTicImage.setVisibility(View.GONE);
                    ceased_sipTicImage.setVisibility(View.GONE);
                    startingShortly_sipTicImage.setVisibility(View.GONE);

                    active_sipText.setTextColor(ContextCompat.getColor(((MainActivity) getActivity()), R.color.Black));
                    all_sipText.setTextColor(ContextCompat.getColor(((MainActivity) getActivity()), R.color.bottom_sheet_text_color));
                    expired_sipText.setTextColor(ContextCompat.getColor(((MainActivity) getActivity()), R.color.bottom_sheet_text_color));
                    ceased_sipText.setTextColor(ContextCompat.getColor(((MainActivity) getActivity()), R.color.bottom_sheet_text_color));
                    startingShortly_sipText.setTextColor(ContextCompat.getColor(((MainActivity) getActivity()), R.color.bottom_sheet_text_color));

                    // The button label and selected_status are reset together so the client sheet
                    // later re-applies the same filter the list shows.
                    active_sip_btn.setText("Active SIP");
                    selected_status = "Active";

                    all_client_btn.setText("All Client");
                    selected_client = "All Client";

                    // Repeats the check above; the cached branch below runs only if the network
                    // drops between the two checks.
                    if (Utils.isNetworkAvailable())
                    {
                        apiTokenCall();
                    }
                    else
                    {
                        profileList = DatabaseManager.getInstance(((MainActivity) getActivity())).getProfileData().getResponseListObject();
                        mainResponse = DatabaseManager.getInstance(((MainActivity) getActivity())).getSIPDashboardData();
                        Toast.makeText(((MainActivity) getActivity()), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                        // The cached reply may be missing; setListData runs only when a reply with
                        // a response object is stored.
                        if (mainResponse != null && mainResponse.body().getResponseObject() != null)
                        {
                            setListData(mainResponse);
                        }
                    }
                }
                else
                {
                    Utils.showAToast(((MainActivity) getActivity()), ((MainActivity) getActivity()).getResources().getString(R.string.msg_internet_not_available));
                }
            }
        });

        // Must run before any refresh, because the refresh handler sets the tick images and texts
        // this sheet creates.
        sipSchemeStatusBottomSheet();
        active_sip_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the status sheet; the choice is handled by the row listeners set in
                // sipSchemeStatusBottomSheet.
                sipTypeDialog.show();
            }
        });

        // Builds the sort sheet once; its rows sort the schemes inside the members already shown.
        init_modal_bottomsheet();
        sorting_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.show();
            }
        });

        all_client_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // filterListDialog is null until setListData has built it, so a tap before the
                // first load throws here and the exception is printed.
                try
                {
                    filterListDialog.show();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Shares its name with View.findViewById but is a private helper: besides binding views it
     * fixes today's date and starts the first load, online or from the cache.
     */
    private void findViewById(View view)
    {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is fixed here, before any scheme is parsed, because status code compares
        // against formattedCurrentDate.
        formattedCurrentDate = simpleDateFormat.format(Calendar.getInstance().getTime());

        bottom_lyt = (CoordinatorLayout) view.findViewById(R.id.bottom_lyt);
        memberRecyclerView = view.findViewById(R.id.rvMemberList);
        swipeRefreshLayout = view.findViewById(R.id.swipRefreshIdSipDash);
        sip_count_text = view.findViewById(R.id.sip_count_text);
        sip_amount_text = view.findViewById(R.id.sip_amount_text);
        active_sip_btn = (TextView) view.findViewById(R.id.active_sip_btn);
        all_client_btn = (TextView) view.findViewById(R.id.all_client_btn);
        sorting_button = (ImageView) view.findViewById(R.id.sorting_button);
        below_text = (TextView) view.findViewById(R.id.below_text);

        // Both branches create empty lists first, so setListData always has lists to append to
        // even when the cache read below fails.
        if (Utils.isNetworkAvailable())
        {
            profileList = new ArrayList<>();
            sipStpRptList = new ArrayList<>();
            familyMamberList = new ArrayList<>();

            mainFamilyMamberList = new ArrayList<>();

            sipStpAllResponseObj = new ArrayList<>();
            schemeDataList = new ArrayList<>();
            apiTokenCall();
        }
        else
        {
            profileList = new ArrayList<>();
            sipStpRptList = new ArrayList<>();
            familyMamberList = new ArrayList<>();

            mainFamilyMamberList = new ArrayList<>();
            sipStpAllResponseObj = new ArrayList<>();
            schemeDataList = new ArrayList<>();

            // The cache read is wrapped because a missing profile record makes getProfileData()
            // fail; in that case mainResponse stays null and nothing is shown.
            try
            {
                profileList = DatabaseManager.getInstance(((MainActivity) getActivity())).getProfileData().getResponseListObject();
                mainResponse = DatabaseManager.getInstance(((MainActivity) getActivity())).getSIPDashboardData();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Skips the list build when nothing was cached or the cached reply has no response
            // object.
            if (mainResponse != null && mainResponse.body().getResponseObject() != null)
            {
                setListData(mainResponse);
            }
        }
    }

    /**
     * Builds members from profileList and sipStpRptList on the cached-profile path. For each
     * profile it gathers the scheme rows whose party id matches the profile's contact id, totals
     * their amounts and computes each row's status, then appends the member to both member lists.
     */
    public void setListData()
    {
        for (int i = 0; i < profileList.size(); i++)
        {
            FamilyMamberModel familyMamberModel = new FamilyMamberModel();
            // The member id is the profile's party id as text, while scheme rows are matched by
            // the contact id below.
            familyMamberModel.setMemberId(profileList.get(i).getPartyId() + "");
            if (i == 0)
            {
                // Only the first profile gets the "(Family Head)" suffix, and only when there is
                // more than one profile. First name and last name are joined with no space, so
                // first name "A" and last name "B" give "AB".
                if (profileList.size() > 1)
                {
                    familyMamberModel.setMemberName(profileList.get(i).getFirstName() + profileList.get(i).getLastName() + "(Family Head)");
                }
                else
                {
                    familyMamberModel.setMemberName(profileList.get(i).getFirstName() + profileList.get(i).getLastName());
                }
            }
            else
            {
                familyMamberModel.setMemberName(profileList.get(i).getFirstName() + profileList.get(i).getLastName());
            }

            // With a single profile there is nothing to pick, so the client button is hidden while
            // still taking its space.
            if (profileList.size() == 1)
            {
                all_client_btn.setVisibility(View.INVISIBLE);
            }
            else
            {
                all_client_btn.setVisibility(View.VISIBLE);
            }

            //sip dates & making model for adding in recyclerview
            int totalSipAmount = 0;
            schemeDataList = new ArrayList<>();
            try
            {
                if (sipStpRptList != null)
                {
                    for (int j = 0; j < sipStpRptList.size(); j++)
                    {
                        // The double negation reduces to contact id equals the row's party id
                        // parsed as an int; a non-numeric party id throws and the outer catch ends
                        // the scan for this profile.
                        if (!(profileList.get(i).getContactId() != Integer.parseInt(sipStpRptList.get(j).getPartyid().toString())))
                        {
                            SchemeDataModel schemeDataModel = new SchemeDataModel();                  //model class is made to insert data in recyclerview
                            schemeDataModel.setSchemeName(sipStpRptList.get(j).getSchemeName());

                            // The running sum is cast to int after each addition, so fractions
                            // drop step by step: 0 + 1500.75 gives 1500, then 1500 + 999.5 gives
                            // 2499.
                            totalSipAmount = (int) (totalSipAmount + Double.valueOf(sipStpRptList.get(j).getSipamount()));


                            try
                            {
                                // Deduction day is "-" for daily schemes, the day of month of the
                                // start date when no debit day is given, and the debit day
                                // otherwise. A start date on the 5th gives "05".
                                if (sipStpRptList.get(j).getClientFreq().equalsIgnoreCase("Daily"))
                                {
                                    schemeDataModel.setSipdeductionDate("-");
                                }
                                else if (sipStpRptList.get(j).getDebitDay() == null)
                                {
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

                                    String date = null;
                                    try
                                    {
                                        // A start date not in "yyyy-MM-dd HH:mm:ss.S" form throws
                                        // ParseException, which leaves the deduction date unset
                                        // but keeps the row.
                                        date = (String) android.text.format.DateFormat.format("dd", inputFormat.parse(sipStpRptList.get(j).getStartDate()));
                                        schemeDataModel.setSipdeductionDate(date);
                                    }
                                    catch (ParseException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                else
                                {
                                    schemeDataModel.setSipdeductionDate(sipStpRptList.get(j).getDebitDay());
                                }


                                schemeDataModel.setAverageSIPAmount(sipStpRptList.get(j).getAverageSIPAmount());
                                schemeDataModel.setFoliono(sipStpRptList.get(j).getFoliono());
                                schemeDataModel.setSipRegId(sipStpRptList.get(j).getSipRegId());
                                // A null start date throws here; the catch at the end of this row
                                // then stops the loop, so later schemes of this member are
                                // skipped.
                                if (sipStpRptList.get(j).getStartDate().isEmpty())
                                {
                                    schemeDataModel.setStartDate("");
                                }
                                else
                                {
                                    try
                                    {
                                        schemeDataModel.setStartDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpRptList.get(j).getStartDate()));
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                if (sipStpRptList.get(j).getEndDate().isEmpty())
                                {
                                    schemeDataModel.setEndDate("");
                                }
                                else
                                {
                                    try
                                    {
                                        schemeDataModel.setEndDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpRptList.get(j).getEndDate()));
                                    }
                                    catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                }

                                schemeDataModel.setClientFreq(sipStpRptList.get(j).getClientFreq());
                                schemeDataModel.setManufactureriD(sipStpRptList.get(j).getManufactureriD());
                                schemeDataModel.setDebitDay(sipStpRptList.get(j).getDebitDay());
                                schemeDataModel.setDebitDate(sipStpRptList.get(j).getDebitDate());
                                schemeDataModel.setSipamount(sipStpRptList.get(j).getSipamount());
                                schemeDataModel.setSelected(false);
                                schemeDataModel.setMember_name(profileList.get(i).getFirstName() + profileList.get(i).getLastName());
                                schemeDataModel.setFormattedCurrentDate(formattedCurrentDate);
                                schemeDataModel.setFileTypeId(sipStpRptList.get(j).getFileTypeId());

                                // Same empty check on the ceased date, read through toString().
                                if (sipStpRptList.get(j).getCeasedDate().toString().isEmpty())
                                {
                                    schemeDataModel.setCeasedDate("");
                                }
                                else
                                {
                                    try
                                    {
                                        schemeDataModel.setCeasedDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", "" + sipStpRptList.get(j).getCeasedDate()));
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                //scheme status
                                try
                                {
                                    // Status dates are read from sipStpAllResponseObj at the same
                                    // index j as the current family row, while the other fields
                                    // come from sipStpRptList.
                                    Date current = simpleDateFormat.parse(formattedCurrentDate);
                                    Date fin = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getEndDate());
                                    Date st = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getStartDate());
                                    Date reg = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getRegistrationDate());

                                    Date ced = null;

                                    if (sipStpAllResponseObj.get(j).getCeasedDate() != null)
                                    {
                                        if (!sipStpAllResponseObj.get(j).getCeasedDate().equals(""))
                                        {
                                            ced = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getCeasedDate());
                                        }
                                    }

                                    if (ced != null)
                                    {
                                        // Ceased wins when the ceased day is before the end day
                                        // and on or before today. Otherwise the end day before
                                        // today gives Expired, a start after today gives Starting
                                        // Shortly, and registration and start both strictly before
                                        // today give Active.
                                        if ((ced.before(fin)) && (ced.before(current) || ced.equals(current)))
                                        {
                                            schemeDataModel.setScheme_status("Ceased");
                                        }
                                        else if (fin.before(current))
                                        {
                                            schemeDataModel.setScheme_status("Expired");
                                        }
                                        else if (st.after(current))
                                        {
                                            schemeDataModel.setScheme_status("Starting Shortly");
                                        }
                                        else if ((reg.before(current) && st.before(current)) && (ced == null || ced.equals("")))
                                        {
                                            schemeDataModel.setScheme_status("Active");
                                        }
                                    }
                                    else
                                    {
                                        // Without a ceased day the same order applies, minus the
                                        // Ceased check. Today the 10th and end the 9th gives
                                        // Expired; end the 20th and start the 12th gives Starting
                                        // Shortly.
                                        if (fin.before(current))
                                        {
                                            schemeDataModel.setScheme_status("Expired");
                                        }
                                        else if (st.after(current))
                                        {
                                            schemeDataModel.setScheme_status("Starting Shortly");
                                        }
                                        else if ((reg.before(current) && st.before(current)) && (ced == null || ced.equals("")))
                                        {
                                            schemeDataModel.setScheme_status("Active");
                                        }
                                    }

                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                }

                                schemeDataList.add(schemeDataModel);

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                // A failure anywhere in one row ends the loop, so rows after it
                                // for this member are not listed.
                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The int total is stored as text; the summary code parses it back with
            // Double.valueOf.
            familyMamberModel.setSingleMemberTotalSipAmount(totalSipAmount + "");
            familyMamberModel.setMySipSchemeList(schemeDataList);                           //Inserting sip data in member object
            familyMamberList.add(familyMamberModel);
            mainFamilyMamberList.add(familyMamberModel);

            // Runs once per profile over the list built so far, so earlier members pass through
            // filterList again on each later pass.
            familyMamberList = filterList("Active");
            try
            {
                if (familyMamberList.size() > 0)
                {
                    // A fresh adapter is bound on each pass; only the list as it stands after the
                    // last profile stays on screen.
                    memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                    mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                    memberRecyclerView.setAdapter(mySipMemberListAdapter);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Rebuilt after the loop so the client sheet lists every member in mainFamilyMamberList,
        // in the same order that global_selected_client_pos indexes.
        sipFilterClientBottomSheet();
    }

    /**
     * Builds members from a report reply: first the client head, then each family entry, each with
     * its scheme rows, total and status. Callers must reset familyMamberList, mainFamilyMamberList
     * and sipStpAllResponseObj beforehand, because this method only appends to them.
     */
    public void setListData(Response<SipStpResponse> body)
    {
        int totalSipAmount;
        // The head block is skipped when the body, response object or client block is missing;
        // family data below may still be processed.
        if (body.body() != null && body.body().getResponseObject() != null && body.body().getResponseObject().getClient() != null)
        {
            // A head without a party id adds no member, and its schemes are not read.
            if (body.body().getResponseObject().getClient().getPartyid() != null)
            {
                FamilyMamberModel familyMamberModel = new FamilyMamberModel();
                familyMamberModel.setMemberId(body.body().getResponseObject().getClient().getPartyid() + "");
                // Set here and then overwritten just below, where the suffix decision is made.
                familyMamberModel.setMemberName(body.body().getResponseObject().getClient().getInvestorName() + "");
                // The head gets the "(Family Head)" suffix only when family data is non-empty. A
                // null family list counts as empty.
                if (body.body().getResponseObject().getFamilyData() == null || body.body().getResponseObject().getFamilyData().size() == 0)
                {
                    familyMamberModel.setMemberName(body.body().getResponseObject().getClient().getInvestorName());
                }
                else
                {
                    familyMamberModel.setMemberName(body.body().getResponseObject().getClient().getInvestorName() + "(Family Head)");
                }

                // The client button is hidden when there are no family entries, since the head is
                // the only member to pick.
                if (body.body().getResponseObject().getFamilyData() == null || body.body().getResponseObject().getFamilyData().size() == 0)
                {
                    all_client_btn.setVisibility(View.INVISIBLE);
                }
                else
                {
                    all_client_btn.setVisibility(View.VISIBLE);
                }

                //sip dates & making model for adding in recyclerview
                totalSipAmount = 0;

                // Appends into the field list; a second call without a reset would list the head's
                // schemes twice.
                sipStpAllResponseObj.addAll(body.body().getResponseObject().getClient().getSipData());
                try
                {
                    if (sipStpAllResponseObj != null)
                    {
                        // One SchemeDataModel per head scheme row, in reply order.
                        for (int j = 0; j < sipStpAllResponseObj.size(); j++)
                        {
                            SchemeDataModel schemeDataModel = new SchemeDataModel();                  //model class is made to insert data in recyclerview
                            schemeDataModel.setSchemeName(sipStpAllResponseObj.get(j).getSchemeName());

                            try
                            {
                                // A bad amount is caught on its own, so the row is still listed
                                // but not counted in the total.
                                totalSipAmount = (int) (totalSipAmount + Double.valueOf(sipStpAllResponseObj.get(j).getSipamount()));
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }

                            try
                            {
                                // Deduction day follows the same three cases as the family rows:
                                // "-" for daily, the start date's day when no debit day is given,
                                // else the debit day.
                                if (sipStpAllResponseObj.get(j).getClientFreq().equalsIgnoreCase("Daily"))
                                {
                                    schemeDataModel.setSipdeductionDate("-");
                                }
                                else if (sipStpAllResponseObj.get(j).getDebitDay() == null)
                                {
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

                                    String date = null;
                                    try
                                    {
                                        date = (String) android.text.format.DateFormat.format("dd", inputFormat.parse(sipStpAllResponseObj.get(j).getStartDate()));
                                        schemeDataModel.setSipdeductionDate(date);
                                    }
                                    catch (ParseException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                else
                                {
                                    schemeDataModel.setSipdeductionDate(sipStpAllResponseObj.get(j).getDebitDay());
                                }


                                schemeDataModel.setAverageSIPAmount(sipStpAllResponseObj.get(j).getAverageSIPAmount());
                                schemeDataModel.setFoliono(sipStpAllResponseObj.get(j).getFoliono());
                                schemeDataModel.setSipRegId(sipStpAllResponseObj.get(j).getSipRegId());
                                // A null start or end date throws on isEmpty; the catch at the end
                                // of this row stops the loop, so later head schemes are skipped.
                                if (sipStpAllResponseObj.get(j).getStartDate().isEmpty())
                                {
                                    schemeDataModel.setStartDate("");
                                }
                                else
                                {
                                    try
                                    {
                                        // Turns "yyyy-MM-dd HH:mm:ss.S" into "dd MMM yyyy"; the
                                        // end-date sorts later parse this display form.
                                        schemeDataModel.setStartDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpAllResponseObj.get(j).getStartDate()));
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                if (sipStpAllResponseObj.get(j).getEndDate().isEmpty())
                                {
                                    schemeDataModel.setEndDate("");
                                }
                                else
                                {
                                    try
                                    {
                                        schemeDataModel.setEndDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpAllResponseObj.get(j).getEndDate()));
                                    }
                                    catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                }

                                schemeDataModel.setClientFreq(sipStpAllResponseObj.get(j).getClientFreq());
                                schemeDataModel.setManufactureriD(sipStpAllResponseObj.get(j).getManufactureriD());
                                schemeDataModel.setDebitDay(sipStpAllResponseObj.get(j).getDebitDay());
                                schemeDataModel.setDebitDate(sipStpAllResponseObj.get(j).getDebitDate());
                                schemeDataModel.setSipamount(sipStpAllResponseObj.get(j).getSipamount());
                                schemeDataModel.setSelected(false);
                                // A null file type id is stored as "0" for the head's schemes;
                                // family rows pass theirs through unchanged.
                                schemeDataModel.setFileTypeId(sipStpAllResponseObj.get(j).getFileTypeId() != null ? sipStpAllResponseObj.get(j).getFileTypeId() : "0");
                                schemeDataModel.setMember_name(body.body().getResponseObject().getClient().getInvestorName());
                                schemeDataModel.setFormattedCurrentDate(formattedCurrentDate);

                                // A null ceased date is treated as empty.
                                if (sipStpAllResponseObj.get(j).getCeasedDate() == null || sipStpAllResponseObj.get(j).getCeasedDate().isEmpty())
                                {
                                    schemeDataModel.setCeasedDate("");
                                }
                                else
                                {
                                    try
                                    {
                                        // Only reached for a non-empty ceased date; the result is
                                        // the display form used in the cards.
                                        schemeDataModel.setCeasedDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpAllResponseObj.get(j).getCeasedDate() + ""));
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                //scheme status
                                try
                                {
                                    // All four dates are read as "yyyy-MM-dd" at day resolution; a
                                    // parse failure anywhere leaves the status unset and the row
                                    // is still listed.
                                    Date current = simpleDateFormat.parse(formattedCurrentDate);
                                    Date fin = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getEndDate());
                                    Date st = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getStartDate());
                                    Date reg = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getRegistrationDate());

                                    Date ced = null;

                                    if (sipStpAllResponseObj.get(j).getCeasedDate() != null)
                                    {
                                        if (!sipStpAllResponseObj.get(j).getCeasedDate().equals(""))
                                        {
                                            // An empty ceased text is left as null so the
                                            // no-ceased branch handles it.
                                            ced = simpleDateFormat.parse(sipStpAllResponseObj.get(j).getCeasedDate());
                                        }
                                    }

                                    if (ced != null)
                                    {
                                        // Ceased needs the ceased day before the end day and not
                                        // after today. A ceased day after today falls through to
                                        // the other checks.
                                        if ((ced.before(fin)) && (ced.before(current) || ced.equals(current)))
                                        {
                                            schemeDataModel.setScheme_status("Ceased");
                                        }
                                        else if (fin.before(current))
                                        {
                                            schemeDataModel.setScheme_status("Expired");
                                        }
                                        else if (st.after(current))
                                        {
                                            schemeDataModel.setScheme_status("Starting Shortly");
                                        }
                                        else if (!reg.after(current) && !st.after(current))
                                        {
                                            schemeDataModel.setScheme_status("Active");
                                        }
                                    }
                                    else
                                    {
                                        // No ceased day: expired, then starting shortly, then
                                        // active, checked in that order, so an ended scheme is
                                        // Expired even if it never started.
                                        if (fin.before(current))
                                        {
                                            schemeDataModel.setScheme_status("Expired");
                                        }
                                        else if (st.after(current))
                                        {
                                            schemeDataModel.setScheme_status("Starting Shortly");
                                        }
                                        else if ((!reg.after(current) && !st.after(current)) && (ced == null || ced.equals("")))
                                        {
                                            schemeDataModel.setScheme_status("Active");
                                        }
                                    }

                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                // Adds to the field list that the head member then holds; the
                                // field was reset before this load.
                                schemeDataList.add(schemeDataModel);

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Stored as text for the summary code, which parses it with Double.valueOf.
                familyMamberModel.setSingleMemberTotalSipAmount(totalSipAmount + "");
                familyMamberModel.setMySipSchemeList(schemeDataList);
                familyMamberList.add(familyMamberModel);
                mainFamilyMamberList.add(familyMamberModel);
            }
        }
        try
        {
            // Family members are processed only when the body has family data whose first entry
            // exists and has a party id.
            if ((body.body() != null ? body.body().getResponseObject().getFamilyData() : null) != null)
            {//Family
                if (body.body().getResponseObject().getFamilyData().size() != 0 && body.body().getResponseObject().getFamilyData().get(0) != null)
                {
                    if (body.body().getResponseObject().getFamilyData().get(0).getPartyid() != null)
                    {//if family
                        totalSipAmount = 0;
                        // Each family entry becomes one member appended after the head, in reply
                        // order.
                        for (int i = 0; i < body.body().getResponseObject().getFamilyData().size(); i++)
                        {
                            schemeDataList = new ArrayList<>();
                            FamilyMamberModel familyMamberModel = new FamilyMamberModel();
                            familyMamberModel.setMemberId(body.body().getResponseObject().getFamilyData().get(i).getPartyid() + "");
                            // Every family entry keeps its plain investor name; the "(Family
                            // Head)" suffix goes only to the client head above.
                            if (i == 0)
                            {
                                if (body.body().getResponseObject().getFamilyData().size() > 1)
                                {
                                    familyMamberModel.setMemberName(body.body().getResponseObject().getFamilyData().get(i).getInvestorName());
                                }
                                else
                                {
                                    familyMamberModel.setMemberName(body.body().getResponseObject().getFamilyData().get(i).getInvestorName());
                                }
                            }
                            else
                            {
                                familyMamberModel.setMemberName(body.body().getResponseObject().getFamilyData().get(i).getInvestorName());
                            }

                            //sip dates & making model for adding in recyclerview

                            totalSipAmount = 0;
                            // Local lists shadow the fields, so each family member gets its own
                            // scheme list and the head's list is left alone.
                            List<SipStpResponse.ResponseObjectBean.FamilyDataBean.SipDataBeanX> sipStpRptList = new ArrayList<>();
                            ArrayList<SchemeDataModel> schemeDataList = new ArrayList<>();
                            // A null scheme list throws here, outside the inner try; the outer
                            // catch then ends the family loop and later entries are not added.
                            sipStpRptList.addAll(body.body().getResponseObject().getFamilyData().get(i).getSipData());
                            try
                            {
                                if (sipStpRptList != null)
                                {
                                    for (int j = 0; j < sipStpRptList.size(); j++)
                                    {
                                        SchemeDataModel schemeDataModel = new SchemeDataModel();                  //model class is made to insert data in recyclerview
                                        schemeDataModel.setSchemeName(sipStpRptList.get(j).getSchemeName());

                                        try
                                        {
                                            // Parse failures are caught on their own so the row is
                                            // still listed; the int cast truncates the running sum
                                            // at each step.
                                            totalSipAmount = (int) (totalSipAmount + Double.valueOf(sipStpRptList.get(j).getSipamount()));
                                        }
                                        catch (Exception ex)
                                        {
                                            ex.printStackTrace();
                                        }

                                        try
                                        {
                                            if (sipStpRptList.get(j).getClientFreq().equalsIgnoreCase("Daily"))
                                            {
                                                schemeDataModel.setSipdeductionDate("-");
                                            }
                                            else if (sipStpRptList.get(j).getDebitDay() == null)
                                            {
                                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

                                                String date = null;
                                                try
                                                {
                                                    date = (String) android.text.format.DateFormat.format("dd", inputFormat.parse(sipStpRptList.get(j).getStartDate()));
                                                    schemeDataModel.setSipdeductionDate(date);
                                                }
                                                catch (ParseException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                            else
                                            {
                                                schemeDataModel.setSipdeductionDate(sipStpRptList.get(j).getDebitDay());
                                            }


                                            schemeDataModel.setAverageSIPAmount(sipStpRptList.get(j).getAverageSIPAmount());
                                            schemeDataModel.setFoliono(sipStpRptList.get(j).getFoliono());
                                            schemeDataModel.setSipRegId(sipStpRptList.get(j).getSipRegId());
                                            if (sipStpRptList.get(j).getStartDate().isEmpty())
                                            {
                                                schemeDataModel.setStartDate("");
                                            }
                                            else
                                            {
                                                try
                                                {
                                                    schemeDataModel.setStartDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpRptList.get(j).getStartDate()));
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }

                                            if (sipStpRptList.get(j).getEndDate().isEmpty())
                                            {
                                                schemeDataModel.setEndDate("");
                                            }
                                            else
                                            {
                                                try
                                                {
                                                    schemeDataModel.setEndDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpRptList.get(j).getEndDate()));
                                                }
                                                catch (Exception ex)
                                                {
                                                    ex.printStackTrace();
                                                }
                                            }

                                            schemeDataModel.setClientFreq(sipStpRptList.get(j).getClientFreq());
                                            schemeDataModel.setManufactureriD(sipStpRptList.get(j).getManufactureriD());
                                            schemeDataModel.setDebitDay(sipStpRptList.get(j).getDebitDay());
                                            schemeDataModel.setDebitDate(sipStpRptList.get(j).getDebitDate());
                                            schemeDataModel.setSipamount(sipStpRptList.get(j).getSipamount());
                                            schemeDataModel.setFileTypeId(sipStpRptList.get(j).getFileTypeId());
                                            schemeDataModel.setSelected(false);
                                            schemeDataModel.setMember_name(body.body().getResponseObject().getFamilyData().get(i).getInvestorName());
                                            schemeDataModel.setFormattedCurrentDate(formattedCurrentDate);

                                            // A null or empty ceased date is stored as an empty
                                            // string.
                                            if (sipStpRptList.get(j).getCeasedDate() == null || sipStpRptList.get(j).getCeasedDate().isEmpty())
                                            {
                                                schemeDataModel.setCeasedDate("");
                                            }
                                            else
                                            {
                                                try
                                                {
                                                    schemeDataModel.setCeasedDate(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "dd MMM yyyy", sipStpRptList.get(j).getCeasedDate() + ""));
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                            //scheme status
                                            try
                                            {
                                                Date current = simpleDateFormat.parse(formattedCurrentDate);
                                                // Family rows parse their own dates at the same
                                                // index, read at day resolution through the
                                                // "yyyy-MM-dd" pattern.
                                                Date fin = simpleDateFormat.parse(sipStpRptList.get(j).getEndDate());
                                                Date st = simpleDateFormat.parse(sipStpRptList.get(j).getStartDate());
                                                Date reg = simpleDateFormat.parse(sipStpRptList.get(j).getRegistrationDate());

                                                Date ced = null;


                                                if ((sipStpRptList.get(j).getCeasedDate()) != null)
                                                {
                                                    if (!sipStpRptList.get(j).getCeasedDate().equals(""))
                                                    {
                                                        ced = simpleDateFormat.parse(sipStpRptList.get(j).getCeasedDate());
                                                    }
                                                }

                                                if (ced != null)
                                                {
                                                    // Ceased when the ceased day is before the end day
                                                    // and not after today. Today the 10th, ceased the
                                                    // 8th, end the 30th gives Ceased.
                                                    if ((ced.before(fin)) && (ced.before(current) || ced.equals(current)))
                                                    {
                                                        schemeDataModel.setScheme_status("Ceased");
                                                    }
                                                    else if (fin.before(current))
                                                    {
                                                        schemeDataModel.setScheme_status("Expired");
                                                    }
                                                    else if ((reg.before(current) || reg.equals(current)) && st.after(current) && ced.after(current))
                                                    {
                                                        schemeDataModel.setScheme_status("Starting Shortly");
                                                    }
                                                    else if (!reg.after(current) && !st.after(current))
                                                    {
                                                        schemeDataModel.setScheme_status("Active");
                                                    }
                                                }
                                                else
                                                {
                                                    // No ceased day: Expired when the end day is before
                                                    // today, else Starting Shortly when the start is
                                                    // after today, else Active.
                                                    if (fin.before(current))
                                                    {
                                                        schemeDataModel.setScheme_status("Expired");
                                                    }
                                                    else if (st.after(current))
                                                    {
                                                        schemeDataModel.setScheme_status("Starting Shortly");
                                                    }
                                                    else if ((!reg.after(current) && !st.after(current)) && (ced == null || ced.equals("")))
                                                    {
                                                        schemeDataModel.setScheme_status("Active");
                                                    }
                                                }

                                            }
                                            catch (ParseException e)
                                            {
                                                e.printStackTrace();
                                            }

                                            schemeDataList.add(schemeDataModel);

                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                            // A failure in one row stops this member's loop; rows
                                            // already built stay in its list.
                                            break;
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // The member gets the total and scheme list built for this entry
                            // before it is added to both member lists.
                            familyMamberModel.setSingleMemberTotalSipAmount(totalSipAmount + "");
                            familyMamberModel.setMySipSchemeList(schemeDataList);
                            familyMamberList.add(familyMamberModel);
                            mainFamilyMamberList.add(familyMamberModel);

                        }

                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // One filter pass over all members: each keeps only its Active schemes. Members with none
        // remain with an empty list and total "0", and filterList writes the summary texts.
        familyMamberList = filterList("Active");
        try
        {
            // filterList keeps every member, so this is false only when no member was built at
            // all; the old adapter then stays.
            if (familyMamberList.size() > 0)
            {
                memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                memberRecyclerView.setAdapter(mySipMemberListAdapter);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The client sheet is rebuilt after every load so its rows match mainFamilyMamberList.
        sipFilterClientBottomSheet();
    }

    /**
     * Requests a token. On success it stores the token in the application object and starts the
     * report call. A fail reply with reason code "1001", or a 404, opens AppMaintenance; any other
     * reply only dismisses the progress dialog.
     */
    public void apiTokenCall()
    {
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");
        getTokenCallback.enqueue(new Callback<GetTokenResponse>()
        {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response)
            {
                try
                {
                    statusCode = response.code();
                    getTokenResponse = response.body();
                    if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success"))
                    {
                        // The report call reads this token from the application object, so it must
                        // be set before apiCallNewSipStpRpt runs.
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                        // A report call still pending is cancelled first, so only the new one
                        // delivers rows into the lists.
                        if (sipStpResponseCall != null)
                        {
                            sipStpResponseCall.cancel();
                            apiCallNewSipStpRpt();
                        }
                        else
                        {
                            apiCallNewSipStpRpt();
                        }
                    }
                    else if (getTokenResponse != null && getTokenResponse.getReasonCode().equalsIgnoreCase("1001") && getTokenResponse.getStatus().equalsIgnoreCase("fail"))
                    {
                        try
                        {
                            Intent intent = new Intent(((MainActivity) getActivity()), AppMaintenance.class);
                            startActivity(intent);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                    else if (statusCode == 404)
                    {
                        try
                        {
                            Intent intent = new Intent(((MainActivity) getActivity()), AppMaintenance.class);
                            startActivity(intent);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                    else
                    {
                        try
                        {
                            ((MainActivity) getActivity()).dismissProgressDialog();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t)
            {
                try
                {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // A cancelled call and a failed call both stop the swipe spinner; only the toast
                // text differs.
                if (getTokenCallback != null && getTokenCallback.isCanceled())
                {
                    getTokenCallback = null;
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAToast(((MainActivity) getActivity()), ((MainActivity) getActivity()).getResources().getString(R.string.msg_internet_not_available));
                }
                else
                {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAToast(((MainActivity) getActivity()), getString(R.string.msg_reaload_dashboard));
                }
            }
        });
    }

    /**
     * Greys the two sort rows not chosen and hides their ticks; the chosen row is set black by the
     * caller.
     */
    private void setGrayUnselect(CustomTextView no, CustomTextView profile, ImageView goal_img, ImageView profile_img)
    {
        no.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));
        profile.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));

        goal_img.setVisibility(View.GONE);
        profile_img.setVisibility(View.GONE);
    }

    /**
     * Builds the sort sheet. Each row tick-marks itself, flips its direction flag and sorts the
     * scheme list inside every shown member in place; the order of the members themselves does not
     * change.
     */
    public void init_modal_bottomsheet()
    {
        try
        {
            View view = ((MainActivity) getActivity()).getLayoutInflater().inflate(R.layout.sip_report_bottomsheet, null);
            dialog = new BottomSheetDialog(((MainActivity) getActivity()));
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            sipAmountText = (CustomTextView) view.findViewById(R.id.sipAmountText);
            clientNameText = (CustomTextView) view.findViewById(R.id.clientNameText);
            sipCountText = (CustomTextView) view.findViewById(R.id.sipCountText);

            sipAmountTicImage = (ImageView) view.findViewById(R.id.sipAmountTicImage);
            clientNameTicImage = (ImageView) view.findViewById(R.id.clientNameTicImage);
            SipCountTicImage = (ImageView) view.findViewById(R.id.SipCountTicImage);

            sipAmountLinear = (LinearLayout) view.findViewById(R.id.sipAmountLinear);
            clientNameLinear = (LinearLayout) view.findViewById(R.id.clientNameLinear);
            sipCountLinear = (LinearLayout) view.findViewById(R.id.sipCountLinear);

            sipAmountLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    sipAmountText.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.Black));
                    sipAmountTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselect(clientNameText, sipCountText, clientNameTicImage, SipCountTicImage);

                    // The flag starts false, so the first tap sorts descending and sets it true;
                    // the second tap sorts ascending and sets it back to false.
                    if (sipAmountTextBoolean)
                    {
                        sipAmountTextBoolean = false;
                        // Sorts each member's list in place, so the adapter only needs notifying
                        // instead of a new adapter.
                        for (int i = 0; i < familyMamberList.size(); i++)
                        {
                            sortingBySipAmount(i);
                        }
                    }
                    else
                    {
                        sipAmountTextBoolean = true;
                        for (int i = 0; i < familyMamberList.size(); i++)
                        {
                            sortingBySipAmountDescending(i);
                        }
                    }
                    try
                    {
                        // The adapter is null before the first load; the exception is caught and
                        // the sheet still closes.
                        mySipMemberListAdapter.notifyDataSetChanged();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }

                    dialog.dismiss();
                }
            });

            clientNameLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    clientNameText.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.Black));
                    clientNameTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselect(sipAmountText, sipCountText, sipAmountTicImage, SipCountTicImage);

                    // Same toggle as the amount row, applied to scheme names compared without
                    // case.
                    if (schemeNameTextBoolean)
                    {
                        schemeNameTextBoolean = false;
                        for (int i = 0; i < familyMamberList.size(); i++)
                        {
                            sortingBySipName(i);
                        }
                    }
                    else
                    {
                        schemeNameTextBoolean = true;
                        for (int i = 0; i < familyMamberList.size(); i++)
                        {
                            sortingBySipNameDescending(i);
                        }
                    }
                    try
                    {
                        mySipMemberListAdapter.notifyDataSetChanged();
                    }
                    catch (Exception ex)
                    {
                        try
                        {
                            ex.printStackTrace();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    dialog.dismiss();
                }
            });


            sipCountLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    sipCountText.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.Black));
                    SipCountTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselect(sipAmountText, clientNameText, sipAmountTicImage, clientNameTicImage);

                    // Toggle for end-date sorting; the first tap puts the latest end date first.
                    if (dateWiseBoolean)
                    {
                        dateWiseBoolean = false;
                        for (int i = 0; i < familyMamberList.size(); i++)
                        {
                            sortingBySipEndDate(i);
                        }
                    }
                    else
                    {
                        dateWiseBoolean = true;
                        for (int i = 0; i < familyMamberList.size(); i++)
                        {
                            sortingBySipEndDateDescending(i);
                        }
                    }

                    try
                    {
                        mySipMemberListAdapter.notifyDataSetChanged();
                    }
                    catch (Exception ex)
                    {
                        try
                        {
                            ex.printStackTrace();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    dialog.dismiss();
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Greys all three sort rows and hides their ticks. The status and client handlers call it
     * because they bind new lists in their original order, so no sort is active afterwards.
     */
    private void setGrayUnselect(CustomTextView no, CustomTextView profile, CustomTextView partners, ImageView goal_img, ImageView profile_img, ImageView partners_img)
    {
        no.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));
        profile.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));
        partners.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));

        goal_img.setVisibility(View.GONE);
        profile_img.setVisibility(View.GONE);
        partners_img.setVisibility(View.GONE);
    }

    /**
     * Greys the four status rows not chosen and hides their ticks; the chosen row is set black by
     * the caller.
     */
    private void setGrayUnselectNew(CustomTextView no, CustomTextView profile, CustomTextView partners, CustomTextView sss,
                                    ImageView goal_img, ImageView profile_img, ImageView partners_img, ImageView f_img)
    {
        no.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));
        profile.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));
        partners.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));
        sss.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.bottom_sheet_text_color));

        goal_img.setVisibility(View.GONE);
        profile_img.setVisibility(View.GONE);
        partners_img.setVisibility(View.GONE);
        f_img.setVisibility(View.GONE);
    }

    /**
     * Builds the status sheet. Each row sets the button label and selected_status, rebuilds
     * familyMamberList from mainFamilyMamberList for all clients or the picked one, filters it by
     * status except for "All SIP", and binds a new adapter.
     */
    public void sipSchemeStatusBottomSheet()
    {
        try
        {
            View view = ((MainActivity) getActivity()).getLayoutInflater().inflate(R.layout.sip_scheem_status_bottomsheet, null);
            sipTypeDialog = new BottomSheetDialog(((MainActivity) getActivity()));
            sipTypeDialog.setContentView(view);
            sipTypeDialog.setCanceledOnTouchOutside(true);
            sipTypeDialog.setCancelable(true);

            all_sipText = (CustomTextView) view.findViewById(R.id.all_sipText);
            active_sipText = (CustomTextView) view.findViewById(R.id.active_sipText);
            expired_sipText = (CustomTextView) view.findViewById(R.id.expired_sipText);
            ceased_sipText = (CustomTextView) view.findViewById(R.id.ceased_sipText);
            startingShortly_sipText = (CustomTextView) view.findViewById(R.id.startingShortly_sipText);
            all_sip_TicImage = (ImageView) view.findViewById(R.id.all_sip_TicImage);
            active_sipTicImage = (ImageView) view.findViewById(R.id.active_sipTicImage);
            expired_sipTicImage = (ImageView) view.findViewById(R.id.expired_sipTicImage);
            ceased_sipTicImage = (ImageView) view.findViewById(R.id.ceased_sipTicImage);
            startingShortly_sipTicImage = (ImageView) view.findViewById(R.id.startingShortly_sipTicImage);
            all_sipLinear = (LinearLayout) view.findViewById(R.id.all_sipLinear);
            active_sipLinear = (LinearLayout) view.findViewById(R.id.active_sipLinear);
            expired_sipLinear = (LinearLayout) view.findViewById(R.id.expired_sipLinear);
            ceased_sipLinear = (LinearLayout) view.findViewById(R.id.ceased_sipLinear);
            startingShortly_sipLinear = (LinearLayout) view.findViewById(R.id.startingShortly_sipLinear);

            all_sipLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clears the sort ticks because the list bound below comes back in its
                    // original order.
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);

                    active_sip_btn.setText("All SIP");
                    selected_status = "All sip";

                    all_sipText.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.Black));
                    all_sip_TicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(active_sipText, expired_sipText, ceased_sipText, startingShortly_sipText,
                            active_sipTicImage, expired_sipTicImage, ceased_sipTicImage, startingShortly_sipTicImage);

                    // Refills from the master list, since familyMamberList may already hold
                    // filtered copies from an earlier filter.
                    if (selected_client.equalsIgnoreCase("All Client"))
                    {
                        familyMamberList.clear();

                        for (int i = 0; i < mainFamilyMamberList.size(); i++)
                        {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    }
                    else
                    {
                        familyMamberList.clear();
                        // global_selected_client_pos indexes mainFamilyMamberList, and the client
                        // sheet rows were built from that list in the same order.
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));

                    }

                    // No filterList here, so every scheme of the chosen members is shown with its
                    // stored status and totals.
                    try
                    {
                        if (familyMamberList.size() > 0)
                        {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                            mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    sipTypeDialog.dismiss();

                    // filterList is not called on this path, so the summary is computed here from
                    // the stored member totals: "1500" and "2499" sum to 3999.0 and the scheme
                    // counts are added.
                    double totalSip = 0;
                    int total_sip = 0;
                    for (int i = 0; i < familyMamberList.size(); i++)
                    {
                        totalSip = totalSip + Double.valueOf(familyMamberList.get(i).getSingleMemberTotalSipAmount());
                        total_sip = total_sip + familyMamberList.get(i).getMySipSchemeList().size();
                    }
                    sip_amount_text.setText(((MainActivity) getActivity()).getResources().getString(R.string.rupee) + Utils.convertValueToDecimal(totalSip + ""));
                    sip_count_text.setText(total_sip + "");

                }
            });

            active_sipLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);

                    active_sip_btn.setText("Active SIP");
                    selected_status = "Active";

                    active_sipText.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.Black));
                    active_sipTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(all_sipText, expired_sipText, ceased_sipText, startingShortly_sipText,
                            all_sip_TicImage, expired_sipTicImage, ceased_sipTicImage, startingShortly_sipTicImage);

                    if (selected_client.equalsIgnoreCase("All Client"))
                    {
                        familyMamberList.clear();

                        for (int i = 0; i < mainFamilyMamberList.size(); i++)
                        {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    }
                    else
                    {
                        familyMamberList.clear();
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));

                    }

                    // filterList returns copies holding only Active schemes and writes the summary
                    // texts itself.
                    familyMamberList = filterList("Active");
                    try
                    {
                        if (familyMamberList.size() > 0)
                        {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                            mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    sipTypeDialog.dismiss();
                }
            });

            expired_sipLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);

                    active_sip_btn.setText("Expired SIP");
                    selected_status = "Expired";

                    expired_sipText.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.Black));
                    expired_sipTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(all_sipText, active_sipText, ceased_sipText, startingShortly_sipText,
                            all_sip_TicImage, active_sipTicImage, ceased_sipTicImage, startingShortly_sipTicImage);

                    if (selected_client.equalsIgnoreCase("All Client"))
                    {
                        familyMamberList.clear();

                        for (int i = 0; i < mainFamilyMamberList.size(); i++)
                        {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    }
                    else
                    {
                        familyMamberList.clear();
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));

                    }

                    familyMamberList = filterList("Expired");

                    try
                    {
                        // filterList keeps every member, so the adapter is replaced whenever there
                        // is at least one member, even if no scheme matches.
                        if (familyMamberList.size() > 0)
                        {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                            mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    sipTypeDialog.dismiss();
                }
            });

            ceased_sipLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);

                    // The label and the value given to filterList differ; filterList matches the
                    // status without case.
                    active_sip_btn.setText("Ceased SIP");
                    selected_status = "Ceased";

                    ceased_sipText.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.Black));
                    ceased_sipTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(all_sipText, active_sipText, expired_sipText, startingShortly_sipText,
                            all_sip_TicImage, active_sipTicImage, expired_sipTicImage, startingShortly_sipTicImage);

                    if (selected_client.equalsIgnoreCase("All Client"))
                    {
                        familyMamberList.clear();

                        for (int i = 0; i < mainFamilyMamberList.size(); i++)
                        {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    }
                    else
                    {
                        familyMamberList.clear();
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));

                    }

                    familyMamberList = filterList("Ceased");

                    try
                    {
                        if (familyMamberList.size() > 0)
                        {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                            mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    sipTypeDialog.dismiss();
                }
            });

            startingShortly_sipLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);

                    active_sip_btn.setText("Starting Shortly SIP");
                    // This value is also passed to filterList by the client sheet.
                    selected_status = "Starting Shortly";

                    startingShortly_sipText.setTextColor(ContextCompat.getColor((MainActivity) getActivity(), R.color.Black));
                    startingShortly_sipTicImage.setVisibility(View.VISIBLE);
                    setGrayUnselectNew(all_sipText, active_sipText, expired_sipText, ceased_sipText,
                            all_sip_TicImage, active_sipTicImage, expired_sipTicImage, ceased_sipTicImage);

                    if (selected_client.equalsIgnoreCase("All Client"))
                    {
                        familyMamberList.clear();

                        for (int i = 0; i < mainFamilyMamberList.size(); i++)
                        {
                            familyMamberList.add(mainFamilyMamberList.get(i));
                        }
                    }
                    else
                    {
                        familyMamberList.clear();
                        familyMamberList.add(mainFamilyMamberList.get(global_selected_client_pos));

                    }

                    // Matches rows whose status is "Starting Shortly", as set in setListData.
                    familyMamberList = filterList("Starting Shortly");

                    try
                    {
                        if (familyMamberList.size() > 0)
                        {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                            mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    sipTypeDialog.dismiss();

                }
            });

        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client sheet from the names in mainFamilyMamberList. The all-client row restores
     * every member; a tapped name restores that member only, and both then re-apply
     * selected_status unless it is "All sip".
     */
    public void sipFilterClientBottomSheet()
    {
        try
        {
            View view = ((MainActivity) getActivity()).getLayoutInflater().inflate(R.layout.sip_client_filter_bottomsheet, null);
            filterListDialog = new BottomSheetDialog(((MainActivity) getActivity()));
            filterListDialog.setContentView(view);
            filterListDialog.setCanceledOnTouchOutside(true);
            filterListDialog.setCancelable(true);

            all_clientText = (CustomTextView) view.findViewById(R.id.all_clientText);
            all_clientTicImage = (ImageView) view.findViewById(R.id.all_clientTicImage);
            all_clientLinear = (LinearLayout) view.findViewById(R.id.all_clientLinear);
            member_name_list = (RecyclerView) view.findViewById(R.id.member_name_list);

            // Local list captured by both listeners; its selection flags drive the adapter's
            // highlight.
            ArrayList<SIPClientFilterModel> familyMemberNameList = new ArrayList<>();

            for (int i = 0; i < mainFamilyMamberList.size(); i++)
            {
                SIPClientFilterModel sipClientFilterModel = new SIPClientFilterModel();

                // Names keep the "(Family Head)" suffix here; only the button label strips it.
                sipClientFilterModel.setFilterClientName(mainFamilyMamberList.get(i).getMemberName());
                sipClientFilterModel.setSelected(false);

                familyMemberNameList.add(sipClientFilterModel);
            }

            member_name_list.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
            final SIPClientFilterAdapter adapter = new SIPClientFilterAdapter(((MainActivity) getActivity()), familyMemberNameList);
            member_name_list.setAdapter(adapter);

            all_clientLinear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);
                    // Clears any picked name before marking the all-client row.
                    for (int i = 0; i < familyMemberNameList.size(); i++)
                    {
                        familyMemberNameList.get(i).setSelected(false);
                    }
                    adapter.notifyDataSetChanged();

                    all_clientTicImage.setVisibility(View.VISIBLE);
                    all_clientText.setTextColor(((MainActivity) getActivity()).getResources().getColor(R.color.Black));

                    all_client_btn.setText("All Client");
                    familyMamberList.clear();

                    for (int i = 0; i < mainFamilyMamberList.size(); i++)
                    {
                        familyMamberList.add(mainFamilyMamberList.get(i));
                    }

                    selected_client = "All Client";

                    // Exact comparison against the value the "All SIP" row stores; any other
                    // status runs filterList, which also writes the summary.
                    if (!selected_status.equals("All sip"))
                    {
                        familyMamberList = filterList(selected_status);
                    }

                    try
                    {
                        if (familyMamberList.size() > 0)
                        {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                            mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    filterListDialog.dismiss();

                    // Recomputed after filterList, from the totals of the members now shown, so it
                    // matches the list whether or not a filter ran.
                    double totalSip = 0;
                    int total_sip = 0;
                    for (int i = 0; i < familyMamberList.size(); i++)
                    {
                        totalSip = totalSip + Double.valueOf(familyMamberList.get(i).getSingleMemberTotalSipAmount());
                        total_sip = total_sip + familyMamberList.get(i).getMySipSchemeList().size();
                    }
                    sip_amount_text.setText(((MainActivity) getActivity()).getResources().getString(R.string.rupee) + Utils.convertValueToDecimal(totalSip + ""));
                    sip_count_text.setText(total_sip + "");
                }
            });

            // Row taps come through RecyclerTouchListener with the adapter position, which equals
            // the index into mainFamilyMamberList.
            member_name_list.addOnItemTouchListener(new RecyclerTouchListener(((MainActivity) getActivity()), member_name_list, new ClickListener()
            {
                @Override
                public void onClick(View view, int position)
                {
                    for (int i = 0; i < familyMemberNameList.size(); i++)
                    {
                        familyMemberNameList.get(i).setSelected(false);
                    }

                    all_clientTicImage.setVisibility(View.GONE);
                    all_clientText.setTextColor(((MainActivity) getActivity()).getResources().getColor(R.color.bottom_sheet_text_color));
                    setGrayUnselect(clientNameText, sipCountText, sipAmountText, clientNameTicImage, SipCountTicImage, sipAmountTicImage);

                    familyMemberNameList.get(position).setSelected(true);
                    adapter.notifyDataSetChanged();

                    // Saved so a later status choice rebuilds the list for this same member.
                    global_selected_client_pos = position;
                    selected_client = familyMemberNameList.get(position).getFilterClientName();

                    // The suffix is stripped for the button label only; selected_client keeps the
                    // full name.
                    all_client_btn.setText(selected_client.replace("(Family Head)", ""));

                    familyMamberList.clear();
                    try
                    {
                        // A position outside mainFamilyMamberList is caught, leaving the list
                        // empty.
                        familyMamberList.add(mainFamilyMamberList.get(position));
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }

                    if (!selected_status.equals("All sip"))
                    {
                        familyMamberList = filterList(selected_status);
                    }

                    // Reads the one chosen member at index 0; after filterList its total counts
                    // only schemes with the chosen status.
                    sip_amount_text.setText(((MainActivity) getActivity()).getResources().getString(R.string.rupee) + Utils.convertValueToDecimal(familyMamberList.get(0).getSingleMemberTotalSipAmount()));
                    sip_count_text.setText(familyMamberList.get(0).getMySipSchemeList().size() + "");

                    try
                    {
                        if (familyMamberList.size() > 0)
                        {
                            memberRecyclerView.setLayoutManager(new LinearLayoutManager(((MainActivity) getActivity())));
                            mySipMemberListAdapter = new MySipMemberListAdapter(((MainActivity) getActivity()), familyMamberList);
                            memberRecyclerView.setAdapter(mySipMemberListAdapter);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    filterListDialog.dismiss();

                }
            }));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list with one copy per member of familyMamberList, each holding copies of only
     * the schemes whose status equals status without case. Per-member totals are rebuilt from the
     * kept schemes, and the overall total and count are written to the summary texts. Members with
     * no match stay, with an empty list and total "0".
     */
    public ArrayList<FamilyMamberModel> filterList(String status)
    {
        int totalSip = 0;
        int total_sip = 0;
        ArrayList<FamilyMamberModel> filteredFamilyMamberList = new ArrayList<>();
        for (int i = 0; i < familyMamberList.size(); i++)
        {
            FamilyMamberModel familyMamberModel = new FamilyMamberModel();
            familyMamberModel.setMemberId(familyMamberList.get(i).getMemberId());
            familyMamberModel.setMemberName(familyMamberList.get(i).getMemberName());

            int singleTotalSip = 0;
            ArrayList<SchemeDataModel> filteredMySipSchemeList = new ArrayList<>();
            // Reads the member's scheme list through the field, which is reassigned on each
            // member.
            schemeDataList = familyMamberList.get(i).getMySipSchemeList();
            for (int j = 0; j < schemeDataList.size(); j++)
            {
                try
                {
                    // A scheme with no status throws here; the catch below skips it, so such
                    // schemes never appear in any filtered list.
                    if (schemeDataList.get(j).getScheme_status().equalsIgnoreCase(status))
                    {
                        SchemeDataModel schemeDataModel = new SchemeDataModel();
                        try
                        {
                            schemeDataModel.setSchemeName(schemeDataList.get(j).getSchemeName());
                            schemeDataModel.setClientFreq(schemeDataList.get(j).getClientFreq());
                            schemeDataModel.setManufactureriD(schemeDataList.get(j).getManufactureriD());
                            // Amounts are truncated at each step: 1500.75 then 999.5 give 1500,
                            // then 2499 for the member; the overall total is truncated the same
                            // way.
                            singleTotalSip = (int) (singleTotalSip + Double.valueOf(schemeDataList.get(j).getSipamount()));
                            totalSip = (int) (totalSip + Double.valueOf(schemeDataList.get(j).getSipamount()));
                            total_sip++;
                            schemeDataModel.setSipdeductionDate(schemeDataList.get(j).getSipdeductionDate());
                            schemeDataModel.setAverageSIPAmount(schemeDataList.get(j).getAverageSIPAmount());
                            schemeDataModel.setFoliono(schemeDataList.get(j).getFoliono());
                            schemeDataModel.setSipRegId(schemeDataList.get(j).getSipRegId());
                            schemeDataModel.setStartDate(schemeDataList.get(j).getStartDate());
                            schemeDataModel.setEndDate(schemeDataList.get(j).getEndDate());
                            schemeDataModel.setDebitDay(schemeDataList.get(j).getDebitDay());
                            schemeDataModel.setSipamount(schemeDataList.get(j).getSipamount());
                            schemeDataModel.setFileTypeId(schemeDataList.get(j).getFileTypeId());
                            schemeDataModel.setSelected(false);
                            schemeDataModel.setMember_name(familyMamberList.get(i).getMemberName());
                            schemeDataModel.setFormattedCurrentDate(formattedCurrentDate);
                            // The status is set from the argument, so copies carry the filter
                            // value as given.
                            schemeDataModel.setScheme_status(status);

                            // String concatenation turns a null ceased date into the text "null".
                            schemeDataModel.setCeasedDate(schemeDataList.get(j).getCeasedDate() + "");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // a partly filled scheme is still listed
                        filteredMySipSchemeList.add(schemeDataModel);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // The member's total now counts only the kept schemes; the original member object is
            // left unchanged.
            familyMamberModel.setSingleMemberTotalSipAmount(singleTotalSip + "");
            familyMamberModel.setMySipSchemeList(filteredMySipSchemeList);

            filteredFamilyMamberList.add(familyMamberModel);
        }

        try
        {
            // A failure here, such as the fragment no longer being attached, is caught so the
            // filtered list is still returned.
            sip_amount_text.setText(((MainActivity) getActivity()).getResources().getString(R.string.rupee) + Utils.convertValueToDecimal(totalSip + ""));
            sip_count_text.setText(total_sip + "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return filteredFamilyMamberList;
    }

    /**
     * Sorts one member's scheme list in place by trimmed scheme name without case, A before B; a
     * null name throws and the catch stops the sort.
     */
    public void sortingBySipName(int position)
    {
        try
        {
            Collections.sort(familyMamberList.get(position).getMySipSchemeList(),
                    new Comparator<SchemeDataModel>()
                    {
                        @Override
                        public int compare(SchemeDataModel b1, SchemeDataModel b2)
                        {
                            // Trimming keeps leading spaces from affecting the order.
                            return b1.getSchemeName().toString().trim().compareToIgnoreCase(b2.getSchemeName().toString().trim());
                        }
                    }
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same comparison with the arguments swapped, so names run from Z to A.
     */
    public void sortingBySipNameDescending(int position)
    {
        try
        {
            Collections.sort(familyMamberList.get(position).getMySipSchemeList(),
                    new Comparator<SchemeDataModel>()
                    {
                        @Override
                        public int compare(SchemeDataModel b1, SchemeDataModel b2)
                        {
                            return b2.getSchemeName().toString().trim().compareToIgnoreCase(b1.getSchemeName().toString().trim());
                        }
                    }
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sorts one member's schemes in place by amount, smallest first. Each compare parses both
     * amounts, so "500" before "1500.5".
     */
    public void sortingBySipAmount(int position)
    {
        try
        {
            Collections.sort(familyMamberList.get(position).getMySipSchemeList(),
                    new Comparator<SchemeDataModel>()
                    {
                        @Override
                        public int compare(SchemeDataModel b1, SchemeDataModel b2)
                        {
                            // A non-numeric or null amount makes compare throw; the catch prints
                            // it and sorting of this member stops.
                            return Double.valueOf(b1.getSipamount()).compareTo(Double.valueOf(b2.getSipamount()));
                        }
                    }
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Arguments swapped, so the largest amount comes first.
     */
    public void sortingBySipAmountDescending(int position)
    {
        try
        {
            Collections.sort(familyMamberList.get(position).getMySipSchemeList(),
                    new Comparator<SchemeDataModel>()
                    {
                        @Override
                        public int compare(SchemeDataModel b1, SchemeDataModel b2)
                        {
                            return Double.valueOf(b2.getSipamount()).compareTo(Double.valueOf(b1.getSipamount()));
                        }
                    }
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses end dates in the "dd MMM yyyy" form setListData gives them. When either value fails to
     * parse, the raw strings are compared instead, which orders them as text and not as dates.
     */
    public void sortingBySipEndDate(int position)
    {
        try
        {
            Collections.sort(familyMamberList.get(position).getMySipSchemeList(),
                    new Comparator<SchemeDataModel>()
                    {
                        @Override
                        public int compare(SchemeDataModel b1, SchemeDataModel b2)
                        {
                            int result = 0;
                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                            try
                            {
                                // An empty end date fails to parse, so that pair falls back to
                                // text order, where the empty string sorts before any date text.
                                Date date1 = sdf.parse(b1.getEndDate());
                                Date date2 = sdf.parse(b2.getEndDate());

                                result = date1.compareTo(date2);
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                                result = b1.getEndDate().compareTo(b2.getEndDate());
                            }
                            return result;
                        }
                    }
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same parse and fallback as the ascending sort, with both comparisons reversed so the latest
     * end date comes first.
     */
    public void sortingBySipEndDateDescending(int position)
    {
        try
        {
            Collections.sort(familyMamberList.get(position).getMySipSchemeList(),
                    new Comparator<SchemeDataModel>()
                    {
                        public int compare(SchemeDataModel b1, SchemeDataModel b2)
                        {
                            int result = 0;
                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                            try
                            {
                                Date date1 = sdf.parse(b1.getEndDate());
                                Date date2 = sdf.parse(b2.getEndDate());
                                result = date2.compareTo(date1);
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                                result = b2.getEndDate().compareTo(b1.getEndDate());
                            }

                            return result;
                        }
                    }
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requests the report for the party and contact ids held by the application object, using the
     * stored token. On success it caches the reply, updates the sync label, stops the spinner and
     * passes the reply to setListData; other replies show a toast and leave the list as it is.
     */
    private void apiCallNewSipStpRpt()
    {

        try
        {
            // Nothing is sent when offline, and the swipe spinner is left as it is.
            if (Utils.isNetworkAvailable())
            {
                HashMap<String, String> params = new HashMap<>();
                params.put("partyid", "" + OFAApplication.getInstance().getPartyId());
                params.put("clientPartyId", "" + OFAApplication.getInstance().getContactId());
                // The ids are sent as text; a null id in the application object becomes the text
                // "null".
                params.put("rptType", "" + 13);

                // The token must already be set by apiTokenCall; the other header values are
                // passed as fixed literals.
                sipStpResponseCall = ApiManager.getApiInstance().getSipStpResponse("application/json",
                        OFAApplication.getInstance().getStrToken(), "31010",
                        "00:0a:95:9d:68:16", "27827", params);

                sipStpResponseCall.enqueue(new Callback<SipStpResponse>()
                {
                    @Override
                    public void onResponse(Call<SipStpResponse> call, Response<SipStpResponse> response)
                    {
                        try
                        {
                            if (response.code() == 200 && response != null && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("Success"))
                            {
                                try
                                {
                                    // Cached before the list is built, so the offline path can
                                    // show this same reply later; a cache failure does not stop
                                    // the display.
                                    DatabaseManager.getInstance(getContext()).insertSIPDashboardData(response);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                try
                                {
                                    // The sync time is in milliseconds and is shown as "dd/MM/yyyy
                                    // hh:mm a"; a missing client block makes this throw, which is
                                    // caught so the list still loads.
                                    below_text.setText("Data Loaded as on " + Utils.getStringFromMilli("dd/MM/yyyy hh:mm a", response.body().getResponseObject().getClient().getLastSyncDateTime()));

                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }

                                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                                {
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                                // setListData appends; the member lists and sipStpAllResponseObj
                                // were reset by onRefresh or findViewById before this call chain
                                // began.
                                setListData(response);
                            }
                            else
                            {
                                // On a non-success reply, the label and the existing list stay.
                                // The swipe spinner is stopped here.
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(((MainActivity) getActivity()), "No Record found.", Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SipStpResponse> call, Throwable t)
                    {
                        // Also runs for a call cancelled by apiTokenCall; only the spinner is
                        // stopped and the list is left unchanged.
                        swipeRefreshLayout.setRefreshing(false);
                        Log.d("act", "act");
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
