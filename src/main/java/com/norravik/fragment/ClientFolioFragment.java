/*
 * Shows the account details of each of the user's folios, picked from a spinner. onCreateView
 * starts apiTokenCall, which stores a token on the application object and only then calls
 * apiFolioDetails, because that request reads the token back. The folio response is written to
 * DatabaseManager and its folio numbers fill the spinner. bindData reads the stored response back
 * from the database on each selection and fills the text views for that index. Both calls are kept
 * in fields so onDestroyView can cancel them and close the progress dialog before the views go
 * away.
 */
package com.norravik.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norravik.R;
import com.norravik.activity.AppMaintenance;
import com.norravik.activity.ProfileFolioActivity;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.PortfolioResponseFragment;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientFolioFragment extends Fragment {

    /**
     * Both in-flight calls are held here so onDestroyView can cancel them; their callbacks write
     * to views that no longer exist once the view is destroyed.
     */
    Call<PortfolioResponseFragment> portfolioResponseFragmentCall;
    Call<GetTokenResponse> getTokenCallback;
    GetTokenResponse getTokenResponse;
    /**
     * Set by showProgressDialog and reset to null by dismissProgressDialog after a dismiss, so a
     * second dismiss does nothing.
     */
    public ProgressDialog progressDialog;
    CustomTextView contact_text;
    CustomTextView pan_number_textView2, date_of_birth_textView5, address_text, city_textView6, state_textView8, country_textView10;
    CustomTextView pin_code_textView12, bank_name_textView13, account_number_text, nominee1_text, nominee2_text, nominee3;
    CustomTextView holder_1_name, holder_2_name,holder_2_name_pan,holder_3_name_pan_name_text, modeHoldingText,gardianPanText,gardianNameText;
    Spinner select_folio_spinner;
    /**
     * Folio numbers in response order; spinner position i matches list index i, which bindData
     * relies on. Each successful fetch clears it before refilling it.
     */
    List<String> folioListNumber = new ArrayList<>();
    /**
     * The plain text label and its divider replace the spinner and its divider when the response
     * holds no folios.
     */
    TextView textSpinner;
    View viewTextSpinner, viewSpinner;

    public static ClientFolioFragment newInstance() {
        return new ClientFolioFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_folio, container, false);
        // Runs on each view creation, together with the token call below, so every new view
        // fetches fresh data.
        OFAApplication.getInstance().setIsAppBackground(false);
        initView(view);
        apiTokenCall();
        return view;
    }

    @Override
    public void onDestroyView() {
        // A cancelled Retrofit call still reports onFailure with isCanceled() true, and both
        // onFailure handlers check that flag before touching the dialog.
        if (getTokenCallback != null) {
            getTokenCallback.cancel();
        }
        if (portfolioResponseFragmentCall != null) {
            portfolioResponseFragmentCall.cancel();
        }
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * Hides the soft keyboard each time this page becomes visible. getView() or getCurrentFocus()
     * can be null, and the NullPointerException is swallowed on purpose so a missing focus never
     * crashes the page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }

    public void initView(View view) {

        select_folio_spinner = (Spinner) view.findViewById(R.id.select_folio_spinner);
        contact_text = (CustomTextView) view.findViewById(R.id.contact_text);
        pan_number_textView2 = (CustomTextView) view.findViewById(R.id.textView2);
        date_of_birth_textView5 = (CustomTextView) view.findViewById(R.id.textView5);
        address_text = (CustomTextView) view.findViewById(R.id.address_text);

        city_textView6 = (CustomTextView) view.findViewById(R.id.textView6);
        state_textView8 = (CustomTextView) view.findViewById(R.id.textView8);
        country_textView10 = (CustomTextView) view.findViewById(R.id.textView10);
        pin_code_textView12 = (CustomTextView) view.findViewById(R.id.textView12);
        bank_name_textView13 = (CustomTextView) view.findViewById(R.id.textView13);
        account_number_text = (CustomTextView) view.findViewById(R.id.account_number_text);
        nominee1_text = (CustomTextView) view.findViewById(R.id.nominee1_text);
        nominee2_text = (CustomTextView) view.findViewById(R.id.nominee2_text);
        nominee3 = (CustomTextView) view.findViewById(R.id.nominee3);

        holder_1_name = (CustomTextView) view.findViewById(R.id.holder_1_name);
        holder_2_name = (CustomTextView) view.findViewById(R.id.holder_2_name);
        holder_2_name_pan = (CustomTextView) view.findViewById(R.id.holder_2_name_pan);
        holder_3_name_pan_name_text = (CustomTextView) view.findViewById(R.id.holder_3_name_pan_name_text);
        modeHoldingText = (CustomTextView) view.findViewById(R.id.modeHoldingText);
        gardianPanText = (CustomTextView) view.findViewById(R.id.gardianPanText);
        gardianNameText = (CustomTextView) view.findViewById(R.id.gardianNameText);


        textSpinner = view.findViewById(R.id.textSpinner);
        viewTextSpinner = (View) view.findViewById(R.id.viewTextSpinner);
        viewSpinner = (View) view.findViewById(R.id.viewSpinner);

        // Spinner position i is passed straight to bindData, which indexes the stored list with
        // it, so the spinner must hold the same order as the response list.
        select_folio_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                bindData(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The first step of the data load; a folio request is only sent from here, after a successful
     * token reply.
     */
    public void apiTokenCall() {
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");
        getTokenCallback.enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetTokenResponse> call, @NonNull Response<GetTokenResponse> response) {
                int statusCode = response.code();
                getTokenResponse = response.body();
                // Success needs HTTP 200, a non-null body and a status equal to "Success" in any
                // letter case. Any other reply falls through to the checks below.
                if (statusCode == 200 && getTokenResponse != null && (getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success"))) {

                    // The token must be stored before apiFolioDetails runs, because that method
                    // reads it through getStrToken() to build its request.
                    OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                    try {
                        if (Utils.isNetworkAvailable()) {
                            Utils.hideSoftKeyboard(getActivity());
                            // The dialog is shown only when the network is available.
                            // apiFolioDetails closes it on any response or on any failure that was
                            // not a cancel.
                            ClientFolioFragment.this.showProgressDialog(OFAApplication.getContext(), "Loading...", "");
                            apiFolioDetails();
                        } else {
                            Toast.makeText(getActivity(), R.string.msg_internet_not_available, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Resources.NotFoundException e) {
                        Utils.addExceptionLog("FragmentRaiseQuery", e, null);
                        e.printStackTrace();
                    }
                } else if (getTokenResponse != null && ("1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) && "fail".equalsIgnoreCase(getTokenResponse.getStatus()))) {
                    try {
                        Intent intent = new Intent(getContext(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();
                    } catch (Exception e) {
                        Utils.addExceptionLog("FragmentRaiseQuery", e, null);
                        e.printStackTrace();
                    }

                } else if (statusCode == 404) {

                    try {
                        Intent intent = new Intent(getContext(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();
                    } catch (Exception e) {
                        Utils.addExceptionLog("FragmentRaiseQuery", e, null);
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(@NonNull Call<GetTokenResponse> call, @NonNull Throwable t) {
                // The request URL is logged with the error so failures can be matched to their
                // endpoint.
                Utils.addExceptionLog("FragmentRaiseQuery", t, call.request().url().toString());
                try {
                    // A failed token call closes the host activity's own dialog, not this
                    // fragment's. A host that is not a ProfileFolioActivity throws
                    // ClassCastException, which is caught and logged.
                    if (!call.isCanceled()) {
                        ProfileFolioActivity activity = (ProfileFolioActivity) getContext();
                        activity.dismissProgressDialog();
                    }
                } catch (Exception e) {
                    Utils.addExceptionLog("FragmentRaiseQuery", e, null);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A new dialog is built on each call on getActivity(), and the title argument is shown as its
     * message. Any failure, such as a missing activity, is logged rather than thrown.
     */
    public void showProgressDialog(Context context, String title, String message) {
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(title);
            if (!progressDialog.isShowing()) {
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            Utils.addExceptionLog("FragmentRaiseQuery", e, null);
            e.printStackTrace();
        }

    }

    /**
     * The field is cleared only after a dialog that is showing gets dismissed.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && (progressDialog.isShowing())) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Utils.addExceptionLog("FragmentRaiseQuery", e, null);
            e.printStackTrace();
        }
    }


    private void apiFolioDetails() {
        HashMap<String, String> data = new HashMap<>();
        // Appending "" turns the contact id into the string value the map needs.
        data.put("partyId", OFAApplication.getInstance().getContactId() + "");
        portfolioResponseFragmentCall = ApiManager.getApiInstance().portfolioClientDetails("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", data);
        portfolioResponseFragmentCall.enqueue(new Callback<PortfolioResponseFragment>() {
            @Override
            public void onResponse(@NonNull Call<PortfolioResponseFragment> call, @NonNull Response<PortfolioResponseFragment> response) {
                // Closing the dialog first means it goes away whatever the body turns out to be.
                dismissProgressDialog();
                PortfolioResponseFragment portfolioResponseFragment = response.body();
                if (portfolioResponseFragment != null && portfolioResponseFragment.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    try {
                        // The whole response is saved before binding, because bindData reads the
                        // database, not this object.
                        DatabaseManager.getInstance(getActivity()).insertClientPortfolioResponse(portfolioResponseFragment);
                        // Cleared on every successful reply so a repeat fetch does not add the
                        // same folio numbers twice.
                        folioListNumber.clear();
                        if (portfolioResponseFragment != null && portfolioResponseFragment.getResponseListObject().size() > 0) {
                            for (int i = 0; i < portfolioResponseFragment.getResponseListObject().size(); i++) {
                                folioListNumber.add(portfolioResponseFragment.getResponseListObject().get(i).getFolioNo());
                            }
                            // For example, a response with three entries gives the spinner three
                            // folio numbers at positions 0 to 2, matching list indexes 0 to 2.
                            Utils.spinnerDropDown(getActivity(), select_folio_spinner, folioListNumber.toArray(new String[folioListNumber.size()]));
                            // The first folio is bound at once, without waiting for the spinner's
                            // selection callback.
                            bindData(0);
                        }
                        // An empty list swaps the spinner for the text label, so no position is
                        // ever offered to bindData.
                        if (folioListNumber.isEmpty()){
                            textSpinner.setVisibility(View.VISIBLE);
                            select_folio_spinner.setVisibility(View.GONE);

                            viewTextSpinner.setVisibility(View.VISIBLE);
                            viewSpinner.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("ClientFolioFragment", e, null);
                    }

                } else {
                    // The dialog was already dismissed above and the field is null, so this call
                    // has no effect.
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PortfolioResponseFragment> call, @NonNull Throwable t) {
                // A cancel comes only from onDestroyView, which has already closed the dialog
                // itself.
                if (!call.isCanceled()) {
                    dismissProgressDialog();
                }
            }
        });

    }

    /**
     * Rebinds every field from the stored response at each call. position must be a valid index in
     * that list; the spinner guarantees this only while its items match the stored list.
     */
    private void bindData(int position) {
        PortfolioResponseFragment portfolioResponseFragment = DatabaseManager.getInstance(getActivity()).getPortfolioFragmentResponse();
        if (portfolioResponseFragment != null && portfolioResponseFragment.getResponseListObject().size() > 0) {
            contact_text.setText(portfolioResponseFragment.getResponseListObject().get(position).getContactNumber());
            pan_number_textView2.setText(portfolioResponseFragment.getResponseListObject().get(position).getPanNo());
            date_of_birth_textView5.setText(Utils.dateFormatRemoveTimeStamp(portfolioResponseFragment.getResponseListObject().get(position).getDob()));
            // The three street lines are joined with " ," between them.
            address_text.setText(portfolioResponseFragment.getResponseListObject().get(position).getStreet1() + " ," + portfolioResponseFragment.getResponseListObject().get(position).getStreet2() + " ," + portfolioResponseFragment.getResponseListObject().get(position).getStreet3());
            city_textView6.setText(portfolioResponseFragment.getResponseListObject().get(position).getCity());
            state_textView8.setText(portfolioResponseFragment.getResponseListObject().get(position).getState());
            country_textView10.setText(portfolioResponseFragment.getResponseListObject().get(position).getCountry());
            pin_code_textView12.setText(portfolioResponseFragment.getResponseListObject().get(position).getPostalCode());
            bank_name_textView13.setText(portfolioResponseFragment.getResponseListObject().get(position).getBankName());
            account_number_text.setText(portfolioResponseFragment.getResponseListObject().get(position).getBank_acc_number());
            nominee1_text.setText(portfolioResponseFragment.getResponseListObject().get(position).getNominee1());
            nominee2_text.setText(portfolioResponseFragment.getResponseListObject().get(position).getNominee2());
            nominee3.setText(portfolioResponseFragment.getResponseListObject().get(position).getNominee3());

            holder_1_name.setText(portfolioResponseFragment.getResponseListObject().get(position).getHolder2Name());
            holder_2_name.setText(portfolioResponseFragment.getResponseListObject().get(position).getHolder3Name());
            holder_2_name_pan.setText(portfolioResponseFragment.getResponseListObject().get(position).getHolder2Pan());
            holder_3_name_pan_name_text.setText(portfolioResponseFragment.getResponseListObject().get(position).getHolder3Pan());
            modeHoldingText.setText(portfolioResponseFragment.getResponseListObject().get(position).getModeOfHolding());
            gardianPanText.setText(portfolioResponseFragment.getResponseListObject().get(position).getGuardianPan());
            gardianNameText.setText(portfolioResponseFragment.getResponseListObject().get(position).getGuardianName());
        }
    }
}
