package com.norravik.activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomEdittext;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.NetworthTypeValue;
import com.norravik.model.response.SchemeResponseForAmc;
import com.norravik.util.Utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for entering or editing an asset: AMC and scheme pickers fed by the API, payout and
 * frequency spinners, and interest and maturity calculations. When the intent has extras it is in
 * edit mode, and the AMC, scheme and NAV fields are filled from assetRes and amcID.
 */
public class CreateAssetsActivity extends BaseActivity {
    String schemeID;
    private static String TAG = "CreateAssetsActivity";
    ArrayList<String> amcName = new ArrayList<>();
    ArrayList<String> amcCode = new ArrayList<>();
    ArrayList<String> schemeName = new ArrayList<>();
    ArrayList<String> schemeCode = new ArrayList<>();
    private ArrayAdapter<String> amcAdapter;
    private ArrayAdapter<String> schemeAdapter;
    private ArrayList<String> payOutType;
    private ArrayList<String> frequencyType;
    private ArrayList<String> payOutTypeCode;
    private ArrayList<String> frequencyTypeCode;
    String amcID;
    private AssetsRes.ResponseListObject assetRes;
    private ArrayAdapter<String> spinnerassetTypeAdapter;
    Context context;
    List<String> defaultAdapter;
    private CustomEdittext currentEditText;
    private CustomEdittext currentValueEdtxtt;
    private AutoCompleteTextView edtscheme;
    private AutoCompleteTextView edttxtamc;
    private CustomEdittext edtxtt3;
    private CustomEdittext edtxtt6;
    private CustomEdittext edtxtt7;
    private CustomEdittext interestRateEdtxtt;
    private CustomEdittext investmentAmoutEdtxt;
    private CustomEdittext investmentDateEdtxt;
    private CustomEdittext investmentMonthAmoutEdtxt;
    private CustomEdittext matureValueEdtxt;
    private Spinner spinnerassettype;
    private Spinner spinnerfreqInetest;
    private Spinner spinnerpayOut;
    private CustomEdittext tenureEdtxt;
    SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Returns the index of the first entry equal to stringName ignoring case, or -1 if none. A
     * null stringName never matches, but a null entry in the list throws.
     */
    int findID(List<String> list, String stringName) {
        int id = 0;
        for (String s : list) {
            if (s.equalsIgnoreCase(stringName)) {
                return id;
            }
            id++;
        }

        return -1;
    }

    /**
     * Provide all AMC List
     */

