/*
 * Drives a switch-transaction form: initView loads cached client-code and AMC lists from
 * DatabaseManager, binds the form's views, and sends clicks on the category, option and
 * switch-scheme controls to this activity's onClick. Touch listeners on the two scheme spinners
 * stop them from opening until a matching category radio button is checked. A show-all checkbox
 * refills the AMC spinner from either the full cached AMC list or the client's existing AMCs. The
 * bseNseGetValue field chooses between the BSE data (UCC label, numeric AMC ids) and the non-BSE
 * data (AMC codes), and both it and pref are read inside initView, so they must be set before it
 * runs.
 */
package com.norravik.activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import com.norravik.R;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.util.SoftKeyboardListener;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Registers itself as the click listener for the radio buttons, the switch-scheme checkbox and the
 * amount field, so all of their clicks arrive in one onClick.
 */
public class SwitchTransactionActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {
    private CustomEdittext edit_amount;
    private Spinner select_inn_spiner, select_amc_spiner, spinner_scheme_name_new_scheme, spinner_scheme_name;
    private LinearLayout switch_on_off_layout_one, amount_layout;
    /**
     * Compared case-insensitively with "bse" both in initView and in the show-all listener; any
     * other value takes the non-BSE branch, so it must be non-null before initView runs.
     */
    String bseNseGetValue;
    private RadioGroup rGroupResSzOnline, rGroupResSz_new, rGroupRes_new, rGroupSwitchFrom;
    private RadioButton eqity_rbtn, debt_rbtn, gold_rbtn, cash_rbtn, payout_rbtn_switchfrom, reinvest_rbtn_switchfrom, payout_rbtn, reinvest_rbtn, eqity_rbtn_new_scheme,
            debt_rbtn_new_scheme, gold_rbtn_new_scheme, cash_rbtn_new_scheme;
    CustomTextView current_value;
    private CustomTextView select_inn_txt, nav_numbers, value_numbers, cagr_numbers;
    CustomTextView switch_nav_numbers, switch_category_numbers, nav_date;
    Button submitData, allunits_btn, unit_btn, amt_btn;
    private ImageView folio_image;
    AutoCompleteTextView edit_folio_no;
    private CustomCheckBox switch_chck_box, chk_box_accept, switch_scheme_btn;
    SoftKeyboardListener switch_main;
    private RelativeLayout switch_on_off_layout_two;
    /**
     * Read only for the "DemoPartner" flag here; a missing key defaults to false, which leaves the
     * submit button enabled.
     */
    SharedPreferences pref;
    ScrollView scrollView;
    CheckBox showAllAMC;
    /**
     * Rebuilt every time show-all is checked, holding BSE AMC ids as strings or non-BSE AMC codes
     * in the same order as the spinner names after the "Select AMC" placeholder, so spinner
     * position p matches index p-1.
     */
    ArrayList<String> amcCodeInAmcList;
    /**
     * The client's own AMC entries, copied into the AMC spinner unchanged and without a
     * placeholder when show-all is off, in whatever order the Set iterates.
     */
    Set<String> existingAmcList;
    private List<ClientUCCResponse> uccResponseModelList;
    private List<ClientIINResponse> iinResponseModelList;
    /**
     * Wraps the cached non-BSE AMC array; the show-all listener reads only its first element's
     * response list.
     */
    private List<AmcListResponse> AmcResponseList;
    private List<AssetsListResponse> folioList;
    /**
     * Wraps the cached BSE AMC array; as with AmcResponseList, only element 0 is read.
     */
    private List<AmcListBSEResponse> amcBSEResponseList;

