package com.norravik.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.model.request.AssetRequest;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.CompanyNameResponse;
import com.norravik.model.response.InsuranceListResponse;
import com.norravik.util.TextDrawableRupee;
import com.norravik.util.Utils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Helpers that configure the asset form fields (number, percentage, date and tenure
// inputs), recalculate the end date, show the date picker, and call the save and
// delete APIs.
// Members used here but declared elsewhere in the class:
//   public void onBackPressed()
//   setCurrentValueAsset(...)
public class CreateAssetsActivity extends BaseActivity {

    private CustomEdittext endDateEdtxt;
    private CustomTextInputLayout investmentDateTxtview, endDateTxtview;
    private LinearLayout investmentMonthAmoutLayout;
    private Spinner spinnerfreqInetest, spinnerpayOut;
    private int selectedId;
    private CustomEdittext currentEditText, tenureEdtxt, investmentAmoutEdtxt, investmentDateEdtxt, matureValueEdtxt, investmentMonthAmoutEdtxt, interestRateEdtxtt;
    Context context;
    public static double investAmount = 0;
    private TextWatcher watcher;
    private String strTenure;
    private AssetsRes.ResponseListObject assetRes;

    /**
     * Deletes the current assetRes for the logged-in contact. On success the progress dialog stays
     * up until the confirmation is tapped, then the screen closes.
     */
    private void ApiCallDelteAsset() {
        HashMap body = new HashMap<>();
        body.put("contactId", OFAApplication.getInstance().getContactId());
        body.put("partyAssetId", assetRes.getPartyAssetId());
        Call<CompanyNameResponse> call = ApiManager.getApiInstance().deleleAsset("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", body);
        call.enqueue(new Callback<CompanyNameResponse>() {
            @Override
            public void onResponse(Call<CompanyNameResponse> call, Response<CompanyNameResponse> response) {
                int code = response.code();
                CompanyNameResponse responseModel = response.body();
                // A 200 response with a non-Success status shows the reload message, the same as a
                // network failure.
                if (code == 200 && responseModel.getStatus().equalsIgnoreCase("Success")) {
                    Utils.showValidDialog(CreateAssetsActivity.this, "Asset has been deleted successfully", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissProgressDialog();
                            onBackPressed();
                        }
                    });
                } else {
                    Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CompanyNameResponse> call, Throwable t) {
                Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });
    }

    private Call<InsuranceListResponse> insuranceResponseModelCall;

    private void APiCallSaveAsset(AssetRequest assetRequest) {

        // Without a token, no request is made and the progress dialog is left untouched for the
        // caller to handle.
        if (OFAApplication.getInstance().getStrToken() == null || OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
            return;

        }
        insuranceResponseModelCall = ApiManager.getApiInstance().saveAsset("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", assetRequest);
        insuranceResponseModelCall.enqueue(new Callback<InsuranceListResponse>() {
            @Override
            public void onResponse(Call<InsuranceListResponse> call, Response<InsuranceListResponse> response) {
                int code = response.code();
                InsuranceListResponse responseModel = response.body();
                // The dialog is dismissed before the status check. A non-200 response has a null
                // body and fails only through the short-circuit; a 200 with a null body would
                // throw here.
                dismissProgressDialog();
                if (code == 200 && responseModel.getStatus().equalsIgnoreCase("Success")) {
                    // No intent extras means a new asset, so the "saved" message is shown;
                    // otherwise the asset is being edited and the "updated" message is shown.
                    if (getIntent().getExtras() == null) {
                        Utils.showValidDialog(CreateAssetsActivity.this, getString(R.string.assets_saved), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                    } else {
                        Utils.showValidDialog(CreateAssetsActivity.this, getString(R.string.assets_updated), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<InsuranceListResponse> call, Throwable t) {
              dismissProgressDialog();
            }
        });

    }


    RadioGroup radioGroupTenure;

    /**
     * Tenure input: whole numbers only, at most 5 digits, with the unit chosen through
     * radioGroupTenure. Every text change recomputes the end date first and then the current
     * value, because the current value reads the end date.
     */
    private void makeItTenure(CustomEdittext edttxt1) {
        radioGroupTenure.setVisibility(View.VISIBLE);
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER);
        edttxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        edttxt1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
        edttxt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setEndDate();

                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void setEndDate() {
        try {
            // The end date is only derived when both tenure and investment date are filled and
            // both field hints still mention "Date", so layouts that reuse these fields for other
            // labels are left alone.
            if (tenureEdtxt.getText().toString().length() > 0 &&
                    investmentDateEdtxt.getText().toString().length() > 0 &&
                    endDateTxtview.getHint().toString().contains("Date") &&
                    investmentDateTxtview.getHint().toString().contains("Date")) {
                String endDate = "";
                try {
                    SimpleDateFormat input1 = new SimpleDateFormat("dd/MM/yyyy");
                    Date oneWayTripDate = input1.parse(investmentDateEdtxt.getText().toString());


                    SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");


                    // The picked dd/MM/yyyy date is reformatted as MM/dd/yyyy and parsed back with
                    // the deprecated Date(String) constructor, which reads month first; swapping
                    // the two formats would flip day and month for days up to 12.
                    Date oneWayTripDate1 = new Date(input.format(oneWayTripDate));

                    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");

                    // selectedId picks the tenure unit: 0 is years, 1 is months, 2 is days. Any
                    // other value leaves endDate empty and clears the end date field.
                    if (selectedId == 0) {

                        // Years are capped at 150. Writing the capped text back fires this field's
                        // watcher again, which reruns this method with the capped value.
                        if (Integer.parseInt(tenureEdtxt.getText().toString()) > 150) {
                            tenureEdtxt.setText("150");
                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(oneWayTripDate1);
                        c.add(Calendar.YEAR, Integer.parseInt(tenureEdtxt.getText().toString()));
                        endDate = output.format(c.getTime());
                        // strTenure is always kept in months, so 3 years becomes "36".
                        strTenure = "" + (12 * Integer.parseInt(tenureEdtxt.getText().toString()));


                    } else if (selectedId == 1) {

                        // Months are capped at 2000.
                        if (Integer.parseInt(tenureEdtxt.getText().toString()) > 2000) {
                            tenureEdtxt.setText("2000");
                        }

                        Calendar c = Calendar.getInstance();
                        c.setTime(oneWayTripDate1);
                        c.add(Calendar.MONTH, Integer.parseInt(tenureEdtxt.getText().toString()));
                        endDate = output.format(c.getTime());
                        strTenure = "" + (Integer.parseInt(tenureEdtxt.getText().toString()));

                    } else if (selectedId == 2) {

                        // Days are capped at 60000.
                        if (Integer.parseInt(tenureEdtxt.getText().toString()) > 60000) {
                            tenureEdtxt.setText("60000");
                        }

                        Calendar c = Calendar.getInstance();
                        c.setTime(oneWayTripDate1);
                        c.add(Calendar.DATE, Integer.parseInt(tenureEdtxt.getText().toString()));
                        endDate = output.format(c.getTime());
                        // Days become months by integer division by 30, so 45 days gives "1" and
                        // anything under 30 days gives "0".
                        strTenure = "" + (Integer.parseInt(tenureEdtxt.getText().toString()) / 30);

                    }

                    endDateEdtxt.setText(endDate);
                    // When the monthly investment row is shown, the total amount field is
                    // refreshed from the shared static investAmount, which is filled elsewhere.
                    if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE) {
                        investmentAmoutEdtxt.setText("" + investAmount);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void makeItNormalNumber(CustomEdittext edttxt1) {
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);

        edttxt1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edttxt1.setFocusable(true);
                Utils.showKeyboardForcefully(CreateAssetsActivity.this);
            }
        });
    }

    /**
     * Read-only rupee amount: it still shows the rupee prefix and decimal input type but takes no
     * focus or clicks. The padding grows with the length of the rupee string.
     */
    private void makeItNoneditableNumber(CustomEdittext edttxt1) {
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        String rs = getResources().getString(R.string.rs);
        edttxt1.setCompoundDrawablesWithIntrinsicBounds(new TextDrawableRupee(rs), null, null, null);
        edttxt1.setCompoundDrawablePadding(rs.length() * 20);
        edttxt1.setFocusable(false);
        edttxt1.setFocusableInTouchMode(false);
        edttxt1.setClickable(false);

    }

    private void makeItEditableNumber(CustomEdittext edttxt1) {
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
    }

    private void makeItNumber(final CustomEdittext edttxt1) {
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edttxt1.setEnabled(true);
        String rs = getResources().getString(R.string.rs);

        edttxt1.setCompoundDrawablesWithIntrinsicBounds(new TextDrawableRupee(rs), null, null, null);
        edttxt1.setCompoundDrawablePadding(rs.length() * 20);
        // Drops the percentage watcher if it was attached to this same field earlier, so a field
        // switched from percentage to amount stops being capped at 100.
        edttxt1.removeTextChangedListener(watcher);

        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edttxt1.setFocusable(true);
                Utils.showKeyboardForcefully(CreateAssetsActivity.this);
            }
        });

        // Amount filter: up to 9 digits before the decimal point and 2 after. For example, with
        // "123456789" in the field another digit is rejected, and with "12.34" a third fraction
        // digit is rejected.
        edttxt1.setFilters(new InputFilter[]{new DigitsKeyListener(false, true) {
            int beforeDecimal = 9, afterDecimal = 2;

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                String temp = edttxt1.getText().toString();
                // An empty field accepts the first character without checks. Because of this, a
                // leading "." is not turned into "0." here, since temp1 only equals "." when the
                // field is empty.
                if (temp.isEmpty()) {
                    return null;
                }
                // temp1 is the current text with the new input appended at the end, whatever the
                // cursor position. The checks therefore assume that typing happens at the end of
                // the text.
                String temp1 = edttxt1.getText() + source.toString();
                if (temp1.equals(".")) {
                    return "0.";
                } else if (temp1.toString().indexOf(".") == -1) {
                    // no decimal point placed yet
                    if (temp1.length() > beforeDecimal) {
                        return "";
                    }
                } else {
                    int cursorPosition = edttxt1.getSelectionStart();
                    int cursorPositionAfterDecimal;
                    // If the current text has no point yet, the incoming source brings one, so the
                    // point position is taken from the combined text.
                    if (temp.indexOf(".") == -1) {
                        Log.i("First time Dot", temp.toString().indexOf(".") + " " + temp);
                        cursorPositionAfterDecimal = temp1.indexOf(".");
                    } else {
                        cursorPositionAfterDecimal = temp.indexOf(".");
                    }
                    // The cursor is left of or at the point, so an integer-part digit is allowed
                    // while the integer part is shorter than the limit; a point itself is always
                    // let through to the default digit filter.
                    if (cursorPosition <= cursorPositionAfterDecimal) {
                        String temp2 = temp.substring(0, cursorPositionAfterDecimal);
                        if (temp2.length() < beforeDecimal) {
                            return source;
                        }

                        if (source.toString().equalsIgnoreCase(".")) {
                            return source;
                        } else {
                            return "";
                        }


                    } else {
                        Log.i("cursor position", "in right");
                        // The cursor is right of the point: the fraction length is counted on the
                        // combined text, so input that would exceed afterDecimal is dropped.
                        String temp2 = temp1.substring(temp1.indexOf(".") + 1);
                        if (temp2.length() > afterDecimal) {
                            return "";
                        }
                    }

                }
                // Input that passes the length rules still goes through DigitsKeyListener, which
                // allows only digits and a single decimal point, unsigned.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});

    }

    private void makeItNormal(final CustomEdittext edttxt1) {
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edttxt1.setFocusable(true);
                Utils.showKeyboardForcefully(CreateAssetsActivity.this);
            }
        });
    }

    /**
     * Percentage input: up to 3 integer digits and 2 decimals, and values of 101 or more are reset
     * to "100". The watcher is stored in the watcher field so that makeItNumber can detach it
     * later.
     */
    private void makeItPercentage(final CustomEdittext edttxt1) {
        edttxt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
        // The % drawable is built but never attached; the compound drawables stay cleared from the
        // line above.
        TextDrawableRupee rs = new TextDrawableRupee("%");


        edttxt1.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String percentage = s.toString();
                if (!percentage.isEmpty()) {
                    float per = 0;
                    try {
                        per = Float.parseFloat(percentage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int length = percentage.length();

                    // cap the percentage at 100
                    if (per >= 101) {
                        // The watcher is removed during setText so that rewriting the text does
                        // not fire it again.
                        edttxt1.removeTextChangedListener(this);
                        edttxt1.setText("100");
                        edttxt1.addTextChangedListener(this);
                    }

                }
            }
        });

        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edttxt1.setFocusable(true);
                Utils.showKeyboardForcefully(CreateAssetsActivity.this);
            }
        });
        edttxt1.setFilters(new InputFilter[]{new DigitsKeyListener(false, true) {
            // The same cursor-aware length rules as the amount filter, with 3 integer digits and 2
            // decimals.
            int beforeDecimal = 3, afterDecimal = 2;

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                String temp = edttxt1.getText().toString();
                if (temp.isEmpty()) {
                    return null;
                }
                String temp1 = edttxt1.getText() + source.toString();
                if (temp1.equals(".")) {
                    return "0.";
                } else if (temp1.toString().indexOf(".") == -1) {
                    // no decimal point placed yet
                    if (temp1.length() > beforeDecimal) {
                        return "";
                    }
                } else {
                    int cursorPosition = edttxt1.getSelectionStart();
                    int cursorPositionAfterDecimal;
                    if (temp.indexOf(".") == -1) {
                        cursorPositionAfterDecimal = temp1.indexOf(".");
                    } else {
                        cursorPositionAfterDecimal = temp.indexOf(".");
                    }
                    if (cursorPosition <= cursorPositionAfterDecimal) {
                        String temp2 = temp.substring(0, cursorPositionAfterDecimal);
                        if (temp2.length() < beforeDecimal) {
                            return source;
                        }

                        if (source.toString().equalsIgnoreCase(".")) {
                            return source;
                        } else {
                            return "";
                        }


                    } else {
                        String temp2 = temp1.substring(temp1.indexOf(".") + 1);
                        if (temp2.length() > afterDecimal) {
                            return "";
                        }
                    }

                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});


    }

    /**
     * Date fields are not focusable so no keyboard opens, and a tap opens the picker.
     * isCurrentDate stops dates later than today from being picked.
     */
    private void makeItDate(final CustomEdittext edttxt1, final boolean isCurrentDate) {
        edttxt1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calender_networth, 0, 0, 0);
        edttxt1.setFocusable(false);
        edttxt1.setClickable(true);
        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(edttxt1, isCurrentDate);
            }
        });
    }

    private void showDatePicker(final CustomEdittext eDateOfPurchase, boolean isCurrent) {

        final Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // The picker opens on the date already in the field when it parses as dd/MM/yyyy, and on
        // today otherwise. Parse failures are ignored on purpose.
        Date existing = null;
        try {
            if (!eDateOfPurchase.getText().toString().equalsIgnoreCase("")) {
                existing = Utils.getDateFromString("dd/MM/yyyy", eDateOfPurchase.getText().toString());

            }
        } catch (Exception e) {

        }

        if (existing != null) {
            Calendar calendarobj = Calendar.getInstance();
            calendarobj.setTime(existing);
            mYear = calendarobj.get(Calendar.YEAR);
            mMonth = calendarobj.get(Calendar.MONTH);
            mDay = calendarobj.get(Calendar.DAY_OF_MONTH);

        }

        final DatePickerDialog dpd = new DatePickerDialog(this, R.style.DialogTheme,

                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                    }
                }, mYear, mMonth, mDay);


        if (isCurrent) {
            dpd.getDatePicker().setMaxDate(new Date().getTime());
        }


        // This placeholder is replaced in onShow, because a dialog's button views exist only after
        // it is shown.
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dpd.cancel();
            }
        });

        dpd.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // the positive button is rebound here so the picked date is applied manually
                dpd.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        DatePicker dp = dpd.getDatePicker();
                        Calendar c = Calendar.getInstance();
                        // Calendar.set keeps today's time of day; only the date part is used when
                        // formatting.
                        c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());


                        eDateOfPurchase.setText(Utils.getStringFromMilli("dd/MM/yyyy", c.getTimeInMillis()));
                        ((CustomTextInputLayout) eDateOfPurchase.getParent().getParent()).setError(null);
                        ((CustomTextInputLayout) eDateOfPurchase.getParent().getParent()).setErrorEnabled(false);
                        dpd.dismiss();
                        // The end date is recomputed before the current value, the same order as
                        // in the tenure watcher.
                        setEndDate();

                        setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                    }
                });
            }
        });

        dpd.show();
    }



}