    private void callApiAMC() {
        OFAApplication.getInstance().getCompanymap().clear();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("buId", "27827");
        parms.put("contactId", OFAApplication.getInstance().getContactId() + "");
        Call<AmcListResponse> call2 = ApiManager.getApiInstance().getAmcList("application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", parms
        );
        call2.enqueue(new Callback<AmcListResponse>() {
            @Override
            public void onResponse(Call<AmcListResponse> call, Response<AmcListResponse> response) {
                int statusCode = response.code();
                final AmcListResponse amcListResponse = response.body();
                // The body is read only after a 200 status, so a null body on other codes is never
                // touched here.
                if (statusCode == 200) {
                    if (amcListResponse.getStatus().equalsIgnoreCase("Success")) {
                        for (int i = 0; i < amcListResponse.getResponseListObject().size(); i++) {
                            AmcListResponse.ResponseListObject responseListObject = amcListResponse.getResponseListObject().get(i);
                            amcName.add(responseListObject.getAmcName());
                            amcCode.add(responseListObject.getAmcId() + "");
                        }
                        amcAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, amcName);
                        amcAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                        edttxtamc.setAdapter(amcAdapter);
                        /**
                         * Providing 1 to get suggestion from the 1st character onwards
                         */
                        edttxtamc.setThreshold(1);
                        edttxtamc.setDropDownVerticalOffset(80);
                        if (getIntent().getExtras() != null) {
                            // Edit mode: show the saved AMC and scheme names only when the saved
                            // AMC id is in the fetched list. The scheme list is still requested
                            // either way.
                            if (findID(amcCode, amcID) != -1) {

                                edttxtamc.setText(amcName.get(findID(amcCode, amcID)));
                                edtscheme.setText(assetRes.getProductName());
                            }
                            // The scheme list needs amcID, so it is loaded only after the AMC list
                            // has arrived.
                            callApiScheme(amcID);
                        }


                    }
                }


            }

            @Override
            public void onFailure(Call<AmcListResponse> call, Throwable t) {


            }
        });
    }


    /**
     * provide scheme list
     *
     * @param amcID AMC id whose schemes are loaded
     */
    private void callApiScheme(String amcID) {

        OFAApplication.getInstance().getCompanymap().clear();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("productName", "");
        parms.put("amcId", amcID);
        Call<SchemeResponseForAmc> call = ApiManager.getApiInstance().getSchemeList("application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", parms
        );
        call.enqueue(new Callback<SchemeResponseForAmc>() {
            @Override
            public void onResponse(Call<SchemeResponseForAmc> call, Response<SchemeResponseForAmc> response) {
                int statusCode = response.code();
                final SchemeResponseForAmc schemeResponseForAmc = response.body();
                if (statusCode == 200) {
                    if (schemeResponseForAmc.getStatus().equalsIgnoreCase("Success")) {

                        for (int i = 0; i < schemeResponseForAmc.getResponseListObject().size(); i++) {
                            SchemeResponseForAmc.ResponseListObjectBean responseListObject = schemeResponseForAmc.getResponseListObject().get(i);
                            schemeName.add(responseListObject.getProductName());
                            schemeCode.add(responseListObject.getProductId() + "");
                        }
                        schemeAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, schemeName);
                        schemeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                        edtscheme.setAdapter(schemeAdapter);
                        /**
                         * Providing 1 to get suggestion from the 1st character onwards
                         */
                        edtscheme.setThreshold(1);
                        edtscheme.setDropDownVerticalOffset(80);
                        if (getIntent().getExtras() != null) {
                            // Edit mode: fill the NAV for the saved scheme as soon as the list
                            // arrives, before any pick is made.
                            edtxtt6.setText(schemeResponseForAmc.getNAV(assetRes.getProductName()));
                        }
                        edtscheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                schemeID = schemeResponseForAmc.getSchemeID(adapterView.getItemAtPosition(i) + "");

                                edtxtt6.setText(schemeResponseForAmc.getNAV(adapterView.getItemAtPosition(i) + ""));
                            }
                        });
                        // setOnItemClickListener keeps a single listener, so this one replaces the
                        // listener set just above.
                        edtscheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                schemeID = schemeResponseForAmc.getSchemeID(adapterView.getItemAtPosition(i) + "");

                                edtxtt6.setText(schemeResponseForAmc.getNAV(adapterView.getItemAtPosition(i) + ""));
                                // The value is units in edtxtt3 times NAV in edtxtt6, e.g. 10 ×
                                // 25.5 = 255.0. Both fields must parse as doubles or parseDouble
                                // throws. An empty unit field clears the result instead.
                                if (edtxtt3.getText() != null && edtxtt3.getText().length() > 0)
                                    edtxtt7.setText((Double.parseDouble(edtxtt3.getText().toString()) * Double.parseDouble(edtxtt6.getText().toString())) + "");
                                else
                                    edtxtt7.setText("");
                                // Posted so the scroll runs after the new text is laid out, which
                                // brings the start of a long scheme name back into view.
                                edtscheme.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        edtscheme.scrollTo(0, 0);
                                    }
                                });
                            }
                        });


                    }
                }


            }

            @Override
            public void onFailure(Call<SchemeResponseForAmc> call, Throwable t) {

            }
        });


    }

    /**
     * @return days from endDate to startDate, counting both ends
     */

    public static double doSubstractDateInDays(Date startDate, Date endDate) {

        // Note the order: startDate minus endDate. Integer division drops any part day toward
        // zero, and +1 counts both ends. For example, start 10 Jan and end 1 Jan gives 9 + 1 = 10.
        long diff = startDate.getTime() - endDate.getTime();
        long days = diff / (24 * 60 * 60 * 1000) + 1;
        return days;
    }


    /**
     * provided calculation
     *
     * @param type      1 simple, 2 compound, 3 recurring; any other gives 0
     * @param amount    investment Ammount
     * @param intRate   interest Rate
     * @param peroid    period
     * @param frequency compounding frequency
     * @return new values
     */

    public static double intrestCalculation(int type, double amount, double intRate,
                                            double peroid, int frequency) {
        double result = 0.0;
        // Type 1 is simple interest: 1000 at 10% for 2 periods gives 1000 + 200 = 1200. Any type
        // other than 1 to 3 returns 0.0.
        switch (type) {
            case 1:
                //Simple interest
                result = amount + ((amount * intRate * peroid) / 100.00);
                break;

            case 2:
                //Compound Interest
                result = amount * Math.pow((1.0 + (intRate / (100 * (double) frequency))), ((double) frequency * peroid));
                break;

            case 3:
                //Recuring Interest FD
                double monthlyRate = intRate / 100.0 / 12.0;
                double growth = monthlyRate + 1.0;
                result = growth * amount * ((Math.pow(growth, peroid) - 1.0) / monthlyRate);
                break;

            default:
                break;
        }

        return result;

    }

    /**
     * The argument order does not matter, because the earlier date is always the starting point.
     * The method counts one-month steps until reaching or passing the later date, then subtracts
     * one. From 15 Jan, 15 Mar gives 1 and 20 Mar gives 2. Equal dates give -1.
     */
    static int monthsBetween(Date a, Date b) {
        Calendar cal = Calendar.getInstance();
        if( a.before( b ) ) {
            cal.setTime( a );
        } else {
            cal.setTime( b );
            b = a;
        }
        int c = 0;
        while( cal.getTime().before( b ) ) {
            cal.add( Calendar.MONTH, 1 );
            c++;
        }
        return c-1;
    }

    static double calcMonthsBetween(Date date1 , Date date2 ){
        // Uses Date's year, zero-based month and day-of-month fields. This is the month
        // difference, one less when date1's day is later than date2's. For example, 15 Jan to 10
        // Mar gives 0 − 1 + 2 = 1. The result is made non-negative by abs.
        double months = ((date2.getYear() - date1.getYear()) * 12) - (date1.getMonth()+1) ;
        if(date1.getDate()>date2.getDate()){
            months = months + date2.getMonth();
        }else{
            months = months +(date2.getMonth()+1);
        }
        return Math.abs(months + 0);
    }

    /**
     * Both strings must be dd/MM/yyyy. The millisecond difference is truncated to whole days. A
     * string that fails to parse leaves the result at 0.
     */
    long daysDiff(String startDate, String endate) {
        Date fromDate = null;
        Date toDate = null;
        long diffInDays = 0;
        try {
            fromDate = myFormat.parse(startDate);
            toDate = myFormat.parse(endate);
            long diff = toDate.getTime() - fromDate.getTime();
            diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return diffInDays;
    }

    /**
     * Compares only the year fields, so 31/12/2020 to 01/01/2021 gives 1. A string that fails to
     * parse gives 0.
     */
    int yearDiff(String startDate, String endate) {
        Date fromDate = null;
        Date toDate = null;
        int year = 0;
        try {
            fromDate = myFormat.parse(startDate);
            toDate = myFormat.parse(endate);
            Calendar from = Calendar.getInstance();
            from.setTime(fromDate);
            Calendar to = Calendar.getInstance();
            to.setTime(toDate);

            year = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return year;
    }

    /**
     * Returns 0 through checkValue inclusive, which is checkValue + 1 items. A negative value
     * gives an empty list.
     */
    public ArrayList<Integer> addValues(int checkValue) {

        ArrayList<Integer> listofValues = new ArrayList<Integer>();
        for (int i = 0; i <= checkValue; i++) {
            listofValues.add(i);
        }
        return listofValues;
    }


    /**
     * Fills the current and maturity values of a monthly investment
     *
     * @param investment       investment Ammount
     * @param investmentDate   is Strat Date InvestmentData
     * @param currenyDate      maturity date
     * @param interestRate     yearly interest rate in percent
     */

    void futureValueCalculator(double investment, Date investmentDate, Date currenyDate, double interestRate) {
        Log.d(TAG, "futureValueCalculator: ");
        Calendar investmentCAl = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        Calendar tenure = Calendar.getInstance();
        investmentCAl.setTime(investmentDate);
        tenure.setTime(currenyDate);


        // Month counts use only the year and month fields, so the day of the month is ignored. The
        // current value runs from the investment month to today.
        int intervalCurrent = ((currentCal.get(Calendar.YEAR) - investmentCAl.get(Calendar.YEAR)) * 12) +
                currentCal.get(Calendar.MONTH) - investmentCAl.get(Calendar.MONTH);

        int tenureValue = ((tenure.get(Calendar.YEAR) - investmentCAl.get(Calendar.YEAR)) * 12) +
                tenure.get(Calendar.MONTH) - investmentCAl.get(Calendar.MONTH);
        // Yearly percent to monthly fraction: rate / 12 / 100, so 12% gives 0.01.
        double mIR = (interestRate / 12000.0000000000);
        double mT = (1 + mIR);
        // Future value of equal monthly deposits made at the end of each month. For example, 1000
        // a month at 12% over 12 months gives (1.01^12 − 1) / 0.01 × 1000 ≈ 12682.50.
        double currentValue = ((Math.pow(mT, intervalCurrent) - 1) / mIR) * investment;

        double maturityValue = ((Math.pow(mT, tenureValue) - 1) / mIR) * investment;

        // The value goes through its string form into BigDecimal and back to double, and is then
        // formatted to two decimals.
        BigDecimal currentbg = new BigDecimal("" + currentValue);
        BigDecimal maturitybg = new BigDecimal("" + maturityValue);

        currentValueEdtxtt.setText(Utils.getTwoDecimalValue(currentbg.doubleValue()));
        matureValueEdtxt.setText(Utils.getTwoDecimalValue(maturitybg.doubleValue()));


    }


    /**
     * Provide payOut Type
     */

    void apiPayOutInterestFrequency(String
                                            actionID) {
        // The code type 552 fills the interest-frequency spinner and 551 fills the payout spinner.
        // Any other id only rebinds the listeners below.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("codeTypeId", actionID);
        parms.put("mappedValue3", "0");
        Call<NetworthTypeValue> call2 = ApiManager.getApiInstance().getNetworthTypeValues("application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", parms
        );
        call2.enqueue(new Callback<NetworthTypeValue>() {
            @Override
            public void onResponse(Call<NetworthTypeValue> call, Response<NetworthTypeValue> response) {
                // The dialog is dismissed first, so it closes whatever the response holds.
                dismissProgressDialog();
                int statusCode = response.code();
                NetworthTypeValue codeTypeValues = response.body();
                if (statusCode == 200 && codeTypeValues != null && codeTypeValues.getStatus() != null) {
                    if (codeTypeValues.getStatus().equalsIgnoreCase("Success")) {

                        if (actionID.equals("552")) {
                            // The lists are cleared before refilling, so a repeated call does not
                            // duplicate entries and the code lists stay index-aligned with the
                            // names.
                            frequencyType.clear();
                            frequencyTypeCode.clear();
                            for (NetworthTypeValue.ResponseListObjectBean typeValue : codeTypeValues.getResponseListObject()) {
                                frequencyType.add(typeValue.getCodeValue() + "");
                                frequencyTypeCode.add(typeValue.getCodeValueId() + "");
                            }
                            spinnerassetTypeAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, frequencyType);
                            spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                            spinnerfreqInetest.setAdapter(spinnerassetTypeAdapter);
                            spinnerfreqInetest.setDropDownVerticalOffset(80);
                        } else if (actionID.equals("551")) {
                            payOutType.clear();
                            payOutTypeCode.clear();
                            for (NetworthTypeValue.ResponseListObjectBean typeValue : codeTypeValues.getResponseListObject()) {
                                payOutType.add(typeValue.getCodeValue() + "");
                                payOutTypeCode.add(typeValue.getCodeValueId() + "");
                            }
                            spinnerassetTypeAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, payOutType);
                            spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                            spinnerpayOut.setAdapter(spinnerassetTypeAdapter);
                            spinnerpayOut.setDropDownVerticalOffset(80);
                        }
                        /**
                         * Recalculate the values when a frequency or payout is picked
                         */
                        spinnerfreqInetest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                setCurrentValueAsset(currentEditText,
                                        matureValueEdtxt,
                                        investmentDateEdtxt,
                                        tenureEdtxt,
                                        investmentAmoutEdtxt,
                                        interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt
                                );
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        spinnerpayOut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The end date is set before recalculating, because the values
                                // depend on it.
                                setEndDate();
                                setCurrentValueAsset(currentEditText,
                                        matureValueEdtxt,
                                        investmentDateEdtxt,
                                        tenureEdtxt,
                                        investmentAmoutEdtxt,
                                        interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt
                                );

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });




                    }
                }


            }

            @Override
            public void onFailure(Call<NetworthTypeValue> call, Throwable t) {
                // On a network failure the asset-type spinner falls back to defaultAdapter, and a
                // reload message is shown.
                spinnerassetTypeAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                spinnerassettype.setAdapter(spinnerassetTypeAdapter);
                spinnerassettype.setDropDownVerticalOffset(80);
                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();

            }
        });
    }


}