    /**
     * Binds the layout views, loads the cached lists and sets up the click and touch
     * listeners of the switch form.
     */
    private void initView() {
        try {
            // Arrays.asList gives fixed-size lists backed by the arrays DatabaseManager returns;
            // adding to or removing from these lists later would throw
            // UnsupportedOperationException.
            uccResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientUCC());
            amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());
            iinResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientIIN());
            AmcResponseList = Arrays.asList(DatabaseManager.getInstance(this).getAmcListData());
            switch_main = findViewById(R.id.switch_main);
            scrollView = findViewById(R.id.scrollView);
            select_inn_spiner = findViewById(R.id.select_inn_spiner);
            select_amc_spiner = findViewById(R.id.select_amc_spiner);
            spinner_scheme_name = findViewById(R.id.spinner_scheme_name);
            spinner_scheme_name_new_scheme = findViewById(R.id.spinner_scheme_name_new_scheme);
            switch_on_off_layout_two = findViewById(R.id.switch_on_off_layout_two);
            switch_on_off_layout_one = findViewById(R.id.switch_on_off_layout_one);
            amount_layout = findViewById(R.id.amount_layout);
            edit_folio_no = findViewById(R.id.edit_folio_no);
            edit_amount = findViewById(R.id.edit_amount);
            folio_image = findViewById(R.id.folio_image);
            rGroupResSzOnline = findViewById(R.id.rGroupResSzOnline);
            rGroupResSz_new = findViewById(R.id.rGroupResSz_new);
            rGroupRes_new = findViewById(R.id.rGroupRes_new);
            rGroupSwitchFrom = findViewById(R.id.rGroupSwitchFrom);
            eqity_rbtn = findViewById(R.id.eqity_rbtn);
            debt_rbtn = findViewById(R.id.debt_rbtn);
            gold_rbtn = findViewById(R.id.gold_rbtn);
            cash_rbtn = findViewById(R.id.cash_rbtn);
            eqity_rbtn_new_scheme = findViewById(R.id.eqity_rbtn_new_scheme);
            debt_rbtn_new_scheme = findViewById(R.id.debt_rbtn_new_scheme);
            gold_rbtn_new_scheme = findViewById(R.id.gold_rbtn_new_scheme);
            cash_rbtn_new_scheme = findViewById(R.id.cash_rbtn_new_scheme);
            payout_rbtn_switchfrom = findViewById(R.id.payout_rbtn_switchfrom);
            reinvest_rbtn_switchfrom = findViewById(R.id.reinvest_rbtn_switchfrom);
            payout_rbtn = findViewById(R.id.payout_rbtn_new_scheme);
            reinvest_rbtn = findViewById(R.id.reinvest_rbtn_new_scheme);
            eqity_rbtn_new_scheme = findViewById(R.id.eqity_rbtn_new_scheme);
            debt_rbtn_new_scheme = findViewById(R.id.debt_rbtn_new_scheme);
            gold_rbtn_new_scheme = findViewById(R.id.gold_rbtn_new_scheme);
            cash_rbtn_new_scheme = findViewById(R.id.cash_rbtn_new_scheme);
            select_inn_txt = findViewById(R.id.select_inn_txt);
            nav_numbers = findViewById(R.id.nav_numbers);
            value_numbers = findViewById(R.id.value_numbers);
            cagr_numbers = findViewById(R.id.cagr_numbers);
            submitData = findViewById(R.id.submitData);
            // A demo partner sees the form but cannot submit; both branches set the state
            // explicitly, so the layout's default enabled state never decides it.
            if (pref.getBoolean("DemoPartner", false)) {
                submitData.setEnabled(false);
            } else {
                submitData.setEnabled(true);
            }
            switch_category_numbers = findViewById(R.id.switch_category_numbers);
            switch_nav_numbers = findViewById(R.id.switch_nav_numbers);
            nav_date = findViewById(R.id.nav_date);
            current_value = findViewById(R.id.current_value);
            switch_chck_box = findViewById(R.id.switch_chck_box);
            chk_box_accept = findViewById(R.id.chk_box_accept);
            switch_scheme_btn = findViewById(R.id.switch_scheme_btn);
            amt_btn = findViewById(R.id.amountbtn);
            allunits_btn = findViewById(R.id.allunits_btn);
            unit_btn = findViewById(R.id.units_btn);
            showAllAMC = findViewById(R.id.showAllAMC);
            // Only the BSE path relabels the client-code prompt; any other value keeps the label
            // defined in the layout.
            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                select_inn_txt.setText("Select UCC");
            }
            eqity_rbtn.setOnClickListener(this);
            gold_rbtn.setOnClickListener(this);
            debt_rbtn.setOnClickListener(this);
            cash_rbtn.setOnClickListener(this);
            payout_rbtn.setOnClickListener(this);
            reinvest_rbtn.setOnClickListener(this);
            payout_rbtn_switchfrom.setOnClickListener(this);
            reinvest_rbtn_switchfrom.setOnClickListener(this);
            switch_scheme_btn.setOnClickListener(this);
            eqity_rbtn_new_scheme.setOnClickListener(this);
            gold_rbtn_new_scheme.setOnClickListener(this);
            debt_rbtn_new_scheme.setOnClickListener(this);
            cash_rbtn_new_scheme.setOnClickListener(this);
            edit_amount.setOnClickListener(this);
            Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});
            Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select Scheme"});
            // With the switch-scheme checkbox unchecked at start, the new-scheme category group is
            // hidden and cleared, so no category choice is left over from the layout.
            if (!switch_scheme_btn.isChecked()) {
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select Scheme"});
                rGroupResSz_new.setVisibility(View.GONE);
                rGroupResSz_new.clearCheck();
            }

            // Returning false leaves the touch unconsumed, so the checkbox still toggles and its
            // click still reaches onClick.
            switch_scheme_btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });

            // A scheme can only be picked after a scheme category is selected
            spinner_scheme_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs on every touch event, so a single tap (down and up) clears the
                    // rGroupSwitchFrom selection whenever the source scheme spinner is touched,
                    // even when a category is already chosen.
                    rGroupSwitchFrom.clearCheck();
                    // An id of -1 means no category is checked. The spinner is disabled at once so
                    // the dropdown cannot open, and 500 ms later it is enabled again and reset to
                    // the single "Select Scheme" entry. Example: a tap with no category shows the
                    // toast, and half a second later the spinner is usable but still empty.
                    if (rGroupResSzOnline.getCheckedRadioButtonId() == -1) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select scheme Category");
                        spinner_scheme_name.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinner_scheme_name.setEnabled(true);
                                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});
                            }
                        }, 500);
                    }
                    // When a category is checked nothing above changes, and returning false lets
                    // the spinner open its dropdown normally.
                    return false;
                }
            });

            spinner_scheme_name_new_scheme.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The category check applies only while switching into a new scheme; with the
                    // checkbox unchecked, touches pass straight through.
                    if (switch_scheme_btn.isChecked()) {
                        if (rGroupResSz_new.getCheckedRadioButtonId() == -1) {
                            Utils.showAToast(SwitchTransactionActivity.this, "Please select scheme Category");
                            spinner_scheme_name_new_scheme.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinner_scheme_name_new_scheme.setEnabled(true);
                                    Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select Scheme"});
                                }
                            }, 500);
                        }
                    }

                    return false;
                }
            });
        }catch (Exception e){
            // Binding errors are printed and logged through Utils.addExceptionLog, and initView
            // then goes on to register the show-all listener below.
            e.printStackTrace();
            Utils.addExceptionLog(SwitchTransactionActivity.class.getSimpleName(), e,null);
        }

        // Fills the AMC spinner with either all AMCs or only the client's existing ones
        showAllAMC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The BSE branch reloads folioList from the database on every toggle of the
                // checkbox, before the spinner is refilled.
                if (bseNseGetValue.equalsIgnoreCase("bse")) {
                    folioList=new ArrayList<>();
                    folioList=Arrays.asList(DatabaseManager.getInstance(SwitchTransactionActivity.this).getFolioListData());
                    if (showAllAMC.isChecked())
                    {
                        if (amcBSEResponseList != null) {
                            try {
                                amcCodeInAmcList = new ArrayList<>();
                                // The array is one longer than the AMC list to make room for the
                                // placeholder. Example: 3 cached AMCs give 4 entries, "Select AMC"
                                // at 0 and names at 1 to 3, while amcCodeInAmcList gets the 3 ids,
                                // each turned into a String by appending "".
                                String[] spinnerData = new String[amcBSEResponseList.get(0).getResponseListObject().size() + 1];
                                spinnerData[0] = "Select AMC";
                                for (int i = 0; i < amcBSEResponseList.get(0).getResponseListObject().size(); i++) {
                                    spinnerData[i + 1] = amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcName();
                                    amcCodeInAmcList.add(amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcId()+"");
                                }

                                Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, spinnerData);
                            } catch (Exception e) {
                                // Any failure while building the list, such as an empty response
                                // list where get(0) throws, is only printed, and the spinner keeps
                                // its previous entries.
                                e.printStackTrace();
                            }
                        }

                    }
                    else
                    {
                        try {
                            // The Set is copied into a list only to produce the String array the
                            // spinner helper takes, and amcCodeInAmcList is left as it was.
                            List<String> allAMC = new ArrayList<>(existingAmcList);
                            String arr[] = allAMC.toArray(new String[allAMC.size()]);
                            Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, arr);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // The non-BSE branch stores getAmcCode values directly, so the codes list
                    // holds the codes themselves rather than converted ids.
                    if (existingAmcList != null) {
                        if (showAllAMC.isChecked()) {
                            amcCodeInAmcList = new ArrayList<>();
                            String[] spinnerData = new String[AmcResponseList.get(0).getResponseListObject().size() + 1];
                            spinnerData[0] = "Select AMC";
                            for (int i = 0; i < AmcResponseList.get(0).getResponseListObject().size(); i++) {
                                spinnerData[i + 1] = AmcResponseList.get(0).getResponseListObject().get(i).getAmcName();
                                amcCodeInAmcList.add(AmcResponseList.get(0).getResponseListObject().get(i).getAmcCode());
                            }

                            Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, spinnerData);
                        } else {
                            List<String> allAMC = new ArrayList<>(existingAmcList);
                            String arr[] = allAMC.toArray(new String[allAMC.size()]);
                            Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, arr);
                        }
                    } else {
                        List<String> allAMC = new ArrayList<>(existingAmcList);
                        String arr[] = allAMC.toArray(new String[allAMC.size()]);
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, arr);
                    }
                }

            }
        });
    }

}
